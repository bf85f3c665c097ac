/*
 * After each edit that inserts characters, passes the box's whole editable text and the changed
 * text to EmojiDisplay.spannableFilter, along with the current font height, so the emoji pictures
 * are sized to the line.
 */
package com.velverex.app_base.widget.chat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.velverex.app_base.emoji.EmojiDisplay;
import com.velverex.app_base.ui.text.filter.SimpleCommonUtils;

/**
 * Chat input box that shows emoji as their pictures while typing.
 */
public class EmoticonsEditText extends AppCompatEditText {

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Pure deletions add nothing to convert, so the filter is skipped when lengthAfter is 0.
        if (lengthAfter > 0 && getText() != null) {
            EmojiDisplay.spannableFilter(getContext(), getText(), text, SimpleCommonUtils.getFontHeight(this));
        }
    }
}
