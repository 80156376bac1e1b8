// Stand-in for the host app's follow core.
package com.yymobile.core.subscribe;

public interface ISubscribeCore {

    void subscribe(long uid);

    void querySubscribe(long uid);

    boolean isQuerySubscribeResultHashMap(long uid);

    boolean getQuerySubscribeResultHashMap(long uid);
}
