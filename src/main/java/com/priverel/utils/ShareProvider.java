/*
 * A small wrapper over a private SharedPreferences file that is separate from the one ShareUtils
 * uses.
 */
package com.priverel.utils;

import android.content.Context;

/**
 * Settings kept apart from ShareUtils (own file), e.g. "is_auto_media" and the media server address.
 */
public class ShareProvider {
    private static final String FILE = "priverel_provider";

    /**
     * Integers are stored as ints and every other value as a string from String.valueOf, so a null
     * value becomes "null". Calling getInt on a key stored as a string throws ClassCastException.
     * apply() writes in the background.
     */
    public static void save(Context context, String key, Object value) {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getInt(key, defValue);
    }
}
