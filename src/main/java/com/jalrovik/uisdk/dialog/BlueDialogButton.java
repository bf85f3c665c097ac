/*
 * Gives the confirming button opaque blue text. CustomAlertDialog places it after any grey button.
 */
package com.jalrovik.uisdk.dialog;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The confirming button of a call dialog.
 */
public class BlueDialogButton extends DialogButton {

    public BlueDialogButton(Context context) {
        this(context, null);
    }

    public BlueDialogButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0xFF1E7BF2);
    }
}
