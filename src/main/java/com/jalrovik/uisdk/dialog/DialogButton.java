/*
 * Base of the dialog buttons. It centres 16sp text in the given colour inside 12dp padding on
 * every side. Subclasses only pick the colour, and CustomAlertDialog tells them apart by class.
 */
package com.jalrovik.uisdk.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalrovik.uisdk.utils.SizeConvert;

/**
 * A text button of the call dialogs, in its given colour.
 */
class DialogButton extends AppCompatTextView {

    DialogButton(Context context, AttributeSet attrs, int color) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(color);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = SizeConvert.dp2px(context, 12);
        setPadding(pad, pad, pad, pad);
        setClickable(true);
    }
}
