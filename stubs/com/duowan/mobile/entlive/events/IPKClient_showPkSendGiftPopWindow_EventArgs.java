// Stand-in for the host app's send-gift popup event.
package com.duowan.mobile.entlive.events;

public class IPKClient_showPkSendGiftPopWindow_EventArgs {

    private final int mGiftId;
    private final int mCount;

    public IPKClient_showPkSendGiftPopWindow_EventArgs(int giftId, int count) {
        mGiftId = giftId;
        mCount = count;
    }

    public int getGiftId() {
        return mGiftId;
    }

    public int getCount() {
        return mCount;
    }
}
