package com.torrerio.imobilelite.commons.utils;

public class ServicesUtil {

    /**
     * A service root URL without surrounding blanks and trailing slashes; null stays null.
     */
    public static String getFormatUrl(String url) {
        if (url == null) {
            return null;
        }
        String str = url.trim();
        while (str.endsWith("/")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }
}
