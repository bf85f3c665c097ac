/*
 * Static helpers for empty-text checks, with an optional toast, and for setting text on a
 * TextView.
 */
package com.velverex.newapp.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

public class ViewUtil {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Same check, but an empty text also shows the tip.
     */
    public static boolean isEmpty(String text, String tip) {
        boolean empty = TextUtils.isEmpty(text);
        if (empty) {
            ToastUtils.showShort(tip);
        }
        return empty;
    }

    public static void setText(TextView view, CharSequence text) {
        // Null becomes empty text, so a reused view does not keep its old text.
        view.setText(text == null ? "" : text);
    }
}
