package com.yymobile.core.mobilelive;

// Stand-in for the host app's gift config core.
public interface ILivePluginCore {

    GiftConfigItem getGiftConfigItemByType(int type);
}
