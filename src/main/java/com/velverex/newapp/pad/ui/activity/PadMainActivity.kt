/*
 * Hosts the tablet home screen: a vertical tab list drives which fragment fills the content
 * container, while the view model supplies menus, web apps, unread counts, network state, update
 * info and call state through LiveData. Tab clicks, LiveEventBus channels and EventBus events all
 * lead to showFragment, which hides every attached fragment and then re-shows, or lazily creates,
 * the one tagged with the tab's menuId. Selection lives in each HomeTab's isSelect flag, so every
 * selection path clears the old flag and redraws only the rows that changed. The adapter and
 * heartbeat Timer created in initView are used by the observers and initHeartTimer, so initView
 * has to run first. Background work (IM service, synchronization, optional heartbeat, connectivity
 * receiver) starts in initData and is cancelled or unregistered in onStop and onDestroy.
 */
package com.velverex.newapp.pad.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.priverel.websocket.response.SpeakApplyNotify
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.fy.baselibrary.utils.JumpUtils
import com.calvolia.common.image.ImageLoader
import com.calvolia.common.utils.LogUtils
import com.calvolia.common.utils.SpUtils
import com.velverex.app_base.bean.HomeTab
import com.velverex.app_base.bean.MeetingInfoBean
import com.velverex.app_base.bean.TabWebBean
import com.velverex.app_base.bean.pad.event.ChatMsgEvent
import com.velverex.app_base.bean.pad.event.UserEvent
import com.velverex.app_base.event.CloseEvent
import com.velverex.app_base.event.IMConnectEvent
import com.velverex.app_base.event.LiveEvent
import com.velverex.app_base.event.LogoutEvent
import com.velverex.app_base.event.MainTabEvent
import com.velverex.app_base.event.PadFloatEvent
import com.velverex.app_base.event.XyEvent
import com.velverex.app_base.manager.PttManager
import com.velverex.app_base.pojo.PttGroupInfo
import com.velverex.app_base.pojo.UserHelper
import com.velverex.app_base.utils.AppConstant
import com.velverex.app_base.utils.JumpHelper
import com.velverex.app_base.utils.PadFloatUtils
import com.velverex.app_base.utils.SoundPlayer
import com.velverex.app_base.utils.StringUtil
import com.velverex.app_base.web.TbsFragment
import com.velverex.app_base.widget.floatball.FloatBallManager
import com.velverex.app_base.widget.popupwindow.UpdatePopupWindow
import com.velverex.newapp.BuildConfig
import com.velverex.newapp.R
import com.velverex.newapp.activity.choose.ChoosePersonFragment
import com.velverex.newapp.databinding.ActivityMainPadBinding
import com.velverex.newapp.floatwindow.FloatWindowService
import com.velverex.newapp.pad.base.BaseActivity
import com.velverex.newapp.pad.base.BaseViewModel
import com.velverex.newapp.pad.ui.adapter.MainTabPadAdapter
import com.velverex.newapp.pad.ui.fragment.EmptyUveFragment
import com.velverex.newapp.pad.ui.fragment.PadChatFragment
import com.velverex.newapp.pad.ui.fragment.contact.PadContactFragment
import com.velverex.newapp.pad.viewmodel.PadMainViewModel
import com.velverex.newapp.person.AppUpdateService
import com.velverex.newapp.service.IMService
import com.velverex.newapp.service.SynchronizeService
import com.velverex.newapp.ui.activity.circle.CircleMainFragment
import com.velverex.newapp.ui.activity.yfile.LocalPadFileFragment
import com.velverex.newapp.ui.fragment.MineFragment
import com.velverex.newapp.ui.fragment.VideoSeeFragment
import com.velverex.newapp.utils.FloatPermissionManager
import com.velverex.newapp.view.ExtendEditPopupWindow
import com.velverex.newapp.view.MoreSortPopupWindow
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.jalrovik.uisdk.XyCallActivity
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 平板首页
 */
class PadMainActivity : BaseActivity() {

