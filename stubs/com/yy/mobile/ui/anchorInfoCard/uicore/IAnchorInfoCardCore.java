package com.yy.mobile.ui.anchorInfoCard.uicore;

import android.app.FragmentManager;

// Stand-in for the host app's anchor card core.
public interface IAnchorInfoCardCore {

    void showAnchorInfoCard(FragmentManager fragmentManager, long uid, boolean isLandscape);
}
