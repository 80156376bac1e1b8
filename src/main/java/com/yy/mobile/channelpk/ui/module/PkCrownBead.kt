/*
 * Shows a crown gift button in the live-room necklace during a channel PK and sends the crown gift
 * when it is tapped. onPkStart, onPkGoing and onPkEnd drive visibility from the PK scores and the
 * crown config, while updateGiftCount and the countdown listener switch between the cooling and
 * disabled overlays. A tap either sends the gift directly or, while the gift core is in its
 * initial state, first requests AR state and keeps the returned appdata. onReceiveMstate then
 * sends only when the incoming appdata matches that kept value. A one-time guide tip is shown with
 * a delay when our side first leads in a PK.
 */
package com.yy.mobile.channelpk.ui.module

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast.LENGTH_SHORT
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.duowan.mobile.entlive.events.IPKClient_showPkSendGiftPopWindow_EventArgs
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.channelpk.coremodule.core.IChannelPKCore
import com.yy.mobile.channelpk.ui.pknor.ui.circleProgressView.PKCoolingLayer
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.GiftTip
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.liveapi.pk.IPkScenenGiftCore
import com.yy.mobile.liveapi.pk.PkCrownInfo
import com.yy.mobile.liveapi.pk.PkScenenConfig
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.pluginunionchannelpk.R
import com.yy.mobile.ui.widget.toast.Toast
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.isValid
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.AccountPref
import com.yy.mobile.util.pref.CommonPref
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.basechannel.IChannelLinkCore
import com.yymobile.core.mobilelive.ILivePluginCore
import com.yymobile.core.mobilelive.IMobileLiveCore

class PkCrownBead(private val context: Context, necklaceContext: NecklaceContext) : Bead(necklaceContext) {

    //是否真正显示
    private var isShowCrownRoot: Boolean = false
    /**
     * Set true at construction and again in onPkStart, and cleared by the first guide check, so
     * the guide is scheduled at most once per PK.
     */
    private var isFirstAhead: Boolean = false

    /**
     * Value returned by reqArState on a tap in the initial state; onReceiveMstate sends the gift
     * only when its appdata equals this.
     */
    private var mAppdata: String? = null
    /**
     * 加冕道具图标
     */
    private var crownImg: ImageView? = null
    /**
     * cd覆盖层
     */
    private var coolCoverView: PKCoolingLayer? = null
    /**
     * 禁用覆盖层
     */
    private var disableCoverView: View? = null
    /**
     * 容器控件
     */
    private var crownRoot: ViewGroup? = null

    private var pkCrownTip: GiftTip? = null
    private var mHandler: Handler? = null
    private var mPkCrownBeadSniperEventBinder: EventBinder? = null

