/*
 * Static helpers that schedule, cancel and probe broadcast alarms through the system AlarmManager.
 * Each alarm is identified by a PendingIntent built from a request code plus either an action
 * string or a receiver class. Cancelling or probing finds an alarm only when it uses the same code
 * and an equivalent intent to the one used when scheduling.
 */
package com.priverel.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.priverel.RtcManager;

public class AlarmManagerUtil {
    public static final int ORDER_ALARM = 100;
    public static final String OFFLINE_PIC = "OFFLINE_PIC";

    public static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
    }

    public static void sendAlarmBroadcast(Context context, int reqCode, int status, long timeMills, String action) {
        AlarmManager alarmManager = getAlarmManager(context);

        Intent intent = new Intent();
        intent.setAction(action);
        // FLAG_CANCEL_CURRENT cancels any existing PendingIntent with this code and action, so the
        // new alarm replaces the previous one instead of reusing it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, reqCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // status is the AlarmManager alarm type, and timeMills is measured in the clock that this
        // type uses.
        alarmManager.setExact(status, timeMills, pendingIntent);
        LogUtils.d("sendAlarmBroadcast");
    }

    public static void cancelAlarmBroadcast(Context context, int reqCode, String action) {
        AlarmManager alarmManager = getAlarmManager(context);
        Intent intent = new Intent(action);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, reqCode, intent, 0);
        alarmManager.cancel(pendingIntent);
        // Cancelling the PendingIntent itself means a later isAlarmUp call with the same code and
        // action returns false.
        pendingIntent.cancel();
        LogUtils.d("@requestCode:" + reqCode);
    }

    public static void sendRepeatAlarmBroadcast(Context context, int reqCode, int type, long triggerAtTime, long interval, Class receiverClass) {
        AlarmManager alarmManager = getAlarmManager(context);

        Intent intent = new Intent(context, receiverClass);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, reqCode, intent, 0);
        //设置闹铃方式
        alarmManager.setRepeating(type, triggerAtTime, interval, pendingIntent);
    }

    /**
     * 判断定时器是否正在工作
     */
    public static boolean isAlarmUp(int intentCode, String action) {
        boolean isUp = false;
        Intent intent = new Intent();
        intent.setAction(action);
        // FLAG_NO_CREATE returns null instead of creating an intent when no matching one exists. A
        // non-null result therefore means one was created and not yet cancelled, not that the
        // alarm is still due to fire.
        PendingIntent pi = PendingIntent.getBroadcast(RtcManager.mContext, intentCode, intent, PendingIntent.FLAG_NO_CREATE);
        if (pi != null) {
            isUp = true;
        }
        LogUtils.d("isAlarmUp =" + isUp);
        return isUp;
    }
}
