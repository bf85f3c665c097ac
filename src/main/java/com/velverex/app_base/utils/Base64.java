package com.velverex.app_base.utils;

/**
 * Base64 text of bytes, flags as android.util.Base64.
 */
public class Base64 {

    public static String encodeToString(byte[] input, int flags) {
        return android.util.Base64.encodeToString(input, flags);
    }
}
