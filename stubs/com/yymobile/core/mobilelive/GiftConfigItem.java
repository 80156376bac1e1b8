package com.yymobile.core.mobilelive;

// Stand-in for the host app's gift config item.
public class GiftConfigItem {

    public String iconPath;
}
