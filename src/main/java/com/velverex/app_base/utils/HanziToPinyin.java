package com.velverex.app_base.utils;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Pinyin of Chinese names through the platform's Han-Latin transliterator.
 */
public class HanziToPinyin {
    private static HanziToPinyin instance;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII; Lower");

    public static synchronized HanziToPinyin getInstance() {
        if (instance == null) {
            instance = new HanziToPinyin();
        }
        return instance;
    }

    /**
     * Full pinyin without spaces: "张三" gives "zhangsan".
     */
    public String getSelling(String text) {
        if (text == null) return "";
        return transliterator.transliterate(text).replace(" ", "");
    }

    /**
     * First pinyin letter of every character: "张三" gives "zs"; other characters stay as they are.
     */
    public String getInitials(String text) {
        StringBuilder sb = new StringBuilder();
        if (text == null) return "";
        for (int i = 0; i < text.length(); i++) {
            String pinyin = transliterator.transliterate(String.valueOf(text.charAt(i))).trim();
            if (!pinyin.isEmpty()) {
                sb.append(pinyin.charAt(0));
            }
        }
        return sb.toString().toLowerCase(Locale.ROOT);
    }
}
