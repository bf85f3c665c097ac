package com.fy.baselibrary.utils;

import java.util.regex.Pattern;

/** Checks of phone numbers (mainland China). */
public class Validator {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Landline: area code 0xx / 0xxx, optional "-", then 7 or 8 digits; or the 7-8 digits alone. */
    private static final Pattern PHONE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}$");

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
