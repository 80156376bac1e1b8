// Stand-in for the host app's channel info.
package com.yymobile.core.basechannel;

public class ChannelInfo {

    public long topSid;
    public long subSid;
}