    private val TAG = "PadMainActivity"
    private lateinit var binding: ActivityMainPadBinding
    private lateinit var padMainViewModel: PadMainViewModel
    private var tabAdapter: MainTabPadAdapter? = null
    /**
     * Full menu list from the view model; the adapter may hold only its first eight entries plus
     * an overflow tab, so the 更多 popup reads from here instead of from the adapter.
     */
    private var tabList: MutableList<HomeTab>? = null
    /**
     * Web app entries handed to the add-tab popup; null until the webBeans LiveData first emits.
     */
    private var webTabList: MutableList<TabWebBean>? = null
    /**
     * Six %s slots filled in order: base url from the H5 event, user id, API address, tenant id,
     * department id and login token.
     */
    private val H5_URL = "%s/#?userId=%s&pcBaseIp=%s&tenantId=%s&depart=%s&token=%s"
    /**
     * Heartbeat timer; replaced in onRestart because a java.util.Timer that has been cancelled
     * cannot schedule new tasks.
     */
    private var timerHeart: Timer? = null

    private val THOUSANDS_URL_HG =
        "http://203.0.113.1:8768/portal/#/"
    /**
     * Read once when the activity instance is constructed, so a later change to the stored
     * portal_url only takes effect in a new instance; used as the page of the job-dispatch tab.
     */
    private val THOUSANDS_URL_DXHLIEYING =
        SpUtils.getString("portal_url", "http://203.0.113.2:8768/portal/#/")
    private val THOUSANDS_URL_CHAOJ = "http://203.0.113.1:8768/thousands"
    private val THOUSANDS_URL_CHAOJ_SJ = "http://203.0.113.2:8768/thousands"

    /**
     * Menu ids compared with HomeTab.menuId; they pick the native fragment in
     * createFragmentWithTag and, through showFragment, also serve as fragment manager tags.
     */
    private var TAG_CHAT_LIST: String = "201"
    private var TAG_ADDRESS_BOOK: String = "202"
    private var TAG_ZHANYOU: String = "203"
    private var MINE: String = "4"
    private var TAG_JOB_DISPATCH: String = "210"
    private var TAG_VIDEO_CHECK: String = "217"

    private var index = 0
    /**
     * Creates the view model through the base provider and keeps a typed reference for the calls
     * and observers below.
     */
    override fun createViewModel(): BaseViewModel {
        padMainViewModel = getViewModelProvider().get(PadMainViewModel::class.java)
        return padMainViewModel
    }

    override fun initSave(savedInstanceState: Bundle?) {
        // Restores index from the saved bundle, falling back to 0 when the key is absent.
        if (savedInstanceState != null) {
            index = savedInstanceState.getInt("index", 0)
        }
    }

