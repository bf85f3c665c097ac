/*
 * A LinearLayout the user can drag around inside the visible screen area. onMeasure records the
 * view's own measured size and the drag bounds, which depend on orientation and on the status and
 * navigation bars. onTouchEvent then moves the view with layout() once a move passes 10 px and
 * clamps it inside those bounds. isDrag tells a caller whether the current gesture became a drag,
 * so a plain tap can be told apart. isMove stays set after any drag until setMove(false) clears
 * it.
 */
package com.jalrovik.uisdk.view.floatmic;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrovik.uisdk.XyCallActivity;
import com.jalrovik.uisdk.utils.DisplayUtils;
import com.jalrovik.uisdk.utils.NavitionUtils;
import com.jalrovik.uisdk.utils.ScreenUtil;

public class FloatAudioView extends LinearLayout {

    /**
     * Touch-down point in view-local coordinates. It is not updated while moving.
     */
    private float downX;
    private float downY;
    private Context mContext;
    /**
     * screenWidth and screenHeight are the drag bounds set in onMeasure. width and height are the
     * measured size, kept constant while the view is moved.
     */
    private int screenWidth, screenHeight, width, height;
    /**
     * isDrag is reset on every touch-down. isMove is sticky and only cleared through setMove.
     */
    private boolean isDrag = false, isMove;

    public FloatAudioView(Context context) {
        super(context);
        this.mContext = context;
    }

    public FloatAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public FloatAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // The context must be an XyCallActivity, or this cast throws.
        View navigation = ((XyCallActivity) mContext).getWindow().findViewById(android.R.id.navigationBarBackground);
        // Landscape keeps the full screen height and takes the status bar, and the navigation bar
        // when its background view exists, off the width. Portrait does the same to the height
        // instead.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenHeight = ScreenUtil.getScreenHeight(mContext);
            if (NavitionUtils.hasNavigationBar(mContext)) {
                if (navigation == null) {
                    screenWidth = ScreenUtil.getScreenWidth(mContext) - DisplayUtils.getStatusBarHeight(mContext);
                } else {
                    screenWidth = ScreenUtil.getScreenWidth(mContext) - DisplayUtils.getStatusBarHeight(mContext) - getNavigationBarHeight(mContext);
                }
            } else {
                screenWidth = ScreenUtil.getScreenWidth(mContext) - DisplayUtils.getStatusBarHeight(mContext);
            }
        } else {
            screenWidth = ScreenUtil.getScreenWidth(mContext);
            if (NavitionUtils.hasNavigationBar(mContext)) {
                if (navigation == null) {
                    screenHeight = ScreenUtil.getScreenHeight(mContext) - DisplayUtils.getStatusBarHeight(mContext);
                } else {
                    screenHeight = ScreenUtil.getScreenHeight(mContext) - DisplayUtils.getStatusBarHeight(mContext) - getNavigationBarHeight(mContext);
                }
            } else {
                screenHeight = ScreenUtil.getScreenHeight(mContext) - DisplayUtils.getStatusBarHeight(mContext);
            }
        }
    }


    /**
     * Reads the platform dimension resource named navigation_bar_height, in pixels.
     */
    private int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so it never starts or continues a drag.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //按下事件发生不拖动view
                isDrag = false;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // getX is view-relative. After layout() shifts the view by this delta, the finger
                // reads about downX again, so each move applies only the new movement.
                float x = event.getX() - downX;
                float y = event.getY() - downY;
                // Moves of 10 px or less on both axes are ignored. For example, a 6 px jitter
                // during a tap leaves isDrag false.
                if (Math.abs(x) > 10 || Math.abs(y) > 10) {
                    isDrag = true;
                    isMove = true;
                    int l, r, t, b;
                    l = (int) (getLeft() + x);
                    r = l + width;
                    t = (int) (getTop() + y);
                    b = t + height;
                    // Clamps while keeping the size. Example: width 100, screenWidth 1080, left
                    // 1000, dx 50 gives l 1050 and r 1150. r is then set to 1080 and l to 980.
                    if (l < 0) {
                        l = 0;
                        r = l + width;
                    } else if (r > screenWidth) {
                        r = screenWidth;
                        l = r - width;
                    }
                    if (t < 0) {
                        t = 0;
                        b = t + height;
                    } else if (b > screenHeight) {
                        b = screenHeight;
                        t = b - height;
                    }
                    layout(l, t, r, b);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                break;
            default:
                break;
        }
        // Consumes every event, even with no drag, so MOVE and UP keep arriving after DOWN.
        return true;
    }

    public boolean isDrag() {
        return isDrag;
    }

    public boolean isMove() {
        return isMove;
    }

    public void setMove(boolean move) {
        isMove = move;
    }
}
