// Stand-in for the host app's channel joined event.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_onJoinChannelSuccess_EventArgs {
}
