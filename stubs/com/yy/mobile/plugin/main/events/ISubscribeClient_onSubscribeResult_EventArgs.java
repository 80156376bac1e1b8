// Stand-in for the host app's subscribe result event.
package com.yy.mobile.plugin.main.events;

public class ISubscribeClient_onSubscribeResult_EventArgs {

    private final long mAnchorUid;
    private final boolean mSuccess;

    public ISubscribeClient_onSubscribeResult_EventArgs(long anchorUid, boolean success) {
        mAnchorUid = anchorUid;
        mSuccess = success;
    }

    public long getAnchorUid() {
        return mAnchorUid;
    }

    public boolean getSuccess() {
        return mSuccess;
    }
}
