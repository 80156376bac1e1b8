/*
 * Drives the crown bead through the plug-in and reads it back through the bar, its two cover
 * views, the latest popup, toasts, the bus and HostCores' log. Scores go in through pkGoing, which
 * writes the shared PK info and then calls onPkGoing.
 */
package com.yy.mobile.channelpk.ui.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IPKClient_showPkSendGiftPopWindow_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.pluginunionchannelpk.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.observers.TestObserver;

public class PkCrownBeadTest extends LiveRoom {

    private void pkGoing(long lnum, long rnum) {
        pk.lnum = lnum;
        pk.rnum = rnum;
        plugin.onPkGoing();
    }

    private static PopupWindow tip() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private void assertCovers(int cool, int disable) {
        assertEquals(cool, view(R.id.cool_cover).getVisibility());
        assertEquals(disable, view(R.id.disable_cover).getVisibility());
    }

    private void tap(int id) {
        view(id).performClick();
    }

    /**
     * After the room opens, the crown image is still built from the placeholder resource.
     */
    @Test
    public void createLoadsTheCrownIconOverThePlaceholder() {
        openRoom();
        ImageView crown = view(R.id.crown);
        assertEquals(R.drawable.ic_pkscenen_gift, shadowOf(crown.getDrawable()).getCreatedFromResId());
    }

    /**
     * Leading 5 to 3 shows an enabled bead with no covers. A 5-5 tie disables it behind the
     * disable cover, and config mState 1 hides it even while leading.
     */
    @Test
    public void pkGoingShowsTheBeadEnabledOnlyWhileLeading() {
        openRoom();
        pkGoing(5, 3);
        assertTrue(bead().isShown());
        assertTrue(bead().isEnabled());
        assertCovers(View.GONE, View.GONE);
        pkGoing(5, 5);
        assertFalse(bead().isEnabled());
        assertCovers(View.GONE, View.VISIBLE);
        cores.config.mState = 1;
        pkGoing(5, 3);
        assertEquals(View.GONE, bead().getVisibility());
    }

    /**
     * A simple-version PK and a 0-0 score both leave the bead hidden.
     */
    @Test
    public void pkGoingIgnoresSimpleVersionAndNoScores() {
        openRoom();
        pk.simpleVer = 1;
        pkGoing(5, 3);
        pk.simpleVer = 0;
        pkGoing(0, 0);
        assertEquals(View.GONE, bead().getVisibility());
    }

    /**
     * With no crown info, onPkGoing asks for it. On a mobile live the request carries issupport=1
     * in extend, otherwise the top mic's uid; the bead stays hidden meanwhile.
     */
    @Test
    public void pkGoingWithoutConfigAsksForIt() {
        cores.channel.topSid = 1;
        cores.channel.subSid = 2;
        openRoom();
        cores.crownInfo = null;
        pkGoing(5, 3);
        assertTrue(logged("reqPCrossPKArGiftInfo sid=1 ssid=2 extend={issupport=1}"));
        cores.mobileLive = false;
        pkGoing(5, 3);
        assertTrue(logged("reqPCrossPKArGiftInfo sid=1 ssid=2 topMicUid=" + ME));
        assertEquals(View.GONE, bead().getVisibility());
    }

    /**
     * The guide pops 1 s after a lead. It appears once per PK however often the lead grows, and
     * only in the first two PKs, so the third round expects no showing popup.
     */
    @Test
    public void guideShowsOnceAPkAndTwiceInAll() {
        openRoom();
        for (int round = 1; round <= 3; round++) {
            plugin.onPkStart();
            pkGoing(5, 3);
            idle(1);
            assertEquals(round < 3, tip().isShowing());
            assertEquals("我方领先，点击为主播加冕", ((TextView) tip().getContentView()).getText().toString());
            tip().dismiss();
            pkGoing(6, 3);
            idle(1);
            assertFalse(tip().isShowing());
            plugin.onPkEnd();
        }
    }

    /**
     * In the initial state a tap asks for the AR state first. It sends only on the reply whose
     * appdata equals String.valueOf(cores.arRequests); the popup then carries gift 9 and the count
     * 3 from cfCFNUM.
     */
    @Test
    public void tapInInitialStateSendsOnTheMatchingArReply() {
        cores.initialState = true;
        openRoom();
        TestObserver<IPKClient_showPkSendGiftPopWindow_EventArgs> popups =
                RxBus.getDefault().register(IPKClient_showPkSendGiftPopWindow_EventArgs.class).test();
        bead().performClick();
        plugin.onReceiveMstate(cores.config, "another");
        popups.assertNoValues();
        plugin.onReceiveMstate(cores.config, String.valueOf(cores.arRequests));
        popups.assertValueCount(1);
        assertEquals(CROWN_GIFT, popups.values().get(0).getGiftId());
        assertEquals(3, popups.values().get(0).getCount());
        popups.dispose();
    }

