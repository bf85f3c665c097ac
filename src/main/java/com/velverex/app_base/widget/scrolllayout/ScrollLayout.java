/*
 * Moves the panel by scrolling its own content to negative Y values, so a larger offset from the
 * top places the content lower. onInterceptTouchEvent takes the gesture once a vertical drag
 * passes the touch slop. onTouchEvent then scrolls the panel within the range from OPENED down to
 * the lowest stop, and on release scrollToStatus starts a Scroller that computeScroll advances
 * frame by frame. Both the drag and the animation report a 0 to 1 progress to the listener, and
 * the animation reports its target state when it ends.
 */
package com.velverex.app_base.widget.scrolllayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * A panel dragged up and down over the screen. It rests OPENED (minOffset from the top), CLOSED
 * (maxOffset from the top) or, when exit is supported, EXIT (only exitOffset left visible at the
 * bottom).
 */
public class ScrollLayout extends FrameLayout {
    public enum Status {EXIT, OPENED, CLOSED}

    private final Scroller scroller;
    private final int touchSlop;
    private int minOffset;
    private int maxOffset;
    private int exitOffset;
    private boolean supportExit;
    private boolean allowHorizontalScroll;
    private Status currentStatus = Status.CLOSED;
    private OnScrollChangedListener listener;
    private float downX, downY, lastY;
    private boolean dragging;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (getBackground() == null) {
            // With no background set, a translucent black with alpha 0x99 dims whatever lies
            // behind the panel.
            setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        }
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean supportExit) {
        this.supportExit = supportExit;
    }

    public void setAllowHorizontalScroll(boolean allowHorizontalScroll) {
        this.allowHorizontalScroll = allowHorizontalScroll;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public Status getCurrentStatus() {
        return currentStatus;
    }

    public void setToOpen() {
        scrollToStatus(Status.OPENED);
    }

    /**
     * With height 1000, minOffset 100, maxOffset 600 and exitOffset 150, this gives -100, -600 and
     * -850; EXIT reads the current height, so it needs a laid-out view.
     */
    private int scrollYOf(Status status) {
        if (status == Status.OPENED) return -minOffset;
        if (status == Status.CLOSED) return -maxOffset;
        return -(getHeight() - exitOffset);
    }

    /**
     * The state is stored at once, before the 300 ms animation runs, so getCurrentStatus already
     * returns the target mid-flight; invalidate starts the computeScroll cycle.
     */
    private void scrollToStatus(Status status) {
        currentStatus = status;
        int target = scrollYOf(status);
        scroller.startScroll(0, getScrollY(), 0, target - getScrollY(), 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Scroller returns true on the frame that reaches the end, where isFinished is already
        // true, so the finish callback fires once; the repost ends after the next call returns
        // false.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            notifyProgress();
            if (scroller.isFinished() && listener != null) {
                listener.onScrollFinished(currentStatus);
            }
            postInvalidateOnAnimation();
        }
    }

    private void notifyProgress() {
        if (listener == null) return;
        int top = scrollYOf(Status.OPENED);
        int bottom = scrollYOf(supportExit ? Status.EXIT : Status.CLOSED);
        // Progress is 0 at OPENED and 1 at the lowest stop: with top -100 and bottom -600, a
        // scroll Y of -350 gives (-350 + 100) / -500 = 0.5; equal ends give 0 rather than dividing
        // by zero.
        listener.onScrollProgressChanged(top == bottom ? 0f : (float) (getScrollY() - top) / (bottom - top));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = Math.abs(ev.getY() - downY);
                float dx = Math.abs(ev.getX() - downX);
                // Until vertical travel passes the slop and either beats horizontal travel or
                // horizontal scrolling is off, children keep getting the events.
                if (dy > touchSlop && (dy > dx || !allowHorizontalScroll)) {
                    dragging = true;
                }
                break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent with lastY still at the down
        // point, so the slop distance is not lost.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving down gives a positive step and a smaller scroll Y, which moves
                // the panel down.
                int target = (int) (getScrollY() - (event.getY() - lastY));
                lastY = event.getY();
                int lowest = scrollYOf(supportExit ? Status.EXIT : Status.CLOSED);
                // Clamps between the lowest stop and OPENED: with -100 and -600, a target of -700
                // stays at -600 and a target of 0 stays at -100.
                scrollTo(0, Math.max(lowest, Math.min(scrollYOf(Status.OPENED), target)));
                notifyProgress();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                scrollToStatus(nearestStatus());
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Starts from OPENED, and the strict comparison keeps the earlier state on a tie; with scroll
     * Y -400, OPENED -100 and CLOSED -600, CLOSED wins, 200 against 300.
     */
    private Status nearestStatus() {
        Status nearest = Status.OPENED;
        for (Status status : Status.values()) {
            if (status == Status.EXIT && !supportExit) continue;
            if (Math.abs(getScrollY() - scrollYOf(status)) < Math.abs(getScrollY() - scrollYOf(nearest))) {
                nearest = status;
            }
        }
        return nearest;
    }

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }
}
