/*
 * Each test gets a fresh activity and a HostCores registered with sample state. The user ME is on
 * top mic in a mobile live with one stream, the opponent is not followed, and a crown gift has an
 * icon and a count of 3. The plug-in is then built, and pk is the very info object it reads, so
 * tests drive the PK by writing to it.
 */
package com.yy.mobile.channelpk.ui.module;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.yy.mobile.HostContext;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channelpk.coremodule.core.ChannelPkInfo;
import com.yy.mobile.channelpk.coremodule.core.IChannelPKCore;
import com.yy.mobile.liveapi.necklace.NecklaceContext;
import com.yy.mobile.liveapi.pk.PkCrownInfo;
import com.yy.mobile.liveapi.pk.PkScenenConfig;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.HostCores;
import com.yymobile.core.mobilelive.GiftConfigItem;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

// The host's part: a live room with a bead bar, the host stand-ins with sample state, the plug-in loaded
@RunWith(RobolectricTestRunner.class)
public abstract class LiveRoom {

    static final long ME = 100;
    static final long OPPONENT = 200;
    static final int CROWN_GIFT = 9;
    final HostCores cores = new HostCores();
    Activity activity;
    ChannelPkPlugin plugin;
    ChannelPkInfo pk;
    NecklaceContext bar;

    @Before
    public void loadPlugin() {
        activity = Robolectric.setupActivity(Activity.class);
        HostContext.app = activity.getApplication();
        LoginUtil.uid = ME;
        cores.mobileLive = true;
        cores.streams = 1;
        cores.topMicId = ME;
        cores.follows.put(OPPONENT, false);
        cores.config = new PkScenenConfig();
        cores.config.cfCROWNGIFTID = CROWN_GIFT;
        cores.crownInfo = new PkCrownInfo();
        cores.crownInfo.cfCFNUM = 3;
        GiftConfigItem gift = new GiftConfigItem();
        gift.iconPath = "/data/gift/crown.png";
        cores.gifts.put(CROWN_GIFT, gift);
        CoreFactory.registerCore(cores);
        CoreApiManager.getInstance().registerApi(new BaseFragmentApi());
        plugin = new ChannelPkPlugin();
        // Fetched after the constructor registered ChannelPKCoreImpl, so it is the same object the
        // modules read.
        pk = CoreFactory.getCore(IChannelPKCore.class).getChannelPkInfo();
        pk.luid = ME;
        pk.lnick = "我";
        pk.ruid = OPPONENT;
        pk.rnick = "对手主播ABC";
    }

    void openRoom() {
        RelativeLayout room = new RelativeLayout(activity);
        bar = new NecklaceContext(activity);
        room.addView(bar);
        activity.setContentView(room);
        plugin.attach(activity, room, bar);
        // Runs work already posted to the main looper during attach before the test looks at
        // views.
        idle(0);
    }

    @After
    public void closeRoom() {
        // A test that never opened the room has no bead to remove, so onDestroy is skipped.
        if (bar != null) {
            plugin.onDestroy();
        }
    }

    static void idle(long seconds) {
        // Advances the main looper by this many seconds, running delayed posts that fall due; 0
        // runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static void post(Object event) {
        RxBus.getDefault().post(event);
        // Idling lets handlers observed on the main looper react before the test asserts.
        idle(0);
    }

    static boolean logged(String msg) {
        return ShadowLog.getLogsForTag("HostCores").stream().anyMatch(log -> log.msg.equals(msg));
    }

    <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    View bead() {
        // Only the crown bead is added to the bar, so it is the first child.
        return bar.getChildAt(0);
    }
}
