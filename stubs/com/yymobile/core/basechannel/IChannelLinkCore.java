package com.yymobile.core.basechannel;

// Stand-in for the host app's channel core.
public interface IChannelLinkCore {

    ChannelInfo getCurrentChannelInfo();

    long getCurrentTopMicId();
}
