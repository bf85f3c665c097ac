package com.priverel.utils;

import android.util.Log;

/**
 * SDK log switch: lines are written only after setLogOn(true) (RtcManager.init with isDebug).
 */
public class LogUtils {
    private static final String TAG = "priverel";
    private static boolean logOn;

    public static void setLogOn(boolean on) {
        logOn = on;
    }

    public static void d(String msg) {
        if (logOn) Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (logOn) Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (logOn) Log.e(TAG, String.valueOf(msg));
    }
}
