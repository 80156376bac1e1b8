/*
 * Holds one subscription in a CompositeDisposable, and its handler runs synchronously inside
 * RxBus.post, before post returns.
 */
package com.yy.mobile.channelpk.ui.module;

import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;

import io.reactivex.disposables.CompositeDisposable;

//Subscribes the @BusEvent(sync = true) method of PkCrownBead on RxBus, on the posting thread
public class PkCrownBead$$EventBinder implements EventBinder {

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void bindEvent(Object target) {
        PkCrownBead bead = (PkCrownBead) target;
        mDisposables.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class)
                .subscribe(bead::onJoinChannelSuccess));
    }

    @Override
    public void unBindEvent() {
        // Disposes the subscription but keeps the set usable for a later bindEvent.
        mDisposables.clear();
    }
}
