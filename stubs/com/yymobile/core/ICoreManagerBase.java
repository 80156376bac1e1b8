// Stand-in for the host app's core manager: reads CoreFactory's registry.
package com.yymobile.core;

import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.media.IMediaCore;

public class ICoreManagerBase {

    public static <T> T getCore(Class<T> type) {
        return CoreFactory.getCore(type);
    }

    public static IMediaCore getMediaCore() {
        return getCore(IMediaCore.class);
    }

    public static IChannelLinkCore getChannelLinkCore() {
        return getCore(IChannelLinkCore.class);
    }
}
