// Stand-in for the host app's unsubscribe result event.
package com.yy.mobile.plugin.main.events;

public class ISubscribeClient_onUnSubscribeResult_EventArgs {

    private final long mAnchorUid;
    private final boolean mSuccess;

    public ISubscribeClient_onUnSubscribeResult_EventArgs(long anchorUid, boolean success) {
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
