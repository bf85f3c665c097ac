/*
 * Exposes native device, file, network, navigation, messaging and push-to-talk features to page
 * script in a WebView through methods marked @JavascriptInterface. Each method parses the string
 * or JSON arguments the page passes, then either returns a value at once (from preferences, the
 * local database or device utilities) or starts work whose result reaches the page later as a
 * JavaScript call made through view.loadUrl, often via H5TbsRxObserver. Many methods cast context
 * to Activity, RxBaseActivity, WebActivity or WebNfcActivity, so the instance needs a host
 * activity of the matching type. Other actions are posted on EventBus or LiveEventBus channels,
 * and subscribers elsewhere do the picking or navigation.
 */
package com.velverex.app_base.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.fingerprint.FingerprintManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.CancellationSignal
import android.os.Handler
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Base64
import android.util.Log
import android.webkit.JavascriptInterface
import android.widget.Toast

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.fy.baselibrary.utils.Validator
import com.fy.baselibrary.utils.cache.SpfAgent
import com.fy.baselibrary.utils.security.EncodeUtils
import com.calvolia.common.bean.H5ReqBean
import com.calvolia.common.bean.UploadFileResultBean
import com.calvolia.common.net.DownloadProgressListener
import com.calvolia.common.net.GsonUtils
import com.calvolia.common.net.H5TbsRxObserver
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.calvolia.common.ui.RxBaseActivity
import com.calvolia.common.utils.ActionUtils
import com.calvolia.common.utils.FingerprintUtils
import com.calvolia.common.utils.LogUtils
import com.calvolia.common.utils.SpUtils
import com.velverex.app_base.MainApplication
import com.velverex.app_base.R
import com.velverex.app_base.bean.AppFaceParam
import com.velverex.app_base.bean.MeetingInfoBean
import com.velverex.app_base.constants.GlobalConstants
import com.velverex.app_base.constants.NumCode
import com.velverex.app_base.database.AppDatabase
import com.velverex.app_base.database.room.PersonInfoDao
import com.velverex.app_base.event.CloseEvent
import com.velverex.app_base.event.LiveEvent
import com.velverex.app_base.event.PadFloatEvent
import com.velverex.app_base.event.WebEvent
import com.velverex.app_base.event.XyEvent
import com.velverex.app_base.pojo.H5AppInfo
import com.velverex.app_base.pojo.PttGroupInfo
import com.velverex.app_base.pojo.UserHelper
import com.velverex.app_base.request.ApiAddress
import com.velverex.app_base.web.WebActivity
import com.velverex.app_base.web.WebNfcActivity
import com.velverex.app_base.widget.popupwindow.DownloadAppPopupWindow
import com.velverex.app_base.widget.popupwindow.DownloadPopupWindow
import com.velverex.app_base.widget.popupwindow.RecordPopupWindow
import com.velverex.app_base.widget.popupwindow.VoicePopupView
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.king.zxing.CaptureActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.lxj.xpopup.XPopup
import com.tencent.smtt.sdk.WebView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import org.apache.commons.text.StringEscapeUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * context is the host screen that many bridge methods cast and start activities from, and view is
 * the page that asynchronous results are pushed back into. host is the default base URL that
 * gcRequest uses when the page gives no hostIp of its own.
 */
