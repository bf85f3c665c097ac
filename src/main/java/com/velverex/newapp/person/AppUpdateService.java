/*
 * Runs as a foreground service that downloads an APK from the URL in the start intent, shows
 * progress in one notification, and starts installation when done. onCreate posts the notification
 * and promotes the service to foreground. onStartCommand reads apkUrl and starts the download. The
 * FileCallback then updates the notification, posts AppUpdateEvent codes on EventBus, and clears
 * apkUrl on success or error. apkUrl also acts as a busy flag that stops a second start command
 * from launching another download.
 */
package com.velverex.newapp.person;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fy.baselibrary.utils.Constant;
import com.fy.baselibrary.utils.JumpUtils;
import com.calvolia.common.utils.LogUtils;
import com.velverex.app_base.constants.GlobalConstants;
import com.velverex.app_base.event.AppUpdateEvent;
import com.velverex.app_base.oldnet.HttpUtils;
import com.velverex.newapp.R;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 应用更新下载任务
 */
public class AppUpdateService extends Service {


    private static final String TAG = "AppUpdateService";

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    /**
     * Non-empty while a download is running; cleared in onSuccess and onError, not in onFinish.
     */
    String apkUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d(TAG, "onCreate()");
        // Id 273 is used here, for startForeground and for every progress update, so updates
        // replace this notification instead of stacking. The channel has no sound, so frequent
        // progress posts stay silent.
        NotificationUtils.notify(273, new NotificationUtils.ChannelConfig(Constant.CHANNEL_UPDATE_APP, "应用更新", NotificationManager.IMPORTANCE_DEFAULT).setSound(null, null),
                builder -> {
                    Notification notification = builder
                            .setContentTitle("应用更新")
                            .setContentText("准备下载中...")
                            .setSmallIcon(R.drawable.app_logo)
                            .setProgress(100, 0, false)
                            .build();
                    // startForeground is called inside the builder callback, so the service
                    // becomes foreground with the 0-of-100 progress notification.
                    startForeground(273, notification);

                });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d(TAG, "onStartCommand()");
        // A sticky restart after the process was killed comes with no intent: nothing to fetch.
        if (TextUtils.isEmpty(apkUrl) && intent != null) {
            Bundle bundle = intent.getExtras();
            // Storing the URL before the download starts makes later start commands skip the
            // download until a callback clears it.
            apkUrl = bundle.getString("apkUrl", "");
            downLoadFile(apkUrl);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void downLoadFile(String filePath) {
        LogUtils.d(TAG, "downLoadFile()");
        String name = "";
        // The name keeps the last slash, since the cut starts at lastIndexOf("/"). For
        // .../update/app.apk?id=1 it is "/app.apk", and the built path gets a doubled slash that
        // File collapses, so getName() returns "app.apk".
        if (!filePath.contains("?")) {
            //https://host.example/update/app-release-v1.0.apk
            name = filePath.substring(filePath.lastIndexOf("/"));
        } else {
            //https://host.example/update/app-release-v1.0.apk?id=xxx&time=xxx
            name = filePath.subSequence(filePath.lastIndexOf("/"), filePath.indexOf("?")) + "";
        }
        // createOrExistsFile makes sure the target file and its directory exist before the
        // callback is given the parent and name.
        FileUtils.createOrExistsFile(GlobalConstants.DOWNLOAD_DIR + "/" + name);
        File targetFile = new File(GlobalConstants.DOWNLOAD_DIR + "/" + name);
        HttpUtils.downloadFile(filePath, this, new FileCallback(targetFile.getParent(), targetFile.getName()) {


            @Override
            public void onSuccess(Response<File> response) {
                EventBus.getDefault().post(new AppUpdateEvent(1, 0));
                apkUrl = "";
                ToastUtils.showShort("应用下载成功");
                // stopForeground(true) removes the progress notification before the installer is
                // launched with the saved file.
                stopForeground(true);
                JumpUtils.installApk(AppUpdateService.this, targetFile);
            }

            @Override
            public void downloadProgress(Progress progress) {
                LogUtils.d(TAG, progress + "#--#" + Thread.currentThread().getName());
                // fraction runs from 0 to 1. For example, 0.456 becomes 45.6, and the int casts
                // show 45 in the bar, the text and the event.
                float progressFloat = progress.fraction * 100;
                NotificationUtils.notify(273, new NotificationUtils.ChannelConfig(Constant.CHANNEL_UPDATE_APP, "应用更新", NotificationManager.IMPORTANCE_DEFAULT).setSound(null, null),
                        builder -> {
                            // %% in the format prints a literal percent sign after the number.
                            builder
                                    .setContentTitle("应用更新")
                                    .setSmallIcon(R.drawable.app_logo)
                                    .setSound(null)
                                    .setProgress(100, (int) progressFloat, false)
                                    .setContentText(String.format("下载进度%s%%", (int) progressFloat))
                                    .build();
                        });
                EventBus.getDefault().post(new AppUpdateEvent(2, (int) progressFloat));
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                ToastUtils.showShort("应用下载失败");
                apkUrl = "";
                EventBus.getDefault().post(new AppUpdateEvent(3, 0));
                // Only the foreground state and the notification are dropped; clearing apkUrl lets
                // a new start command try again.
                stopForeground(true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Code 0 is posted from onFinish, separate from codes 1, 2 and 3 sent by the
                // success, progress and error handlers.
                EventBus.getDefault().post(new AppUpdateEvent(0, 0));
            }
        });
    }
}
