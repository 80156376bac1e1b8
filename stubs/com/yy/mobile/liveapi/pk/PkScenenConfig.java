// Stand-in for the host app's PK prop-gift config.
package com.yy.mobile.liveapi.pk;

public class PkScenenConfig {

    public int mState;
    public int cfCROWNGIFTID;
}
