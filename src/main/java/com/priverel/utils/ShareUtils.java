/*
 * Reads and writes one private SharedPreferences file. The runtime type of a value chooses the
 * typed setter, and the type of the default chooses the getter. The no-Context getters need
 * RtcManager.mContext to be set first; otherwise sp() fails with a NullPointerException.
 */
package com.priverel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.priverel.RtcManager;

/**
 * The SDK's settings file. Values keep their type: get returns the boxed type of its default.
 * The no-Context getters read through RtcManager.mContext the keys the login code writes.
 */
public class ShareUtils {
    private static final String FILE = "priverel_poc";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Integer, Boolean, Long and Float keep their types; anything else is stored through toString.
     * A null value is stored as a null string, which removes the key.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * The default must have the same type as the stored value, or SharedPreferences throws
     * ClassCastException. A null or String default falls through to getString.
     */
    public static Object get(Context context, String key, Object defValue) {
        SharedPreferences sp = sp(context);
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        return sp.getString(key, (String) defValue);
    }

    public static String getUserNumber() {
        return (String) get(RtcManager.mContext, "number", "");
    }

    public static String getToken() {
        return (String) get(RtcManager.mContext, "token", "");
    }

    public static String getIp() {
        return (String) get(RtcManager.mContext, "ip", "");
    }

    public static int getPort() {
        // The cast unboxes the Integer from get; it works because the default 0 makes get read an
        // int.
        return (int) get(RtcManager.mContext, "port", 0);
    }
}
