package com.fy.baselibrary.utils;

import com.blankj.utilcode.util.Utils;

public class AppUtils {

    /** Authority of the app's FileProvider (manifest provider: package name + ".fileProvider"). */
    public static String getFileProviderName() {
        return Utils.getApp().getPackageName() + ".fileProvider";
    }
}
