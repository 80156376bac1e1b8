package com.yy.mobile;

import android.content.Context;

// Stand-in for the host app's application Context, set once by the host.
public class HostContext {

    public static Context app;
}
