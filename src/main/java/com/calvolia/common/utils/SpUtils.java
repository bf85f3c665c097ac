/*
 * Thin wrappers over private SharedPreferences files. Each getter and setter opens its file
 * through sp() and reads or writes one key, and the shorter overloads forward to the
 * three-argument form with Constant.baseSpf. Reads fall back to the default given, or to "", false
 * or 0 when none is passed. Writes and clears use apply(), so the in-memory values change at once
 * and reach disk in the background.
 */
package com.calvolia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.fy.baselibrary.utils.Constant;

/**
 * SharedPreferences: the 1/2-arg forms use the default file (Constant.baseSpf), the 3-arg forms the named file.
 */
public class SpUtils {

    /**
     * Opens the file on each call through the global application from Utils, so callers need no
     * Context; MODE_PRIVATE keeps the file to this app.
     */
    private static SharedPreferences sp(String file) {
        return Utils.getApp().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getString(Constant.baseSpf, key, "");
    }

    public static String getString(String key, String def) {
        return getString(Constant.baseSpf, key, def);
    }

    public static String getString(String file, String key, String def) {
        return sp(file).getString(key, def);
    }

    public static void putString(String key, String value) {
        putString(Constant.baseSpf, key, value);
    }

    public static void putString(String file, String key, String value) {
        sp(file).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(Constant.baseSpf, key, false);
    }

    public static boolean getBoolean(String key, boolean def) {
        return getBoolean(Constant.baseSpf, key, def);
    }

    public static boolean getBoolean(String file, String key, boolean def) {
        return sp(file).getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean(Constant.baseSpf, key, value);
    }

    public static void putBoolean(String file, String key, boolean value) {
        sp(file).edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key) {
        return getInt(Constant.baseSpf, key, 0);
    }

    public static int getInt(String key, int def) {
        return getInt(Constant.baseSpf, key, def);
    }

    public static int getInt(String file, String key, int def) {
        return sp(file).getInt(key, def);
    }

    public static void putInt(String key, int value) {
        putInt(Constant.baseSpf, key, value);
    }

    public static void putInt(String file, String key, int value) {
        sp(file).edit().putInt(key, value).apply();
    }

    public static float getFloat(String key, float def) {
        return getFloat(Constant.baseSpf, key, def);
    }

    public static float getFloat(String file, String key, float def) {
        return sp(file).getFloat(key, def);
    }

    /**
     * Writes to the default file directly rather than going through a three-argument overload.
     */
    public static void putFloat(String key, float value) {
        sp(Constant.baseSpf).edit().putFloat(key, value).apply();
    }

    public static void clear() {
        clear(Constant.baseSpf);
    }

    public static void clear(String file) {
        // Removes every key of the file; the file itself stays.
        sp(file).edit().clear().apply();
    }
}
