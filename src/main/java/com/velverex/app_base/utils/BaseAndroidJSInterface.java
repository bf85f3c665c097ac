/*
 * Exposes native features to JavaScript running in the given WebView, where every
 * @JavascriptInterface method becomes callable from page script. Calls come in on the WebView's
 * background bridge thread. Some methods return a value straight away, often a JSON string. Others
 * report back later by running view.loadUrl("javascript:...") with a page function such as
 * resultFingerprint or resultGalleryVoice, or through H5RxObserver with a callback name the page
 * supplies. Many methods hand their work to other parts of the app instead of finishing it here:
 * they post EventBus or LiveEventBus events, or start activities for result so the answer goes to
 * the host activity. All methods share the three values fixed in the constructor, and many cast
 * context to Activity, RxBaseActivity or WebNfcActivity, so those calls need a host of that type.
 */
package com.velverex.app_base.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.fingerprint.FingerprintManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fy.baselibrary.utils.Validator;
import com.fy.baselibrary.utils.cache.SpfAgent;
import com.fy.baselibrary.utils.security.EncodeUtils;
import com.calvolia.common.bean.H5ReqBean;
import com.calvolia.common.bean.UploadFileResultBean;
import com.calvolia.common.net.DownloadProgressListener;
import com.calvolia.common.net.GsonUtils;
import com.calvolia.common.net.H5RxObserver;
import com.calvolia.common.net.HttpClient;
import com.calvolia.common.net.RxObserver;
import com.calvolia.common.ui.RxBaseActivity;
import com.calvolia.common.utils.ActionUtils;
import com.calvolia.common.utils.FingerprintUtils;
import com.calvolia.common.utils.LogUtils;
import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.MainApplication;
import com.velverex.app_base.bean.AppFaceParam;
import com.velverex.app_base.bean.MeetingInfoBean;
import com.velverex.app_base.constants.GlobalConstants;
import com.velverex.app_base.database.AppDatabase;
import com.velverex.app_base.database.bean.PersonInfo;
import com.velverex.app_base.event.CloseEvent;
import com.velverex.app_base.event.PadFloatEvent;
import com.velverex.app_base.event.WebEvent;
import com.velverex.app_base.event.XyEvent;
import com.velverex.app_base.pojo.H5AppInfo;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.app_base.pojo.UserInfo;
import com.velverex.app_base.request.ApiAddress;
import com.velverex.app_base.web.WebNfcActivity;
import com.velverex.app_base.widget.popupwindow.DownloadAppPopupWindow;
import com.velverex.app_base.widget.popupwindow.DownloadPopupWindow;
import com.velverex.app_base.widget.popupwindow.RecordPopupWindow;
import com.velverex.app_base.widget.popupwindow.VoicePopupView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.king.zxing.CaptureActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.text.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;

public class BaseAndroidJSInterface {


    /**
     * Host the bridge acts on; methods that cast it throw ClassCastException if it is not the
     * expected activity type.
     */
    protected Context context;
    /**
     * Target for callbacks into the page; results are delivered by loading "javascript:" URLs into
     * it.
     */
    protected WebView view;
    /**
     * Default base address that gcRequest puts in front of relative request URLs when the caller
     * passes no custom base.
     */
    private final String host;


    public BaseAndroidJSInterface(Context context, WebView view, String host) {
        this.context = context;
        this.view = view;
        this.host = host;
    }


    @JavascriptInterface
    public void cardsShake(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
    }


    /**
     * Passes an empty custom base, so the constructor's host is used; the returned status string
     * is discarded.
     */
    @JavascriptInterface
    public void gcRequest(String request) {
        gcRequest("", request);
    }

