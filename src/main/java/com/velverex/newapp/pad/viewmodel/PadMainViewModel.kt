/*
 * Runs background network and database work for a ViewModel and publishes the results through
 * MutableLiveData fields that the UI observes. Most methods build request parameters from the
 * logged-in user and from locally stored message, crash and app records, then send them through
 * HttpClient. syncMsgDatabase starts message catch-up. When its request finishes, getHistoryMsg
 * fetches single-chat, group and system history, each resuming from the last id stored in
 * AppDatabase. doNetWorkInBackGround runs four setup steps in order on the IO dispatcher. In one
 * of them, the listening-group response resets the stored PTT groups before PTT login begins.
 * msgCountLiveData stays null until getMsgCount assigns it.
 */
package com.velverex.newapp.pad.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvirex.sdk.otf.NemoSDK
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.calvolia.common.net.GsonUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.calvolia.common.utils.LogUtils
import com.calvolia.common.utils.PackageMineUtil
import com.calvolia.common.utils.SpUtils
import com.velverex.app_base.MainApplication
import com.velverex.app_base.bean.HomeTab
import com.velverex.app_base.bean.MeetingInfoBean
import com.velverex.app_base.bean.TabWebBean
import com.velverex.app_base.bean.msg.MsgUpdateBean
import com.velverex.app_base.database.AppDatabase
import com.velverex.app_base.database.bean.CrashInfo
import com.velverex.app_base.manager.PttManager
import com.velverex.app_base.msg.ChatMsgManager
import com.velverex.app_base.pojo.AppInfo
import com.velverex.app_base.pojo.PttGroupInfo
import com.velverex.app_base.pojo.UserHelper
import com.velverex.app_base.utils.AppConstant
import com.velverex.app_base.utils.Base64
import com.velverex.newapp.pad.base.BaseViewModel
import com.velverex.newapp.utils.MainHomeData
import com.google.gson.JsonElement
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.nio.charset.StandardCharsets
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PadMainViewModel : BaseViewModel() {

    /**
     * Set from getWebApp's response. It can hold null when the response carries no data.
     */
    val webBeans = MutableLiveData<List<TabWebBean?>>()
    /**
     * Holds the menu tabs after the excluded menu id has been filtered out. When the server sends
     * nothing, it holds the default tabs instead.
     */
    val appMenus = MutableLiveData<List<HomeTab>>()
    /**
     * Written with postValue from isConnected, because that write happens on an IO-dispatcher
     * thread.
     */
    var netSate = MutableLiveData<Boolean>()
    val appInfoLiveData = MutableLiveData<AppInfo>()

    var xyState = MutableLiveData<String>()

    /**
     * Null until getMsgCount runs. Observers must subscribe after that call, because each call
     * replaces the reference with a new query result.
     */
    var msgCountLiveData: LiveData<String>? = null

    fun getAppMenu() {
        // The expression evaluates to the string "3", so the request always sends type=3.
        val postBody: MutableMap<String, Any> =
            Collections.singletonMap("type", 3.toString() + "")
        HttpClient.get()
            .get(AppConstant.getApiAddress() + "/api/blade-app/appmenu/selectMyAppMenu/v2", postBody, object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    var list = GsonUtils.covertArray(
                        t, HomeTab::class.java
                    ).data
                    // A null or empty server list falls back to MainHomeData's default tabs, so
                    // the filter below never iterates null.
                    if (list == null || list.size == 0) {
                        list = MainHomeData.getDefaultTabData()
                    }
                    val menuList = ArrayList<HomeTab>()
                    for (tab in list) {
                        // Drops one tab by id: "4" when PackageMineUtil.getMenuType() returns 1,
                        // and "204" otherwise. For example, with menu type 2, the tab whose menuId
                        // is "204" is skipped.
                        if (!tab.menuId.equals(if (PackageMineUtil.getMenuType() == 1) "4" else "204")) menuList.add(tab)
                    }
                    appMenus.value = menuList
                }
            })
    }

    /**
     * 监听未读消息的数量
     */
    fun getMsgCount(mActivity: Context) {
        LogUtils.d("LOG_COMMONON   更新数据库的消息数量---")
        // Each call replaces the LiveData with a fresh DAO query. Anything still observing the
        // previous instance stops receiving updates.
        msgCountLiveData = AppDatabase.getInstance(mActivity).conversationInfoDao().queryMaxUnreadCount()
    }

    fun loadUserMsgHistoryS() {

        val lastSMsgId = AppDatabase.getInstance(MainApplication.getMainInstance())
            .msgInfoDao().queryLastMsgId("S")

        val params: MutableMap<String, Any> = HashMap()
        params["fromId"] = UserHelper.instance().userId
        params["msgId"] = lastSMsgId
        // A last id of 0 means no "S" messages are stored yet, so the newest messages are
        // requested in descending order. Otherwise, for example with id 1523, the request reads
        // forward in ascending order from that id. Each request is capped at 100 messages.
        params["orderType"] = if (lastSMsgId == 0L) "desc" else "asc"
        params["size"] = 100
        params["toId"] = ""
        HttpClient.get()
            .postBody(AppConstant.getApiAddress() + "/api/message/getTalkMsgHistory", params, UserMsgHistorySObserver())
    }

    fun loadUserMsgHistoryG() {

        val lastGMsgId = AppDatabase.getInstance(MainApplication.getMainInstance())
            .msgInfoDao().queryLastMsgId("G")

        val params: MutableMap<String, Any> = HashMap()
        params["fromId"] = UserHelper.instance().userId
        params["msgId"] = lastGMsgId
        // Same rule as the single-chat load, but keyed on stored "G" messages.
        params["orderType"] = if (lastGMsgId == 0L) "desc" else "asc"
        params["size"] = 100
        params["toId"] = ""

        HttpClient.get()
            .postBody(
                AppConstant.getApiAddress() + "/api/message/getGroupMsgHistory",
                params,
                UserMsgHistoryGObserver()
            )

    }

    fun loadAppMsgHistory() {
        val msgId = AppDatabase.getInstance(MainApplication.getMainInstance())
            .msgAppInfoDao().queryLastMsgId()

        val params: MutableMap<String, Any> = HashMap()
        params["msgId"] = msgId
        // Always reads forward from the last stored system message id, 50 at a time. There is no
        // descending case for an empty table.
        params["orderType"] = "asc"
        params["toId"] = UserHelper.instance().userId
        params["size"] = 50
        HttpClient.get().postBody(
            AppConstant.getApiAddress() + "/api/message/synSystemMsgHistory",
            params,
            AppMsgHistoryObserver()
        )
    }

    fun meetingLogin(info: MeetingInfoBean) {
        // The ViewModel itself is passed into MeetingLoginCallback together with the meeting info,
        // so the callback can call back into this class.
        NemoSDK.getInstance().loginExternalAccount(info.name, info.id, MeetingLoginCallback(info, this))
    }

    fun getWebApp() {
        val pararms: MutableMap<String, Any> = HashMap()
        // Role ids and user id come from userInfo. This method therefore expects a logged-in user.
        pararms["roleIds"] = UserHelper.instance().userInfo.roleId
        pararms["userId"] = UserHelper.instance().userInfo.userId
        HttpClient.get()
            .get(
                AppConstant.getApiAddress() + "/api/blade-app/webapp/getWeb", pararms,
                object : RxObserver() {
                    override fun onSuccess(t: JsonElement) {
                        val list: List<TabWebBean?> = GsonUtils.covertArray(
                            t, TabWebBean::class.java
                        ).data
                        webBeans.value = list
                    }

                    override fun onFail() {
                        super.onFail()
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }
                })
    }

    /**
     * 请求网络数据
     */
    fun doNetWorkInBackGround() {
        // The four calls run one after another inside a single coroutine on the IO dispatcher, in
        // the order listed.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                initAppConfig()
                selectListeningGroup()
                getH5AppList()
                uploadCrashInfo()
            }
        }
    }

    /**
     * 获取监听频道列表
     */
    private fun selectListeningGroup() {
        val params: MutableMap<String, Any> = HashMap()
        params["userId"] = UserHelper.instance().userInfo.userId
        HttpClient.get()
            .post(
                AppConstant.getApiAddress() + "/api/message/selectListeningGroup",
                params,
                object : RxObserver() {
                    override fun onSuccess(t: JsonElement) {
                        val info = GsonUtils.covertObject(t, PttGroupInfo::class.java).data
                        //重置所有频道组的监听和连接状态
                        val pttGroupInfoDao =
                            AppDatabase.getInstance(MainApplication.getMainInstance()).pttGroupInfoDao()
                        // Every stored group is rewritten with isListen and isConnect set to "0"
                        // before the server's current group is saved. As a result, the flags on
                        // the saved group come from the response, not from earlier state.
                        val queryListGroups = pttGroupInfoDao.queryListGroup()
                        if (queryListGroups != null && queryListGroups.size > 0) {
                            for (item in queryListGroups) {
                                item.isListen = "0"
                                item.isConnect = "0"
                                pttGroupInfoDao.insertSingle(item)
                            }
                        }
                        if (info != null) {
                            //保存当前监听的频道组
                            AppDatabase.getInstance(MainApplication.getMainInstance()).pttGroupInfoDao()
                                .insertSingle(info)
                        }
                        //先PTT登录
                        loginPtt()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
    }

    /**
     * 频道组连接接口
     */
    private fun connectGroup(pttGroupInfo: PttGroupInfo) {
        val params: MutableMap<String, Any> = HashMap()
        params["userId"] = UserHelper.instance().userInfo.userId
        // The group id and type "1" are sent. The group itself and this ViewModel are handed to
        // ConnectGroupCallback.
        params["groupId"] = pttGroupInfo.pttGroupId
        params["type"] = "1"
        HttpClient.get()
            .post(AppConstant.getApiAddress() + "/api/message/connectGroup", params, ConnectGroupCallback(pttGroupInfo, this))
    }

    /**
     * 登录PTT
     */
    private fun loginPtt() {
        //登录PTT
        PttManager.getInstance().loginPtt()
        com.blankj.utilcode.util.LogUtils.iTag("PTT", "开始登录PTT")
    }

    /**
     * 获取应用配置信息
     */
    private fun initAppConfig() {
        val params = ArrayMap<String, Any>()
        // clientType and packageName are fixed literals, not read from the running app.
        params["clientType"] = "3"
        params["packageName"] = "com.velverex.whjj.wgsjdxhpad"
        HttpClient.get()
            .post(AppConstant.getApiAddress() + "/api/blade-app/Store/getConstantAppData", params, object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    val appConfigInfo = GsonUtils.covertObject(
                        t,
                        AppInfo::class.java
                    ).data
                    appInfoLiveData.value = appConfigInfo
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /**
     * 上传Crash日志
     */
    private fun uploadCrashInfo() {
        // Without a user id, nothing is read or uploaded.
        if (UserHelper.instance().userId == null) return
        val crashInfos =
            AppDatabase.getInstance(MainApplication.getMainInstance()).crashMsgInfoDao().query()
        if (crashInfos.isNotEmpty()) {
            val maps =
                ArrayList<HashMap<String, Any>>(crashInfos.size)
            crashInfos.forEach { info: CrashInfo ->
                val map =
                    HashMap<String, Any>(2)
                // Each crash's text is converted to UTF-8 bytes and then to Base64 with flag 0. It
                // is sent alongside its recorded time.
                val s =
                    Base64.encodeToString(info.content.toByteArray(StandardCharsets.UTF_8), 0)
                map["content"] = s
                map["times"] = info.time
                maps.add(map)
            }
            val parameters =
                HashMap<String, Any>(1)
            parameters["logs"] = maps
            HttpClient.get().postBody(
                AppConstant.getApiAddress() + "/api/blade-log/gcslog/server/upMyClientLog", parameters,
                UploadCrashInfoObserver(crashInfos)
            )
        }
    }

    /**
     * 获取H5应用信息
     */
    private fun getH5AppList() {
        var lastTime =
            AppDatabase.getInstance(MainApplication.getMainInstance()).h5AppInfoDao().h5appUpdateTime()
        // A stored update-time string is converted to epoch milliseconds with TimeUtils' default
        // pattern. A null or blank value becomes "0", so the server's full list is requested.
        if (!lastTime.isNullOrBlank()) {
            lastTime = TimeUtils.string2Millis(lastTime).toString()
        } else lastTime = "0"
        val params: MutableMap<String, Any> = HashMap()
        params["lastTime"] = lastTime
        // Only the first page of up to 500 apps is requested per call.
        params["size"] = "500"
        params["current"] = "1"
        HttpClient.get().post(
            AppConstant.getApiAddress() + "/api/blade-app/bladeApp/appinfo/listForLastTime",
            params,
            H5AppListObserver()
        )
    }

    /**
     * 心跳接口
     */
    fun sendHeartbeat() {
        val map = HashMap<String, Any>()
        map["userId"] = UserHelper.instance().userInfo.userId
        map["name"] = UserHelper.instance().userInfo.realName
        map["appType"] = "PAD"
        map["tenantId"] = SpUtils.getString("tenantId")
        // fastjson serialises the map into a JSON string, which is posted as the raw body.
        val jsonStr = JSONObject(map).toString()
        HttpClient.get().postBody(
            AppConstant.getApiAddress() + "/api/blade-falcon/userstatistics/sendHeartbeat",
            jsonStr, HeartbeatObserver()
        )
    }

    /**
     * 同步消息
     */
    fun syncMsgDatabase() {
        var updateTimeS = AppDatabase.getInstance(MainApplication.mainApplication).msgInfoDao().updateTimeS()
        val updateTimeG = AppDatabase.getInstance(MainApplication.mainApplication).msgInfoDao().updateTimeG()

        val typeMap = HashMap<String, Any>()
        // The "S" and "G" keys are sent only when their stored times are non-empty. For example,
        // with no single-chat time and a group time present, typeMap holds G and SYSTEM only.
        if (!TextUtils.isEmpty(updateTimeS)) typeMap["S"] =
            updateTimeS
        if (!TextUtils.isEmpty(updateTimeG)) typeMap["G"] =
            updateTimeG
        // SYSTEM reuses the single-chat time. When that time is empty, it falls back to the fixed
        // early timestamp.
        if (TextUtils.isEmpty(updateTimeS)) updateTimeS = "1900-01-01 00:00:00"
        typeMap["SYSTEM"] = updateTimeS

        val params: MutableMap<String, Any> = HashMap()
        params["userId"] = UserHelper.instance().userId
        params["typeParams"] = typeMap
        HttpClient.get().postBody(
            AppConstant.getApiAddress() + "/api/message/synUpdateMsg",
            params,
            object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    // A response without data ends here, and no messages are dispatched.
                    val msgUpdateBean =
                        GsonUtils.covertObject(t, MsgUpdateBean::class.java).data ?: return
                    // Each synced message is tagged with cmd "100" and its chat type, then fed to
                    // ChatMsgManager on the computation scheduler. This keeps that work off the
                    // callback's thread.
                    Observable.create<Unit> {
                        val talkMessageList = msgUpdateBean.talkMessageList
                        if (talkMessageList != null) {
                            for (msg in talkMessageList) {
                                msg.cmd = "100"
                                msg.chatType = "S"
                                ChatMsgManager.getInstance().acceptMsg(msg)
                            }
                        }

                        val groupMessageList = msgUpdateBean.groupMessageList
                        if (groupMessageList != null) {
                            for (msg in groupMessageList!!) {
                                msg.cmd = "100"
                                msg.chatType = "G"
                                ChatMsgManager.getInstance().acceptMsg(msg)
                            }
                        }
                    }.subscribeOn(Schedulers.computation()).subscribe()
                }

                override fun onFinish() {
                    super.onFinish()
                    // History loading is chained after the sync request finishes, so incremental
                    // updates are requested before history.
                    getHistoryMsg()
                }
            })

    }

    fun getHistoryMsg() {
        // Single-chat history, then group history, then system history are requested in that
        // order. Each one reads its own last stored id.
        loadUserMsgHistory()
        loadAppMsgHistory()
    }

    fun loadUserMsgHistory() {
        loadUserMsgHistoryS()
        loadUserMsgHistoryG()
    }

    /**
     * 检查网络连接状态
     */
    fun isConnected() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // NetworkUtils.isConnected is called on the IO dispatcher, and postValue hands the
                // result to the main thread.
                netSate.postValue(NetworkUtils.isConnected())
            }
        }
    }

}
