/*
 * Inflates its row layout into itself and sets the title once, from android:text on the XML tag.
 * getText and setText then read and write only the value text, never the title.
 */
package com.velverex.app_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.velverex.app_base.databinding.TtiLayoutBinding;

/**
 * A settings row: title (android:text of the tag), an icon and the value text.
 */
public class TTILayout extends FrameLayout {
    private final TtiLayoutBinding binding;

    public TTILayout(Context context) {
        this(context, null);
    }

    public TTILayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = TtiLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        // Only the one framework attribute is requested, so index 0 refers to it; the array is
        // recycled once it has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        binding.title.setText(a.getText(0));
        a.recycle();
    }

    public CharSequence getText() {
        return binding.info.getText();
    }

    public void setText(CharSequence text) {
        binding.info.setText(text);
    }
}
