// Stand-in for the host app's channel core.
package com.yymobile.core.basechannel;

public interface IChannelLinkCore {

    ChannelInfo getCurrentChannelInfo();

    long getCurrentTopMicId();
}
