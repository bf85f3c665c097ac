/*
 * Builds its three text buttons in code and shows one of two states: idle shows only the mark
 * button, marking shows clear and close. Each button reports to the single listener. startMark and
 * stopMark switch the visible buttons first and then notify. They are public, so marking can also
 * be started or ended from code. Clear only notifies and leaves the state unchanged.
 */
package com.jalrovik.uisdk.annotation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.utils.SizeConvert;

/**
 * Bar over shared content: "edit" starts marking; while marking, "clear" asks to wipe all lines
 * and "close" stops marking.
 */
public class ShareScreenMarkToolbar extends LinearLayout {
    private final TextView mark, clear, close;
    private ShareScreenStateChangeListener listener;

    public ShareScreenMarkToolbar(Context context) {
        this(context, null);
    }

    public ShareScreenMarkToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The background is dark grey at about 80% opacity.
        setBackgroundColor(0xCC333333);
        // Buttons join the bar in the order they are made, so it reads edit, clear, close.
        mark = button(R.string.w_edit, v -> startMark());
        clear = button(R.string.w_clear, v -> {
            if (listener != null) listener.onClearMark();
        });
        close = button(R.string.w_close, v -> stopMark());
        // Starts idle. This call comes after all three buttons exist because showMarking touches
        // each of them.
        showMarking(false);
    }

    private TextView button(int text, OnClickListener click) {
        TextView view = new TextView(getContext());
        int pad = SizeConvert.dp2px(getContext(), 10);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setTextColor(Color.WHITE);
        view.setText(text);
        view.setOnClickListener(click);
        addView(view);
        return view;
    }

    /**
     * Only one listener is kept: a later call replaces it, and null silences the bar.
     */
    public void setStateChangeListener(ShareScreenStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The mark button is always shown opposite the other two, so edit is never offered while
     * marking.
     */
    private void showMarking(boolean marking) {
        mark.setVisibility(marking ? View.GONE : View.VISIBLE);
        clear.setVisibility(marking ? View.VISIBLE : View.GONE);
        close.setVisibility(marking ? View.VISIBLE : View.GONE);
    }

    public void startMark() {
        showMarking(true);
        if (listener != null) listener.onStartMark();
    }

    public void stopMark() {
        showMarking(false);
        if (listener != null) listener.onStopMark();
    }
}
