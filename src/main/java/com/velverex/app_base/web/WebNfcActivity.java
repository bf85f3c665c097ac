/*
 * Hosts a web page in an X5 WebView and connects it to native features: media and file picking,
 * uploads, scan results, event-bus messages and NFC tag reads and writes. Native results go back
 * to the page by loading "javascript:fn('...')" URLs, whose arguments pass through escapeJs so
 * they stay inside one single-quoted string literal. getRootView creates the binding that initView
 * reads, and initData then loads the URL taken from the launching intent. Each picker or scanner
 * result comes back through onActivityResult, routed by its request code. NFC work is set up by
 * getWriteNfcData, and each new intent is then routed by the stored operation type in
 * WriteAndRead.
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
import com.velverex.app_base.utils.GlideEngine;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * h5 基类
 */
public class WebNfcActivity extends BaseNfcActivity {
    /**
     * Holds the page's pending file-chooser callback from onShowFileChooser until onActivityResult
     * answers it. It is set to null after each answer, so a later result cannot answer an old
     * request twice.
     */
    public ValueCallback<Uri[]> mFilePathCallbacks;
    ActivityWebBinding binding;

    WebView webView;
    ProgressBar pb_progress;
    FrameLayout flVideoContainer;
    LottieAnimationView lottieView;

    H5AppInfo h5AppInfo;//只有h5小程序有值

    private static boolean isOpen;//用来区分是否正在打开nfc
    private static boolean isOpenNfc;//用来区分是否打开了nfc
    /**
     * Null means no operation is pending, so a tag is only scanned. "READ" asks for a read, and
     * any other value is passed to NFCTools.writeNfcTag as the write type.
     */
    private String gettype;//操作类型
    private String getdata;//向nfc中写入的内容

    public static boolean isResponseNfc = false;