    override fun getRootView(): View {
        // binding is lateinit, so nothing may touch views before this inflation runs.
        binding = ActivityMainPadBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    override fun initView() {
        timerHeart = Timer()
        val screenInfo: String = StringUtil.getScreenInfo(this)
        // Persists the screen description under key msg_screen_info in the gc_portal_user
        // preference set so it can be read back through SpUtils.
        SpUtils.putString("gc_portal_user", "msg_screen_info", screenInfo)
        LogUtils.d("LOG_COMMONON   screenInfo $screenInfo")
        ImageLoader.get().loadCircle(
            this,
            binding.ivHead,
            UserHelper.instance().userInfo.avatar,
            R.drawable.ic_default_photo
        )
        binding.rvTab.layoutManager = LinearLayoutManager(mActivity)
        tabAdapter = MainTabPadAdapter(R.layout.item_home_tab_pad)
        binding.rvTab.adapter = tabAdapter

        tabAdapter?.setOnItemClickListener { adapter, view, position ->
            SpUtils.putString("GPS_LONGITUDE_CILCK", "0")
            SpUtils.putString("GPS_LATITUDE_CILCK", "0")
            val list = adapter.data as MutableList<HomeTab>
            LogUtils.d("LOG_COMMONON   ${list.get(position)} ")
            val item = list.get(position)
            // The overflow entry is a synthetic HomeTab built in the appMenus observer; the popup
            // lists every real tab from tabList, so eleven menus give eleven popup items while the
            // sidebar shows eight plus 更多.
            if (item.name == "更多") {
                val list1 = ArrayList<HomeTab>()
                tabList!!.forEach {
                    if (it.name != "更多") {
                        list1.add(it)
                    }
                }
                LogUtils.d("LOG_COMMONON   tabsize ${tabList?.size} list ${list1.size}   ")
                XPopup.Builder(mActivity)
                    .isDestroyOnDismiss(true)
                    .hasShadowBg(true)
                    .asCustom(MoreSortPopupWindow(mActivity, list1))
                    .show()
            } else if (item.type == "1") {
                //悬浮窗
                val resumeFloatPermission =
                    FloatPermissionManager.isRequestFloatPermission(mActivity)
                // Type 1 tabs do not switch content; they start the floating window service with
                // the tab's appId, and only when the float permission check passes.
                if (resumeFloatPermission) {
                    // From Android O on the service has to be started as a foreground service,
                    // hence the version split.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val intent = Intent(applicationContext, FloatWindowService::class.java)
                        intent.action = "action_follow_touch"
                        intent.putExtra("appId", (list[position] as HomeTab).appId)
                        startForegroundService(intent)
                    } else {
                        val intent = Intent(applicationContext, FloatWindowService::class.java)
                        intent.action = "action_follow_touch"
                        intent.putExtra("appId", (list[position] as HomeTab).appId)
                        startService(intent)
                    }
                } else {
                    ToastUtils.showShort("请打开悬浮窗权限")
                }
            } else if (item.type == "0") {
                // Type 0 tabs mark only the clicked row as selected, redraw just the rows whose
                // flag changed, show the native fragment and broadcast the new position through
                // MainTabEvent.
                val tab = list[position] as HomeTab
                for (i in list.indices) {
                    if (i == position) {
                        (list[i] as HomeTab).isSelect = true
                        adapter.notifyItemChanged(i)
                    } else if ((list[i] as HomeTab).isSelect) {
                        (list[i] as HomeTab).isSelect = false
                        adapter.notifyItemChanged(i)
                    }
                }
                showFragment(list[position] as HomeTab)
                EventBus.getDefault().post(MainTabEvent(position))
            } else if (item.type == "2") {
                // Type 2 tabs are web apps: same selection update and fragment switch, but no
                // MainTabEvent is posted.
                for (i in list.indices) {
                    if (i == position) {
                        (list[i] as HomeTab).isSelect = true
                        adapter.notifyItemChanged(i)
                    } else if ((list[i] as HomeTab).isSelect) {
                        (list[i] as HomeTab).isSelect = false
                        adapter.notifyItemChanged(i)
                    }
                }
                showFragment(item)
            }
        }

        // The mine page is added with a tag but no container id, so it is not placed in any view
        // of this layout; the debounce drops rapid repeat clicks.
        ClickUtils.applySingleDebouncing(binding.rlPerson, View.OnClickListener {
            val mineFragment = MineFragment()
            supportFragmentManager.beginTransaction().add(mineFragment, "mineFragment")
                .commitAllowingStateLoss()

        })

        // Anchors the add-tab popup to the plus button, shifted 55 dp to the right, and passes the
        // web app list, which may still be null at this point.
        ClickUtils.applySingleDebouncing(binding.ivTabAdd, View.OnClickListener {
            XPopup.Builder(mActivity)
                .isDestroyOnDismiss(true)
                .hasShadowBg(false)
                .isViewMode(true)
                .offsetX(
                    ConvertUtils.dp2px(55f)
                )
                .atView(binding.ivTabAdd)
                .asCustom(ExtendEditPopupWindow(mActivity, webTabList))
                .show()
        }
        )

    }

    override fun initData() {

        // Services and the connectivity receiver start before the view-model requests; the results
        // of those requests arrive through the LiveData handled in observeLiveData.
        initService()
        initReceiver()
        padMainViewModel.getMsgCount(mActivity) // 获取未读消息数
        padMainViewModel.getAppMenu()
        padMainViewModel.getWebApp()
        padMainViewModel.doNetWorkInBackGround()

        padMainViewModel.getHistoryMsg()
        SynchronizeService.getInstance(this).startSynchronize()

        // The heartbeat runs for only one build application id; onRestart repeats the same check.
        if (BuildConfig.APPLICATION_ID == "com.velverex.rainbonddevpad") {
            initHeartTimer()

        }


    }