    /**
     * The first tap posts the send popup and closes the guide. A later tap sends straight to the
     * current top mic (uid 7) with count 1 and posts no new popup.
     */
    @Test
    public void tapSendsAtOnce_firstSendShowsThePopupLaterOnesSend() {
        openRoom();
        TestObserver<IPKClient_showPkSendGiftPopWindow_EventArgs> popups =
                RxBus.getDefault().register(IPKClient_showPkSendGiftPopWindow_EventArgs.class).test();
        pkGoing(5, 3);
        idle(1);
        bead().performClick();
        popups.assertValueCount(1);
        assertFalse(tip().isShowing());
        cores.topMicId = 7;
        bead().performClick();
        popups.assertValueCount(1);
        assertTrue(logged("sendCrownGift giftId=" + CROWN_GIFT + " uid=7 count=1"));
        popups.dispose();
    }

    /**
     * States 2 and 3 each stop the send with their own toast. When logged out, a login dialog
     * appears instead, and state 1 hides the bead.
     */
    @Test
    public void sendStopsOnUnavailableStatesAndLoggedOut() {
        openRoom();
        pkGoing(5, 3);
        cores.config.mState = 2;
        bead().performClick();
        assertEquals("由于主播设备不支持显示脸萌特效，不可赠送道具礼物", ShadowToast.getTextOfLatestToast());
        cores.config.mState = 3;
        bead().performClick();
        assertEquals("赠送失败，由于主播版本问题，暂未支持道具玩法", ShadowToast.getTextOfLatestToast());
        cores.config.mState = 0;
        LoginUtil.uid = 0;
        bead().performClick();
        assertEquals("请先登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        cores.config.mState = 1;
        bead().performClick();
        assertEquals(View.GONE, bead().getVisibility());
    }

    /**
     * frozenSec 30 while behind shows the cooling cover, whose tap toasts a wait. 30 s later only
     * the disable cover remains, since the host is still behind.
     */
    @Test
    public void coolingCoversTheCrownUntilItEnds() {
        cores.crownInfo.frozenSec = 30;
        openRoom();
        pkGoing(3, 5);
        assertCovers(View.VISIBLE, View.GONE);
        tap(R.id.cool_cover);
        assertEquals("道具冷却中，请稍等", ShadowToast.getTextOfLatestToast());
        idle(30);
        assertCovers(View.GONE, View.VISIBLE);
        tap(R.id.disable_cover);
        assertEquals("主播落后时无法赠送加冕道具", ShadowToast.getTextOfLatestToast());
    }

    /**
     * When cooling ends while leading, neither cover is left.
     */
    @Test
    public void coolingEndingWhileLeadingLeavesNoCover() {
        cores.crownInfo.frozenSec = 30;
        openRoom();
        pkGoing(5, 3);
        idle(30);
        assertCovers(View.GONE, View.GONE);
    }

    /**
     * After joining a channel, crown info in state 1 hides the bead and skips cooling despite
     * frozenSec 30.
     */
    @Test
    public void crownInfoStateOneHidesTheBeadWithoutCooling() {
        openRoom();
        pkGoing(5, 3);
        cores.crownInfo.mState = 1;
        cores.crownInfo.frozenSec = 30;
        post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs());
        assertEquals(View.GONE, bead().getVisibility());
        assertCovers(View.GONE, View.GONE);
    }

    /**
     * PK end hides the bead and dismisses a showing guide.
     */
    @Test
    public void pkEndHidesTheBeadAndItsTip() {
        openRoom();
        pkGoing(5, 3);
        idle(1);
        assertTrue(tip().isShowing());
        plugin.onPkEnd();
        assertEquals(View.GONE, bead().getVisibility());
        assertFalse(tip().isShowing());
    }

    /**
     * Joining a channel hides the bead and rereads crown info, so the new frozenSec 10 starts a
     * cooling cover.
     */
    @Test
    public void joiningAChannelHidesTheBeadAndReloadsTheCount() {
        openRoom();
        pkGoing(5, 3);
        cores.crownInfo.frozenSec = 10;
        post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs());
        assertEquals(View.GONE, bead().getVisibility());
        assertCovers(View.VISIBLE, View.GONE);
    }

    /**
     * Destroy comes before the 1 s guide delay, so no popup is ever made. A join event then no
     * longer hides the detached bead.
     */
    @Test
    public void destroyDropsTheGuideAndUnbinds() {
        openRoom();
        pkGoing(5, 3);
        View bead = bead();
        plugin.onDestroy();
        idle(1);
        assertNull(tip());
        post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs());
        assertEquals(View.VISIBLE, bead.getVisibility());
    }
}
