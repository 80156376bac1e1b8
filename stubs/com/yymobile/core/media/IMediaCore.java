package com.yymobile.core.media;

// Stand-in for the host app's media core.
public interface IMediaCore {

    int getStreamListSize();
}
