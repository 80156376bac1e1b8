/*
 * Tests look the PK core up by this interface to reach the shared PK info.
 */
package com.yy.mobile.channelpk.coremodule.core;

public interface IChannelPKCore {

    ChannelPkInfo getChannelPkInfo();
}