    init {
        isFirstAhead = true
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View? {
        val inflater = LayoutInflater.from(context)
        val parent = FrameLayout(context)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        parent.layoutParams = params
        // Because a parent is passed and attachToRoot defaults to true, inflate returns the
        // FrameLayout wrapper, not the layout's own root, so crownRoot and the click target are
        // that wrap_content wrapper.
        val root = inflater.inflate(R.layout.layout_pk_crown_icon, parent) as ViewGroup

        crownImg = root?.findViewById(R.id.crown)
        coolCoverView = root?.findViewById(R.id.cool_cover)
        disableCoverView = root?.findViewById(R.id.disable_cover)
        crownRoot = root
        return root
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        //点击加冕

        crownRoot?.setOnClickListener {
            // In the initial state the gift is not sent here; sending waits until onReceiveMstate
            // gets a reply whose appdata matches mAppdata.
            if (CoreFactory.getCore(IPkScenenGiftCore::class.java).isInitialState()) {
                val topid = CoreFactory.getCore(IChannelLinkCore::class.java).currentChannelInfo.topSid
                val subid = CoreFactory.getCore(IChannelLinkCore::class.java).currentChannelInfo.subSid
                mAppdata = CoreFactory.getCore(IPkScenenGiftCore::class.java).reqArState(topid, subid, ICoreManagerBase.getChannelLinkCore().currentTopMicId)
            } else {
                sendCrownGift()
                hideTip()
            }
        }

        coolCoverView?.setOnCountDownFinishedListener(object : PKCoolingLayer.OnCountDownFinishedListener {
            override fun onCountDownFinished() {
                if (coolCoverView != null && disableCoverView != null) {
                    // A tie or a trailing score counts as not winning, so the disabled layer
                    // replaces the finished cooling layer.
                    if (!isWinning()) {
                        disableCoverView?.visibility = View.VISIBLE
                    }
                    coolCoverView?.visibility = View.GONE
                }
            }
        })

        coolCoverView?.setOnClickListener {
            Toast.makeText(context, "道具冷却中，请稍等", LENGTH_SHORT).show()
        }

        disableCoverView?.setOnClickListener {
            Toast.makeText(context, "主播落后时无法赠送加冕道具", LENGTH_SHORT).show()
        }

        initView()
    }


    @BusEvent(sync = true)
    fun onJoinChannelSuccess(busEventArgs: IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        // Hides the bead first and then reloads the icon and count from whatever config the core
        // holds for the new channel; the button comes back only when onPkGoing shows it.
        necklace.requestHideSelf()
        initView()
    }

    /**
     * 初始化选项
     */
    fun initView() {
        // Does nothing before the view exists or once the host Activity is no longer valid, so the
        // Glide load is never started for a dead Activity.
        if (view != null) {
            if (context is Activity && !context.isValid()) {
                return
            }

            //加冕配置
            val coreCrown = CoreFactory.getCore(IPkScenenGiftCore::class.java)
            val pkScenenConfig = coreCrown.pkScenenConfig
            if (pkScenenConfig != null) {

                //加冕道具的数据
                val coreGift = CoreFactory.getCore(ILivePluginCore::class.java)
                // The crown gift id comes from the PK scene config and is used to look up the
                // icon; if no item is found the placeholder is never applied and the image is left
                // as it is.
                val giftItem = coreGift.getGiftConfigItemByType(coreCrown.pkScenenConfig.cfCROWNGIFTID)
                if (giftItem != null && crownImg != null) {
                    Glide.with(context)
                            .load(giftItem.iconPath)
                            .apply(RequestOptions.placeholderOf(R.drawable.ic_pkscenen_gift))
                            .into(crownImg!!)
                }

                //加冕道具剩余数
                val pkCrownInfo = CoreFactory.getCore(IPkScenenGiftCore::class.java).pkCrownInfo
                updateGiftCount(pkCrownInfo)
            }
        }
    }

    private fun isWinning(): Boolean {
        val pkInfo = ICoreManagerBase.getCore(IChannelPKCore::class.java).channelPkInfo
        val lnum = pkInfo.lnum
        val rnum = pkInfo.rnum
        // lnum is treated as our side's score, matching onPkGoing, which activates the button only
        // when lnum is greater than rnum.
        return lnum > rnum
    }

    fun onPkStart() {
        MLog.info(TAG, "onPkStart")
        isFirstAhead = true
    }

    override fun onVisibleChange(visible: Boolean, position: Int) {
        super.onVisibleChange(visible, position)
        MLog.info(TAG, "onVisibleChange: visible = " + visible)
    }

    fun onPkGoing() {
        val topid = CoreFactory.getCore(IChannelLinkCore::class.java).currentChannelInfo.topSid
        val subid = CoreFactory.getCore(IChannelLinkCore::class.java).currentChannelInfo.subSid

        val lnum = ICoreManagerBase.getCore(IChannelPKCore::class.java).channelPkInfo.lnum
        val rnum = ICoreManagerBase.getCore(IChannelPKCore::class.java).channelPkInfo.rnum
        val ver = CoreFactory.getCore(IChannelPKCore::class.java).channelPkInfo.simpleVer
        MLog.info(TAG, "onPkGoing: ver = $ver ln = $lnum rn = $rnum")
        //状态判定
        if (ver == 1 || lnum <= 0 && rnum <= 0) {
            return
        }
        val pkScenenConfig = CoreFactory.getCore(IPkScenenGiftCore::class.java).pkScenenConfig
        val info = CoreFactory.getCore(IPkScenenGiftCore::class.java).pkCrownInfo
        if (pkScenenConfig != null && info != null) {
            val state = pkScenenConfig.mState
            MLog.info(TAG, "onPkGoing: state = $state  isFirstAhead = $isFirstAhead")
            // mState 1 means the crown is hidden; any other state shows the button, and it is
            // enabled only while lnum is strictly greater than rnum.
            if (state != 1) {
                showCrownBt(true)
                if (lnum > rnum) {
                    activeCrownView(true)
                    checkSendGiftGuide()
                } else {
                    activeCrownView(false)
                }
            } else {
                showCrownBt(false)
            }

        } else {
            // When the config or crown info is missing, gift info is requested instead; a
            // mobile-live host sends an issupport flag in an extend map, while others pass the
            // current top mic id.
            if (CoreFactory.getCore(IMobileLiveCore::class.java).isLoginUserMobileLive) {
                val extend = HashMap<String, String>()
                extend["issupport"] = "1"

                CoreFactory.getCore(IPkScenenGiftCore::class.java).reqPCrossPKArGiftInfo(topid, subid, extend)
            } else {
                MLog.info(TAG, "onPkGoing: reqPCrossPKArGiftInfo sid = " + topid + " ssid = " + subid)
                CoreFactory.getCore(IPkScenenGiftCore::class.java).reqPCrossPKArGiftInfo(topid, subid, ICoreManagerBase.getChannelLinkCore().currentTopMicId)
            }
        }
    }

    private fun checkSendGiftGuide() {
        //引导显示：每次PK只显示一次引导，一共只显示2次引导
        if (isFirstAhead) {
            isFirstAhead = false
            if (mHandler == null) {
                mHandler = Handler(Looper.getMainLooper())
            }
            // Runs one second later on the main looper. The stored counter goes 0 to 1 and 1 to 2,
            // each time showing the guide, and at 2 the guide is skipped, so it appears at most
            // twice across all PKs.
            mHandler!!.postDelayed({
                var flag: Int = CommonPref.instance().getInt(KEY_PK_CROWN_GIFT, 0)
                MLog.info(TAG, "onPkGoing: flag = $flag")
                if (flag == 2) {
                    return@postDelayed
                }
                showSendGiftGuid()
                CommonPref.instance().putInt(KEY_PK_CROWN_GIFT, ++flag)
            }, 1000)
        }
    }

    fun onPkEnd() {
        MLog.info(TAG, "onPkEnd")
        // Ending a PK hides the bead and any open guide tip through showCrownBt(false).
        showCrownBt(false)
    }

    private fun activeCrownView(isActive: Boolean) {
        if (view == null) {
            return
        }
        MLog.info(TAG, "activeCrownView isActive = " + isActive + " isFrozen = " + coolCoverView?.isFrozen)
        if (isActive) {
            crownRoot?.isEnabled = true
            disableCoverView?.visibility = View.GONE
        } else {
            crownRoot?.isEnabled = false
            //冷却中不再叠加禁用层
            if (coolCoverView?.isFrozen == true) {
                disableCoverView?.visibility = View.GONE
            } else {
                disableCoverView?.visibility = View.VISIBLE
            }
        }
    }

    fun updateGiftCount(info: PkCrownInfo?) {
        MLog.info(TAG, "updateGiftCount: info = $info")
        info?.let {
            // mState 1 hides the button. Any other state clears the cooling overlay first, so a
            // zero frozenSec leaves the button without a countdown.
            if (it.mState == 1) {
                showCrownBt(false)
            } else {
                //取消冷却
                coolCoverView?.visibility = View.GONE
                if (it.frozenSec > 0) {
                    // frozenSec is in seconds and startCountDown takes milliseconds, so 5 seconds
                    // becomes 5000.
                    val lenth = it.frozenSec * 1000
                    coolCoverView?.visibility = View.VISIBLE
                    disableCoverView?.visibility = View.GONE
                    coolCoverView?.startCountDown(lenth)
                }
            }
        }
    }

    private fun hidePKCrownIcon() {
        MLog.info(TAG, "hidePKCrownIcon")
        necklace.requestHideSelf()
        hideTip()
    }

    /**
     * 显示加冕道具礼物引导
     */
    private fun showSendGiftGuid() {
        MLog.info(TAG, "showSendGiftGuid: showSendGiftGuid = " + crownRoot + "  ")
        crownRoot?.let { icon ->
            //判断显示冕道具礼物引导
            MLog.info(TAG, "showSendGiftGuid")
            if (pkCrownTip == null) {
                // The tip is created once and reused, and its anchor is supplied through a lambda
                // that returns the crown view.
                pkCrownTip = GiftTip(this, context as? Activity, { icon })
            }
            pkCrownTip?.show("我方领先，点击为主播加冕")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending delayed guide so it cannot run after the bead is destroyed.
        mHandler?.removeCallbacksAndMessages(null)
        hideTip()
    }

    private fun hideTip() {
        pkCrownTip?.dismiss()
    }

    /**
     * 显示或隐藏加冕按钮
     */
    private fun showCrownBt(isShow: Boolean) {
        MLog.info(TAG, "showCrownBt isShow = " + isShow)
        if (isShow) {
            isShowCrownRoot = true
            // isShowCrownRoot only records the last requested state; the actual showing and hiding
            // goes through the necklace.
            necklace.requestShowSelf()
        } else {
            isShowCrownRoot = false;
            hidePKCrownIcon()
        }
    }


    /**
     * 发加冕道具
     */
    private fun sendCrownGift() {
        val pkScenenConfig = CoreFactory.getCore(IPkScenenGiftCore::class.java).pkScenenConfig
        // Checks run in order: hidden state, two unsupported-host states with their own toasts,
        // then login; only after all of them pass is anything posted or sent.
        if (pkScenenConfig.mState == 1) {
            showCrownBt(false)
            return
        }

        //状态发送判定
        if (pkScenenConfig.mState == 2) {
            Toast.makeText(context, "由于主播设备不支持显示脸萌特效，不可赠送道具礼物", LENGTH_SHORT).show()
            return
        }

        if (pkScenenConfig.mState == 3) {
            Toast.makeText(context, "赠送失败，由于主播版本问题，暂未支持道具玩法", LENGTH_SHORT).show()
            return
        }

        if (!LoginUtil.isLogined()) {
            // The login dialog is shown with the context cast to Activity, so this path expects
            // the bead to be created with an Activity context.
            CoreApiManager.getInstance().getApi(BaseFragmentApi::class.java)?.showLoginDialogWithText(context as Activity, "请先登录")
            return
        }

        val giftId = CoreFactory.getCore(IPkScenenGiftCore::class.java).pkScenenConfig.cfCROWNGIFTID
        val uid = ICoreManagerBase.getChannelLinkCore().currentTopMicId
        val accountPref = AccountPref.instance(LoginUtil.getUid())
        val isSend = accountPref.getBoolean(KEY_CROWN_SEND_GIFT, false)
        // The first tap for each logged-in account posts an event to open the send-gift popup with
        // the crown count and stores the flag; every later tap sends one crown gift to the current
        // top mic user directly.
        if (!isSend) {
            RxBus.getDefault().post(IPKClient_showPkSendGiftPopWindow_EventArgs(giftId, CoreFactory.getCore(IPkScenenGiftCore::class.java).pkCrownInfo.cfCFNUM))
            accountPref.putBoolean(KEY_CROWN_SEND_GIFT, true)
        } else {
            CoreFactory.getCore(IPkScenenGiftCore::class.java).sendCrownGift(giftId, uid, 1, 1)
            MLog.info(TAG, "crownRoot id=$giftId" + "uid=$uid")
        }
    }

    fun onReceiveMstate(config: PkScenenConfig?, appdata: String) {
        config?.let {
            // A null config is ignored, and a reply whose appdata differs from the one kept at tap
            // time does not trigger a send.
            if (StringUtils.equal(appdata, mAppdata)) {
                sendCrownGift()
            }
        }

    }

    override fun onEventBind() {
        super.onEventBind()
        // The binder is created only on the first bind and reused, so binding again after an
        // unbind uses the same instance.
        if (mPkCrownBeadSniperEventBinder == null) mPkCrownBeadSniperEventBinder = `PkCrownBead$$EventBinder`()
        mPkCrownBeadSniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        mPkCrownBeadSniperEventBinder?.unBindEvent()
    }
    companion object {
        private const val TAG = "PkCrownBead"
        /**
         * Global preference key holding how many times the guide has been shown;
         * KEY_CROWN_SEND_GIFT is stored per account instead.
         */
        private const val KEY_PK_CROWN_GIFT = "kay_pk_crown_gift"
        private const val KEY_CROWN_SEND_GIFT = "kay_crown_send_gift"
    }
}
