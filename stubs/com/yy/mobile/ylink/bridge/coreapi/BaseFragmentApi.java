// Stand-in for the host app's sign-in dialog: a plain AlertDialog with the text.
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;
import android.app.AlertDialog;

public class BaseFragmentApi {

    public void showLoginDialogWithText(Activity activity, String text) {
        new AlertDialog.Builder(activity).setMessage(text).show();
    }
}
