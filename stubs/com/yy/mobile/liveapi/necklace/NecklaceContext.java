// Stand-in for the host app's bead bar: beads are hidden until they ask to show.
package com.yy.mobile.liveapi.necklace;

import android.content.Context;
import android.widget.LinearLayout;

public class NecklaceContext extends LinearLayout {

    public NecklaceContext(Context context) {
        super(context);
    }

    public void addBead(Bead bead) {
        bead.view = bead.onCreateView();
        bead.view.setVisibility(GONE);
        addView(bead.view);
        bead.onViewCreated(bead.view);
        bead.onEventBind();
    }

    public void removeBead(Bead bead) {
        bead.onEventUnBind();
        removeView(bead.view);
        bead.onDestroy();
    }
}
