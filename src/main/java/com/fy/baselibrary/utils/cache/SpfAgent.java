package com.fy.baselibrary.utils.cache;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/** Reads SharedPreferences files by name (e.g. Constant.baseSpf). */
public class SpfAgent {

    /** The value of key in file, "" when absent. */
    public static String getString(String file, String key) {
        return Utils.getApp().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }
}
