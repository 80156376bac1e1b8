package com.yy.mobile.liveapi.pk;

// Stand-in for the host app's crown info.
public class PkCrownInfo {

    public int mState;
    public long frozenSec;
    public int cfCFNUM;
}
