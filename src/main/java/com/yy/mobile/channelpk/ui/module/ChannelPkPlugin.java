/*
 * Passes the host's PK lifecycle calls on to the follow module and the crown bead, which both read
 * the PK info from the registered core. The constructor must run first so that core exists. Attach
 * must come before any other call, since it creates the bead and stores the necklace that the PK
 * callbacks and onDestroy use.
 */
package com.yy.mobile.channelpk.ui.module;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.yy.mobile.channelpk.coremodule.core.ChannelPKCoreImpl;
import com.yy.mobile.liveapi.necklace.NecklaceContext;
import com.yy.mobile.liveapi.pk.PkScenenConfig;
import com.yymobile.core.CoreFactory;

//The plug-in's start: joins its PK core, the follow module and the crown bead to the host's live room
public class ChannelPkPlugin {

    private final PKFocusModule mFocusModule = new PKFocusModule();
    private NecklaceContext mNecklace;
    private PkCrownBead mCrownBead;

    // On loading: the host's PK messages write the PK info into this core
    public ChannelPkPlugin() {
        CoreFactory.registerCore(new ChannelPKCoreImpl());
    }

    // When the live room opens
    public void attach(Activity activity, RelativeLayout room, NecklaceContext necklace) {
        mFocusModule.attach(activity, room);
        mNecklace = necklace;
        mCrownBead = new PkCrownBead(activity, necklace);
        necklace.addBead(mCrownBead);
    }

    public void onPkStart() {
        mFocusModule.onPkStart();
        mCrownBead.onPkStart();
    }

    public void onPkGoing() {
        mFocusModule.onPkGoing();
        mCrownBead.onPkGoing();
    }

    public void onPkEnd() {
        mFocusModule.onPkEnd();
        mCrownBead.onPkEnd();
    }

    /**
     * Only the follow module is told; the crown bead gets no rotation call.
     */
    public void onOrientationChanged(boolean isLandscape) {
        mFocusModule.onOrientationChanged(isLandscape);
    }

    // The host's AR-state reply to the crown bead's reqArState
    public void onReceiveMstate(PkScenenConfig config, String appdata) {
        mCrownBead.onReceiveMstate(config, appdata);
    }

    public void onDestroy() {
        mFocusModule.onDestroy();
        // The follow module unbinds its own events, while the bead is only handed back to the bar
        // to remove.
        mNecklace.removeBead(mCrownBead);
    }
}
