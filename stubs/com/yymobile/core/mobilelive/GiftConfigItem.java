// Stand-in for the host app's gift config item.
package com.yymobile.core.mobilelive;

public class GiftConfigItem {

    public String iconPath;
}