    /**
     * Parses the page's JSON request into an H5ReqBean, picks a base address and sends the request
     * by method. The returned "Success" only means the request was sent, not that it finished: the
     * response reaches the page later through H5RxObserver, which is given the page's jsMethod
     * name and the WebView.
     */
    @JavascriptInterface
    public String gcRequest(String custom, String request) {


        H5ReqBean req = JSON.parseObject(request, H5ReqBean.class);


        // With no URL, returns a fixed placeholder string at once and sends nothing.
        if (TextUtils.isEmpty(req.getUrl())) {
            return "{错误提示}";
        }

        String method = req.getRequestMethod();
        HashMap<String, Object> header = req.getHeader();


        String baseIp;

        if (!TextUtils.isEmpty(custom)){
            baseIp = custom;
        }else {
            baseIp = host;
        }

        // Matched after toUpperCase, so "get" and "GET" both take the GET branch; a method outside
        // the four cases sends nothing but still returns "Success".
        switch (method.toUpperCase()) {
            case "GET":
                HttpClient.get().get( baseIp + "" +
                                req.getUrl(), req.getParams(), header, new H5RxObserver(req.getJsMethod(), view));

                break;
            case "POST":

                HttpClient.get().post(baseIp
                                + req.getUrl(), req.getParams(), header,
                        new H5RxObserver(req.getJsMethod(), view));
                break;

            // A non-empty params map is serialized to JSON and sent as the body. Otherwise
            // bodyParams is JSON-unescaped first, so an escaped string like {\"a\":1} goes out as
            // {"a":1}.
            case "BODY":

                HttpClient.get().postBody(baseIp
                                + req.getUrl(),
                        (req.getParams() != null && !req.getParams().isEmpty()) ? GsonUtils.toJson(req.getParams()) : StringEscapeUtils.unescapeJson(req.getBodyParams()),
                        header, new H5RxObserver(req.getJsMethod(), view));
                break;

            case "UPLOAD":


                // Decodes each base64 item to a PNG file on the io scheduler, then uploads all
                // files in one request.
                Observable.just(req.getBase64())
                        .subscribeOn(Schedulers.io())
                        .map(new Function<ArrayList<String>, List<String>>() {
                            @Override
                            public List<String> apply(ArrayList<String> list) throws Exception {
                                List<String> filePath = new ArrayList<>();
                                for (String item : list
                                ) {
                                    // Current millis plus the item's index in the list, e.g.
                                    // IMG_<millis>_0.png then IMG_<millis>_1.png, so items decoded
                                    // in the same millisecond still get distinct names.
                                    String url = GlobalConstants.IMAGE_DIR + "/IMG_" + System.currentTimeMillis() + "_" + filePath.size() + ".png";
                                    // Creates the file and any parent directories before the
                                    // decoder writes into it.
                                    FileUtils.createOrExistsFile(url);
                                    EncodeUtils.decoderBase64File(item, url);
                                    filePath.add(url);
                                }
                                return filePath;
                            }
                        })
                        .flatMap(new Function<List<String>, ObservableSource<JsonElement>>() {
                            @Override
                            public ObservableSource<JsonElement> apply(List<String> strings) throws Exception {
                                return HttpClient.get()
                                        .uploadPic(baseIp    + req.getUrl(), req.getParams(), strings, req.getHeader());
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new H5RxObserver(req.getJsMethod(), view));


                break;
        }
        return "Success";
    }

    /**
     * Unlike close(), this does not finish anything itself; it posts CloseEvent(1) for a
     * subscriber to handle.
     */
    @JavascriptInterface
    public void back() {
        LogUtils.d("LOG_COMMONON   back");
        EventBus.getDefault().post(new CloseEvent(1));
    }

    /**
     * Finishes the host activity directly, so context must be an Activity.
     */
    @JavascriptInterface
    public void close() {
        LogUtils.d("LOG_COMMONON   close");
        ((Activity) context).finish();
    }

    /**
     * Opens navigation in one map app chosen by package name, using its deep link, or shows a
     * toast if that app is missing. Only name is URI-encoded; lat and lng go into the link
     * unchanged, so they must already be plain numeric strings.
     */
    @JavascriptInterface
    public void toNavigation(String name, String lat, String lng) {
        if (AppUtils.isAppInstalled("com.autonavi.minimap")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            Uri uri = Uri.parse("androidamap://navi?sourceApplication=police"
                    + "&poiname=" + Uri.encode(name) + "&lat=" + lat + "&lon="
                    + lng + "&dev=1&style=2");
            intent.setData(uri);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "您的手机尚未安装高德地图，无法导航", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @JavascriptInterface
    public void setLandscape() {//横屏
        ScreenUtils.setLandscape((Activity) context);
    }

    @JavascriptInterface
    public void setPortrait() {//竖屏
        ScreenUtils.setPortrait((Activity) context);
    }


    /**
     * 添加框内的h5应用使用记录
     */
    @JavascriptInterface
    public void actionOpenH5App(String appId) {
        ActionUtils.writeActionToSp(appId, 5); //添加使用记录
    }

    @JavascriptInterface
    public void playVideo(String videoUrl) {
        JumpHelper.gotoPlayVideoActivity((Activity) context, videoUrl);
    }

    @JavascriptInterface
    public void playVoice(String voiceUrl) {
        new XPopup.Builder(context)
                .asCustom(new VoicePopupView(context, voiceUrl))
                .show();
    }

    @JavascriptInterface
    public void openGallery(int maxCount) {
    }

    @JavascriptInterface
    public void openGalleryVideo(int maxCount) {
    }

    /**
     * list is a JSON array of image strings and position indexes into it, e.g. list
     * ["a.png","b.png"] with position 1 opens preview on b.png.
     */
    @JavascriptInterface
    public void showPicture(int position, String list) {
        List<String> picList = new Gson().fromJson(list, new TypeToken<List<String>>() {
        }.getType());
        final ArrayList<LocalMedia> select = VUtils.parseStringToLocalMedia(picList);
        PictureSelector.create((Activity) context)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .startActivityPreview(position, false, select);

    }

    @JavascriptInterface
    public void showLocation(String longitude, String latitude, String name) {
        JumpHelper.gotoLocationShowActivity((Activity) context, longitude, latitude, name);
    }


    /**
     * Shows a recording popup. When recording finishes, uploads the file to the fixed upload path
     * under the API address with a loading dialog, then hands the page a JSON array of upload
     * results through resultGalleryVoice.
     */
    @JavascriptInterface
    public void openRecord() {
        RecordPopupWindow window = new RecordPopupWindow(context);
        window.setOnRecordFinishListener(new RecordPopupWindow.OnRecordFinishListener() {
            @Override
            public void onRecordFinish(String path) {
                ((RxBaseActivity) context).showLoadingDialog();
                HttpClient.get().uploadFile(AppConstant.getApiAddress() + "/api/blade-falcon/file/upload", new HashMap<>()
                        , Collections.singletonList(path), new RxObserver() {
                            @Override
                            public void onSuccess(JsonElement t) {
                                List<UploadFileResultBean> upLoadBean = GsonUtils.covertArray(t, UploadFileResultBean.class).getData();
                                view.loadUrl("javascript:resultGalleryVoice('" + new Gson().toJson(upLoadBean) + "')");
                            }

                            // Runs on success and on failure, so the loading dialog opened before
                            // the upload is always closed here.
                            @Override
                            public void onFinish() {
                                ((RxBaseActivity) context).closeLoadingDialog();
                            }
                        });
            }
        });
        new XPopup.Builder(context)
                .hasShadowBg(false)
                .asCustom(window).show();
    }

    @JavascriptInterface
    public void openLocalFile() {
        // openLocalFile, openFile and gotoContactActivity post on this same channel and differ
        // only by event code; the listener on that channel tells them apart by the code.
        PadFloatEvent event = new PadFloatEvent(31006);
        LiveEventBus.get("EVENT_CHANNEL_FLOAT_CHOOSE").post(event);
    }


    @JavascriptInterface
    public void downloadFile(String url, String name) {
        // Back press and outside touches cannot dismiss it, so the download popup has to close
        // itself.
        new XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，对性能优化更大
                .asCustom(new DownloadPopupWindow(context, url, name)).show();
    }

    @JavascriptInterface
    public void openFile() {
        PadFloatEvent event = new PadFloatEvent(31005);
        LiveEventBus.get("EVENT_CHANNEL_FLOAT_CHOOSE").post(event);
    }

    @JavascriptInterface
    public void goToPhone(String phoneNum) {
        // Only numbers that pass the mobile or landline check are dialled. ACTION_CALL dials at
        // once rather than opening the dialer, and needs the CALL_PHONE permission.
        if (Validator.isMobile(phoneNum) || Validator.isPhone(phoneNum)) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            // NEW_TASK lets the call start even when context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            context.startActivity(intent);
        } else {
            ToastUtils.showLong("请使用正确的号码！");
        }
    }


    /**
     * The scan result goes to the host activity's onActivityResult with request code 6656, not
     * back to this bridge or the page.
     */
    @JavascriptInterface
    public void showScan() {
        ((Activity) context).startActivityForResult(new Intent(context, CaptureActivity.class), 6656);
    }

    @JavascriptInterface
    public void gotoContactActivity(int type, int position, boolean isRemake) {
        // Only type 1 does anything; other types return without effect.
        if (type == 1) {
            PadFloatEvent event = new PadFloatEvent(31008);
            LiveEventBus.get("EVENT_CHANNEL_FLOAT_CHOOSE").post(event);
        }
    }

    /**
     * Fills in position 0 and isRemake true.
     */
    @JavascriptInterface
    public void gotoContactActivity(int type) {
        gotoContactActivity(type, 0, true);
    }


    @JavascriptInterface
    public String contactSearch(String word) {
        // Wraps the word in % wildcards for a substring match, e.g. "li" becomes "%li%". The
        // database query runs on the bridge thread and the page gets a JSON array back directly.
        List<PersonInfo> persons = AppDatabase.getInstance(MainApplication.getMainInstance()).personInfoDao().searchPerson(String.format("%%%s%%", word));
        return GsonUtils.toJson(persons);
    }


    @JavascriptInterface
    public void policeOperate(int type, String id, String id2) {
        // Only type 2 is handled; any other type does nothing.
        switch (type) {
            case 2:
                JumpHelper.gotoPoliceSign((Activity) context, id, id2);
                break;
        }
    }


    @JavascriptInterface
    public String getAndroidId() {
        return DeviceUtils.getAndroidID();
    }

    @JavascriptInterface
    public String getUIInfo() {
        HashMap<String, Object> uiInfoMap = new HashMap<>();
        // 46 dp converted to pixels for this device, so the page gets the title bar height in the
        // same units as the screen sizes.
        uiInfoMap.put("titleHeight", ConvertUtils.dp2px(46));
        uiInfoMap.put("screenWidth", ScreenUtils.getAppScreenWidth());
        uiInfoMap.put("screenHeight", ScreenUtils.getAppScreenHeight());
        return GsonUtils.toJson(uiInfoMap);
    }


    @JavascriptInterface
    public String getGpsInfo() {
        // Both default to 0.0 when nothing is stored, so the page gets "0.0,0.0"; longitude comes
        // first, before the comma.
        float appLng = SpUtils.getFloat("gc_portal_app", "gps_lng", 0.0f);
        float appLat = SpUtils.getFloat("gc_portal_app", "gps_lat", 0.0f);
        return appLng + "," + appLat;
    }


    @JavascriptInterface
    public String getScreenInfo() {
        // The stored string is returned as is, or the default "11111" when absent.
        String screenInfo = SpUtils.getString("gc_portal_user", "msg_screen_info", "11111");
        LogUtils.d("LOG_COMMONON    屏幕像素-- " + screenInfo);
        return screenInfo;
    }

    @JavascriptInterface
    public String getUserInfo() {
        // The user object must be non-null, because the getters below are called on it directly.
        UserInfo userInfo = UserHelper.instance().getUserInfo();
        LogUtils.d("LOG_COMMONON  " + AppConstant.getMapBoxUrl());
        String equipmentId = SpfAgent.getString("baseSpf", "equipment_id");
        String chatId = SpfAgent.getString("baseSpf", "chat_id");
        ArrayMap<String, String> mArrayMap = new ArrayMap<>();
        // The whole user object is nested as a JSON string, next to flat copies of its fields; the
        // user id appears under userId, id and account.
        mArrayMap.put("userInfo", new Gson().toJson(userInfo));
        mArrayMap.put("userId", userInfo.getUserId());
        mArrayMap.put("id", userInfo.getUserId());
        mArrayMap.put("token", SpUtils.getString("gc_portal_user", "user_access_token", ""));
        mArrayMap.put("head_pic", userInfo.getAvatar());
        mArrayMap.put("name", userInfo.getRealName());
        mArrayMap.put("depart", userInfo.getDeptName());
        mArrayMap.put("account", userInfo.getUserId());
        mArrayMap.put("policenum", userInfo.getPoliceNo());
        mArrayMap.put("orgid", userInfo.getDeptId());
        mArrayMap.put("phone", userInfo.getPhone());
        mArrayMap.put("chatId", chatId);
        mArrayMap.put("equipmentId", equipmentId);
        mArrayMap.put("mapBoxUrl", AppConstant.getMapBoxUrl());
        mArrayMap.put("tenantId", SpUtils.getString("tenantId"));
        mArrayMap.put("pcBaseIp", AppConstant.getApiAddress());
        return GsonUtils.toJson(mArrayMap);
    }

    @JavascriptInterface
    public String getAppInfo() {
        HashMap<String, Object> appInfoMap = new HashMap<>();
        File file = new File("");
        // app_version holds the version code and app_name holds the version name string.
        appInfoMap.put("app_version", AppUtils.getAppVersionCode());
        appInfoMap.put("app_name", AppUtils.getAppVersionName());
        appInfoMap.put("app_equ_name", DeviceUtils.getManufacturer());
        appInfoMap.put("app_equ_no", DeviceUtils.getModel());
        appInfoMap.put("app_equ_flag", DeviceUtils.getUniqueDeviceId());
        return new Gson().toJson(appInfoMap);
    }

    @JavascriptInterface
    public String getHost() {
        // Returns AppConstant's API address, not the host field that gcRequest uses.
        return AppConstant.getApiAddress();
    }

    @JavascriptInterface
    public void gotoReport() {
        JumpHelper.gotoH5ReportActivity(context);
    }

    @JavascriptInterface
    public void gotoChatActivity(String type, String Id) {
        JumpHelper.gotoChatActivity(type, Id);
    }


    @JavascriptInterface
    public void gotoNewMainActivity() {
        JumpHelper.gotoMainActivity(context);
    }

    @JavascriptInterface
    public void gotoH5Activity(String url) {
        JumpHelper.INSTANCE.gotoH5Activity(context, url, false, "");
    }

    @JavascriptInterface
    public void gotoH5(String url) {
        H5AppManager.getInstance().openAppByUrl(url);
    }

    @JavascriptInterface
    public void passCommand(String msg) {

        LogUtils.d("LOG_COMMONON   command " + msg);
        // Errors are shown as a toast; the completion code is ignored.
        GcCommand.getInstance().processSingle(msg, new GcCommand.SingleListener() {
            @Override
            public void onComplete(int code) {
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    @JavascriptInterface
    public void passCommands(String commands) {
        GcCommand.getInstance().processList(commands);
    }

    @JavascriptInterface
    public void openH5App(String app) {

        // Calls within 800 ms of the last one are dropped, so a double tap opens the app only
        // once.
        if (RxSimple.isFastClick(800)) return;
        H5AppInfo h5AppInfo = new Gson().fromJson(app, H5AppInfo.class);
        // Dispatches on appType: "10" reflective jump, "20" H5AppManager, "30" installed native
        // app, "50" packageName opened as a URL in the H5 activity. Any other type is ignored.
        if (h5AppInfo.getAppType().equals("10")) {
            // packageName must contain "Action:", and the text after it is the target, e.g. "x
            // Action:foo" gives "foo"; without that marker, index 1 throws.
            String wpa = h5AppInfo.getPackageName().split("Action:")[1];
            JumpHelper.jumpReflex((Activity) context, null, wpa);
        } else if (h5AppInfo.getAppType().equals("20")) {
            H5AppManager.getInstance().openApp(h5AppInfo);
        } else if (h5AppInfo.getAppType().equals("30")) {
            if (AppUtils.isAppInstalled(h5AppInfo.getPackageName())) {

                // This package is launched at a fixed activity, with the user's ID card number as
                // an extra.
                if (TextUtils.equals("wpa.hubei.hjkc", h5AppInfo.getPackageName())) {
                    Intent intent = new Intent();
                    ComponentName cn = new ComponentName(h5AppInfo.getPackageName(), "wpa.hubei.xlpc.hjkc.rchc.RchcMainActivity2");
                    String identitycard = UserHelper.instance().getUserInfo().getIdCard();
                    intent.putExtra("lzy_sfzh", identitycard);
                    intent.setComponent(cn);
                    context.startActivity(intent);
                } else if (h5AppInfo.getPackageName().contains("velverex")) {
                    JumpHelper.jumpUrl((Activity) context, AppConstant.getGotoAppUrl(h5AppInfo.getPackageName()), AppConstant.getUserBundle());
                } else {
                    JumpHelper.jumpPackageName(context, h5AppInfo.getPackageName());
                }
            } else {
                ToastUtils.showShort("请先安装" + h5AppInfo.getAppName());
            }
        } else if (h5AppInfo.getAppType().equals("50")) {
            JumpHelper.INSTANCE.gotoH5Activity(context, h5AppInfo.getPackageName(), false, "", h5AppInfo);
        }
    }

    @JavascriptInterface
    public void gotoPersonInfo(String userId) {
    }

    @JavascriptInterface
    public void gotoLawRecorder(String arg) {
        // Launches a fixed component of another app, passing the user's police number, ID card
        // number, avatar and arg.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        ComponentName cmp = new ComponentName("net.pkusoft.zfjg", "net.pkusoft.zfjg.WXPageActivity");
        intent.setComponent(cmp);
        intent.addCategory("com.taobao.android.intent.category.WEEX");
        // CLEAR_TASK together with NEW_TASK clears that app's existing task, so the target
        // activity starts fresh.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("policeCode", UserHelper.instance().getUserInfo().getPoliceNo());
        intent.putExtra("idcard", UserHelper.instance().getUserInfo().getIdCard());//身份证号
        intent.putExtra("avatarUrl", UserHelper.instance().getUserInfo().getAvatar()); //头像地址
        intent.putExtra("JQ", arg); //警情编号
        context.startActivity(intent);
    }

    @JavascriptInterface
    public boolean isAppInstalled(String packageName) {

        return AppUtils.isAppInstalled(packageName);
    }

    @JavascriptInterface
    public String getAppPlatform() {


        LogUtils.d("getAppPlatform -------------------------");
        // The platform string is always "pad".
        return "pad";
    }


    @JavascriptInterface
    public void uploadFileByUrl(String url, int max) {
        // Limits the image picker to max selections; the chosen media go to the host activity with
        // request code 31004.
        PictureSelector.create((Activity) context)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(max)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(31004);
    }

    /**
     * 指纹验证结果
     */
    @JavascriptInterface
    public void showFingerprint() {
        /**
         * 1、是否有指纹硬件
         * 2、打开指纹
         * 3、密码提示
         */


        if (FingerprintUtils.getInstance(context).isHardFinger()) {
            // Hardware was found; if the second check fails, the user only sees a toast and the
            // page gets no result.
            if (FingerprintUtils.getInstance(context).isSupportFingerprint()) {

                // Shared by the popup's cancel button and authenticate, so pressing cancel stops
                // the pending fingerprint scan.
                CancellationSignal cancellationSignal = new CancellationSignal();


                BasePopupView popupView = new XPopup.Builder(context)
                        .isDestroyOnDismiss(true)
                        .asConfirm("请验证您的指纹", "", "取消", "",
                                null, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                        FingerprintUtils.getInstance(context).cannelFinger(cancellationSignal);

                                    }
                                }, false, com.velverex.app_base.R.layout.view_fingerprint_cancel);

                popupView.show();

                // Only success reaches the page. A failed match shows a toast and leaves the popup
                // and scan running for another try, and errors or help messages do nothing beyond
                // the base calls.
                FingerprintUtils.getInstance(context).authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);

                    }


                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                        super.onAuthenticationHelp(helpCode, helpString);
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                popupView.dismiss();
                                view.loadUrl("javascript:resultFingerprint('1')");
                            }
                        });

                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                        ToastUtils.showShort("指纹验证失败");

                    }
                }, new Handler());


            } else {
                ToastUtils.showShort("请先设置锁屏指纹");

            }

        } else {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With no fingerprint hardware, the page gets resultFingerprint('0').
                    view.loadUrl("javascript:resultFingerprint('0')");
                }
            });
        }


    }

    @JavascriptInterface
    public void h5Log(String msg) {

        LogUtils.d("h5Log", msg);
    }

    @JavascriptInterface
    public void h5Map(String msg) {
        JumpHelper.gotoH5MapActivity((Activity) context, msg);
    }


    @JavascriptInterface
    public void imageBase64ToLocal(String base64Info, String fileName) {

        // Expects a data URI such as "data:image/png;base64,AAAA" and decodes the part after the
        // first comma; input with no comma throws.
        String[] base64InfoS = base64Info.split(",");
        byte[] decodeByte = Base64.decode(base64InfoS[1], Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodeByte, 0, decodeByte.length);

        // The bitmap is always written as JPEG, whatever extension fileName has.
        String file = GlobalConstants.IMAGE_DIR + "/" + fileName;
        // Nothing is saved if fileName resolves outside the image directory, e.g. "../x.jpg"
        // resolves to the directory's parent and fails.
        if (!isInsideDir(new File(GlobalConstants.IMAGE_DIR), new File(file))) {
            return;
        }
        ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG);


    }

    /**
     * Canonical paths resolve ".." and symlinks before comparing. The separator added to the
     * directory stops a sibling such as /a/images2/x from matching /a/images. The directory itself
     * gives false, and so does any IOException.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @JavascriptInterface
    public void copyToClipboard(String msg) {
        // Shows the confirmation toast after every copy, with no check on the copy's result.
        ClipboardUtils.copyText(msg);
        ToastUtils.showShort("已复制到剪切板");
    }


    @JavascriptInterface
    public void h5AppDownloadPopup(String app) {

        H5AppInfo h5AppInfo = GsonUtils.fromJson(app, H5AppInfo.class);

        // Back press and outside touches cannot dismiss this popup either; it is destroyed once
        // dismissed.
        new XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，对性能优化更大
                .asCustom(new DownloadAppPopupWindow(context, h5AppInfo))
                .show();
    }


    @JavascriptInterface
    public void h5UninstallApp(String app) {
        H5AppInfo h5AppInfo = GsonUtils.fromJson(app, H5AppInfo.class);
        // Only appType "30" or "60" leads to an uninstall; other types are ignored.
        if (h5AppInfo.getAppType().equals("30") || h5AppInfo.getAppType().equals("60")) {
            AppUtils.uninstallApp(h5AppInfo.getPackageName());
        }

    }


    @JavascriptInterface
    public String getAppPath(String appId, String path) {


        String appIdLocalUrl = "";
        // Returns an empty string when the app is not present locally, otherwise the local URL
        // H5AppManager builds from appId and path.
        if (H5AppManager.getInstance().isExistApp(appId)) {
            appIdLocalUrl = H5AppManager.getAppIdLocalUrl(appId, path);
            LogUtils.d("LOG_COMMONON   getAppPath " + appId + " appIdLocalUrl " + appIdLocalUrl + " params " + path);
        }
        return appIdLocalUrl;
    }


    @JavascriptInterface
    public void h5AppDownload(String appId) {

        LogUtils.d("LOG_COMMONON   h5AppDownload " + appId);
        // Passes a fixed tag string to the download manager along with appId.
        H5AppManager.getInstance().downloadAppByAppId(appId,"IS_THOUTHS");

    }

    @JavascriptInterface
    public boolean h5AppIsExist(String appId) {
        LogUtils.d("LOG_COMMONON   h5AppIsExist " + appId);
        return H5AppManager.getInstance().isExistApp(appId);
    }


    /**
     * This method and the other NFC methods need the host to be WebNfcActivity and pass straight
     * through to it.
     */
    @JavascriptInterface
    public void isNfcCheck(boolean open) {
        ((WebNfcActivity) context).isOpen(open);
    }

    @JavascriptInterface
    public void writeNfcData(String type, String data) {
        ((WebNfcActivity) context).getWriteNfcData(type, data);
    }

    @JavascriptInterface
    public void meetingMakeCall(String res) {

        // Empty input is ignored; otherwise the parsed meeting info is posted in an XyEvent with
        // type "2".
        if (TextUtils.isEmpty(res)) return;


        MeetingInfoBean infoBean = GsonUtils.fromJson(res, MeetingInfoBean.class);
        EventBus.getDefault().post(new XyEvent("2", infoBean));


    }

    @JavascriptInterface
    public void isOpenNfc() {
        ((WebNfcActivity) context).getIsOpenNfc();
    }

    @JavascriptInterface
    public void saveScreenshot(String serial, String code) {
        ((RxBaseActivity) context).showLoadingDialog();

        // No slash is added after VIDEO_WEB_HOST, so the host value must end with one for the path
        // to be valid.
        String url = String.format("%sapi/v1/device/channelsnap?serial=%s&code=%s&realtime=true",
                ApiAddress.VIDEO_WEB_HOST, serial, code);
        String saveUrl = PathUtils.getExternalDcimPath();
        String fileName = String.format("screenshot_%s.jpeg", System.currentTimeMillis());
        // The DCIM directory is created if missing before the download writes into it.
        FileUtils.createOrExistsDir(saveUrl);

        // 下载截图文件
        HttpClient.get().downloadFile(url, fileName, saveUrl, new DownloadProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                // Once the download is done, the saved file is scanned so the gallery lists it;
                // the path is built the same way as the download target.
                if (done) {

                    String path = saveUrl + "/" + fileName;
                    String[] filePaths = {path};
                    MediaScannerConnection.scanFile(context, filePaths, null, null);
                }
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                ToastUtils.showShort("截图已下载");
            }

            // Closes the loading dialog shown at the start, whatever the download's outcome.
            @Override
            public void onFinish() {
                super.onFinish();
                ((RxBaseActivity) context).closeLoadingDialog();
            }
        });
    }


    @JavascriptInterface
    public void postEvent(String info, String id) {

        // A plain post reaches only subscribers registered now.
        EventBus.getDefault().post(new WebEvent(info, id));
    }

    @JavascriptInterface
    public void postStickyEvent(String info, String id) {
        // The sticky post keeps the latest WebEvent, so subscribers that register later still get
        // it.
        EventBus.getDefault().postSticky(new WebEvent(info, id));
    }

    @JavascriptInterface
    public void faceRecognition(String name, String id) {
        // Needs the recognition app installed; name and id are passed to it as JSON inside the
        // user bundle.
        if (!AppUtils.isAppInstalled("com.velverex.platform.app")) {
            ToastUtils.showShort("请先安装识别组件");
        } else {
            JumpHelper.jumpUrl((Activity) context, AppConstant.getGotoAppUrl("com.velverex.platform.app"), AppConstant.getUserBundle(GsonUtils.toJson(new AppFaceParam(name, id))));
        }
    }

    @JavascriptInterface
    public void toWebUrlActivity(String url) {
        LogUtils.d("LOG_COMMONON   toWebUrlActivity-- " + url);
        // The URL is handed to whoever listens on this LiveEventBus channel; nothing is opened
        // here.
        LiveEventBus.get("EVENT_CHANNEL_TOWEBURL").post(url);
    }


    /**
     * 截屏方法
     */
    @JavascriptInterface
    public void screenShot(){
        String fileName = "gc_screen_shot_" + System.currentTimeMillis();
        // Saves the WebView's drawing-cache bitmap to the album as PNG under a millis-based name;
        // the success toast shows without checking the save result.
        ImageUtils.save2Album(view.getDrawingCache(), fileName, Bitmap.CompressFormat.PNG);
        ToastUtils.showShort("截屏成功,已保存到相册");
    }
}
