package com.jalrovik.uisdk.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewConfiguration;

public class NavitionUtils {

    /**
     * Whether the device shows an on-screen navigation bar (no hardware menu keys).
     */
    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return res.getBoolean(id);
        }
        return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }
}
