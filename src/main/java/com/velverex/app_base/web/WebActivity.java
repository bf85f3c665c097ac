/*
 * Hosts an H5 page in a com.tencent.smtt WebView with a JavaScript bridge named android, and sends
 * native results back into the page by loading javascript: URLs that call named page functions.
 * initView binds the views and configures the WebView, then initData reads the url and h5app
 * extras and loads the page, so initView has to run first. Results arrive by three paths: screens
 * started for a result return through onActivityResult, EventBus events reach the Subscribe
 * methods on the main thread, and NFC tags come through onNewIntent. String arguments pass through
 * escapeJs before they are placed inside single-quoted JS arguments.
 */
package com.velverex.app_base.web;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.fy.baselibrary.utils.AppUtils;
import com.fy.baselibrary.utils.security.EncryptUtils;
import com.calvolia.common.bean.UploadFileResultBean;
import com.calvolia.common.net.GsonUtils;
import com.calvolia.common.net.HttpClient;
import com.calvolia.common.net.RxObserver;
import com.velverex.app_base.bean.AppFaceParam;
import com.velverex.app_base.databinding.ActivityWebBinding;
import com.velverex.app_base.event.ChooseEvent;
import com.velverex.app_base.event.ContactSelectResultEvent;
import com.velverex.app_base.event.Events;
import com.velverex.app_base.event.WebEvent;
import com.velverex.app_base.nfc.BaseNfcActivity;
import com.velverex.app_base.pojo.H5AppInfo;
import com.velverex.app_base.utils.AppConstant;
import com.velverex.app_base.utils.GlideEngine;
import com.velverex.app_base.utils.TbsInterface;
import com.velverex.app_base.utils.VUtils;
import com.velverex.app_base.utils.nfc.NFCTools;
import com.velverex.app_base.utils.nfc.WebNFCBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebActivity extends BaseNfcActivity {
    /**
     * Static gate for NFC handling in onNewIntent, set through isOpen(boolean); being static, one
     * value is shared by every instance of this activity.
     */
    private static boolean isOpen;

    /**
     * Reported to the page once a tag intent is handled while the gate is open; this class only
     * ever sets it to true.
     */
    public static boolean isResponseNfc = false;
    ActivityWebBinding binding;
    WebView webView;
    /**
     * Pending chooser callback from onShowFileChooser; each path in onActivityResult answers it
     * once and then nulls it, and a new chooser request replaces it.
     */
    public ValueCallback<Uri[]> mFilePathCallbacks;
    ProgressBar pb_progress;
    FrameLayout flVideoContainer;
    LottieAnimationView lottieView;
    /**
     * NFC mode and payload stored by getWriteNfcData: "READ" reads the next tag, any other
     * non-null value writes getdata to it, and null means a plain scan.
     */
    private String gettype;
    private String getdata;

    @Override
    public View getRootView() {
        binding = ActivityWebBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Taken from the h5app extra in initData and may be null; the more button checks it.
     */
    H5AppInfo h5AppInfo;

    @Override
    public void initView() {
        webView = binding.webView;
        pb_progress = binding.pbProgress;
        flVideoContainer = binding.flVideoContainer;
        lottieView = binding.lottieView;
        initWebSetting();
        binding.ivWebClose.setOnClickListener(v -> finish());

        // With app info, the more button reloads the page and shows a toast with the app ID and
        // last version; without it, it shows an "under construction" toast.
        binding.ivWebMore.setOnClickListener(v -> {
            if (h5AppInfo != null) {
                webView.reload();
                ToastUtils.showShort(String.format("小程序ID:%s\n版本号:V%s", h5AppInfo.getAppId(), h5AppInfo.getLastVersion()));
            } else {
                ToastUtils.showShort("建设中...");
            }
        });
    }


    @Override
    public void initData() {
        // getExtras() must be non-null here, because there is no check before getString.
        String url = getIntent().getExtras().getString("url");
        h5AppInfo = getIntent().getParcelableExtra("h5app");
        webView.loadUrl(url);
    }

    private void initWebSetting() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);
        // Cache and history are cleared before the first load, so the page is fetched fresh and
        // back navigation cannot go past it.
        webView.clearCache(true);
        webView.clearHistory();

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        TbsInterface tbsInterface = new TbsInterface(this, webView, AppConstant.getApiAddress());
        // Exposes the bridge to page scripts as window.android; onDestroy removes it under the
        // same name.
        webView.addJavascriptInterface(tbsInterface, "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (null != pb_progress) {
                    pb_progress.setVisibility(View.GONE);
                }
                if (null != lottieView) {
                    lottieView.setVisibility(View.GONE);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // fullScreen flips the current orientation, so entering video turns portrait into
                // landscape and leaving it turns it back. The WebView is hidden while the video
                // view sits in flVideoContainer.
                fullScreen();
                webView.setVisibility(View.GONE);
                flVideoContainer.setVisibility(View.VISIBLE);
                flVideoContainer.addView(view);
                super.onShowCustomView(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                // Undoes onShowCustomView: rotates back, shows the WebView again and empties the
                // video container.
                fullScreen();
                webView.setVisibility(View.VISIBLE);
                flVideoContainer.setVisibility(View.GONE);
                flVideoContainer.removeAllViews();
                super.onHideCustomView();
            }



            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is kept until the gallery returns with request code 31000.
                // Returning true tells the WebView that the app will deliver the result.
                mFilePathCallbacks = filePathCallback;

                // Opens the gallery for a single item of any media type.
                PictureSelector.create(mActivity)
                        .openGallery(SelectMimeType.ofAll())
                        .setMaxSelectNum(1)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .forResult(31000);

                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (null == pb_progress) return;
                // Above 90 the bar is hidden: 95 hides it, while 60 shows it at 60.
                if (newProgress > 90) {
                    pb_progress.setVisibility(View.GONE);
                } else {
                    pb_progress.setProgress(newProgress);
                    pb_progress.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the activity only when there is
        // none left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }

    }

    // 转义后可安全放入 JS 单引号字符串
    private static String escapeJs(String value) {
        // A null value becomes the bare text null, which inside the quotes reaches the page as the
        // string 'null'.
        if (value == null) {
            return "null";
        }
        // Backslashes are doubled first so the escapes added afterwards are not doubled again; for
        // example it's becomes it\'s. U+2028 and U+2029 are escaped because JavaScript can treat
        // them as line ends inside a string literal.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-OK result, whatever the request code, answers a pending chooser with null so the
        // page can open it again. The early return also skips data, which may be null on cancel.
        if (resultCode != RESULT_OK) {
            if (mFilePathCallbacks != null) {
                mFilePathCallbacks.onReceiveValue(null);
                mFilePathCallbacks = null;
            }
            return;
        }
        Bundle bundle = data.getExtras();
        // Request codes below match the ones used to start each screen: 6655 QR scan, 6656
        // barcode, 31000 to 31007 pickers and uploads, 20001 contacts, 20002 reports, 5567 vehicle
        // data.
        if (requestCode == 6655) {//扫码-二维码
            if (bundle == null) {
                throw new AssertionError();
            }
            String QRCodeResult = bundle.getString("QRCodeResult", "");
            if (!TextUtils.isEmpty(QRCodeResult)) {
                // The QR text is AES-decrypted, then parsed into an ArrayMap; a parse failure
                // falls back to an empty map.
                String contentStr = EncryptUtils.aesDecrypt(QRCodeResult);
                ArrayMap map;
                try {
                    map = new Gson().fromJson(contentStr, ArrayMap.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    map = new ArrayMap();
                }
            }
        } else if (requestCode == 6656) {//扫码-条形码
            if (bundle == null) {
                throw new AssertionError();
            }
            String QRCodeResult = bundle.getString("SCAN_RESULT", "");
            // The barcode text goes to the page function scanResult.
            webView.loadUrl("javascript:scanResult('" + escapeJs(QRCodeResult) + "')");

        } else if (requestCode == 31000) {//文件选择回调
            // Only the first selected item answers the chooser; an empty selection answers it with
            // null.
            List<LocalMedia> list = VUtils.getAndroidQLocalMedia(PictureSelector.obtainSelectorList(data));
            if (!list.isEmpty()) {
                LocalMedia localMedia = list.get(0);
                String path = localMedia.getPath();
                Uri imgUri;
                // On Android 7.0 and later the file is wrapped in a FileProvider content Uri, and
                // on older versions a plain file Uri is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imgUri = FileProvider.getUriForFile(this, AppUtils.getFileProviderName(), new File(path));
                } else {
                    imgUri = Uri.fromFile(new File(path));
                }
                Uri[] results = new Uri[]{imgUri};
                if (mFilePathCallbacks != null) {
                    mFilePathCallbacks.onReceiveValue(results);
                    mFilePathCallbacks = null;
                }
            } else {
                if (mFilePathCallbacks != null) {
                    mFilePathCallbacks.onReceiveValue(null);
                    mFilePathCallbacks = null;
                }
            }

        } else if (requestCode == 31001 || requestCode == 31002) {//图片、视频回调
            // Each item's real path is used when present and its path otherwise; the request code
            // then picks the upload call and the page callback in uploadFiles.
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            List<String> realPathList = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                realPathList.add(TextUtils.isEmpty(selectList.get(i).getRealPath()) ? selectList.get(i).getPath() : selectList.get(i).getRealPath());
            }
            uploadFiles(realPathList, requestCode);

        } else if (requestCode == 20001) {//通讯录选择结果
            // Contact picker result goes to getShareId; an absent key becomes an empty string.
            String gotoMailList = bundle.getString("gotoMailList", "");
            webView.loadUrl("javascript:getShareId('" + escapeJs(gotoMailList) + "')");

        } else if (requestCode == 20002) {//获取报告结果列表
            String reportMap = bundle.getString("reportMap", "");
            // Report and vehicle results are sent only when non-empty, so the page gets no call
            // when the key is missing.
            if (!TextUtils.isEmpty(reportMap)) {
                webView.loadUrl("javascript:resultReport('" + escapeJs(reportMap) + "')");
            }
        } else if (requestCode == 5567) {//获取车辆数据
            String carData = bundle.getString("carData", "");
            if (!TextUtils.isEmpty(carData)) {
                webView.loadUrl("javascript:getCarId('" + escapeJs(carData) + "')");
            }

        } else if (requestCode == 31004) {//上传选择的文件
            // Selected files are uploaded to the common upload endpoint, and the raw response JSON
            // is passed to resultUploadFile.
            List<LocalMedia> realPathList = PictureSelector.obtainSelectorList(data);
            List<String> imgPath = new ArrayList<>();
            for (int i = 0; i < realPathList.size(); i++) {
                imgPath.add(TextUtils.isEmpty(realPathList.get(i).getRealPath()) ? realPathList.get(i).getPath() : realPathList.get(i).getRealPath());
            }
            HttpClient.get().uploadFireFile(AppConstant.getApiAddress() + "/third/psop_web/uploadCommFile.do", Collections.EMPTY_MAP, imgPath, new RxObserver() {
                @Override
                public void onSuccess(JsonElement response) {
                    webView.loadUrl("javascript:resultUploadFile('" + escapeJs(response.toString()) + "')");
                }
            });
        } else if (requestCode == 31005) {//上传文件
            // A picked document Uri is turned into a File; when that fails the method returns
            // without any upload or page call.
            Uri uri = data.getData();
            File file = UriUtils.uri2File(uri);
            if (file == null) return;
            String filePath = file.getPath();

            // Single-file upload; on success it uses the same page callback as request code 31004.
            HttpClient.get().uploadYFile(AppConstant.getApiAddress() + "/oss/endpoint/put-file-attach-by-name", Collections.emptyMap(), Collections.singletonList(filePath), "0").subscribe(new RxObserver() {
                @Override
                public void onSuccess(JsonElement response) {
                    webView.loadUrl("javascript:resultUploadFile('" + escapeJs(response.toString()) + "')");
                }
            });

        } else if (requestCode == 31006) {//本地文件回调
            // A missing yFile extra reaches the page as 'null' through escapeJs.
            String yFile = data.getStringExtra("yFile");
            webView.loadUrl("javascript:resultLocalFile('" + escapeJs(yFile) + "')");

        } else if (requestCode == 31007) {//通知回调h5方法
            // An empty method name closes the activity. Otherwise history is cleared and the named
            // function is called with no arguments; the name is inserted as code rather than as a
            // quoted string, so it has to be a bare function name.
            String js_method_name = data.getStringExtra("js_method_name");
            if (TextUtils.isEmpty(js_method_name)) {
                finish();

            } else {
                webView.clearHistory();
                webView.loadUrl("javascript:" + js_method_name + "()");
            }
        }
    }

    /**
     * Shows the loading dialog, and each observer closes it in onFinish. Code 31001 uses uploadPic
     * and calls resultGallery. Other codes use uploadFile: 31002 calls resultGalleryVideo, 31003
     * calls resultGalleryVoice, and any other code uploads without calling the page.
     */
    public void uploadFiles(List<String> path, int requestCode) {
        showLoadingDialog();
        if (requestCode == 31001) {
            HttpClient.get().uploadPic(AppConstant.getApiAddress() + "/api/blade-falcon/file/upload", new HashMap<>(), path, new RxObserver() {
                @Override
                public void onSuccess(JsonElement response) {
                    // The response is read as a list of UploadFileResultBean and serialized again
                    // before it is sent to the page.
                    List<UploadFileResultBean> t = GsonUtils.covertArray(response, UploadFileResultBean.class).getData();
                    webView.loadUrl("javascript:resultGallery('" + escapeJs(GsonUtils.toJson(t)) + "')");
                }

                @Override
                public void onFinish() {
                    closeLoadingDialog();
                }
            });

        } else {
            HttpClient.get().uploadFile(AppConstant.getApiAddress() + "/api/blade-falcon/file/upload", new HashMap<>(), path, new RxObserver() {
                @Override
                public void onSuccess(JsonElement response) {
                    List<UploadFileResultBean> t = GsonUtils.covertArray(response, UploadFileResultBean.class).getData();
                    if (requestCode == 31002) {
                        webView.loadUrl("javascript:resultGalleryVideo('" + escapeJs(GsonUtils.toJson(t)) + "')");
                    } else if (requestCode == 31003) {
                        webView.loadUrl("javascript:resultGalleryVoice('" + escapeJs(GsonUtils.toJson(t)) + "')");
                    }
                }

                @Override
                public void onFinish() {
                    closeLoadingDialog();
                }
            });
        }
    }

    /**
     * 当前流程流转extra传递给前端H5内容
     *
     * @param stepFlow 流程事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyFlow(Events.StepFlow stepFlow) {
        // type and pic are sent as strings; a null field arrives as 'null'.
        webView.loadUrl("javascript:actionFinish('" + escapeJs(String.valueOf(stepFlow.type)) + "','" + escapeJs(String.valueOf(stepFlow.pic)) + "')");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactSelectResultEvent resultEvent) {
        // Both contact event types call the same page function with the user list as JSON.
        webView.loadUrl("javascript:contactSelectResult('" + escapeJs(GsonUtils.listToJson(resultEvent.userInfoList)) + "')");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChooseEvent resultEvent) {
        webView.loadUrl("javascript:contactSelectResult('" + escapeJs(GsonUtils.listToJson(resultEvent.userInfoList)) + "')");
    }

    /**
     * Sticky, so an event posted before this activity registers is delivered when it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(WebEvent resultEvent) {
        webView.loadUrl("javascript:onEvent('" + escapeJs(String.valueOf(resultEvent.mark)) + "','" + escapeJs(String.valueOf(resultEvent.content)) + "')");
    }

    /**
     * 人脸结果回传给H5
     *
     * @param face 人脸参数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppFaceParam face) {
        // The face parameters are serialized to JSON and passed to faceResult.
        webView.loadUrl("javascript:faceResult('" + escapeJs(GsonUtils.toJson(face)) + "')");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape turns on window fullscreen and portrait turns it off, matching the rotation
        // fullScreen requests during video.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                //竖屏
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                //横屏
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            default:
                break;
        }
    }

    // 切换横竖屏
    private void fullScreen() {
        // Toggles orientation: portrait requests landscape, and any other orientation requests
        // portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Log.i("ToVmp", "横屏");
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.i("ToVmp", "竖屏");
        }
    }

    @Override
    public boolean useEventBus() {
        // Opts this activity into EventBus, which the Subscribe methods above need in order to
        // receive events.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops loading and removes the bridge before destroying the WebView, so no page script
        // calls into the activity after it ends.
        if (webView != null) {
            webView.stopLoading();
            webView.removeJavascriptInterface("android");
            webView.destroy();
        }
    }

    public void isOpen(boolean reponseNfc) {
        // Written through this, but the field is static, so the change applies to every instance.
        this.isOpen = reponseNfc;

    }

    public void getIsOpenNfc() {
        // Sends 'true' only when the NFC adapter exists and is enabled; the boolean becomes text
        // inside the quotes.
        webView.loadUrl("javascript:openNfcResult('" + (mNfcAdapter != null && mNfcAdapter.isEnabled()) + "')");
    }

    public void getWriteNfcData(String type, String data) {
        // Stored until replaced, so the mode applies to every later tag and not only to the next
        // one.
        this.gettype = type;
        this.getdata = data;


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Tag intents are ignored unless the gate is open. The page first receives isResponseNfc,
        // then a write result, a read result or scan data, depending on gettype.
        if (isOpen) {
            try {
                isResponseNfc = true;
                webView.loadUrl("javascript:isResponseNfc('" + isResponseNfc + "')");
                if (gettype != null) {
                    if (!gettype.equals("READ")) {
                        // Any value other than "READ" is treated as a write type and passed to
                        // NFCTools along with the stored payload.
                        String resultmessage = NFCTools.writeNfcTag(gettype, getdata, intent);
                        webView.loadUrl("javascript:writeNfcResult('" + escapeJs(resultmessage) + "')");
                    } else {
                        List<WebNFCBean> webNFCBeanList = NFCTools.readNFCTagAll(intent);
                        String json = GsonUtils.listToJson(webNFCBeanList);
                        webView.loadUrl("javascript:readNfcResult('" + escapeJs(json) + "')");

                    }

                } else {

                    List<WebNFCBean> webNFCBeanList = NFCTools.readNFCTagAll(intent);
                    String json = GsonUtils.listToJson(webNFCBeanList);
                    webView.loadUrl("javascript:scanNfcData('" + escapeJs(json) + "')");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                if ("READ".equals(gettype)) {
                    webView.loadUrl("javascript:readNfcResult('" + escapeJs(GsonUtils.listToJson(new ArrayList<WebNFCBean>())) + "')");
                }
            }
        }
    }

}
