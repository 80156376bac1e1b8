package com.yymobile.core.basechannel;

// Stand-in for the host app's channel info.
public class ChannelInfo {

    public long topSid;
    public long subSid;
}
