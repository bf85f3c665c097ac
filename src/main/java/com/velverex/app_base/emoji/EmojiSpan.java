package com.velverex.app_base.emoji;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Draws an emoji picture in place of its text.
 */
public class EmojiSpan extends ImageSpan {

    public EmojiSpan(Drawable drawable) {
        super(drawable);
    }
}
