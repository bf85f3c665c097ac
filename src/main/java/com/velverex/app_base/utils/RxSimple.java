package com.velverex.app_base.utils;

/**
 * Guards against repeated taps.
 */
public class RxSimple {
    private static long lastClickTime;

    /**
     * True when called again within intervalMillis of the last accepted call.
     */
    public static synchronized boolean isFastClick(long intervalMillis) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