    private fun initHeartTimer(){
        val timerTask1: TimerTask = object : TimerTask() {
            override fun run() {
                // 定时任务要执行的内容
                LogUtils.d("LOG_COMMONON   执行心跳--- ")
                padMainViewModel.sendHeartbeat()
            }
        }
        // The first heartbeat fires immediately, then every 15 000 ms, on the timer's own
        // background thread rather than the main thread.
        timerHeart?.schedule(timerTask1, 0, 15 * 1000)
    }

    private fun initService() {
        // Keeps the IM service running; on Android O and later it has to be started as a
        // foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(Intent(this, IMService::class.java))
        } else {
            startService(Intent(this, IMService::class.java))
        }

    }

    private fun initReceiver() {
        val filter = IntentFilter()
        // Listens for the connectivity change broadcast; the receiver is registered here and
        // unregistered in onDestroy.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        filter.priority = 100
        registerReceiver(receiver, filter);
    }

    /**
     * Each connectivity change asks the view model again; the outcome reaches the UI through the
     * netSate observer, which toggles the offline banner.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
                checkNetView()
            }
        }
    }

    private fun checkNetView() {
        // Also called from onResume, so the banner is refreshed each time the screen returns to
        // the foreground.
        padMainViewModel.isConnected()
    }


    /**
     * Reloads the avatar on the main thread from the current UserHelper profile; the event's own
     * data is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(event: UserEvent) {
        ImageLoader.get().loadCircle(
            this,
            binding.ivHead,
            UserHelper.instance().userInfo.avatar,
            R.drawable.ic_default_photo
        )
    }


    private fun showFragment(tab: HomeTab) {
        // For two build application ids only, a hint label is visible while the video-check tab
        // (menuId 217) is shown, and made invisible, keeping its space, for other tabs.
        if (BuildConfig.APPLICATION_ID == "com.velverex.szddpadwh"||BuildConfig.APPLICATION_ID == "com.velverex.szddpadst") {

            if (tab.menuId == TAG_VIDEO_CHECK) {
                binding.tvSzHint.visibility = View.VISIBLE
            } else {
                binding.tvSzHint.visibility = View.INVISIBLE
            }
        }
        // Fragments are tagged with the tab's menuId, so a tab opened before is found again and
        // re-shown instead of recreated.
        var fragment = supportFragmentManager.findFragmentByTag(tab.menuId)
        val fragments = supportFragmentManager.fragments
        val beginTransaction = supportFragmentManager.beginTransaction()
        if (fragment != null) {
            // When the found fragment is the manager's primary navigation fragment, the method
            // returns and the transaction is never committed.
            if (fragment === supportFragmentManager.primaryNavigationFragment) {
                return
            }
            // Every attached fragment, the target included, is queued for hiding; the show() later
            // in the same transaction then reveals the target.
            if (fragments.isNotEmpty()) {
                hideFragments(beginTransaction, fragments)

            }
        } else {
            if (fragments.isNotEmpty()) {
                hideFragments(beginTransaction, fragments)

            }
            // A new fragment is added to the content container under the menuId tag, so the lookup
            // above finds it on the next visit.
            fragment = createFragmentWithTag(tab)
            if (fragment != null) {
                beginTransaction.add(R.id.content, fragment, tab.menuId)
            }
        }
        beginTransaction.show(fragment!!)
        // commit() rather than commitAllowingStateLoss, so calling this after the activity state
        // is saved throws.
        beginTransaction.commit()
    }

    /**
     * 根据tag创建Fragment
     */
    private fun createFragmentWithTag(tab: HomeTab): Fragment {
        LogUtils.d("LOG_COMMONON   menuId ${tab.menuId} appId ${tab.appId} parmars ${tab.path}")
        val instance = UserHelper.instance()
        val userInfo = instance.userInfo
        // Native screens are matched by menuId first; only then does a type 2 tab become a web
        // page built from appId and path, and anything else gets an empty placeholder, e.g. menuId
        // 202 maps to the contact page even when its type is 2.
        val fragment: Fragment = if (tab.menuId == TAG_CHAT_LIST) {
            PadChatFragment.getInstance()
        } else if (tab.menuId == TAG_ADDRESS_BOOK) {
            PadContactFragment.getInstance()
        } else if (tab.menuId == TAG_JOB_DISPATCH) {
            TbsFragment.newInstanceUrl(THOUSANDS_URL_DXHLIEYING)
        } else if (tab.menuId == TAG_ZHANYOU) {
            CircleMainFragment()
        } else if (tab.menuId == TAG_VIDEO_CHECK) {
            VideoSeeFragment()
        } else if (tab.type == "2") {
            TbsFragment.newInstance(tab.appId, tab.path)
        } else {
            EmptyUveFragment()
        }
        return fragment

    }

    /**
     * 隐藏所有 Fragment
     */
    private fun hideFragments(fragmentTransaction: FragmentTransaction, fragment: List<Fragment>) {
        // Only queues a hide for each fragment in the list; nothing changes until the caller
        // commits.
        for (i in fragment.indices) {
            fragmentTransaction.hide(fragment.get(i))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to all fragments the manager holds, including results of the 31005
        // file picker started from the float choose channel, so each fragment must check
        // requestCode itself.
        supportFragmentManager.getFragments().forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun observeLiveData() {
        super.observeLiveData()

        padMainViewModel.netSate.observe(this, Observer {
            // true means connected and hides the network banner; false shows it.
            binding.netStatusView.root.visibility = if (it) View.GONE else View.VISIBLE
        })


        //PTT 候听
        LiveEventBus.get<Any>(LiveEvent.PTT_LISTERNER).observe(this, Observer {
            // Null payloads are ignored; any other value is cast to PttGroupInfo and handed to
            // PttManager for listening.
            if (it != null) {
                val pttGroupInfo = it as PttGroupInfo
                PttManager.getInstance().listenerGroups(pttGroupInfo)
            }
        })

        //PTT 按下说话事件
        LiveEventBus.get<Any>(LiveEvent.PTT_DOWN_SPEAK).observe(this, Observer {
            // ptt_type 0 means group talk and any other stored value means one-to-one talk; the
            // release handler below reads the same key, so press and release stay paired.
            val pttType = SpUtils.getInt("ptt_type")
            if (pttType == 0) {
                PttManager.getInstance().speak()
            } else {
                PttManager.getInstance().speakSingle()
            }
        })

        //PTT 说话松开事件
        LiveEventBus.get<Any>(LiveEvent.PTT_UP_SPEAK).observe(this, Observer {
            val pttType = SpUtils.getInt("ptt_type")
            if (pttType == 0) {
                PttManager.getInstance().talkRelease()
            } else {
                Log.i("PTT", "PTT_UP_SPEAK talkSingleSeakRelease----1111111111111111")
                PttManager.getInstance().talkSingleSeakRelease()
            }
        })

        //PTT 单呼 话权请求 挂断
        LiveEventBus.get<Any>(LiveEvent.PTT_PERSON_RELEASE).observe(this, Observer {
            // Releases the single-call talk right with argument 1, whatever ptt_type is.
            PttManager.getInstance().talkSinglesCallRelease(1)
        })

        //PTT 话权发言广播
        LiveEventBus.get<Any>(LiveEvent.PTT_SPEAK_USER).observe(this, Observer {
            if (it != null) {
                // Only logs the name of the user who is speaking; the UI does not change.
                val ispeakApplyNotify = it as SpeakApplyNotify
                LogUtils.i(
                    TAG,
                    "${ispeakApplyNotify.getcCallingUserName()}正在说话"
                )
            }
        })

        //PTT 话权申请状态
        LiveEventBus.get<Any>(LiveEvent.PTT_SPEAK_STATE).observe(this, Observer {
            // Success plays the press tone, failure and queueing show toasts, and any other
            // payload is ignored.
            if (it == LiveEvent.PTT_SPEAK_SUCCESS) {
                SoundPlayer.getInstance().startPlayVoice(this, R.raw.voice_ptt_down)
            } else if (it == LiveEvent.PTT_SPEAK_FAIL) {
                ToastUtils.showLong("话权请求失败")
            } else if (it == LiveEvent.PTT_SPEAK_WAITE) {
                ToastUtils.showLong("话权排队中...")
            }
        })

        //PTT 连接状态
        LiveEventBus.get<Any>(LiveEvent.PTT_CONNECT_STATE).observe(this, Observer {
            // Connection changes are only logged; the payload is cast to Boolean.
            LogUtils.i(TAG, if (it as Boolean) "ptt连接成功" else "ptt掉线")
        })

        //点击外联事件
        LiveEventBus.get<Any>("EVENT_CHANNEL_TOWEBURL").observe(this, Observer {
            // For a base url U the page opened is
            // U/#?userId=<id>&pcBaseIp=<api>&tenantId=<tenant>&depart=<dept>&token=<token>.
            val urlFromH5 = it as String

            val userInfo = UserHelper.instance().userInfo
            val h5Url = String.format(H5_URL, urlFromH5, userInfo.userId,
                AppConstant.getApiAddress(), userInfo.tenantId, userInfo.deptId,
                userInfo.loginToken
            )
            // 日志中不输出带 token 的完整地址
            LogUtils.d("LOG_COMMONON   EVENT_CHANNEL_TOWEBURL-- h5Url $urlFromH5")

            JumpHelper.gotoH5Activity(mActivity, h5Url, false, null, 0)
        })
        LiveEventBus.get<Any>("EVENT_CHANNEL_TAB_SORT").observe(this, Observer {
            // A reorder only triggers a menu reload; the appMenus observer then rebuilds the
            // sidebar and reselects the first tab.
            padMainViewModel.getAppMenu()
        })
        padMainViewModel.webBeans.observe(this, Observer {
            webTabList = it as MutableList<TabWebBean>?
        })
        padMainViewModel.appMenus.observe(this, Observer {
            tabList = it as MutableList<HomeTab>?
            if (tabList!!.isEmpty()) {
                // An empty menu list shows an error toast and leaves the current sidebar as it
                // was.
                ToastUtils.showShort("后台返回数据有误")
                return@Observer
            }
            val defTabList = mutableListOf<HomeTab>()
            // Up to eight menus are shown as they are; from nine on, the first eight plus a
            // synthetic 更多 tab are shown, e.g. 12 menus give 9 rows.
            if (tabList!!.size <= 8) {
                tabAdapter?.setList(tabList)
            } else {
                defTabList.addAll(tabList!!.subList(0, 8))
                val homeTab = HomeTab()
                homeTab.name = "更多"
                defTabList.add(homeTab)
                tabAdapter?.setList(defTabList)
            }
            // Every menu load reselects row 0, so a reload also moves the user back to the first
            // tab; the empty-list return above guarantees row 0 exists.
            refreshTabAdapter(0)
        })

        padMainViewModel.msgCountLiveData?.observe(
            mActivity,
            androidx.lifecycle.Observer {
                val msg = it
                var msg0 = msg
                // Counts above 99 collapse to 99+, e.g. 150 becomes 99+ while 42 stays 42; empty
                // and 0 pass through unchanged.
                if (!TextUtils.isEmpty(msg) && "0" != msg) {
                    if (msg0.toInt() > 99) {
                        msg0 = "99+"
                    }
                }
                val homeTabList: MutableList<HomeTab> = tabAdapter!!.data

                // The badge is set on every row whose menuId is the chat list id, and only those
                // rows are redrawn.
                for (i in 0 until homeTabList.size) {
                    val tab = homeTabList[i]
                    if (tab.menuId == TAG_CHAT_LIST) {
                        tab.badgeStr = msg0
                        tabAdapter?.notifyItemChanged(i)
                    }
                }
            })

        // Each non-null call state launches the call screen with that value as the type extra.
        padMainViewModel.xyState.observe(this) {
            if (it != null) {
                val intent = Intent(mActivity, XyCallActivity::class.java)
                intent.putExtra("type", it)
                startActivity(intent)
            }
        }
        padMainViewModel.appInfoLiveData.observe(this, Observer
        { appConfigInfo ->
            if (appConfigInfo.appInfo.versionCode == null) {
                return@Observer
            }
            // A blank version code counts as 0 and so never exceeds the installed version; a
            // server code of 120 against an installed 118 opens the popup.
            val versionCode1 =
                if (appConfigInfo.appInfo.versionCode.isBlank()) 0 else appConfigInfo.appInfo.versionCode.toInt()
            if (versionCode1 <= AppUtils.getAppVersionCode()) {
                return@Observer
            }
            // The update popup cannot be dismissed by an outside touch or the back key.
            XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasShadowBg(true)
                .popupWidth(resources.getDimensionPixelOffset(R.dimen.x_tv_200))
                .asCustom(
                    UpdatePopupWindow(mActivity, appConfigInfo) { popup ->
                        if (appConfigInfo.appConfiguration?.isInternetApp == "0") {
                            // Reached only when isInternetApp is 0; a null appConfiguration falls
                            // through to the download branch.
                            ToastUtils.showShort("请去应用商店更新最新版本")
                        } else {
                            ToastUtils.showShort("开始下载,请稍后")
                            // The download service gets the title and apk url in a bundle and, on
                            // O and later, is started in the foreground.
                            val bundle = Bundle()
                            bundle.putString("title", "门户更新")
                            bundle.putString("apkUrl", appConfigInfo.appInfo.downloadUrl)
                            val intent = Intent(mActivity, AppUpdateService::class.java) //启动服务
                            intent.putExtras(bundle)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                startForegroundService(intent)
                            } else {
                                startService(intent)
                            }
                        }
                    }
                )
                .show()
        })
        LiveEventBus.get<Any>("EVENT_CHANNEL_FLOAT_OPENGALLERY").observe(this, Observer {
            // The payload is cast to PadFloatEvent and opening the gallery is delegated to
            // PadFloatUtils.
            PadFloatUtils.getInstance().openGalleryVideo(mActivity, it as PadFloatEvent)
        })
        LiveEventBus.get<Any>("EVENT_CHANNEL_FLOAT_CHOOSE").observe(this, Observer {
            val pfe = it as PadFloatEvent
            // Codes other than 31008, 31005 and 31006 are ignored.
            if (pfe.code == 31008) {
                //邀请人员
                val ffragment: Fragment = ChoosePersonFragment.newInstance(true, false)
                supportFragmentManager.beginTransaction()
                    .add(ffragment, "ChoosePersonFragment").commitAllowingStateLoss()
            } else if (pfe.code == 31005) {
                //打开系统文件选择
                val intent5 = Intent(Intent.ACTION_GET_CONTENT)
                intent5.setType("*/*")
                intent5.addCategory(Intent.CATEGORY_OPENABLE)
                // The same number serves as request code, so the picked file comes back through
                // onActivityResult and is forwarded to every fragment.
                startActivityForResult(intent5, 31005)
            } else if (pfe.code == 31006) {
                //本地文件
                val fragment = LocalPadFileFragment.newInstance("send_file", "0")
                supportFragmentManager.beginTransaction()
                    .add(fragment, "LocalFileFragment")
                    .commitAllowingStateLoss()
            }
        })
        LiveEventBus.get<Any>("EVENT_CHANNEL_CONNACT_JUMP").observe(this, Observer {
            // Switches to the chat tab as a click would, if the sidebar contains one, then reposts
            // the same payload on the conversation-insert channel whether or not the switch
            // happened.
            val dataList: MutableList<HomeTab> = tabAdapter?.data!!
            val chat = dataList.indexOfFirst { it.menuId == TAG_CHAT_LIST }
            if (chat >= 0) {
                for (i in dataList.indices) {
                    if (i == chat) {
                        (dataList[i] as HomeTab).isSelect = true
                        tabAdapter?.notifyItemChanged(i)
                    } else if ((dataList[i] as HomeTab).isSelect) {
                        (dataList[i] as HomeTab).isSelect = false
                        tabAdapter?.notifyItemChanged(i)
                    }
                }
                showFragment(dataList.get(chat))
                EventBus.getDefault().post(MainTabEvent(chat))
            }
            LiveEventBus.get<Any>("EVENT_CHANNEL_INSERT_PCONVERSATIONINFO").post(it)
        })
        LiveEventBus.get<Any>("EVENT_CHANNEL_NOTICE_URL").observe(this, Observer {
            val url = it as String
            // The notice url goes to the floating window service with the same action that type 1
            // tabs use, but under a url extra instead of appId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val intent = Intent(mActivity, FloatWindowService::class.java)
                intent.action = "action_follow_touch"
                intent.putExtra("url", url)
                mActivity.startForegroundService(intent)
            } else {
                val intent = Intent(mActivity, FloatWindowService::class.java)
                intent.action = "action_follow_touch"
                intent.putExtra("url", url)
                mActivity.startService(intent)
            }
        })
    }

    /**
     * Selects row i and applies its tab type: type 1 starts the floating window service, type 0
     * shows its fragment and posts MainTabEvent, and any other type, including type 2 and the 更多
     * entry, only changes the highlight.
     */
    private fun refreshTabAdapter(i: Int) {
        val homeTabList = tabAdapter!!.data
        for (position in 0 until homeTabList.size) {
            if (position == i) {
                (homeTabList[position] as HomeTab).isSelect = true
                tabAdapter?.notifyItemChanged(position)
            } else if ((homeTabList[position] as HomeTab).isSelect) {
                (homeTabList[position] as HomeTab).isSelect = false
                tabAdapter?.notifyItemChanged(position)
            }
        }
        // i must be a valid row index; the only caller passes 0 after the empty-list check.
        val tab = homeTabList[i]
        if (tab.type == "1") {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val intent = Intent(applicationContext, FloatWindowService::class.java)
                intent.action = "action_follow_touch"
                intent.putExtra("appId", homeTabList[i].appId)
                startForegroundService(intent)
            } else {
                val intent = Intent(applicationContext, FloatWindowService::class.java)
                intent.action = "action_follow_touch"
                intent.putExtra("appId", homeTabList[i].appId)
                startService(intent)
            }
        } else if (tab.type == "0") {
            showFragment(tab)
            EventBus.getDefault().post(MainTabEvent(i))
        }
    }

    private var floatBallManager: FloatBallManager? = null


    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(event: IMConnectEvent) {
        // 1、2 显示绿色，3、4、5 显示橙色
        val connection_state: Int = when (event.state_code) {
            1 -> R.drawable.shape_green_d5_30c971_s1_ffffff
            2 -> R.drawable.shape_green_d5_30c971_s1_ffffff
            3 -> R.drawable.shape_orange_d5_f67642_s1_ffffff
            4 -> R.drawable.shape_orange_d5_f67642_s1_ffffff
            5 -> R.drawable.shape_orange_d5_f67642_s1_ffffff
            else -> R.drawable.shape_green_d5_30c971_s1_ffffff
        }
        // Any state code outside 1 to 5 falls back to the green background.
        binding.ivConnectionState.setBackgroundResource(connection_state)
    }

    /**
     * With no thread mode given, EventBus runs this on the posting thread; only types 1 and 2
     * trigger a meeting login, and a missing meeting type is set to 0 first.
     */
    @Subscribe
    public fun onEvent(event: XyEvent) {
        if (event.type == "1" || event.type == "2") {
            //会议号加入
            if (event.meetingInfoBean.type == null) {
                event.meetingInfoBean.type = "0"
            }
            val meetingInfoBean: MeetingInfoBean = event.meetingInfoBean
            padMainViewModel.meetingLogin(meetingInfoBean)
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public fun onEvent1(event: ChatMsgEvent) {
    }

    @Subscribe
    public fun onEvent(event: LogoutEvent) {
        // Logout closes this screen; delivery also happens on the posting thread.
        finish()
    }

    override fun useEventBus(): Boolean {
        return true
    }


    override fun useImmersionBar(): Boolean {
        return true
    }

    override fun immerBar() {
        super.immerBar()
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .transparentStatusBar()
    }


    override fun onBackPressed() {
        // Back sends the app to the desktop instead of finishing, so this activity and its
        // fragments stay alive.
        JumpUtils.backDesktop(this)
    }

    override fun onStop() {
        super.onStop()
        LogUtils.d("LOG_COMMONON   ------------onStop---------")
        // Cancels all scheduled heartbeats whenever the activity leaves the screen, in every
        // build, not only the one that started them.
        timerHeart?.cancel()
    }

    override fun onRestart() {
        super.onRestart()
        // Builds a fresh timer only for the heartbeat build, mirroring initData; other builds keep
        // the cancelled timer unused.
        if (BuildConfig.APPLICATION_ID == "com.velverex.rainbonddevpad") {
            timerHeart = Timer()
            initHeartTimer()
        }
    }

    override fun onResume() {
        super.onResume()
        checkNetView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells other components the main screen is closing, then removes the connectivity
        // receiver registered in initReceiver.
        EventBus.getDefault().post(CloseEvent(1))
        if (floatBallManager != null) {
            floatBallManager?.hide()
        }
        unregisterReceiver(receiver)
    }

}
