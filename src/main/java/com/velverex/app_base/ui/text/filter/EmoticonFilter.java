package com.velverex.app_base.ui.text.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base of the emoticon filters: pictures come from the app's assets.
 */
public abstract class EmoticonFilter {

    /**
     * The asset file as a drawable, or null when it cannot be read.
     */
    public static Drawable getDrawableFromAssets(Context context, String emoticonName) {
        try (InputStream in = context.getAssets().open(emoticonName)) {
            return Drawable.createFromStream(in, emoticonName);
        } catch (IOException e) {
            return null;
        }
    }
}
