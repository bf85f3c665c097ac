/*
 * Runs as a foreground service that places a WebView in an overlay window and loads either a plain
 * URL or a locally stored H5 app into it. onStartCommand creates the window once through
 * showWindow, then calls load directly or, when the app is not stored yet, starts a download whose
 * H5AppFollowEvent later reaches onEvent, which calls load. load and the links a page follows pass
 * through applyBridge, which switches file access and the "android" interface for that URL. The
 * appId field links these steps, and onDestroy removes the window and unregisters from EventBus.
 */
package com.velverex.newapp.floatwindow;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.fy.baselibrary.utils.Constant;
import com.velverex.app_base.MainApplication;
import com.velverex.app_base.database.AppDatabase;
import com.velverex.app_base.event.app.H5AppFollowEvent;
import com.velverex.app_base.pojo.H5AppInfo;
import com.velverex.app_base.utils.AppConstant;
import com.velverex.app_base.utils.H5AppManager;
import com.velverex.app_base.utils.TbsInterface;
import com.velverex.newapp.R;
import com.velverex.newapp.databinding.MainLayoutFollowTouchBinding;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Floating window (overlay) that shows an H5 app ("appId" extra, downloaded first when not
 * stored) or a web page ("url" extra) over other apps. It follows the finger when its title bar is
 * dragged; the close icon removes it and stops the service.
 */
