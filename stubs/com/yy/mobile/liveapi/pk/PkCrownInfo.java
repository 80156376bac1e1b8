// Stand-in for the host app's crown info.
package com.yy.mobile.liveapi.pk;

public class PkCrownInfo {

    public int mState;
    public long frozenSec;
    public int cfCFNUM;
}
