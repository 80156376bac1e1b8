// Stand-in for the host app's toast, handed on to android.widget.Toast.
package com.yy.mobile.ui.widget.toast;

import android.content.Context;

public class Toast {

    public static android.widget.Toast makeText(Context context, CharSequence text, int duration) {
        return android.widget.Toast.makeText(context, text, duration);
    }
}
