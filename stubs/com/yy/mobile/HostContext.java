// Stand-in for the host app's application Context, set once by the host.
package com.yy.mobile;

import android.content.Context;

public class HostContext {

    public static Context app;
}
