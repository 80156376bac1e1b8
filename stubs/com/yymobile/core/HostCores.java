// Stand-in for the host app's cores: each answers from the state the host last received.
package com.yymobile.core;

import android.app.FragmentManager;
import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.pk.IPkScenenGiftCore;
import com.yy.mobile.liveapi.pk.PkCrownInfo;
import com.yy.mobile.liveapi.pk.PkScenenConfig;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.ui.anchorInfoCard.uicore.IAnchorInfoCardCore;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.basechannel.ChannelInfo;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.media.IMediaCore;
import com.yymobile.core.mobilelive.GiftConfigItem;
import com.yymobile.core.mobilelive.ILivePluginCore;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.subscribe.ISubscribeCore;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class HostCores implements IMobileLiveCore, ILivePluginCore, ISubscribeCore, IChannelLinkCore,
        IAnchorInfoCardCore, IPkScenenGiftCore, IMediaCore {

    private static final String TAG = "HostCores";
    public boolean mobileLive;
    public final Map<Integer, GiftConfigItem> gifts = new HashMap<>();
    public final Map<Long, Boolean> follows = new HashMap<>();
    public final ChannelInfo channel = new ChannelInfo();
    public long topMicId;
    public int streams;
    public PkScenenConfig config;
    public PkCrownInfo crownInfo;
    public boolean initialState;
    public int arRequests;

    @Override
    public boolean isLoginUserMobileLive() {
        return mobileLive;
    }

    @Override
    public GiftConfigItem getGiftConfigItemByType(int type) {
        return gifts.get(type);
    }

    @Override
    public void subscribe(long uid) {
        follows.put(uid, true);
        RxBus.getDefault().post(new ISubscribeClient_onSubscribeResult_EventArgs(uid, true));
    }

    @Override
    public void querySubscribe(long uid) {
        // The answer comes later, as from the server
        Object result = new IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs(LoginUtil.getUid(),
                Collections.singletonMap(uid, getQuerySubscribeResultHashMap(uid)));
        new Handler(Looper.getMainLooper()).post(() -> RxBus.getDefault().post(result));
    }

    @Override
    public boolean isQuerySubscribeResultHashMap(long uid) {
        return follows.containsKey(uid);
    }

    @Override
    public boolean getQuerySubscribeResultHashMap(long uid) {
        return Boolean.TRUE.equals(follows.get(uid));
    }

    @Override
    public ChannelInfo getCurrentChannelInfo() {
        return channel;
    }

    @Override
    public long getCurrentTopMicId() {
        return topMicId;
    }

    @Override
    public void showAnchorInfoCard(FragmentManager fragmentManager, long uid, boolean isLandscape) {
        MLog.info(TAG, "showAnchorInfoCard uid=" + uid);
    }

    @Override
    public boolean isInitialState() {
        return initialState;
    }

    @Override
    public String reqArState(long topSid, long subSid, long topMicUid) {
        return String.valueOf(++arRequests);
    }

    @Override
    public PkScenenConfig getPkScenenConfig() {
        return config;
    }

    @Override
    public PkCrownInfo getPkCrownInfo() {
        return crownInfo;
    }

    @Override
    public void reqPCrossPKArGiftInfo(long topSid, long subSid, Map<String, String> extend) {
        MLog.info(TAG, "reqPCrossPKArGiftInfo sid=" + topSid + " ssid=" + subSid + " extend=" + extend);
    }

    @Override
    public void reqPCrossPKArGiftInfo(long topSid, long subSid, long topMicUid) {
        MLog.info(TAG, "reqPCrossPKArGiftInfo sid=" + topSid + " ssid=" + subSid + " topMicUid=" + topMicUid);
    }

    @Override
    public void sendCrownGift(int giftId, long uid, int count, int type) {
        MLog.info(TAG, "sendCrownGift giftId=" + giftId + " uid=" + uid + " count=" + count);
    }

    @Override
    public int getStreamListSize() {
        return streams;
    }
}
