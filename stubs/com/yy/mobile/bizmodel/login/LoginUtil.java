// Stand-in for the host app's login state: logged out until the host sets a uid.
package com.yy.mobile.bizmodel.login;

public class LoginUtil {

    public static long uid;

    public static boolean isLogined() {
        return uid != 0;
    }

    public static long getUid() {
        return uid;
    }
}