class TbsInterface(
    protected var context: Context,
    protected var view: WebView,
    private val host: String,
) {

    /**
     * Log tag used by the Log.i and LogUtils.i calls below.
     */
    private val TAG = "TbsJsInterface"

    @JavascriptInterface
    fun cardsShake(methodName: String?) {
        if (TextUtils.isEmpty(methodName)) return
    }


    /**
     * Delegates with an empty hostIp, so the request goes to the constructor's host. The status
     * string from the two-argument overload is not passed back to the page.
     */
    @JavascriptInterface
    fun gcRequest(requestContent: String?) {
        gcRequest("", requestContent)
    }

    /**
     * Parses requestContent into H5ReqBean and sends it by its requestMethod. The response reaches
     * the page later through H5TbsRxObserver, which targets the page function named in jsMethod.
     * The returned string only reports that the request was dispatched.
     */
    @JavascriptInterface
    fun gcRequest(hostIp: String, requestContent: String?): String {
        val requestBean = JSON.parseObject(requestContent, H5ReqBean::class.java)
        // A request with no url stops here and returns the placeholder error text, before any
        // network call is made.
        if (TextUtils.isEmpty(requestBean.url)) return "{错误提示}"
        val requestMethod = requestBean.requestMethod
        val headerMap = requestBean.header
        // The base URL is joined to url with no separator added. With hostIp "H" and url "/u" the
        // request goes to "H/u". With an empty hostIp it goes to host + "/u", so either the host
        // must end with a slash or the url must start with one.
        val requestHost = if (!TextUtils.isEmpty(hostIp))
            hostIp
        else host
        // Uppercasing makes "post" and "POST" equivalent. BODY sends params as JSON when it is
        // non-empty and otherwise sends bodyParams after JSON-unescaping it. UPLOAD writes each
        // base64 string to a file and uploads those files. Any other method makes no request but
        // still returns "Success".
        when (requestMethod.uppercase()) {
            "POST" -> HttpClient.get().post(
                requestHost + requestBean.url,
                requestBean.params,
                headerMap,
                H5TbsRxObserver(requestBean.jsMethod, view)
            )

            "GET" -> {
                HttpClient.get().get(
                    requestHost + requestBean.url,
                    requestBean.params,
                    headerMap,
                    H5TbsRxObserver(requestBean.jsMethod, view)
                )
            }
            "BODY" -> HttpClient.get().postBody(
                requestHost + requestBean.url,
                if (requestBean.params == null || requestBean.params.isEmpty()) StringEscapeUtils.unescapeJson(
                    requestBean.bodyParams
                ) else GsonUtils.toJson(requestBean.params),
                headerMap,
                H5TbsRxObserver(requestBean.jsMethod, view)
            )
            "UPLOAD" -> Observable.just(requestBean.base64).subscribeOn(Schedulers.io())
                .map { tList ->
                    val tPath = arrayListOf<String>()
                    // Each base64 entry becomes its own PNG under IMAGE_DIR. The name holds the
                    // current millis plus the running index (tPath.size), so one batch gives
                    // IMG_<millis>_0.png, IMG_<millis>_1.png and so on, and the names stay
                    // distinct within a millisecond.
                    tList.forEach {
                        val fileName =
                            GlobalConstants.IMAGE_DIR + "/IMG_${System.currentTimeMillis()}_${tPath.size}.png"
                        // Creates the file and its parent directories before the decoder writes
                        // into it.
                        FileUtils.createOrExistsFile(fileName)
                        EncodeUtils.decoderBase64File(it, fileName)
                        tPath.add(fileName)
                    }
                    // The list of paths feeds flatMap, so the upload starts only after every file
                    // has been written.
                    tPath
                }.flatMap {
                    // Uploads the decoded files, with the same params and headers, to the chosen
                    // base URL plus url. The work runs on the io scheduler and the result is
                    // observed on the main thread.
                    HttpClient.get().uploadPic(
                        requestHost + requestBean.url,
                        requestBean.params,
                        it,
                        requestBean.header
                    )
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(H5TbsRxObserver(requestBean.jsMethod, view))
            else -> {
            }
        }
        // Reached for every method branch that did not throw, including the unrecognized ones.
        return "Success"

    }

    /**
     * Closing is not done here: a CloseEvent(1) is posted, and its subscriber decides what to
     * close.
     */
    @JavascriptInterface
    fun back() {
        LogUtils.d("LOG_COMMONON   back")
        EventBus.getDefault().post(CloseEvent(1))
    }

    /**
     * Finishes the host screen directly. This throws if context is not an Activity.
     */
    @JavascriptInterface
    fun close(){
        LogUtils.d("LOG_COMMONON   close")
        (context as Activity).finish()
    }


    /**
     * Opens turn-by-turn navigation in an external map app, identified by its package name,
     * through a VIEW intent with that app's URI scheme. If the app is not installed, a toast is
     * shown instead.
     */
    @JavascriptInterface
    fun toNavigation(position: String, latitude: String, longitude: String) { //position 目的地,latitude 纬度,longitude 经度
        if (AppUtils.isAppInstalled("com.autonavi.minimap")) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW // 跳转动作
            intent.addCategory(Intent.CATEGORY_DEFAULT) // 跳转事件执行者
            // Only the destination name is URI-encoded. latitude and longitude are inserted as
            // given, so the page must pass plain numeric strings.
            var uri = Uri.parse("androidamap://navi?sourceApplication=police&poiname=" +
                    Uri.encode(position) + "&lat=" + latitude +
                    "&lon=" + longitude + "&dev=1&style=2")
            intent.data = uri

            context.startActivity(intent)
        } else {
            Toast.makeText(context, "您的手机尚未安装高德地图，无法导航", Toast.LENGTH_SHORT).show()
        }
    }



    @JavascriptInterface
    fun setLandscape(){
        ScreenUtils.setLandscape(context as Activity)
    }


    @JavascriptInterface
    fun setPortrait(){
        ScreenUtils.setPortrait(context as Activity)
    }

    /**
     * Records the H5 app name through ActionUtils with action code 5.
     */
    @JavascriptInterface
    fun actionOpenH5App(h5AppName: String?) {
        ActionUtils.writeActionToSp(h5AppName, 5)
    }


    @JavascriptInterface
    fun playVideo(url: String?){
        JumpHelper.gotoPlayVideoActivity(context as Activity, url)
    }

    @JavascriptInterface
    fun playVoice(url: String?){
        // Shows VoicePopupView for the given audio url.
        XPopup.Builder(context).asCustom(VoicePopupView(context,url)).show()
    }



    /**
     * The gallery is not opened here. A PadFloatEvent carrying the maximum count, the image
     * function code, this page's view (so the result can come back to it) and the image MIME
     * filter is posted to the gallery channel.
     */
    @JavascriptInterface
    fun openGallery(max_count: Int) {
        val floatEvent = PadFloatEvent(max_count, NumCode.FUNC_CHOOSE_IMAGE, view, SelectMimeType.ofImage())
        LiveEventBus.get<Any>("EVENT_CHANNEL_FLOAT_OPENGALLERY").post(floatEvent)
    }

    /**
     * Same as openGallery, but with the video function code and MIME filter on the same channel.
     */
    @JavascriptInterface
    fun openGalleryVideo(max_count: Int) {
        val floatEvent = PadFloatEvent(max_count, NumCode.FUNC_CHOOSE_VIDEO, view, SelectMimeType.ofVideo())
        LiveEventBus.get<Any>("EVENT_CHANNEL_FLOAT_OPENGALLERY").post(floatEvent)
    }

    /**
     * picList must be a JSON array of path strings, such as ["a.jpg","b.jpg"]. It is parsed into
     * List<String> through a Gson TypeToken, turned into LocalMedia, and the preview opens at the
     * given position.
     */
    @JavascriptInterface
    fun showPicture(position: Int,picList: String?){
        val token = object : TypeToken<List<String>>() {}.type
        val paths = Gson().fromJson<List<String>>(picList,token)
        val localMedia = VUtils.parseStringToLocalMedia(paths)
        PictureSelector.create(context as Activity)
            .openPreview()
            .setImageEngine(GlideEngine.createGlideEngine())
            .startActivityPreview(position,false,localMedia)
    }


    @JavascriptInterface
    fun showLocation(longitude: String?,latitude: String?,name: String?){
      // The page passes longitude first, but the location screen receives latitude first; the
      // order is swapped here.
      JumpHelper.gotoLocationShowActivity(
            context as Activity,
            latitude, longitude, name
        )
    }


    /**
     * Shows the recording popup with no shadow background. When recording ends, the file is
     * uploaded to the fixed upload path under the API address while a loading dialog is shown.
     */
    @JavascriptInterface
    fun openRecord(){
        val xpopup = XPopup.Builder(context)
        val popup = RecordPopupWindow(context)
        popup.setOnRecordFinishListener {
            (context as RxBaseActivity).showLoadingDialog()
            HttpClient.get().uploadFile(
                AppConstant.getApiAddress() + "/api/blade-falcon/file/upload",
                HashMap(),
                listOf(it),
                object : RxObserver() {
                    // The response is read as an array of UploadFileResultBean. Its data is
                    // serialized again and handed to the page's resultGalleryVoice.
                    override fun onSuccess(t: JsonElement) {
                        val koo = GsonUtils.covertArray(t, UploadFileResultBean::class.java)
                        // The JSON is wrapped in single quotes inside a javascript: URL, so the
                        // page receives it as a string it has to parse.
                        this@TbsInterface.view.loadUrl("javascript:resultGalleryVoice('" + Gson().toJson(koo.data) + "')")
                    }

                    // Closes the loading dialog that was opened before the upload began.
                    override fun onFinish() {
                        (context as RxBaseActivity).closeLoadingDialog()
                    }
                })
        }
        xpopup.hasShadowBg(false).asCustom(popup).show()
    }

    @JavascriptInterface
    fun openLocalFile() {
        // Like openFile, this only posts a function code on the choose channel. The two methods
        // differ only in the local versus native file code.
        LiveEventBus.get<Any>("EVENT_CHANNEL_FLOAT_CHOOSE")
            .post(PadFloatEvent(NumCode.FUNC_CHOOSE_UPLOAD_LOCAL_FILE))
    }

    @JavascriptInterface
    fun downloadFile(url: String?, fileName: String?) {
        // Back-press and outside taps cannot dismiss this popup, so it stays until
        // DownloadPopupWindow closes itself. It is destroyed on dismiss.
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .asCustom(kotlin.run { DownloadPopupWindow(context, url, fileName) })
            .show()
    }

    @JavascriptInterface
    fun openFile() {
        LiveEventBus.get<Any>("EVENT_CHANNEL_FLOAT_CHOOSE")
            .post(PadFloatEvent(NumCode.FUNC_CHOOSE_UPLOAD_NATIVE_FILE))
    }

    @JavascriptInterface
    fun goToPhone(phoneNum: String) { //拨打电话
        // The number must pass either the mobile check or the landline check. Otherwise only a
        // toast is shown.
        if (!Validator.isMobile(phoneNum) && !Validator.isPhone(phoneNum)) {
            ToastUtils.showLong("请使用正确的号码！")
        } else {
            // ACTION_CALL places the call at once instead of opening the dialer, so it needs the
            // CALL_PHONE permission. FLAG_ACTIVITY_NEW_TASK lets it start from a non-Activity
            // context.
            val intent = Intent(Intent.ACTION_CALL)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val data = Uri.parse("tel:$phoneNum")
            intent.data = data
            context.startActivity(intent)
        }
    }


    /**
     * Starts the scanner for a result under request code 6656. The host activity's
     * onActivityResult has to handle that code to get the scanned content.
     */
    @JavascriptInterface
    fun showScan() {
        (context as Activity).startActivityForResult(
            Intent(
                context,
                CaptureActivity::class.java
            ), 6656
        )
    }


    @JavascriptInterface
    fun gotoContactActivity(type: Int, selectPosition: Int, isMultiple: Boolean) {
        // Only type 1 posts the person-picker event. Any other type does nothing.
        if (type == 1) { //选择联系人
            LiveEventBus.get<Any>("EVENT_CHANNEL_FLOAT_CHOOSE")
                .post(PadFloatEvent(NumCode.FUNC_CHOOSE_PSERSON))
        }
    }

    @JavascriptInterface
    fun gotoContactActivity(type: Int) {
        // Defaults to selectPosition 0 and multiple selection.
        gotoContactActivity(type, 0, true)
    }

    @JavascriptInterface
    fun contactSearch(key: String?): String {
        val personInfoDao: PersonInfoDao =
            AppDatabase.getInstance(MainApplication.getMainInstance()).personInfoDao()
        // Wraps the key for a SQL LIKE substring match, so "zh" becomes "%zh%".
        val keyword: String = String.format("%%%s%%", key)
        // Queries the database synchronously on the calling thread. The matching rows are returned
        // to the page as a JSON array.
        val d = personInfoDao.searchPerson(keyword)
        return GsonUtils.toJson(d)
    }

    @JavascriptInterface
    fun policeOperate(type: Int, caseId: String?, workflowStep: String?) {
        // Only type 2 opens the signing screen, with the case id and workflow step.
        if (type == 2) {
            JumpHelper.gotoPoliceSign(context as Activity, caseId, workflowStep)
        }
    }


    /**
     * 获取设备 AndroidID
     */
    @JavascriptInterface
    fun getAndroidId(): String {
        return DeviceUtils.getAndroidID()
    }

    /**
     * 获取标题栏高度和屏幕宽高
     */
    @JavascriptInterface
    fun getUIInfo(): String {
        // The title height is a fixed 46dp converted to pixels, for example 92 px at density 2.0.
        // Width and height are the app screen size in pixels, and all three go back as one JSON
        // object.
        val uiInfo =
            hashMapOf(
                Pair("titleHeight", ConvertUtils.dp2px(46f)), Pair(
                    "screenWidth", ScreenUtils.getAppScreenWidth()
                ), Pair("screenHeight", ScreenUtils.getAppScreenHeight())
            )
        return GsonUtils.toJson(uiInfo)
    }

    /**
     * 获取GPS信息
     */
    @JavascriptInterface
    fun getGpsInfo(): String {
        // Reads the stored longitude and then the latitude, each defaulting to 0.0. The reply is
        // "lng,lat", and it is "0.0,0.0" when nothing has been stored.
        val localLogin = SpUtils.getFloat("gps_lng", 0.0f)
        val localLatitude = SpUtils.getFloat("gps_lat", 0.0f)
        return "$localLogin,$localLatitude"
    }
    /**
     * 获取屏幕信息
     */
    @JavascriptInterface
    fun getScreenInfo():String{
        // Returns the string stored under msg_screen_info in the gc_portal_user store, or the
        // literal default when none is stored.
        val screenInfo = SpUtils.getString(
            "gc_portal_user",
            "msg_screen_info",
            "11111"
        )
        LogUtils.d("LOG_COMMONON    屏幕像素-- $screenInfo")
        return screenInfo
    }

    /**
     * 获取用户信息
     */
    @JavascriptInterface
    fun getUserInfo(): String {
        // Builds a flat map from the current user's profile, the stored access token, chat id,
        // equipment id, tenant id and app addresses. The whole profile is also included as a
        // nested JSON string under "userInfo", which the page has to parse a second time. userId
        // appears under the keys userId, id and account.
        val userInfo = UserHelper.instance().userInfo
        LogUtils.d("LOG_COMMONON  " + AppConstant.getMapBoxUrl())

        val chatId = SpUtils.getString("chat_id")

        val equipmentId = SpfAgent.getString( "baseSpf","equipment_id")

        val userInfoMap = ArrayMap<String, Any?>()
        userInfoMap.putAll(
            mapOf(
                Pair("userInfo", Gson().toJson(userInfo)),
                Pair("userId", userInfo.userId),
                Pair("id", userInfo.userId),
                Pair("token", SpUtils.getString("gc_portal_user", "user_access_token", "")),
                Pair("head_pic", userInfo.avatar),
                Pair("name", userInfo.realName),
                Pair("depart", userInfo.deptName),
                Pair("account", userInfo.userId),
                Pair("policenum", userInfo.policeNo),  //警号
                Pair("orgid", userInfo.deptId),
                Pair("phone", userInfo.phone),
                Pair("chatId", chatId),
                Pair("equipmentId", equipmentId),
                Pair("mapBoxUrl", AppConstant.getMapBoxUrl()), //地图访问url
                Pair("tenantId", SpUtils.getString("tenantId")),
                Pair("pcBaseIp", AppConstant.getApiAddress()) //API Ip
            )
        )
        LogUtils.i(TAG, "iphost ${AppConstant.getApiAddress()}")
        return GsonUtils.toJson(userInfoMap)
    }


    /**
     * 获取获取App版本信息
     */
    @JavascriptInterface
    fun getAppInfo(): String {
        val appInfoMap = hashMapOf<String, Any>()
        val configuration = File("")
        // app_version holds the numeric version code, while app_name holds the version name
        // string, not the app label.
        appInfoMap["app_version"] = AppUtils.getAppVersionCode()
        appInfoMap["app_name"] = AppUtils.getAppVersionName()
        appInfoMap["app_equ_name"] = DeviceUtils.getManufacturer()
        appInfoMap["app_equ_no"] = DeviceUtils.getModel()
        // Device manufacturer, model and unique device id identify the hardware to the page.
        appInfoMap["app_equ_flag"] = DeviceUtils.getUniqueDeviceId()
        return Gson().toJson(appInfoMap)
    }


    @JavascriptInterface
    fun getHost() : String{
        // Returns the configured API address, not the host passed to this instance's constructor.
        return AppConstant.getApiAddress()
    }

    @JavascriptInterface
    fun gotoReport() {
        JumpHelper.gotoH5ReportActivity( context)
    }

    @JavascriptInterface
    fun gotoChatActivity(chatType: String?, chatId: String?) {
        // chatType is asserted non-null, so a null from the page throws here.
        JumpHelper.gotoChatActivity(chatType!!, chatId)
    }

    /**
     * 首页
     */
    @JavascriptInterface
    fun gotoNewMainActivity() {
        JumpHelper.gotoMainActivity(context)
    }

    /**
     * 跳转H5
     */
    @JavascriptInterface
    fun gotoH5Activity(url: String?){
        // Opens the URL in the H5 web screen. gotoH5 below instead goes through H5AppManager.
        JumpHelper.gotoH5Activity(context,url,false,"")
    }

    /**
     * 跳转H5（本地）
     */
    @JavascriptInterface
    fun gotoH5(url: String?){
        H5AppManager.getInstance().openAppByUrl(url)
    }


    @JavascriptInterface
    fun passCommand(command: String) {
        LogUtils.d("LOG_COMMONON   command $command")
        // Hands one command to GcCommand. Only the error path has a visible effect, where errorMsg
        // is shown as a toast.
        GcCommand.getInstance().processSingle(command, object : GcCommand.SingleListener {
            override fun onComplete(resultCode: Int) {

            }

            override fun onError(errorMsg: String) {
                ToastUtils.showShort(errorMsg);
            }
        })
    }

    /**
     * 处理命令列表
     */
    @JavascriptInterface
    fun passCommands(commands: String?) {
        // Passes the raw command list string to GcCommand for batch processing.
        GcCommand.getInstance().processList(commands)
    }


    @JavascriptInterface
    fun openH5App(json: String?) {
        // A call that comes too soon after the previous one, as judged by
        // RxSimple.isFastClick(800), is dropped.
        if (RxSimple.isFastClick(800)) return
        val appInfo = Gson().fromJson(json, H5AppInfo::class.java)
        // Dispatches on appType. "10" makes a reflective jump, "20" opens an H5 app, "30" launches
        // an installed APK, and "50" opens packageName as a URL in the H5 screen. Any other type
        // does nothing.
        if (appInfo.appType == "10") { //反射
            val packageName = appInfo.packageName
            // Takes the text after "Action:". "x.Action:com.a.B" yields "com.a.B". A packageName
            // without "Action:" has no index 1, so this throws.
            val packageActionString = packageName.split("Action:")[1]
            JumpHelper.jumpReflex(context as Activity, null, packageActionString)
        } else if (appInfo.appType == "20") { //H5 应用
            H5AppManager.getInstance().openApp(appInfo)
        } else if (appInfo.appType == "30") { //原生Apk
            // An APK that is not installed gets a toast naming the app, and nothing is launched.
            if (!AppUtils.isAppInstalled(appInfo.packageName)) {
                ToastUtils.showShort("请先安装${appInfo.appName}")
                return
            }
            // One specific external package is started through an explicit component and receives
            // the user's id card number as an extra.
            if (TextUtils.equals("wpa.hubei.hjkc", appInfo.packageName)) {
                val i = Intent()
                val cn =
                    ComponentName(appInfo.packageName, "wpa.hubei.xlpc.hjkc.rchc.RchcMainActivity2")
                val identitycard = UserHelper.instance().userInfo.idCard
                i.putExtra("lzy_sfzh", identitycard)
                i.component = cn
                context.startActivity(i)
            } else if (appInfo.packageName.contains("velverex")) {
                JumpHelper.jumpUrl(
                    context as Activity,
                    AppConstant.getGotoAppUrl(appInfo.packageName),
                    AppConstant.getUserBundle()
                )
            } else
                JumpHelper.jumpPackageName(context, appInfo.packageName)
        } else if (appInfo.appType == "50") {
            JumpHelper.gotoH5Activity(context, appInfo.packageName, false, "", appInfo)
        }
    }

    @JavascriptInterface
    fun gotoPersonInfo(userId: String?) {
    }

    /**
     * Starts a fixed activity in an external package, clearing its task. It passes the current
     * user's officer number, id card and avatar, plus lawInfo under "JQ".
     */
    @JavascriptInterface
    fun gotoLawRecorder(lawInfo: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.component =
            ComponentName("net.pkusoft.zfjg", "net.pkusoft.zfjg.WXPageActivity")
        intent.addCategory("com.taobao.android.intent.category.WEEX")
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("policeCode", UserHelper.instance().userInfo.policeNo)
        intent.putExtra("idcard", UserHelper.instance().userInfo.idCard)
        intent.putExtra("avatarUrl", UserHelper.instance().userInfo.avatar)
        intent.putExtra("JQ", lawInfo)
        context.startActivity(intent)
    }


    @JavascriptInterface
    fun isAppInstalled(packageName: String?): Boolean {
        return AppUtils.isAppInstalled(packageName)
    }

    @JavascriptInterface
    fun getAppPlatform(): String {
        LogUtils.d("getAppPlatform -------------------------")
        // Always reports the platform as "pad".
        return "pad"
    }

    /**
     * 通过URL上传文件
     */
    @JavascriptInterface
    fun uploadFileByUrl(url: String?, maxCount: Int) {
        // Opens the image picker with the given maximum. The selection comes back to the host
        // activity's onActivityResult under FUNC_CHOOSE_UPLOAD_FILE.
        PictureSelector.create(context as Activity)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(maxCount)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(NumCode.FUNC_CHOOSE_UPLOAD_FILE)
    }

    /**
     * 调用指纹
     */
    @JavascriptInterface
    fun showFingerprint() {
        // Without fingerprint hardware, the page receives resultFingerprint('0'). With hardware
        // but no enrolled fingerprint, only a toast is shown and the page gets no callback.
        if (FingerprintUtils.getInstance(context).isHardFinger) {
            if (FingerprintUtils.getInstance(context).isSupportFingerprint) {
                // This one CancellationSignal is shared by the popup's cancel button and the
                // authentication call, so cancelling the popup stops the sensor.
                val cancellationSignal = CancellationSignal()
                val popupView = XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .asConfirm(
                        "请验证您的指纹",
                        "",
                        "取消",
                        "", null,
                        {
                            FingerprintUtils.getInstance(context).cannelFinger(cancellationSignal)
                        },
                        false, R.layout.view_fingerprint_cancel
                    ).show()
                // Authenticates with no crypto object and flags 0. The callbacks below decide what
                // the page sees.
                FingerprintUtils.getInstance(context).authenticate(
                    null,
                    cancellationSignal, 0,
                    object : FingerprintManager.AuthenticationCallback() {
                        override fun onAuthenticationError(
                            errorCode: Int,
                            errString: CharSequence
                        ) {
                            // Errors, including cancellation, reach only the superclass. The page
                            // is not notified.
                            super.onAuthenticationError(errorCode, errString)
                        }

                        override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence) {
                            super.onAuthenticationHelp(helpCode, helpString)
                        }

                        override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) {
                            super.onAuthenticationSucceeded(result)
                            (context as Activity).runOnUiThread {
                                popupView.dismiss()
                                view.loadUrl("javascript:resultFingerprint('1')")
                            }
                        }

                        // A non-matching finger only shows a toast. The popup stays and
                        // authentication keeps listening, so the user can try again.
                        override fun onAuthenticationFailed() {
                            super.onAuthenticationFailed()
                            ToastUtils.showShort("指纹验证失败")
                        }
                    },
                    Handler()
                )
            } else {
                ToastUtils.showShort("请先设置锁屏指纹")
            }
        } else {
            // The no-hardware result is posted to the view's thread before it is sent to the page.
            view.post { view.loadUrl("javascript:resultFingerprint('0')") }
        }
    }

    /**
     * H5 调试
     */
    @JavascriptInterface
    fun h5Log(content: String?) {
        // Writes page-supplied text to the debug log under the "h5Log" tag.
        LogUtils.d("h5Log",content)
    }

    @JavascriptInterface
    fun h5Map(h5MapBean: String?) {
        JumpHelper.gotoH5MapActivity(context as Activity,h5MapBean)
    }

    /**
     * Base64 图片保存到本地
     */
    @JavascriptInterface
    fun imageBase64ToLocal(base64: String,fileName: String) {
        // The file lands under IMAGE_DIR with the name the page supplies.
        val filePath = GlobalConstants.IMAGE_DIR + "/" +fileName
        // A name that resolves outside IMAGE_DIR, such as "../x.jpg", makes the call return
        // without saving anything.
        if (!isInsideDir(GlobalConstants.IMAGE_DIR, filePath)) return
        // Expects a data URL such as "data:image/png;base64,AAAA" and keeps the text after the
        // first comma. Input without a comma has no index 1 and throws.
        val byte = base64.split(",")[1]
        val bitmapByte = Base64.decode(byte,Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(bitmapByte,0,bitmapByte.size)
        // The decoded bitmap is always written as JPEG, whatever format it had.
        ImageUtils.save(bitmap,filePath,Bitmap.CompressFormat.JPEG)
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the comparison. Appending the
     * separator means a sibling such as "/img2/a" does not match the base "/img", and the base
     * directory itself does not count as inside.
     */
    private fun isInsideDir(baseDir: String, filePath: String): Boolean {
        val base = File(baseDir).canonicalFile
        val target = File(filePath).canonicalFile
        return target.path.startsWith(base.path.trimEnd(File.separatorChar) + File.separator)
    }

    /**
     * 复制到剪切板
     */
    @JavascriptInterface
    fun copyToClipboard(text: String?) {
        // Copies the text and then confirms with a short toast.
        ClipboardUtils.copyText(text)
        ToastUtils.showShort("已复制到剪切板")
    }

    /**
     * APP IN H5 下载提示
     */
    @JavascriptInterface
    fun h5AppDownloadPopup(json: String?) {
        val h5AppInfo = GsonUtils.fromJson(json, H5AppInfo::class.java)
        // Shows the app-download popup for the parsed app info. Like downloadFile, it is not
        // dismissable by back-press or outside taps.
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .asCustom(kotlin.run { DownloadAppPopupWindow(context, h5AppInfo) })
            .show()
    }


    /**
     * 卸载APP
     */
    @JavascriptInterface
    fun h5UninstallApp(json: String?) {
        val info = GsonUtils.fromJson(json, H5AppInfo::class.java)
        // Only app types "30" and "60" are uninstalled. Other types are ignored.
        if (info.appType == "30" || info.appType == "60") {
            AppUtils.uninstallApp(info.packageName)
        }
    }

    @JavascriptInterface
    fun getAppPath(appId: String, params: String): String {
        // Stays empty unless H5AppManager reports the app as present, in which case it holds the
        // app's local URL built from params.
        var appIdLocalUrl = ""
       if (H5AppManager.getInstance().isExistApp(appId)) {
            appIdLocalUrl = H5AppManager.getAppIdLocalUrl(appId,params)
            LogUtils.d("LOG_COMMONON   getAppPath $appId appIdLocalUrl $appIdLocalUrl params $params")
        }
        return appIdLocalUrl
    }

    @JavascriptInterface
    fun h5AppDownload(appId: String){
        LogUtils.d("LOG_COMMONON   h5AppDownload $appId")
        // Starts downloading the H5 app by id through H5AppManager, with the fixed "IS_THOUTHS"
        // flag.
        H5AppManager.getInstance().downloadAppByAppId(appId,"IS_THOUTHS")
    }

    @JavascriptInterface
    fun h5AppIsExist(appId: String): Boolean{
        LogUtils.d("LOG_COMMONON   h5AppIsExist $appId")
        return H5AppManager.getInstance().isExistApp(appId)
    }


    /**
     * The safe cast tries WebActivity first. When it yields null, the elvis falls through to a
     * hard cast to WebNfcActivity, which throws for any other host. writeNfcData and isOpenNfc
     * follow the same pattern.
     */
    @JavascriptInterface
    fun isNfcCheck(open: Boolean) {
        (context as? WebActivity)?.isOpen(open) ?: (context as WebNfcActivity).isOpen(open)
    }

    @JavascriptInterface
    fun writeNfcData(type: String?, data: String?) {
        (context as? WebActivity)?.getWriteNfcData(type, data) ?: (context as WebNfcActivity).getWriteNfcData(type, data)
    }


    /**
     * 开启呼叫
     */
    @JavascriptInterface
    fun meetingMakeCall(json: String?){
        // An empty or null payload is ignored. Otherwise the parsed meeting info is posted as an
        // XyEvent of type "2".
        if (TextUtils.isEmpty(json))return
        val info = GsonUtils.fromJson(json,MeetingInfoBean::class.java)
        EventBus.getDefault().post(XyEvent("2", info));
    }

    @JavascriptInterface
    fun isOpenNfc() {
       (context as? WebActivity)?.getIsOpenNfc() ?: (context as WebNfcActivity).getIsOpenNfc()
    }

    /**
     * 视频截图下载
     */
    @JavascriptInterface
    fun saveScreenshot(serial: String?, code: String?){
        (context as RxBaseActivity).showLoadingDialog()
        // VIDEO_WEB_HOST is followed directly by "api/", so it must end with a slash. serial and
        // code are inserted without encoding.
        val httpUrl = String.format("%sapi/v1/device/channelsnap?serial=%s&code=%s&realtime=true", ApiAddress.VIDEO_WEB_HOST,serial,code)
        val fileDir = PathUtils.getExternalDcimPath()
        // The snapshot is saved in DCIM as screenshot_<millis>.jpeg.
        val fileName = String.format("screenshot_%s.jpeg",System.currentTimeMillis())
        FileUtils.createOrExistsDir(fileDir)
        HttpClient.get().downloadFile(httpUrl,fileName,fileDir,object : DownloadProgressListener(){
            override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
                // Once the download reports done, the media scanner indexes the file so that it
                // shows in the gallery.
                if (done){
                    val scanFile = "$fileDir/$fileName"
                    MediaScannerConnection.scanFile(context,arrayOf(scanFile),null,null)
                }
            }

            override fun onSuccess() {
                super.onSuccess()
                ToastUtils.showShort("截图已下载")
            }
            // Closes the loading dialog that was opened at the start of this method.
            override fun onFinish() {
                super.onFinish()
                 (context as RxBaseActivity).closeLoadingDialog()
            }
        })
    }

    @JavascriptInterface
    fun postEvent(mark: String?, content: String?) {
        // Posts a plain WebEvent that only current subscribers receive.
        EventBus.getDefault().post(WebEvent(mark, content));
    }

    @JavascriptInterface
    fun postStickyEvent(mark: String?, content: String?) {
        // A sticky post keeps the latest WebEvent, so a subscriber that registers later still
        // receives it.
        EventBus.getDefault().postSticky(WebEvent(mark, content))
    }

    /**
     * 调起人脸识别组件
     */
    @JavascriptInterface
    fun faceRecognition(type: String?, account: String?) {
        // The recognition component is a separate app. Without it, only a toast is shown.
        if (!AppUtils.isAppInstalled("com.velverex.platform.app")){
            ToastUtils.showShort("请先安装${"识别组件"}")
            return
        }
        // type and account are serialized as AppFaceParam JSON into the user bundle and sent along
        // with the URL jump.
        JumpHelper.jumpUrl(
            context as Activity,
            AppConstant.getGotoAppUrl("com.velverex.platform.app"),
            AppConstant.getUserBundle(GsonUtils.toJson(AppFaceParam(type,account)))
        )
    }

    /**
     * 打开网页地址
     */
    @JavascriptInterface
    fun toWebUrlActivity(url: String){
        LogUtils.d("LOG_COMMONON   toWebUrlActivity-- $url")
        // The URL is only posted to the web-URL channel. Its subscriber opens the page.
        LiveEventBus.get<Any>("EVENT_CHANNEL_TOWEBURL").post(url)
    }


    @JavascriptInterface
    fun screenShot() {
        // Saves the WebView's drawing cache as a PNG into the album, named with the current
        // millis.
        ImageUtils.save2Album(view.drawingCache, "gc_screen_shot_"+System.currentTimeMillis(),
            Bitmap.CompressFormat.PNG)
        ToastUtils.showShort("截屏成功,已保存到相册")
    }

    /**
     * PTT 开关群组可以传递 false/true & groupMuber
     */
    @JavascriptInterface
    fun isPttConnect(connect: Boolean,groupNumber: String) {
        Log.i(TAG," isPttConnect connect $connect groupNumber $groupNumber")
        // Looks up the group by number, sets its connect flag to "1" or "0", writes it back with
        // insertSingle and broadcasts it to the PTT listener. An unknown number only shows a
        // toast.
        val pttGroupInfoDao  = AppDatabase.getInstance(
            MainApplication.getMainInstance()).pttGroupInfoDao()
        val pttGroupInfo = pttGroupInfoDao.queryPttGroupByNumber(groupNumber)
        if (pttGroupInfo != null){
            pttGroupInfo.setIsConnect(if (connect) "1" else "0")
            pttGroupInfoDao.insertSingle(pttGroupInfo)
            LiveEventBus.get<Any>(LiveEvent.PTT_LISTERNER).post(pttGroupInfo)
        }else{
            ToastUtils.showShort("没有找到该群组")
        }
    }

    /**
     * PTT 按下
     */
    @JavascriptInterface
    fun pttPerssTalk(){
        Log.i(TAG," pttPerssTalk --------")
        // Pressing and releasing talk are signalled as two separate channels, each posted true.
        LiveEventBus.get<Any>(LiveEvent.PTT_DOWN_SPEAK).post(true)
    }

    @JavascriptInterface
    fun pttOverTalk() {
        Log.i(TAG," pttOverTalk --------")
        LiveEventBus.get<Any>(LiveEvent.PTT_UP_SPEAK).post(true)
    }

    @JavascriptInterface
    @Throws(InterruptedException::class, JSONException::class)
    fun pttChangeGroup(json: String)  {
        // The JSON must contain an integer pttType, or this throws JSONException. Type 0 switches
        // to group mode, type 1 to single mode, and any other value does nothing.
        val jsonObject = JSONObject(json)
        when(jsonObject.getInt("pttType")){
            0 ->{
                // When leaving single mode, the person call is released first, and the mode switch
                // waits 500 ms after it.
                if (SpUtils.getInt("ptt_type", 0) == 1){
                    LiveEventBus.get<Any>(LiveEvent.PTT_PERSON_RELEASE).post(true)
                   Thread.sleep(500)
                }
                SpUtils.putInt("ptt_type",0)
                val pttGroupInfoDao  = AppDatabase.getInstance(
                    MainApplication.getMainInstance()).pttGroupInfoDao()
                // The group currently online is marked disconnected, stored and broadcast before
                // the new group is connected. Without this step, two groups could be flagged as
                // connected.
                val pttGroupInfo = pttGroupInfoDao.queryOnlineGroup()
                if (pttGroupInfo != null){
                    pttGroupInfo.setIsConnect("0")
                    pttGroupInfoDao.insertSingle(pttGroupInfo)
                    LiveEventBus.get<Any>(LiveEvent.PTT_LISTERNER).post(pttGroupInfo)
                }
               // This blocks the calling thread for a further 500 ms between the disconnect and
               // the connect events.
               Thread.sleep(500)
                // The same JSON is read again as the group to join, marked connected with "1",
                // stored and broadcast.
                val pttGroupInfoNew = GsonUtils.fromJson(json,PttGroupInfo::class.java)
                if (pttGroupInfoNew != null){
                    pttGroupInfoNew.setIsConnect("1")
                    val pttGroupInfoDao  = AppDatabase.getInstance(
                        MainApplication.getMainInstance()).pttGroupInfoDao()
                    pttGroupInfoDao.insertSingle(pttGroupInfoNew)
                    LiveEventBus.get<Any>(LiveEvent.PTT_LISTERNER).post(pttGroupInfoNew)
                }
            }
            1 ->{
                // Single mode disconnects the online group in the same way and stores the raw
                // request JSON under ptt_single for whatever reads it later.
                SpUtils.putInt("ptt_type",1)
                val pttGroupInfoDao  = AppDatabase.getInstance(
                    MainApplication.getMainInstance()).pttGroupInfoDao()
                val pttGroupInfo = pttGroupInfoDao.queryOnlineGroup()
                if (pttGroupInfo != null){
                    pttGroupInfo.setIsConnect("0")
                    pttGroupInfoDao.insertSingle(pttGroupInfo)
                    LiveEventBus.get<Any>(LiveEvent.PTT_LISTERNER).post(pttGroupInfo)
                }
                SpUtils.putString("ptt_single",json)
            }
            else -> {}
        }
    }

}
