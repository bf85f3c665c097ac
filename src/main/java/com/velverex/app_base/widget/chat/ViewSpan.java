/*
 * Replaces a run of text with a picture of a TextView. The view is measured and laid out once in
 * the constructor, getSize reports the view's width as the run's width, and draw paints the view
 * where the run sits. getSize copies the paint's font metrics, so the line keeps its usual height.
 * getSpan builds that TextView from the EditText's text size and colour and covers the whole
 * mention string with one span.
 */
package com.velverex.app_base.widget.chat;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Draws a mention ("@name ") in the chat box as one block, so it is kept and deleted whole.
 */
public class ViewSpan extends ReplacementSpan {
    private final TextView view;

    public ViewSpan(TextView view) {
        this.view = view;
        // UNSPECIFIED lets the view take its natural size for its text. The layout call then gives
        // it those bounds, which it needs because it is never attached to a window.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public TextView getView() {
        return view;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }
        // The run takes exactly the view's measured width, so the characters under the span take
        // no space of their own.
        return view.getMeasuredWidth();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.save();
        // Moves the origin to x and lines the view's bottom up with the line's bottom. For
        // example, with bottom 60 and a view 40 px tall, drawing starts at y 20.
        canvas.translate(x, bottom - view.getMeasuredHeight());
        view.draw(canvas);
        canvas.restore();
    }

    /**
     * The text "@name " (or "name " without the at sign) covered by a ViewSpan drawn in the box's
     * text size and colour.
     */
    public static CharSequence getSpan(EditText editText, String name, boolean withAt) {
        String content = (withAt ? "@" : "") + name + " ";
        TextView textView = new TextView(editText.getContext());
        textView.setText(content);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, editText.getTextSize());
        textView.setTextColor(editText.getCurrentTextColor());
        SpannableString spannable = new SpannableString(content);
        // Exclusive on both ends, so text typed right before or after the mention is not drawn
        // into it.
        spannable.setSpan(new ViewSpan(textView), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
