package com.yy.mobile.plugin.main.events;

// Stand-in for the host app's channel joined event.
public class IChannelLinkClient_onJoinChannelSuccess_EventArgs {
}
