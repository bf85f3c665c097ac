/*
 * Holds string prefixes prepended to debug log messages.
 */
package com.velverex.app_base.utils;

public interface LogCat {
    // - 小程序的log开关
    String VUE_URL = "VUE_URL  ";

    // - 通用的log的开关
    String LOG_COMMONON = "LOG_COMMONON  ";

}
