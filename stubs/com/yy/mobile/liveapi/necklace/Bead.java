// Stand-in for the host app's bead: one button in the live room's bead bar.
package com.yy.mobile.liveapi.necklace;

import android.view.View;
import android.view.ViewGroup;

public abstract class Bead {

    protected final Necklace necklace = new Necklace();
    View view;

    public Bead(NecklaceContext necklaceContext) {
    }

    public View getView() {
        return view;
    }

    public abstract View onCreateView();

    public void onViewCreated(View view) {
    }

    public void onVisibleChange(boolean visible, int position) {
    }

    public void onDestroy() {
    }

    public void onEventBind() {
    }

    public void onEventUnBind() {
    }

    public class Necklace {

        public void requestShowSelf() {
            setVisible(true);
        }

        public void requestHideSelf() {
            setVisible(false);
        }

        private void setVisible(boolean visible) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
            onVisibleChange(visible, ((ViewGroup) view.getParent()).indexOfChild(view));
        }
    }
}
