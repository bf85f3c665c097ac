/*
 * Looks up resources and manifest meta-data of the running app. Most lookups go through the global
 * application from Utils, so callers need no Context; getMetaData takes one.
 */
package com.fy.baselibrary.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;

/**
 * Resources of the running app, looked up by id or by name.
 */
public class ResUtils {

    /** A meta-data value of the manifest's application element, or def when absent. */
    public static Object getMetaData(Context context, String key, Object def) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            // The meta-data Bundle is null when the application element declares none, so def is
            // returned in that case too.
            return data != null && data.containsKey(key) ? data.get(key) : def;
        } catch (PackageManager.NameNotFoundException e) {
            return def;
        }
    }

    public static int getRawId(String name) {
        return getResId(name, "raw");
    }

    public static int getMipmapId(String name) {
        return getResId(name, "mipmap");
    }

    /**
     * Resolves the name at run time in this package; an unknown name gives 0, so getRawId("ring")
     * is 0 when res/raw has no such file.
     */
    private static int getResId(String name, String type) {
        Context context = Utils.getApp();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getStr(int id) {
        return Utils.getApp().getString(id);
    }

    public static String[] getStrArray(int id) {
        return Utils.getApp().getResources().getStringArray(id);
    }
}
