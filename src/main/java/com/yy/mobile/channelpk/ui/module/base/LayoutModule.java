/*
 * A subclass supplies a layout id and the id of its root inside that layout. Attach inflates the
 * layout into the room, hands the root to onViewCreated and reports the current orientation. It
 * binds events last, so handlers only ever meet built views. PK progress arrives through three
 * no-op hooks, and onDestroy only unbinds events, leaving the views in the room.
 */
package com.yy.mobile.channelpk.ui.module.base;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.yy.mobile.ui.widget.toast.Toast;

//PK layout modules: a layout inflated into the live room, fed with the PK's progress
public abstract class LayoutModule {

    protected View mRootView;
    // The screen's short side and long side
    protected int screenWith;
    protected int screenHight;
    private Activity mActivity;
    private boolean mLandscape;

    public void attach(Activity activity, RelativeLayout room) {
        mActivity = activity;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // These come from the sizes, not the orientation: a 1080x1920 screen gives 1080 and 1920
        // whether held upright or sideways.
        screenWith = Math.min(metrics.widthPixels, metrics.heightPixels);
        screenHight = Math.max(metrics.widthPixels, metrics.heightPixels);
        LayoutInflater.from(activity).inflate(onGetLayoutResId(), room);
        mRootView = room.findViewById(onViewAttach());
        onViewCreated(mRootView);
        // A subclass that overrides onOrientationChanged must call super, or isLandScape keeps the
        // old value.
        onOrientationChanged(activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE);
        onEventBind();
    }

    protected abstract int onViewAttach();

    public abstract int onGetLayoutResId();

    protected void onViewCreated(View view) {
    }

    protected void onOrientationChanged(boolean isLandscape) {
        mLandscape = isLandscape;
    }

    protected boolean isLandScape() {
        return mLandscape;
    }

    protected void onPkStart() {
    }

    protected void onPkGoing() {
    }

    protected void onPkEnd() {
    }

    protected void onDestroy() {
        onEventUnBind();
    }

    protected FragmentManager getFragmentManager() {
        return mActivity.getFragmentManager();
    }

    protected void toast(String msg) {
        Toast.makeText(mActivity, msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    public void onEventBind() {
    }

    public void onEventUnBind() {
    }
}
