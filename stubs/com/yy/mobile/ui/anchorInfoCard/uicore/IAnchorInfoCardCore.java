// Stand-in for the host app's anchor card core.
package com.yy.mobile.ui.anchorInfoCard.uicore;

import android.app.FragmentManager;

public interface IAnchorInfoCardCore {

    void showAnchorInfoCard(FragmentManager fragmentManager, long uid, boolean isLandscape);
}
