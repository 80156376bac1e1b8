// Stand-in for the host app's shared preferences.
package com.yy.mobile.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.HostContext;

public class CommonPref {

    private final SharedPreferences mPref =
            HostContext.app.getSharedPreferences("CommonPref", Context.MODE_PRIVATE);

    public static CommonPref instance() {
        return new CommonPref();
    }

    public int getInt(String key, int defValue) {
        return mPref.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mPref.edit().putInt(key, value).apply();
    }
}
