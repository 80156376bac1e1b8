// Stand-in for the host app's gift config core.
package com.yymobile.core.mobilelive;

public interface ILivePluginCore {

    GiftConfigItem getGiftConfigItemByType(int type);
}
