/*
 * Builds a vertical pair in code, the title over a short white bar. setSelect switches the text
 * colour, the bar and the view's selected state together. Tabs start unselected. Nothing here
 * deselects other tabs, so callers must update each tab themselves.
 */
package com.jalrovik.uisdk.effect;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrovik.uisdk.utils.SizeConvert;

/**
 * A tab of the special-effects panel: its title over an underline shown while selected.
 */
public class EffectTabView extends LinearLayout {
    private final TextView text;
    private final View indicator;

    public EffectTabView(Context context) {
        this(context, null);
    }

    public EffectTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(text);
        indicator = new View(context);
        indicator.setBackgroundColor(Color.WHITE);
        // The underline is 20dp wide and 2dp high.
        addView(indicator, new LayoutParams(SizeConvert.dp2px(context, 20), SizeConvert.dp2px(context, 2)));
        setSelect(false);
    }

    public void setTabText(String title) {
        text.setText(title);
    }

    public void setSelect(boolean select) {
        setSelected(select);
        // Unselected text is white at about 60% opacity.
        text.setTextColor(select ? Color.WHITE : 0x99FFFFFF);
        // INVISIBLE rather than GONE keeps the bar's space, so the title does not shift when
        // selection changes.
        indicator.setVisibility(select ? VISIBLE : INVISIBLE);
    }
}
