/*
 * Passes the status-bar height, in pixels, straight through from ScreenUtil.
 */
package com.jalrovik.uisdk.utils;

import android.content.Context;

public class DisplayUtils {

    public static int getStatusBarHeight(Context context) {
        return ScreenUtil.getStatusBarHeight(context);
    }
}
