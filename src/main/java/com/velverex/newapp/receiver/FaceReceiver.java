/*
 * Receives a broadcast whose "face_result" extra holds JSON, logs it, parses it into an
 * AppFaceParam with Gson and posts that object on the default EventBus.
 */
package com.velverex.newapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.GsonUtils;
import com.calvolia.common.utils.LogUtils;
import com.velverex.app_base.bean.AppFaceParam;

import org.greenrobot.eventbus.EventBus;

public class FaceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String faceResult = intent.getStringExtra("face_result");
        LogUtils.i(String.format("faceReceiver:%s",faceResult));
        AppFaceParam appFaceParam = GsonUtils.fromJson(faceResult, AppFaceParam.class);
        // Any registered subscriber for AppFaceParam gets the parsed result.
        EventBus.getDefault().post(appFaceParam);
    }
}
