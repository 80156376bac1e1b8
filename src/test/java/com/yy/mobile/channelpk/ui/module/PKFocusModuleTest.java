/*
 * Drives the follow module through the loaded plug-in and checks it only through views, toasts,
 * HostCores' follow cache and its log. Each test opens the room itself, so it can change
 * LiveRoom's sample state first.
 */
package com.yy.mobile.channelpk.ui.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.event.video.MediaVideoViewSiteChangeEvent;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs;
import com.yy.mobile.plugin.pluginunionchannelpk.R;
import com.yy.mobile.util.ScreenUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class PKFocusModuleTest extends LiveRoom {

    private View icon() {
        return view(R.id.mic_pic_bg);
    }

    private TextView name() {
        return view(R.id.right_mic_txt);
    }

    /**
     * The icon and the padding move together: a shown icon leaves 24 dp to the right of the name,
     * a hidden one 8 dp.
     */
    private void assertIcon(int visibility, int rightPaddingDp) {
        assertEquals(visibility, icon().getVisibility());
        assertEquals(ScreenUtil.getInstance().dip2px(rightPaddingDp), name().getPaddingRight());
    }

    /**
     * Checks the plug-in as a whole. The module shows on open, the bead appears while leading, and
     * rotation reaches the module. PK end hides the bead, and destroy empties the bar.
     */
    @Test
    public void startJoinsCoreModuleAndBeadAndPassesThePkOn() {
        openRoom();
        assertEquals(View.VISIBLE, view(R.id.module_pk_focus).getVisibility());
        pk.lnum = 2;
        plugin.onPkStart();
        plugin.onPkGoing();
        assertTrue(bead().isShown());
        plugin.onOrientationChanged(true);
        assertEquals(ScreenUtil.getInstance().dip2px(71), margins().topMargin);
        plugin.onPkEnd();
        assertEquals(View.GONE, bead().getVisibility());
        plugin.onDestroy();
        assertEquals(0, bar.getChildCount());
        // After destroy, a change to two streams no longer reaches the module, so the follow
        // layout keeps its state.
        cores.streams = 2;
        post(new MediaVideoViewSiteChangeEvent());
        assertEquals(View.VISIBLE, view(R.id.channel_pk_foucs).getVisibility());
    }

    /**
     * A cached followed state hides the icon at once, and the long opponent name is cut to fit.
     */
    @Test
    public void openShowsCutOpponentNameAndCachedFollowState() {
        cores.follows.put(OPPONENT, true);
        openRoom();
        assertEquals("对手主...", name().getText().toString());
        assertIcon(View.INVISIBLE, 8);
    }

    /**
     * With nothing cached, the icon starts out shown, as for an opponent who is not followed.
     */
    @Test
    public void openWithoutCachedStateQueriesIt_notFollowedShowsTheIcon() {
        cores.follows.clear();
        openRoom();
        assertIcon(View.VISIBLE, 24);
    }

    /**
     * The cases expect a wide character to count as two places, with six places kept plus "...".
     * "abcdefgh" loses two letters, "ab关注" fills exactly six places and stays whole, and an empty
     * name stays empty.
     */
    @Test
    public void nameCutCountsPlaces() {
        String[][] cases = {{"abcdefgh", "abcdef..."}, {"ab关注", "ab关注"}, {"", ""}};
        for (String[] c : cases) {
            pk.rnick = c[0];
            openRoom();
            assertEquals(c[1], name().getText().toString());
            plugin.onDestroy();
        }
    }

    /**
     * When the user is on the right, the left side is the opponent. Its nick is shown, a tap opens
     * the card for uid 300, and a batch result for 300 hides the icon.
     */
    @Test
    public void opponentIsLuidWhenRuidIsTheUser() {
        pk.ruid = ME;
        pk.luid = 300;
        pk.lnick = "left";
        openRoom();
        assertEquals("left", name().getText().toString());
        name().performClick();
        assertTrue(logged("showAnchorInfoCard uid=300"));
        post(new IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs(ME, Collections.singletonMap(300L, true)));
        assertIcon(View.INVISIBLE, 8);
    }

    /**
     * Off a mobile live, the module stays hidden and a follow result raises no toast.
     */
    @Test
    public void notOnMobileLiveStaysHidden() {
        cores.mobileLive = false;
        openRoom();
        assertEquals(View.GONE, view(R.id.module_pk_focus).getVisibility());
        post(new ISubscribeClient_onSubscribeResult_EventArgs(OPPONENT, true));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * A tap follows at once and toasts success. A later failed result for the opponent toasts
     * failure and shows the icon again, while a success for uid 300 changes nothing.
     */
    @Test
    public void tapFollowsTheOpponent() {
        openRoom();
        icon().performClick();
        idle(0);
        assertTrue(cores.follows.get(OPPONENT));
        assertEquals("关注成功！", ShadowToast.getTextOfLatestToast());
        assertIcon(View.INVISIBLE, 8);
        post(new ISubscribeClient_onSubscribeResult_EventArgs(OPPONENT, false));
        assertEquals("关注失败！", ShadowToast.getTextOfLatestToast());
        assertIcon(View.VISIBLE, 24);
        post(new ISubscribeClient_onSubscribeResult_EventArgs(300, true));
        assertEquals("关注失败！", ShadowToast.getTextOfLatestToast());
        assertIcon(View.VISIBLE, 24);
    }

    /**
     * Logged out (uid 0), a tap leaves the follow cache false and shows no toast.
     */
    @Test
    public void loggedOutTapOnlyLogs() {
        openRoom();
        LoginUtil.uid = 0;
        icon().performClick();
        idle(0);
        assertEquals(false, cores.follows.get(OPPONENT));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Unfollow results mirror follow results: success shows the icon, failure hides it, and a
     * result for another uid is ignored.
     */
    @Test
    public void unfollowResult() {
        cores.follows.put(OPPONENT, true);
        openRoom();
        post(new ISubscribeClient_onUnSubscribeResult_EventArgs(OPPONENT, true));
        assertEquals("取消关注成功！", ShadowToast.getTextOfLatestToast());
        assertIcon(View.VISIBLE, 24);
        post(new ISubscribeClient_onUnSubscribeResult_EventArgs(OPPONENT, false));
        assertEquals("取消关注失败！", ShadowToast.getTextOfLatestToast());
        assertIcon(View.INVISIBLE, 8);
        post(new ISubscribeClient_onUnSubscribeResult_EventArgs(300, true));
        assertEquals("取消关注失败！", ShadowToast.getTextOfLatestToast());
        assertIcon(View.INVISIBLE, 8);
    }

    /**
     * A batch result for the user is applied only with one stream; with two streams the icon stays
     * as it was.
     */
    @Test
    public void batchResultForTheUserWithOneStream() {
        openRoom();
        post(new IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs(ME, Collections.singletonMap(OPPONENT, true)));
        assertIcon(View.INVISIBLE, 8);
        post(new IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs(ME, Collections.singletonMap(OPPONENT, false)));
        assertIcon(View.VISIBLE, 24);
        cores.streams = 2;
        post(new IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs(ME, Collections.singletonMap(OPPONENT, true)));
        assertIcon(View.VISIBLE, 24);
    }

    /**
     * Tapping the name asks the host for the opponent's card, which shows up in HostCores' log.
     */
    @Test
    public void nameTapOpensTheOpponentCard() {
        openRoom();
        name().performClick();
        assertTrue(logged("showAnchorInfoCard uid=" + OPPONENT));
    }

    /**
     * With 0 streams the follow layout hides, and with 1 it shows again.
     */
    @Test
    public void oneStreamShowsTheFollowLayout() {
        openRoom();
        cores.streams = 0;
        post(new MediaVideoViewSiteChangeEvent());
        assertEquals(View.GONE, view(R.id.channel_pk_foucs).getVisibility());
        cores.streams = 1;
        post(new MediaVideoViewSiteChangeEvent());
        assertEquals(View.VISIBLE, view(R.id.channel_pk_foucs).getVisibility());
    }

    /**
     * Portrait puts the module 85 dp down and half the short side plus 10 dp across. Landscape
     * puts it 71 dp down and half the long side plus 10 dp across, so a 1080x1920 screen gives 540
     * px + 10 dp, then 960 px + 10 dp.
     */
    @Test
    public void rotationMovesTheModule() {
        openRoom();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        ScreenUtil screen = ScreenUtil.getInstance();
        assertEquals(screen.dip2px(85), margins().topMargin);
        assertEquals(Math.min(width, height) / 2 + screen.dip2px(10), margins().leftMargin);
        plugin.onOrientationChanged(true);
        assertEquals(screen.dip2px(71), margins().topMargin);
        assertEquals(Math.max(width, height) / 2 + screen.dip2px(10), margins().leftMargin);
    }

    private RelativeLayout.LayoutParams margins() {
        return (RelativeLayout.LayoutParams) view(R.id.module_pk_focus).getLayoutParams();
    }
}
