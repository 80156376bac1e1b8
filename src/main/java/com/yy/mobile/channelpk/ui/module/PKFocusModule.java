/*
 * Shows the PK opponent's shortened nickname and a follow button, but only when the logged-in user
 * is the mobile-live anchor. onViewCreated finds the views, fills the name and applies the follow
 * state, either from the subscribe core's cached answer or by issuing a query. Bus events then
 * keep that state current: query, subscribe and unsubscribe results switch the follow icon and the
 * text padding. Stream-count changes show or hide the layout, and orientation changes move it.
 * Event handling is attached and detached through onEventBind and onEventUnBind.
 */
package com.yy.mobile.channelpk.ui.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channelpk.coremodule.core.IChannelPKCore;
import com.yy.mobile.channelpk.ui.module.base.LayoutModule;
import com.yy.mobile.event.video.MediaVideoViewSiteChangeEvent;
import com.yy.mobile.memoryrecycle.drawablerecycle.DrawableUtil;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs;
import com.yy.mobile.plugin.pluginunionchannelpk.R;
import com.yy.mobile.ui.anchorInfoCard.uicore.IAnchorInfoCardCore;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.subscribe.ISubscribeCore;

import java.util.Map;

//关注.取消关注 layout
public class PKFocusModule extends LayoutModule {

    /**
     * These views are only looked up for the anchor, so they stay null otherwise; every handler
     * that touches them first repeats the same mobile-live check.
     */
    private LinearLayout guanzhuLayout;
    private ImageView guanzhuImageView;
    private TextView guanzhuText;
    private static final String TAG = "FocusLayout";


    public PKFocusModule() {
        super();
    }

    @Override
    protected int onViewAttach() {
        return R.id.module_pk_focus;
    }

