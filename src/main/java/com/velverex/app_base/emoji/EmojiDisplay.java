/*
 * Replaces known emoji characters in a text with picture spans. A map from emoji text to drawable
 * id is built from DefEmoticons.sEmojiArray on first use and shared by every call of
 * spannableFilter.
 */
package com.velverex.app_base.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the emoji of DefEmoticons as their pictures.
 */
public class EmojiDisplay {
    private static Map<String, Integer> sEmojiMap;

    /**
     * The map is built once and kept. When two entries share the same emoji text, the later one's
     * icon wins, since put overwrites.
     */
    private static Map<String, Integer> emojiMap() {
        if (sEmojiMap == null) {
            Map<String, Integer> map = new HashMap<>();
            for (EmojiBean bean : DefEmoticons.sEmojiArray) {
                map.put(bean.emoji, bean.icon);
            }
            sEmojiMap = map;
        }
        return sEmojiMap;
    }

    /**
     * Puts an EmojiSpan of fontSize x fontSize over every known emoji of text; text and spannable
     * must hold the same characters.
     */
    public static Spannable spannableFilter(Context context, Spannable spannable, CharSequence text, int fontSize) {
        Map<String, Integer> map = emojiMap();
        int i = 0;
        while (i < text.length()) {
            // Steps by code point: a surrogate pair such as U+1F600 gives len 2, so the key is
            // both chars and the span covers i to i+2. A lone surrogate gives len 1. A missing
            // drawable leaves that character as text.
            int codePoint = Character.codePointAt(text, i);
            int len = Character.charCount(codePoint);
            Integer icon = map.get(text.subSequence(i, i + len).toString());
            if (icon != null) {
                Drawable drawable = ContextCompat.getDrawable(context, icon);
                if (drawable != null) {
                    drawable.setBounds(0, 0, fontSize, fontSize);
                    spannable.setSpan(new EmojiSpan(drawable), i, i + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            i += len;
        }
        return spannable;
    }
}