public class FloatWindowService extends Service {
    public static final String ACTION_FOLLOW_TOUCH = "action_follow_touch";
    private static final int NOTIFY_ID = 274;

    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    private MainLayoutFollowTouchBinding binding;
    private String appId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel is low importance with its sound cleared; startForeground runs inside the
        // builder callback with the notification just built.
        NotificationUtils.notify(NOTIFY_ID, new NotificationUtils.ChannelConfig(Constant.CHANNEL_APP_MSG, "悬浮窗", NotificationManager.IMPORTANCE_LOW).setSound(null, null),
                builder -> {
                    Notification notification = builder
                            .setContentTitle(getString(R.string.app_name))
                            .setContentText("悬浮窗运行中")
                            .setSmallIcon(R.drawable.app_logo)
                            .build();
                    startForeground(NOTIFY_ID, notification);
                });
        // Registered here and unregistered in onDestroy, so download events arrive for as long as
        // the service lives.
        EventBus.getDefault().register(this);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_FOLLOW_TOUCH.equals(intent.getAction())) {
            // The window must exist before the extras are read, since every branch below writes
            // into binding.
            showWindow();
            String url = intent.getStringExtra("url");
            appId = intent.getStringExtra("appId");
            if (!TextUtils.isEmpty(url)) {
                // A url wins over an appId; clearing appId keeps applyBridge from granting
                // anything and makes onEvent ignore a later download. The empty title lets
                // onPageFinished fill in the page title.
                appId = null;
                binding.textView.setText("");
                load(url);
            } else if (!TextUtils.isEmpty(appId)) {
                // The stored record is read only for its name; with no record the title stays
                // empty until the page title replaces it.
                H5AppInfo h5AppInfo = AppDatabase.getInstance(MainApplication.getMainInstance()).h5AppInfoDao().getH5AppInfoByAppId(appId);
                binding.textView.setText(h5AppInfo == null ? "" : h5AppInfo.getAppName());
                if (H5AppManager.getInstance().isExistApp(appId)) {
                    load(H5AppManager.getAppIdLocalUrl(appId));
                } else {
                    // The loading animation stays on until onEvent loads the downloaded app and
                    // the page finishes.
                    binding.lottieView.setVisibility(View.VISIBLE);
                    H5AppManager.getInstance().downloadAppByAppId(appId, Constant.IS_FOLLOW);
                }
            }
        }
        // If the process is killed, the service is not restarted just to receive a null intent.
        return START_NOT_STICKY;
    }

    /** The app asked for is downloaded and unpacked. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(H5AppFollowEvent event) {
        // binding is null once onDestroy has run; the appId check drops downloads of any app other
        // than the one last asked for, and every event while a url is shown, since appId is then
        // null.
        if (binding != null && event.getAppId().equals(appId)) {
            load(H5AppManager.getAppIdLocalUrl(appId));
        }
    }

    private void load(String url) {
        // Hides a reload panel left from an earlier failed page and shows the loader, which
        // onPageFinished or a main-frame error hides again.
        binding.clReload.setVisibility(View.GONE);
        binding.lottieView.setVisibility(View.VISIBLE);
        // Applied before loadUrl so the new page starts with the bridge and file access that match
        // its own URL.
        applyBridge(url);
        binding.webView.loadUrl(url);
    }

    /** The native bridge and file access are given only to pages of the local H5 app. */
    private void applyBridge(String url) {
        String local = TextUtils.isEmpty(appId) ? null : H5AppManager.getAppIdLocalUrl(appId);
        boolean trusted = local != null && url != null && url.startsWith(local.substring(0, local.lastIndexOf('/') + 1));
        binding.webView.getSettings().setAllowFileAccess(trusted);
        if (trusted) {
            binding.webView.addJavascriptInterface(new TbsInterface(this, binding.webView, AppConstant.getApiAddress()), "android");
        } else {
            binding.webView.removeJavascriptInterface("android");
        }
    }

    @SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"})
    private void showWindow() {
        // A second start command reuses the window already shown and only loads new content into
        // it.
        if (binding != null) return;
        binding = MainLayoutFollowTouchBinding.inflate(android.view.LayoutInflater.from(this));
        params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // With FLAG_NOT_TOUCH_MODAL, touches outside the window's bounds reach the windows behind
        // it instead of being held by the overlay.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.START | Gravity.TOP;
        // Two thirds of each screen dimension, centred: on a 1080 × 1920 screen the window is 720
        // × 1280 at x 180, y 320.
        params.width = ScreenUtils.getScreenWidth() * 2 / 3;
        params.height = ScreenUtils.getScreenHeight() * 2 / 3;
        params.x = (ScreenUtils.getScreenWidth() - params.width) / 2;
        params.y = (ScreenUtils.getScreenHeight() - params.height) / 2;

        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link followed inside the page gets the same check as load; returning false
                // lets the WebView load it itself.
                applyBridge(url);
                return false;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.lottieView.setVisibility(View.GONE);
                // In app mode the title bar already holds the app name; only an empty title falls
                // back to the page's own title.
                if (TextUtils.isEmpty(binding.textView.getText())) {
                    binding.textView.setText(view.getTitle());
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of images, scripts and other sub-resources are ignored; only a failed
                // main page swaps the loader for the reload panel.
                if (request.isForMainFrame()) {
                    binding.lottieView.setVisibility(View.GONE);
                    binding.clReload.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.btnReload.setOnClickListener(v -> {
            binding.clReload.setVisibility(View.GONE);
            binding.lottieView.setVisibility(View.VISIBLE);
            binding.webView.reload();
        });
        // stopSelf leads to onDestroy, which removes the window.
        binding.ivWebClose.setOnClickListener(v -> stopSelf());
        binding.textView.setOnTouchListener(new View.OnTouchListener() {
            private float lastX, lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The window moves by the raw screen distance since the last event: from
                        // raw (100, 200) to (130, 190) it shifts 30 right and 10 up. Raw
                        // coordinates are used because the view itself moves with the window.
                        params.x += (int) (event.getRawX() - lastX);
                        params.y += (int) (event.getRawY() - lastY);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        windowManager.updateViewLayout(binding.getRoot(), params);
                        break;
                }
                // Consuming every event, ACTION_DOWN included, keeps the whole gesture on the
                // title bar.
                return true;
            }
        });
        windowManager.addView(binding.getRoot(), params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only a window that showWindow added is removed; a service stopped before any start
        // command has none.
        if (binding != null) {
            windowManager.removeView(binding.getRoot());
            // The WebView is destroyed after its window is gone, and binding is cleared so a late
            // event does not touch it.
            binding.webView.destroy();
            binding = null;
        }
        stopForeground(true);
    }
}
