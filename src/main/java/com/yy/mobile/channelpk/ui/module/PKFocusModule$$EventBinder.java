/*
 * Ties each bus event type to its PKFocusModule handler and keeps every subscription in one
 * CompositeDisposable, so unBindEvent drops them together. The batch-query result runs inside
 * RxBus.post on the posting thread. The video-site and follow/unfollow results are queued to the
 * main looper first, so they arrive only after post returns.
 */
package com.yy.mobile.channelpk.ui.module;

import android.os.Handler;
import android.os.Looper;

import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.event.video.MediaVideoViewSiteChangeEvent;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

//Subscribes each @BusEvent method of PKFocusModule on RxBus: sync ones on the posting thread, the others on the main thread
public class PKFocusModule$$EventBinder implements EventBinder {

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void bindEvent(Object target) {
        PKFocusModule module = (PKFocusModule) target;
        RxBus bus = RxBus.getDefault();
        // Handler::post serves as the Executor, so each observed item waits on the main looper
        // until it is drained.
        Scheduler main = Schedulers.from(new Handler(Looper.getMainLooper())::post);
        mDisposables.add(bus.register(IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs.class)
                .subscribe(module::onQueryBookAnchorBatchResult));
        mDisposables.add(bus.register(MediaVideoViewSiteChangeEvent.class).observeOn(main)
                .subscribe(module::onMediaVideoViewSiteChange));
        mDisposables.add(bus.register(ISubscribeClient_onSubscribeResult_EventArgs.class).observeOn(main)
                .subscribe(module::onSubscribeResult));
        mDisposables.add(bus.register(ISubscribeClient_onUnSubscribeResult_EventArgs.class).observeOn(main)
                .subscribe(module::onUnSubscribeResult));
    }

    @Override
    public void unBindEvent() {
        // Unlike dispose, clear leaves the set usable, so the same binder can bind again later.
        mDisposables.clear();
    }
}
