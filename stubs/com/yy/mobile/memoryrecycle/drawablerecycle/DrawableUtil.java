// Stand-in for the host app's drawable cache: the drawable from the app's resources.
package com.yy.mobile.memoryrecycle.drawablerecycle;

import android.graphics.drawable.Drawable;

import com.yy.mobile.HostContext;

public class DrawableUtil {

    public static Drawable getDrawable(int resId) {
        return HostContext.app.getResources().getDrawable(resId);
    }
}
