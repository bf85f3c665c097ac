/*
 * Runs a foreground service that keeps the chat connection and location reporting alive while a
 * user is logged in. On creation it registers for EventBus events and shows a persistent
 * notification. It then starts the chat WebSocket and, if allowed, location updates. It also
 * starts a 2-second timer on an IO thread that periodically posts a location heartbeat. A
 * LogoutEvent stops the service, and onDestroy undoes each setup step: it disposes the timer,
 * cancels the notification, unregisters location, destroys the socket and unregisters from
 * EventBus.
 */
package com.velverex.newapp.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.DeviceUtils;
import com.fy.baselibrary.utils.Constant;
import com.fy.baselibrary.utils.ResUtils;
import com.calvolia.common.net.HttpClient;
import com.calvolia.common.net.RxObserver;
import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.event.LogoutEvent;
import com.velverex.app_base.msg.ChatWsManager;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.app_base.utils.AppConstant;
import com.velverex.app_base.utils.LocationUtils;
import com.velverex.newapp.R;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;
import com.google.gson.JsonElement;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IMService extends Service {

    public static final String TAG = "IMService";

    /**
     * Holds the timer subscription so onDestroy can dispose it and end the heartbeat polling.
     */
    public Disposable disposable;

    @Override
    public void onCreate() {
        super.onCreate();

        // Needed so onEvent(LogoutEvent) is delivered; matched by unregister in onDestroy.
        EventBus.getDefault().register(this);
        Notification notification = createForegroundNotification();
        // Notification id 1000 is the same id cancelled in onDestroy; on Android O and later a
        // service started with startForegroundService must call startForeground promptly.
        startForeground(1000, notification);
        // 开启IM
        initOkWebSocket();
        initLocationService();
        //定时发送信息。
        disposable = Observable.interval(2, TimeUnit.SECONDS)//2秒后开始轮询，每次间隔也是2秒
                .subscribeOn(Schedulers.io())//指定Observable(被观察者)发送事件的线程--也就是指定定时操作执行在那个线程
                .observeOn(Schedulers.io())//指定Subscribe回调(观察者)发生的线程
                .subscribe((Long aLong) -> {
                    // interval emits 0, 1, 2, ... every 2 seconds, so aLong % 30 == 0 is true at
                    // ticks 0, 30, 60: first after about 2 seconds, then every 60 seconds. The
                    // sharing flag defaults to true when unset, and nothing is sent without a user
                    // id.
                    if (aLong % 30 == 0 && SpUtils.getBoolean("system_location_share", true) && !TextUtils.isEmpty(UserHelper.instance().getUserId())) {

                        heartBeat();
                    }
                });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the start
        // intent is not read.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    //初始化IM
    private void initOkWebSocket() {
        ChatWsManager.getInstance().init();
    }

    private void initLocationService() {
        // Location updates are registered only when sharing is enabled (default true) and fine
        // location permission is granted; otherwise it returns quietly, and the heartbeat still
        // runs.
        if (SpUtils.getBoolean("system_location_share", true)) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            // Asks for updates every 10 000 ms with a minimum distance of 0; the listener
            // callbacks here do nothing.
            LocationUtils.register(10 * 1000L, 0, new LocationUtils.OnLocationChangeListener() {
                @Override
                public void getLastKnownLocation(Location location) {

                }

                @Override
                public void onLocationChanged(Location location) {
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }
            });
        }
    }

    private void heartBeat() {
        // Sends type "3" with the user id, device id and the coordinates stored under gps_lat and
        // gps_lng, which default to 0 when absent. The response is ignored.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", UserHelper.instance().getUserId());
        params.put("type", "3");
        params.put("equNo", DeviceUtils.getUniqueDeviceId());
        params.put("latitude", SpUtils.getFloat("gps_lat", 0));
        params.put("longitude", SpUtils.getFloat("gps_lng", 0));
        HttpClient.get().postBody(AppConstant.getApiAddress() + "/pub/geoapi/location/updateLocation", params, new RxObserver() {

            @Override
            public void onSuccess(JsonElement data) {
            }
        });
    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        // Stopping the service leads to onDestroy, which performs all cleanup.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the interval so no heartbeat fires after the service is gone.
        if (disposable != null) {
            disposable.dispose();
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE) ;
        notificationManager.cancel(1000);

        LocationUtils.unregister();
        ChatWsManager.getInstance().destroy();
        EventBus.getDefault().unregister(this);
    }

    private void startService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(getApplicationContext(), IMService.class));
        } else {
            startService(new Intent(getApplicationContext(), IMService.class));
        }
    }

    private Notification createForegroundNotification() {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String CHANNEL_ONE_ID = Constant.CHANNEL_IM;
        String CHANNEL_ONE_NAME = "IM服务";
        int notificationImportance = NotificationManager.IMPORTANCE_HIGH;
        // A notification channel is created only on Android O and later. Older versions ignore the
        // channel id passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, notificationImportance);
            mChannel.setDescription("IM服务");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ONE_ID);
        builder.setSmallIcon(ResUtils.getMipmapId("app_icon"));
        builder.setContentTitle(ResUtils.getStr(R.string.app_name));
        builder.setContentText("已连接消息服务...");
        //设置通知时间，默认为系统发出通知的时间，通常不用设置
        builder.setWhen(System.currentTimeMillis());
        Intent notificationIntent = new Intent(this, PadMainActivity.class);

        // Tapping the notification opens PadMainActivity; with request code 1 and
        // FLAG_UPDATE_CURRENT, an existing matching PendingIntent is reused and its extras are
        // updated.
        PendingIntent intent = PendingIntent.getActivity(this, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(intent);
        Notification notification = builder.build();
        return notification;
    }
}
