// Stand-in for cn.ljp.swipemenu.SwipeMenuLayout: the first child is the content (it sets the size); the other children
// are menu buttons lying beyond its right edge (with setEnableLeftMenu(true) and three or more children, the second
// child lies beyond the left edge instead). A horizontal drag slides the menu open; release snaps it open or shut.
// Only one layout is open at a time. openChoke: while open, a tap on the content only closes it; clickMenuAndClose:
// a tap on a menu button also closes it.
package cn.ljp.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.lang.ref.WeakReference;

public class SwipeMenuLayout extends ViewGroup {
    private static WeakReference<SwipeMenuLayout> openOne = new WeakReference<>(null);
    private final OverScroller scroller;
    private final int touchSlop;
    private boolean enableSwipe = true, enableLeftMenu = true, clickMenuAndClose = true, openChoke = true;
    private boolean dragging, choked;
    private float downX, downY;
    private int downScroll, leftWidth, rightWidth;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
    }

    public void setEnableLeftMenu(boolean enableLeftMenu) {
        this.enableLeftMenu = enableLeftMenu;
        requestLayout();
    }

    public void setClickMenuAndClose(boolean clickMenuAndClose) {
        this.clickMenuAndClose = clickMenuAndClose;
    }

    public void setOpenChoke(boolean openChoke) {
        this.openChoke = openChoke;
    }

    private View leftMenu() {
        return enableLeftMenu && getChildCount() > 2 ? getChildAt(1) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int h = content.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            int w = menu.getLayoutParams().width;
            menu.measure(w >= 0 ? MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), h + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) return;
        View content = getChildAt(0), left = leftMenu();
        int top = getPaddingTop(), x = getPaddingLeft() + content.getMeasuredWidth();
        content.layout(getPaddingLeft(), top, x, top + content.getMeasuredHeight());
        leftWidth = rightWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            int w = menu.getMeasuredWidth();
            if (menu == left) {
                menu.layout(getPaddingLeft() - w, top, getPaddingLeft(), top + menu.getMeasuredHeight());
                leftWidth = w;
            } else {
                menu.layout(x, top, x + w, top + menu.getMeasuredHeight());
                x += w;
                rightWidth += w;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            SwipeMenuLayout other = openOne.get();
            if (other != null && other != this) other.smoothTo(0);
            boolean open = getScrollX() != 0, onContent = ev.getX() + getScrollX() >= 0 && ev.getX() + getScrollX() < getWidth();
            choked = open && openChoke && onContent;
            if (open && clickMenuAndClose && !onContent) post(() -> smoothTo(0));
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downX = ev.getX();
                downY = ev.getY();
                downScroll = getScrollX();
                dragging = false;
                return choked;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (enableSwipe && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            default:
                return false;
        }
    }

    /** Outside a drag or a choke tap, touches go to the ordinary View handling (item clicks on this row). */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && !dragging && enableSwipe
                && Math.abs(ev.getX() - downX) > touchSlop && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (!dragging && !choked) return super.onTouchEvent(ev) || action == MotionEvent.ACTION_DOWN;
        if (action == MotionEvent.ACTION_MOVE && dragging) {
            scrollTo(Math.max(-leftWidth, Math.min(rightWidth, (int) (downScroll - (ev.getX() - downX)))), 0);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int x = getScrollX();
            smoothTo(dragging ? (x > rightWidth / 2 ? rightWidth : x < -leftWidth / 2 ? -leftWidth : 0) : 0);
            dragging = false;
        }
        return true;
    }

    private void smoothTo(int x) {
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        openOne = new WeakReference<>(x != 0 ? this : null);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        scroller.forceFinished(true);
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }
}
