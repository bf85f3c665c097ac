package com.velverex.app_base.utils;

import com.blankj.utilcode.util.TimeUtils;

/**
 * Date text in the format the message tables use ("yyyy-MM-dd HH:mm:ss").
 */
public class DateUtil {

    public static String getCurrentDateTime() {
        return TimeUtils.getNowString();
    }
}
