package com.yy.mobile.event.video;

// Stand-in for the host app's video layout change event.
public class MediaVideoViewSiteChangeEvent {
}
