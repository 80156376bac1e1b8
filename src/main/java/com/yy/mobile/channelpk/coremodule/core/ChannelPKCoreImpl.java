/*
 * The info object is made once per core and never replaced, so all callers share and mutate one
 * instance.
 */
package com.yy.mobile.channelpk.coremodule.core;

//Holds the current PK's info, written by the host's PK messages
public class ChannelPKCoreImpl implements IChannelPKCore {

    private final ChannelPkInfo mChannelPkInfo = new ChannelPkInfo();

    @Override
    public ChannelPkInfo getChannelPkInfo() {
        return mChannelPkInfo;
    }
}
