// Stand-in for the host app's media core.
package com.yymobile.core.media;

public interface IMediaCore {

    int getStreamListSize();
}
