// Stand-in for the maker's event library: binds a target's bus event handlers.
package com.yy.android.sniper.api.event;

public interface EventBinder {

    void bindEvent(Object target);

    void unBindEvent();
}
