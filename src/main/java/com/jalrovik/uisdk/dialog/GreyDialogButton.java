/*
 * Gives the dismissing button opaque grey text. CustomAlertDialog puts every button of this class
 * first in its row.
 */
package com.jalrovik.uisdk.dialog;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The dismissing button of a call dialog.
 */
public class GreyDialogButton extends DialogButton {

    public GreyDialogButton(Context context) {
        this(context, null);
    }

    public GreyDialogButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0xFF666666);
    }
}
