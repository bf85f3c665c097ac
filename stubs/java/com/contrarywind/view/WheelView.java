// Stand-in for com.contrarywind.view.WheelView (wheelview 4.x): a vertical wheel of the adapter's items. Drag or fling
// to turn it, tap an item to bring it to the centre; when it settles after such a move it reports the centre item.
// Text size is in sp; the centre item sits between two divider lines.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int IDLE = 0, FLING = 1, SETTLE = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), divider = new Paint();
    private final OverScroller scroller;
    private final GestureDetector gestures;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true, alphaGradient;
    private int gravity = Gravity.CENTER, colorCenter = 0xFF2A2A2A, colorOut = 0xFFA8A8A8, visibleCount = 5, state = IDLE;
    private float lineSpacingMultiplier = 1.6f;
    /** The (fractional) item index at the centre line. */
    private float position;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        divider.setColor(0xFFD5D5D5);
        setTextSize(16);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                state = IDLE;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                position = clamp(position + dy / itemHeight());
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                int y = (int) (position * itemHeight()), range = count() == 0 ? 0 : (int) ((count() - 1) * itemHeight());
                state = FLING;
                scroller.fling(0, y, 0, (int) -vy, 0, 0, cyclic ? Integer.MIN_VALUE / 2 : 0, cyclic ? Integer.MAX_VALUE / 2 : range);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                settleTo(Math.round(position + (e.getY() - getHeight() / 2f) / itemHeight()));
                return true;
            }
        });
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setTextColorCenter(int color) {
        colorCenter = color;
    }

    public void setTextColorOut(int color) {
        colorOut = color;
    }

    public void setTextSize(float sp) {
        // This stub scales the size as sp and accepts any value. The library's WheelView
        // multiplies the size by the display density instead and ignores sizes of zero or less.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
    }

    /** Rounded up to an odd count, so the centre item has as many neighbours above as below. */
    public void setItemsVisibleCount(int count) {
        visibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        position = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        int n = count();
        return n == 0 ? 0 : ((Math.round(position) % n) + n) % n;
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        state = IDLE;
        position = index;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return paint.getTextSize() * lineSpacingMultiplier;
    }

    private float clamp(float p) {
        return cyclic ? p : Math.max(0, Math.min(p, Math.max(0, count() - 1)));
    }

    private void settleTo(int index) {
        int from = (int) (position * itemHeight()), to = (int) (clamp(index) * itemHeight());
        state = SETTLE;
        scroller.startScroll(0, from, 0, to - from, 250);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && state == IDLE) settleTo(Math.round(position));
        if (action == MotionEvent.ACTION_DOWN) getParent().requestDisallowInterceptTouchEvent(true);
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (state == IDLE) return;
        if (scroller.computeScrollOffset()) {
            position = clamp(scroller.getCurrY() / itemHeight());
            postInvalidateOnAnimation();
        } else if (state == FLING) {
            settleTo(Math.round(position));
        } else {
            state = IDLE;
            position = Math.round(position);
            // The listener is called directly here, as soon as the settle scroll ends. The
            // library's WheelView posts its selection callback through a handler with a short
            // delay instead.
            if (listener != null && count() > 0) listener.onItemSelected(getCurrentItem());
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widest = 0;
        for (int i = 0; i < count(); i++) widest = Math.max(widest, (int) paint.measureText(String.valueOf(adapter.getItem(i))));
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * visibleCount) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float h = itemHeight(), centreY = getHeight() / 2f;
        canvas.drawLine(0, centreY - h / 2, getWidth(), centreY - h / 2, divider);
        canvas.drawLine(0, centreY + h / 2, getWidth(), centreY + h / 2, divider);
        if (n == 0) return;
        Paint.FontMetrics fm = paint.getFontMetrics();
        int half = visibleCount / 2 + 1, base = (int) Math.floor(position);
        for (int k = -half; k <= half + 1; k++) {
            int index = base + k;
            if (!cyclic && (index < 0 || index >= n)) continue;
            float distance = Math.abs(index - position), y = centreY + (index - position) * h;
            String text = String.valueOf(adapter.getItem(((index % n) + n) % n));
            float w = paint.measureText(text);
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            float x = horizontal == Gravity.LEFT || horizontal == Gravity.START ? getPaddingLeft()
                    : horizontal == Gravity.RIGHT || horizontal == Gravity.END ? getWidth() - getPaddingRight() - w : (getWidth() - w) / 2f;
            paint.setColor(distance < 0.5f ? colorCenter : colorOut);
            if (alphaGradient) paint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance / half)));
            canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }
}