    @Override
    public int onGetLayoutResId() {
        return R.layout.module_pk_focus;
    }


    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);

        // Viewers who are not the anchor stop here: the views stay unbound, the root visibility is
        // left as it is, and no follow query is sent.
        if (!CoreFactory.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
            return;
        }
        mRootView.setVisibility(View.VISIBLE);
        guanzhuLayout = view.findViewById(R.id.channel_pk_foucs);
        guanzhuImageView = view.findViewById(R.id.mic_pic_bg);
        guanzhuText = view.findViewById(R.id.right_mic_txt);

        // Tapping the icon sends a subscribe request for the opponent; the icon and padding change
        // only when onSubscribeResult arrives.
        guanzhuImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginUtil.isLogined()) {
                    MLog.info(TAG, "isLogined=false");
                    return;
                }
                ICoreManagerBase.getCore(ISubscribeCore.class).subscribe(getRightUid());
            }
        });

        // The name is capped at six width places, where a wide character counts as two (see
        // calculatePlaces).
        String nickName = shortString(getRightName(), 6);
        guanzhuText.setText(nickName);
        guanzhuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MLog.info(TAG, "getRightUid=" + getRightUid());
                // The info card needs a fragment manager, so taps do nothing while none is
                // available.
                if (getFragmentManager() != null) {
                    ICoreManagerBase.getCore(IAnchorInfoCardCore.class).
                            showAnchorInfoCard(getFragmentManager(), getRightUid(), false);
                }
            }
        });

        requestFollowInfo();
    }


    @Override
    protected void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        // The cast assumes the module root sits in a RelativeLayout.
        RelativeLayout.LayoutParams focusParams = (RelativeLayout.LayoutParams) mRootView.getLayoutParams();
        // Places the portrait layout just right of the horizontal centre, e.g. screenWith 1080 px
        // gives leftMargin 540 px plus 10 dp.
        if (CoreFactory.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
            focusParams.topMargin = ScreenUtil.getInstance().dip2px(85);
            focusParams.leftMargin = screenWith / 2 + ScreenUtil.getInstance().dip2px(10);
        }
        // The landscape values overwrite the portrait ones and use half of screenHight as the
        // centre instead.
        if (isLandScape() && CoreFactory.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
            focusParams.topMargin = ScreenUtil.getInstance().dip2px(71);
            focusParams.leftMargin = screenHight / 2 + ScreenUtil.getInstance().dip2px(10);
        }
        mRootView.setLayoutParams(focusParams);
    }

    @Override
    protected void onPkStart() {
        updateView();
    }

    @Override
    protected void onPkGoing() {
        updateView();
    }

    @Override
    protected void onPkEnd() {
        updateView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void updateView() {

    }

    /**
     * Returns the shortest prefix whose width reaches len, followed by "...". Example: "abcdefgh"
     * is 8 places against a len of 6, so the loop stops at i = 6 and returns "abcdef...". If only
     * the last character pushes the width past len, no prefix reaches len and the whole string is
     * returned; five ASCII letters plus one CJK character (7 places) is such a case.
     */
    private String shortString(String str, int len) {
        if (StringUtils.isEmpty(str)) return "";
        int strLen = calculatePlaces(str);
        if (strLen <= len) return str;
        for (int i = 0; i < str.length(); i++) {
            String temp = str.substring(0, i);
            if (calculatePlaces(temp) >= len) return temp + "...";
        }
        return str;
    }

    /**
     * Counts UTF-16 units, so each half of a surrogate pair falls in the wide range and counts 2.
     */
    private int calculatePlaces(String str) {

        char[] chars = str.toCharArray();
        int len = 0;
        for (int i = 0; i < chars.length; i++) {
            // Everything from U+0391 to U+FFE5 counts as two places, including Greek, CJK and
            // full-width forms; anything below counts as one.
            if ((chars[i] >= 0x0391 && chars[i] <= 0xFFE5)) {
                len += 2;
            } else {
                len += 1;
            }
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("StringUtil", "calculatePlaces " + str + " len: " + len);
        }
        return len;
    }

    /**
     * Runs synchronously on the posting thread.
     */
    @BusEvent(sync = true)
    public void onQueryBookAnchorBatchResult(IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs busEventArgs) {
        long uid = busEventArgs.getAnchorUid();
        Map<Long, Boolean> friendList = busEventArgs.getFriendList();
        MLog.info(TAG, "onQueryBookAnchorBatchResult uid:" + uid + ",friendList=" + friendList
                        + " secUid = " + getRightUid());
        if (!CoreFactory.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
            MLog.info(TAG, "isLoginUserMobileLive=false");
            return;
        }
        // Matches onMediaVideoViewSiteChange, which shows the layout only when there is exactly
        // one stream.
        if (ICoreManagerBase.getMediaCore().getStreamListSize() != 1) {
            MLog.info(TAG, "getStreamListSize=" + ICoreManagerBase.getMediaCore().getStreamListSize());
            return;
        }
        // The result is used only when it belongs to the logged-in user's own query and the
        // opponent is someone else.
        if (uid != 0 && uid == LoginUtil.getUid() && friendList != null && uid != getRightUid()) {
            for (Map.Entry<Long, Boolean> entry : friendList.entrySet()) {
                // Matches the entry against the opponent. Only the first match is applied.
                if (entry.getKey() == getRightUid()) {
                    // A true value means the opponent is already followed: the icon is hidden and
                    // the padding is an even 8 dp. A false value shows the follow icon, and the 24
                    // dp right padding leaves room for it.
                    if (entry.getValue()) {
                        guanzhuImageView.setVisibility(View.INVISIBLE);
                        guanzhuText.setPadding(ScreenUtil.getInstance().dip2px(8), 0,
                                ScreenUtil.getInstance().dip2px(8), 0);
                    } else {
                        guanzhuImageView.setImageDrawable(DrawableUtil.getDrawable(R.drawable.channel_pk_guanzhu_selector));
                        guanzhuImageView.setVisibility(View.VISIBLE);
                        guanzhuText.setPadding(ScreenUtil.getInstance().dip2px(8), 0,
                                ScreenUtil.getInstance().dip2px(24), 0);
                    }
                    break;
                }
            }
        }
    }

    @BusEvent
    public void onMediaVideoViewSiteChange(MediaVideoViewSiteChangeEvent event) {
        int streamSize = ICoreManagerBase.getMediaCore().getStreamListSize();
        MLog.info(TAG, "onMediaVideoViewSiteChange called with: event = ["
                + event + "], streamSize: %d", streamSize);
        if (!CoreFactory.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
            return;
        }
        MLog.info(TAG, "getStreamListSize=" + streamSize);
        // With more than one stream the layout is hidden.
        if (streamSize == 1) {
            showSelf();
        } else {
            hideSelf();
        }
    }

    /**
     * Results for any anchor other than the current opponent are ignored, so other follow actions
     * in the app leave this layout alone.
     */
    @BusEvent
    public void onSubscribeResult(ISubscribeClient_onSubscribeResult_EventArgs busEventArgs) {
        long anchorUid = busEventArgs.getAnchorUid();
        boolean success = busEventArgs.getSuccess();
        if (!CoreFactory.getCore(IMobileLiveCore.class).isLoginUserMobileLive() || anchorUid != getRightUid()) {
            return;
        }
        // Success switches to the followed look. Failure keeps the icon visible so the user can
        // tap again.
        if (success) {
            toast("关注成功！");
            guanzhuImageView.setVisibility(View.INVISIBLE);
            guanzhuText.setPadding(ScreenUtil.getInstance().dip2px(8), 0, ScreenUtil.getInstance().dip2px(8), 0);
        } else {
            toast("关注失败！");
            guanzhuImageView.setVisibility(View.VISIBLE);
            guanzhuText.setPadding(ScreenUtil.getInstance().dip2px(8), 0, ScreenUtil.getInstance().dip2px(24), 0);
        }
    }

    @BusEvent
    public void onUnSubscribeResult(ISubscribeClient_onUnSubscribeResult_EventArgs busEventArgs) {
        long anchorUid = busEventArgs.getAnchorUid();
        boolean success = busEventArgs.getSuccess();
        if (!CoreFactory.getCore(IMobileLiveCore.class).isLoginUserMobileLive() || anchorUid != getRightUid()) {
            return;
        }
        // Success puts back the follow selector icon. Failure leaves the followed look in place.
        if (success) {
            toast("取消关注成功！");
            guanzhuImageView.setImageDrawable(DrawableUtil.getDrawable(R.drawable.channel_pk_guanzhu_selector));
            guanzhuImageView.setVisibility(View.VISIBLE);
            guanzhuText.setPadding(ScreenUtil.getInstance().dip2px(8), 0, ScreenUtil.getInstance().dip2px(24), 0);
        } else {
            toast("取消关注失败！");
            guanzhuImageView.setVisibility(View.INVISIBLE);
            guanzhuText.setPadding(ScreenUtil.getInstance().dip2px(8), 0, ScreenUtil.getInstance().dip2px(8), 0);
        }

    }

    /**
     * A cached answer for the opponent is applied at once. Otherwise only a query is issued, and
     * the views are left unchanged here.
     */
    private void requestFollowInfo() {
        if (!CoreFactory.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
            return;
        }
        if (ICoreManagerBase.getCore(ISubscribeCore.class).isQuerySubscribeResultHashMap(getRightUid())) {
            if (ICoreManagerBase.getCore(ISubscribeCore.class).getQuerySubscribeResultHashMap(getRightUid())) {
                // The pressed drawable is set even though the icon is then hidden, so the view
                // keeps that image if it is shown again later.
                guanzhuImageView.setImageDrawable(DrawableUtil.getDrawable(R.drawable.channelpk_guanzhu_prssed));
                guanzhuImageView.setVisibility(View.INVISIBLE);
                guanzhuText.setPadding(ScreenUtil.getInstance().dip2px(8), 0,
                        ScreenUtil.getInstance().dip2px(8), 0);
            } else {
                guanzhuImageView.setImageDrawable(DrawableUtil.getDrawable(R.drawable.channel_pk_guanzhu_selector));
                guanzhuImageView.setVisibility(View.VISIBLE);
                guanzhuText.setPadding(ScreenUtil.getInstance().dip2px(8), 0,
                        ScreenUtil.getInstance().dip2px(24), 0);
            }
        } else {
            ICoreManagerBase.getCore(ISubscribeCore.class).querySubscribe(getRightUid());
        }
    }

    public void hideSelf() {
        // The null check covers sessions where the views were never bound. The visibility check
        // keeps repeated events from logging again.
        if (guanzhuLayout != null && guanzhuLayout.getVisibility() != View.GONE) {
            guanzhuLayout.setVisibility(View.GONE);
            MLog.info(TAG, "hideSelf rootView.guanzhuLayout");
        }
    }

    public void showSelf() {
        if (guanzhuLayout != null) {
            guanzhuLayout.setVisibility(View.VISIBLE);
        }
    }


    private long getRightUid() {
        // The PK info stores a left and a right anchor. If the right one is the logged-in user,
        // the opponent is the left one. Example: luid 100, ruid 200, logged in as 200 gives 100.
        long rightUid = CoreFactory.getCore(IChannelPKCore.class).getChannelPkInfo().ruid;
        if (rightUid == LoginUtil.getUid()) {
            rightUid = CoreFactory.getCore(IChannelPKCore.class).getChannelPkInfo().luid;
        }
        return rightUid;
    }

    private String getRightName() {
        String rightName = CoreFactory.getCore(IChannelPKCore.class).getChannelPkInfo().rnick;
        // Uses the same ruid test as getRightUid, so the name and the uid always refer to the same
        // side.
        if (CoreFactory.getCore(IChannelPKCore.class).getChannelPkInfo().ruid == LoginUtil.getUid()) {
            rightName = CoreFactory.getCore(IChannelPKCore.class).getChannelPkInfo().lnick;
        }
        return rightName;
    }

    private EventBinder mPKFocusModuleSniperEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused across later bind and unbind cycles.
        if (mPKFocusModuleSniperEventBinder == null) {
            mPKFocusModuleSniperEventBinder = new PKFocusModule$$EventBinder();
        }
        mPKFocusModuleSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding does nothing if the module was never bound.
        if (mPKFocusModuleSniperEventBinder != null) {
            mPKFocusModuleSniperEventBinder.unBindEvent();
        }
    }
}
