/*
 * Handles the repeating heartbeat alarm. Each delivery reads the battery level and the app's
 * traffic, sends a heartbeat through the POC manager, and flushes queued GPS fixes if the
 * heartbeat succeeds. It then restarts the call session service and schedules the next alarm one
 * heartbeat interval later. Because every delivery books the following one, the chain continues
 * until the alarm is cancelled elsewhere.
 */
package com.priverel.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;

import com.priverel.RtcManager;
import com.priverel.poc.bean.FlowInfo;
import com.priverel.poc.bean.GpsNotifyBean;
import com.priverel.poc.listener.ISendHeartBeatListener;
import com.priverel.poc.manager.SettingManager;
import com.priverel.service.CallSessionService;
import com.priverel.utils.AlarmManagerUtil;
import com.priverel.utils.Constant;
import com.priverel.utils.GetSystemInfoUtil;
import com.priverel.utils.LogUtils;
import com.priverel.utils.UdpReqUtil;
import com.priverel.websocket.response.SendHeartBeatRsp;

public class AlarmBroadcast extends BroadcastReceiver {

    /**
     * Looked up lazily from the application context and cached on this receiver instance for later
     * deliveries.
     */
    BatteryManager batteryManager;
    @Override
    public void onReceive(Context context, Intent intent) {
        // The battery level stays 0 and traffic falls back to an empty FlowInfo when RtcManager
        // has not been initialised or no battery service is returned.
        int bt = 0;
        FlowInfo flow = null;
        if(RtcManager.mContext != null) {
            if(batteryManager == null) {
                batteryManager = (BatteryManager) RtcManager.mContext.getSystemService(Context.BATTERY_SERVICE);
            }
            if(batteryManager != null) {
                // The capacity property needs API 21, so older devices report 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    bt = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                }

                flow = GetSystemInfoUtil.getAppFlowInfo(RtcManager.mContext.getPackageName(),RtcManager.mContext);
                LogUtils.d("up"+flow.getUpKb()+" down"+flow.getDownKb());
            }
        }

        if(flow == null) {
            flow = new FlowInfo();
        }

        // Traffic is sent as up divided by 1024 plus down divided by 1024. For example, 3072 up
        // and 1024 down give 4, and any fraction is dropped by the int cast.
        RtcManager.getPocManager().sendHeartBeat(bt, (int)(flow.getUpKb()/1024 + flow.getDownKb()/1024), new ISendHeartBeatListener() {
            @Override
            public void onSuccess(SendHeartBeatRsp sendHeartBeatRsp) {
                // Queued fixes are taken from the head one at a time and each is passed to
                // UdpReqUtil.gpsNotify until the shared list is empty; on failure they stay
                // queued.
                while (Constant.mLocationlist.size() > 0) {
                    GpsNotifyBean gpsNotifyBean = Constant.mLocationlist.remove(0);
                    UdpReqUtil.gpsNotify(gpsNotifyBean);
                    LogUtils.e("heart location upload " + gpsNotifyBean.getLatitude() + "..." + gpsNotifyBean.getLongitude() + " getLocationType=" + gpsNotifyBean.getLaType() + " mode=" + gpsNotifyBean.getMode() );
                }

            }

            @Override
            public void onFailure(String err) {

            }
        });
        context.startService(new Intent(context,CallSessionService.class));
        // The next alarm is booked on the elapsed-realtime clock without waiting for the heartbeat
        // result, using request code 1 and the same action that TcpConnectCallBack schedules and
        // cancels.
        AlarmManagerUtil.sendAlarmBroadcast(RtcManager.mContext, 1, 2, SystemClock.elapsedRealtime()+ SettingManager.getInstance().getHeartInterval(), "action_alarm_tcp");
    }
}
