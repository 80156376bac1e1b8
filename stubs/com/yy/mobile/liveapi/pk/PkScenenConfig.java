package com.yy.mobile.liveapi.pk;

// Stand-in for the host app's PK prop-gift config.
public class PkScenenConfig {

    public int mState;
    public int cfCROWNGIFTID;
}
