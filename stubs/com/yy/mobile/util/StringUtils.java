// Stand-in for the host app's string helpers, handed on to TextUtils.
package com.yy.mobile.util;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean equal(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }
}
