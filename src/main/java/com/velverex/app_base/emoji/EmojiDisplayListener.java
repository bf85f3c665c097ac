/*
 * Callback taking a Spannable, an emoji code-point string, its start and end offsets, and a
 * drawable size.
 */
package com.velverex.app_base.emoji;

import android.content.Context;
import android.text.Spannable;

public interface EmojiDisplayListener {
    void onEmojiDisplay(Context context, Spannable text, String codePoint, int textStart, int textEnd, int drawableSize);
}
