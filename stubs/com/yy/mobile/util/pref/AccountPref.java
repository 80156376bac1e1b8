// Stand-in for the host app's per-account preferences: a file per account.
package com.yy.mobile.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.HostContext;

public class AccountPref {

    private final SharedPreferences mPref;

    private AccountPref(long uid) {
        mPref = HostContext.app.getSharedPreferences("AccountPref" + uid, Context.MODE_PRIVATE);
    }

    public static AccountPref instance(long uid) {
        return new AccountPref(uid);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPref.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPref.edit().putBoolean(key, value).apply();
    }
}
