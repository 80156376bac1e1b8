// Stand-in for the host app's video layout change event.
package com.yy.mobile.event.video;

public class MediaVideoViewSiteChangeEvent {
}
