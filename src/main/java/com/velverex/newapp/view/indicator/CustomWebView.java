/*
 * Web view that claims every press, lift and move touch and logs it. It never passes touches to
 * the base WebView handling, so it does not scroll or click through taps.
 */
package com.velverex.newapp.view.indicator;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.calvolia.common.utils.LogUtils;

public class CustomWebView extends WebView {


    public CustomWebView(Context context) {
        super(context);

    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        // Returning true for DOWN, UP and MOVE consumes those events. Other actions return false,
        // and super.onTouchEvent is never called for any of them.
        switch (evt.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtils.e("LOG_COMMONON  CustomWebView--ACTION_DOWN");
                return true;
            case MotionEvent.ACTION_UP:
                LogUtils.e("LOG_COMMONON  CustomWebView--ACTION_UP");
                return true;
            case MotionEvent.ACTION_MOVE:
                LogUtils.e("LOG_COMMONON  CustomWebView--ACTION_MOVE");
                return true;
        }
        return false;
    }
}
