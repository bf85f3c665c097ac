package com.velverex.app_base.utils;

/**
 * Lenient number parsing.
 */
public class NumberUtils {

    /**
     * The number in text, or def when text is empty or not a number.
     */
    public static double convertToDouble(String text, double def) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return def;
        }
    }
}
