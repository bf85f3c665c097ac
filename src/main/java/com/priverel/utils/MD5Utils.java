package com.priverel.utils;

import com.calvolia.common.utils.MD5Util;

public class MD5Utils {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes (32 characters).
     */
    public static String encode(String text) {
        return MD5Util.md5(text);
    }
}
