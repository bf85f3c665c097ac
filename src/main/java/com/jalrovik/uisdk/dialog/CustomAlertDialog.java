/*
 * Builds the dialog's view tree in code: a white vertical panel holding the title, the message and
 * a horizontal button row. builder() must run first, because every setter and show() use the views
 * and the Dialog it creates. A setter called before it throws NullPointerException. Each setter
 * returns this for chaining.
 */
package com.jalrovik.uisdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrovik.uisdk.utils.SizeConvert;

/**
 * Confirmation dialog: title, message and up to two buttons; a button runs its listener, then
 * closes the dialog. Use: new CustomAlertDialog(ctx).builder().setTitle(..)...show().
 */
public class CustomAlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView title;
    private TextView msg;
    private LinearLayout buttons;

    public CustomAlertDialog(Context context) {
        this.context = context;
    }

    public CustomAlertDialog builder() {
        int pad = SizeConvert.dp2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // No bottom padding, so the button row sits flush with the lower edge.
        root.setPadding(pad, pad, pad, 0);
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.BLACK);
        // Hidden until setTitle is called, so a dialog without a title leaves no blank line.
        title.setVisibility(View.GONE);
        msg = new TextView(context);
        msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        msg.setPadding(0, pad / 2, 0, pad / 2);
        // Hidden until setMsg is called, for the same reason.
        msg.setVisibility(View.GONE);
        buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(title);
        root.addView(msg);
        root.addView(buttons);
        dialog = new Dialog(context);
        dialog.setContentView(root);
        return this;
    }

    public CustomAlertDialog setTitle(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomAlertDialog setMsg(String text) {
        msg.setText(text);
        msg.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return addButton(new BlueDialogButton(context), text, listener);
    }

    public CustomAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return addButton(new GreyDialogButton(context), text, listener);
    }

    /**
     * The negative button sits left of the positive one, whatever order they are set in.
     */
    private CustomAlertDialog addButton(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        // The listener runs before dismiss, so it still sees the dialog open. A null listener only
        // closes the dialog.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        // Grey buttons go to index 0 and all others to the end: setting positive then negative
        // gives [negative, positive]. Width 0 with weight 1 splits the row evenly. Calling a
        // setter twice adds a second button.
        buttons.addView(button, button instanceof GreyDialogButton ? 0 : buttons.getChildCount(),
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return this;
    }

    public CustomAlertDialog setCancelable(boolean cancelable) {
        // Controls whether the back key can close the dialog.
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