    @Override
    public View getRootView() {
        // The binding is kept in a field because initView takes its views from it, so this method
        // must run before initView.
        binding = ActivityWebBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {

        webView = binding.webView;

        pb_progress = binding.pbProgress;

        flVideoContainer = binding.flVideoContainer;

        lottieView = binding.lottieView;

        initWebSetting();

        binding.ivWebClose.setOnClickListener(v -> finish());
        // When h5AppInfo is set, this reloads the page and shows its id and version. Otherwise it
        // only shows a placeholder toast.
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
        // A launch without extras throws a NullPointerException here, because getExtras() is
        // dereferenced directly.
        String url = getIntent().getExtras().getString("url");
        h5AppInfo = getIntent().getParcelableExtra("h5app");

        webView.loadUrl(url);
    }

    /**
     * 前端界面相关配置
     */
    private void initWebSetting() {

        // 启用javascript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

//        支持本地缓存
        webSettings.setDomStorageEnabled(true);

        // 自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);

        //清除缓存
        webView.clearCache(true);
        // Clearing history before the first load means back navigation cannot return to pages left
        // over from an earlier session.
        webView.clearHistory();
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // 与Js交互

        webView.addJavascriptInterface(new TbsInterface(this,webView, AppConstant.getApiAddress()), "android");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (pb_progress != null) {
                    pb_progress.setVisibility(View.GONE);
                }

                if (null != lottieView) {
                    lottieView.setVisibility(View.GONE);
                }

            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onShowCustomView(final View view, final IX5WebChromeClient.CustomViewCallback customViewCallback) {
                fullScreen();
                webView.setVisibility(View.GONE);
                flVideoContainer.setVisibility(View.VISIBLE);
                flVideoContainer.addView(view);
                super.onShowCustomView(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                fullScreen();
                webView.setVisibility(View.VISIBLE);
                flVideoContainer.setVisibility(View.GONE);
                flVideoContainer.removeAllViews();
                super.onHideCustomView();
            }

            //选择文件
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that the app will answer this callback later.
                // The answer comes from the onActivityResult branch for request 31000, which
                // matches the code passed to forResult here. Only one item can be picked.
                mFilePathCallbacks = filePathCallback;
                // 打开图库
                PictureSelector.create(mActivity)
                        .openGallery(SelectMimeType.ofAll())
                        .setMaxSelectNum(1)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .forResult(31000);
                return true;
            }

            //监听进度状态
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);

                if (null == pb_progress) {
                    return;
                }

                // The bar is hidden once progress passes 90, not only at 100. For example, 95
                // hides it, and 40 shows it at 40.
                if (i > 90) {
                    pb_progress.setVisibility(View.GONE);
                } else {
                    //设置进度
                    pb_progress.setProgress(i);
                    //显示进度条
                    pb_progress.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history and only closes the activity when there is
        // nothing left to go back to.
        if (null != webView && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * 回传
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that is not OK, whatever its request code, answers a pending chooser with
        // null. This way a cancelled gallery still releases the page's file input.
        if (resultCode != RESULT_OK) {
            if (null != mFilePathCallbacks) {
                mFilePathCallbacks.onReceiveValue(null);
                mFilePathCallbacks = null;
            }
            return;
        }

        // After RESULT_OK, data is assumed to be non-null.
        Bundle bundle = data.getExtras();
        if (requestCode == 6655) {//扫描二维码
            if (null == bundle) {
                throw new AssertionError();
            }
            String QRCodeResult = bundle.getString("QRCodeResult", "");
            if (!TextUtils.isEmpty(QRCodeResult)) {
                // The scanned text is decrypted before parsing. If JSON parsing fails, the code
                // falls back to an empty map instead of throwing.
                String content = EncryptUtils.aesDecrypt(QRCodeResult);
                ArrayMap<String, String> map;
                try {
                    map = new Gson().fromJson(content, ArrayMap.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    map = new ArrayMap<>();
                }
                map.containsKey("gtype");
            }
        } else if (requestCode == 6656) { //回传扫描二维码
            if (null == bundle) {
                throw new AssertionError();
            }
            String QRCodeResult = bundle.getString("SCAN_RESULT", "");
            // 转义后再拼入js字符串字面量
            String escaped = escapeJs(QRCodeResult);
            // scanResult receives the raw scan text, escaped so that quotes or backslashes in it
            // cannot end the JS string early.
            webView.loadUrl("javascript:scanResult('" + escaped + "')");
        } else if (requestCode == 31000) {//相册-图片视频音频
            List<LocalMedia> selectListAll = PictureSelector.obtainSelectorList(data);
            List<LocalMedia> selectList = VUtils.getAndroidQLocalMedia(selectListAll);
            if (!selectList.isEmpty()) {
                // Only the first item is used, which fits the single-item limit set in
                // onShowFileChooser.
                LocalMedia info = selectList.get(0);
                String path = info.getPath();
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(this, AppUtils.getFileProviderName(), new File(path));
                } else {
                    uri = Uri.fromFile(new File(path));
                }
                Uri[] result = new Uri[]{uri};
                if (null != mFilePathCallbacks) {
                    mFilePathCallbacks.onReceiveValue(result);
                    mFilePathCallbacks = null;
                }
            } else {
                // An empty selection still answers the callback, with null.
                if (null != mFilePathCallbacks) {
                    mFilePathCallbacks.onReceiveValue(null);
                    mFilePathCallbacks = null;
                }
            }

        } else if (requestCode == 31001 || requestCode ==  31002) {//相册多文件上传(图片视频)
            List<LocalMedia> selectListAll = PictureSelector.obtainSelectorList(data);
            List<String> pathList = new ArrayList<>();
            for (int i = 0; i < selectListAll.size(); i++) {
                // Uses the real path when the picker gives one, and falls back to getPath when it
                // is empty.
                pathList.add(TextUtils.isEmpty(selectListAll.get(i).getRealPath()) ? selectListAll.get(i).getPath() : selectListAll.get(i).getRealPath());
            }
            // uploadFiles sends 31001 as a picture upload and 31002 as a file upload, and picks
            // the JS callback from the same code.
            uploadFiles(pathList, requestCode);
        } else if (requestCode == 20001) {
            String json = bundle.getString("gotoMailList", "");
            webView.loadUrl("javascript:getShareId('" + escapeJs(json) + "')");
        } else if (requestCode == 20002) {//选择事件上报
            String map = bundle.getString("reportMap", "");
            if (!TextUtils.isEmpty(map)) {
                webView.loadUrl("javascript:resultReport('" + escapeJs(map) + "')");
            }
        } else if (requestCode == 5567) {//选择车辆
            String carData = bundle.getString("carData", "");
            if (!TextUtils.isEmpty(carData)) {
                webView.loadUrl("javascript:getCarId('" + escapeJs(carData) + "')");
            }
        } else if (requestCode == 31004) {//选择文件上传
            List<LocalMedia> selectListAll = PictureSelector.obtainSelectorList(data);
            List<String> pathList = new ArrayList<>();
            for (int i = 0; i < selectListAll.size(); i++) {
                pathList.add(TextUtils.isEmpty(selectListAll.get(i).getRealPath()) ? selectListAll.get(i).getPath() : selectListAll.get(i).getRealPath());
            }
            // The raw server JSON is passed to resultUploadFile as a string, without conversion to
            // beans.
            HttpClient.get().uploadFireFile(AppConstant.getApiAddress() + "/third/psop_web/uploadCommFile.do", Collections.emptyMap(), pathList, new RxObserver() {
                @Override
                public void onSuccess(JsonElement t) {
                    webView.loadUrl("javascript:resultUploadFile('" + escapeJs(t.toString()) + "')");
                }
            });
        } else if (requestCode == 31005) {//选择单个文件上传
            Uri fileUri = data.getData();
            File file = UriUtils.uri2File(fileUri);
            // If the chosen URI cannot be resolved to a file, nothing is uploaded and the page
            // gets no callback.
            if (file == null) return;
            String dataStr = file.getPath();
            HttpClient.get().uploadYFile(AppConstant.getApiAddress() + "/oss/endpoint/put-file-attach-by-name", Collections.emptyMap(), Collections.singletonList(dataStr), "0").subscribe(new RxObserver() {
                @Override
                public void onSuccess(JsonElement t) {
                    webView.loadUrl("javascript:resultUploadFile('" + escapeJs(t.toString()) + "')");
                }
            });
        } else if (requestCode == 31006) {//本地文件选择
            String yFile = data.getStringExtra("yFile");
            // If the extra is missing, escapeJs turns null into the text "null", so the page still
            // gets a call.
            webView.loadUrl("javascript:resultLocalFile('" + escapeJs(yFile) + "')");
        }
    }

    public void uploadFiles(List<String> pathList, int requestCode) {
        // The loading dialog opened here is closed in onFinish in both branches.
        showLoadingDialog();
        if (requestCode == 31001) {
            HttpClient.get().uploadPic(AppConstant.getApiAddress() + "/api/blade-falcon/file/upload", new HashMap<>(), pathList, new RxObserver() {
                @Override
                public void onSuccess(JsonElement t) {
                    // The response is parsed into UploadFileResultBean items and serialized again,
                    // so the page receives only the bean fields.
                    List<UploadFileResultBean> bean = GsonUtils.covertArray(t, UploadFileResultBean.class).getData();
                    webView.loadUrl("javascript:resultGallery('" + escapeJs(GsonUtils.toJson(bean)) + "')");
                }

                @Override
                public void onFinish() {
                    closeLoadingDialog();
                }
            });
        } else {
            HttpClient.get().uploadFile(AppConstant.getApiAddress() + "/api/blade-falcon/file/upload", new HashMap<>(), pathList, new RxObserver() {
                @Override
                public void onSuccess(JsonElement t) {
                    List<UploadFileResultBean> bean = GsonUtils.covertArray(t, UploadFileResultBean.class).getData();
                    // The JS function is chosen by request code. A code without a matching branch
                    // gets no callback, but its dialog is still closed.
                    if (requestCode == 31002) {
                        webView.loadUrl("javascript:resultGalleryVideo('" + escapeJs(GsonUtils.toJson(bean)) + "')");
                    } else if (requestCode == 31003) {
                        webView.loadUrl("javascript:resultGalleryVoice('" + escapeJs(GsonUtils.toJson(bean)) + "')");
                    }

                }

                @Override
                public void onFinish() {
                    closeLoadingDialog();
                }
            });

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyFlow(Events.StepFlow event) {
        // String.valueOf turns null fields into "null", so both JS arguments are always present.
        webView.loadUrl("javascript:actionFinish('" + escapeJs(String.valueOf(event.type)) + "','" + escapeJs(String.valueOf(event.pic)) + "')");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactSelectResultEvent event) {
        webView.loadUrl("javascript:contactSelectResult('" + escapeJs(GsonUtils.listToJson(event.userInfoList)) + "')");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChooseEvent event) {
        // Reports through the same JS function as ContactSelectResultEvent, so the page handles
        // both selection sources alike.
        webView.loadUrl("javascript:contactSelectResult('" + escapeJs(GsonUtils.listToJson(event.userInfoList)) + "')");
    }

    /**
     * Because this subscription is sticky, an event posted before this activity subscribed is
     * still delivered when it subscribes.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(WebEvent event) {
        webView.loadUrl("javascript:onEvent('" + escapeJs(String.valueOf(event.mark)) + "','" + escapeJs(String.valueOf(event.content)) + "')");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppFaceParam event) {
        webView.loadUrl("javascript:faceResult('" + escapeJs(GsonUtils.toJson(event)) + "')");
    }

    // 、、、、、、、、、、、、、、、横竖屏
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Portrait clears FLAG_FULLSCREEN before adding FLAG_FORCE_NOT_FULLSCREEN, and landscape
        // does the reverse. This ensures the two conflicting flags are never set together.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            default:
                break;
        }

    }

    private void fullScreen() {
        // Requests the orientation opposite to the current one. Calling it once on show and once
        // on hide returns the screen to where it started.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Log.i("ToVmp", "横屏");
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.i("ToVmp", "竖屏");
        }
    }

    private static String escapeJs(String value) {
        // Backslashes are doubled first, so the backslashes added by later steps are not doubled
        // again. For example, a'b\c becomes a\'b\\c, while escaping quotes first would give
        // a\\'b\\c and close the string. Null becomes "null". The percent sign is written as \x25
        // so a literal percent survives inside the javascript: URL. U+2028 and U+2029 are escaped
        // because JS string literals treat them as line terminators.
        return String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("%", "\\x25")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    //     、、、、、、、、、、、与h5交互
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The JS interface is removed before destroy, and stopLoading halts any pending load
        // first. The null check covers the case where initView never ran.
        if (webView != null) {
            webView.stopLoading();
            webView.removeJavascriptInterface("android");
            webView.destroy();
        }
    }

    /**
     * 是否可以读取nfc
     *
     * @param open
     */
    public void isOpen(boolean open) {
        // Writes a static field, so the value is shared by every instance of this activity.
        isOpen = open;
    }

    /**
     * get从h5获取的写入nfc内容
     *
     * @param gettype
     * @param getdata
     */
    public void getWriteNfcData(String gettype, String getdata) {
        // The operation is not cleared after use, so every later tag repeats the same read or
        // write until this is called again.
        this.gettype = gettype;
        this.getdata = getdata;
    }

    /**
     * 判断是否开启了nfc
     */
    public void getIsOpenNfc() {
        // This is false when the device has no NFC adapter as well as when NFC is turned off. The
        // page receives "true" or "false" as a string.
        isOpenNfc = mNfcAdapter != null && mNfcAdapter.isEnabled();
        webView.loadUrl("javascript:openNfcResult('" + isOpenNfc + "')");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The IOException declared by WriteAndRead is caught here, so a tag failure is only logged
        // at this level.
        super.onNewIntent(intent);
        try {
            WriteAndRead(intent);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读写
     *
     * @param intent
     */
    public void WriteAndRead(Intent intent) throws IOException {
        try {
            // Routing works like this: with no pending operation the tag goes to scanNfcData,
            // "READ" goes to readNfcResult, and anything else, such as a write type, goes through
            // writeNfcTag to writeNfcResult.
            if (null != gettype) {
                if (gettype.equals("READ")) {
                    List<WebNFCBean> webNFCBeanList = NFCTools.readNFCTagAll(intent);
                    String listjson = GsonUtils.listToJson(webNFCBeanList);
                    webView.loadUrl("javascript:readNfcResult('" + escapeJs(listjson) + "')");
                } else {
                    String resultmessage = NFCTools.writeNfcTag(gettype, getdata, intent);
                    webView.loadUrl("javascript:writeNfcResult('" + escapeJs(resultmessage) + "')");
                }
            } else {
                List<WebNFCBean> webNFCBeanList = NFCTools.readNFCTagAll(intent);
                String listjson = GsonUtils.listToJson(webNFCBeanList);
                webView.loadUrl("javascript:scanNfcData('" + escapeJs(listjson) + "')");
            }


        } catch (IOException e) {
            e.printStackTrace();
            // On failure, a read reports an empty list, "[]", and a write reports the exception
            // message, or "null" if it has none. A plain scan with no pending operation reports
            // nothing.
            if (null != gettype) {
                if (gettype.equals("READ")) {
                    webView.loadUrl("javascript:readNfcResult('" + escapeJs(GsonUtils.listToJson(new ArrayList<WebNFCBean>())) + "')");
                } else {
                    webView.loadUrl("javascript:writeNfcResult('" + escapeJs(String.valueOf(e.getMessage())) + "')");
                }
            }
        }
    }

}
