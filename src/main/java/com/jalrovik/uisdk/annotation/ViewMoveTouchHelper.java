/*
 * Makes a view draggable by touch. A single OnTouchListener, built in the constructor, turns each
 * drag step into a change of the view's left and top. It then lays the view out again, clamped to
 * a display area worked out from screen metrics. Status bar, notch, navigation bar and screen size
 * are read once in the constructor; the Activity overload of bindTouchListener re-reads the
 * navigation-bar and screen-size values. Nothing moves until a bindTouchListener overload stores
 * the view and attaches the listener. An optional TouchCallback is told of down, move, and up or
 * cancel.
 */
package com.jalrovik.uisdk.annotation;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.log.L;
import android.view.MotionEvent;
import android.view.View;

import com.jalrovik.uisdk.utils.ScreenUtil;

public class ViewMoveTouchHelper {

    private static final String TAG = "ToolbarTouchHelper";

    private boolean hasNav;
    private Context context;
    private float xInView, yInView; // touch position(relative view)
    private float xInScreen, yInScreen; // touch position(relative screen)
    /**
     * Raw position used by the previous layout step. Each layoutView call moves the view by the
     * difference to xInScreen/yInScreen and then copies the current values here, so the same
     * motion is never applied twice.
     */
    private float xLastInScreen = -1, yLastInScreen = -1; // last touch position(relative screen)
    private View view;
    private int navHeight;
    private int statusBarHeight;
    private boolean hasNotch;
    private int notchHeight;
    private int screenWidth, screenHeight;
    private View.OnTouchListener listener;
    /**
     * When false, the top edge is clamped to statusBarHeight instead of 0.
     */
    private boolean isCanPositionStatusBar; // whether can position in status bar
    /**
     * True from the first ACTION_MOVE of a gesture until the following up or cancel.
     */
    private boolean isMoving = false;
    private TouchCallback touchCallback;

    public interface TouchCallback {
        void onTouchDown(View view, MotionEvent event);
        void onTouchMoving(View view, MotionEvent event);
        void onTouchUp(View view, MotionEvent event);
    }

    public static final int VIEW_SHOW_TYPE_INNER = 0;//inner
    public static final int VIEW_SHOW_TYPE_OUTER = 1;//outer
    /**
     * With VIEW_SHOW_TYPE_INNER, layoutView also takes the notch (or status bar) size off the
     * display area when a notch is reported; VIEW_SHOW_TYPE_OUTER skips that step.
     */
    private int viewShowType = VIEW_SHOW_TYPE_INNER;

    public ViewMoveTouchHelper(Context context, boolean isHasNav) {
        this(context, isHasNav, true);
    }

    public ViewMoveTouchHelper(Context context, boolean isHasNav, boolean isCanPositionStatusBar) {
        this.hasNav = isHasNav;
        this.context = context;
        this.isCanPositionStatusBar = isCanPositionStatusBar;
        statusBarHeight = ScreenUtil.getStatusBarHeight(context);
        hasNotch = ScreenUtil.hasNotch(context);
        notchHeight = ScreenUtil.getNotchHeight(context);
        screenWidth = ScreenUtil.getScreenWidth(context);
        screenHeight = ScreenUtil.getScreenHeight(context);
        navHeight = ScreenUtil.getNavigationBarHeight(context);
        L.i(TAG, "isHasNav:" + isHasNav + ", isCanPositionStatusBar:" + isCanPositionStatusBar + "," +
                "statusBarHeight:" + statusBarHeight + ",screenW:" + screenWidth + ",screenH:" + screenHeight);
        // Returns true for every event, so the view's own onTouchEvent handling never receives
        // them.
        listener = (v, event) -> {
            L.i(TAG, "action:" + event.getAction() + ",x:" + event.getX() + ", y:" + event.getY() +
                    ", rawX:" + event.getRawX() + ", rawY:" + event.getRawY());
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // On down, the last and current positions are equal, so the layoutView call
                    // below moves the view by zero and only re-applies the clamping.
                    xLastInScreen = event.getRawX();
                    yLastInScreen = event.getRawY();
                    xInScreen = xLastInScreen;
                    yInScreen = yLastInScreen;
                    xInView = event.getX();
                    yInView = event.getY();
                    if (touchCallback != null) {
                        L.i(TAG, "touch down callback");
                        touchCallback.onTouchDown(v, event);
                    }
                    layoutView();
                    break;
                case MotionEvent.ACTION_MOVE:
                    xInScreen = event.getRawX();
                    yInScreen = event.getRawY();
                    // The first move of a gesture resets the reference point to this event. That
                    // drops the distance travelled between the down event and this move, so the
                    // view only starts following from the next move.
                    if (!isMoving) {
                        xLastInScreen = xInScreen;
                        yLastInScreen = yInScreen;
                    }
                    xInView = event.getX();
                    yInView = event.getY();
                    if (touchCallback != null) {
                        touchCallback.onTouchMoving(v, event);
                    }
                    layoutView();
                    isMoving = true;
                    break;
                case MotionEvent.ACTION_UP:
                    xInScreen = event.getRawX();
                    yInScreen = event.getRawY();
                    layoutView();
                    if (touchCallback != null) {
                        touchCallback.onTouchUp(v, event);
                    }
                    isMoving = false;
                    break;
                // Cancel reports onTouchUp like a real up but does not lay the view out, so the
                // view stays where the last move put it.
                case MotionEvent.ACTION_CANCEL:
                    if (touchCallback != null) {
                        touchCallback.onTouchUp(v, event);
                    }
                    isMoving = false;
                    break;
            }
            return true;
        };
    }

    /**
     * bind view show type when showing in inner of screen
     */
    public void bindTouchListener(View view, Activity activity, int viewShowType, boolean isCanPositionStatusBar) {
        this.view = view;
        this.viewShowType = viewShowType;
        this.isCanPositionStatusBar = isCanPositionStatusBar;
        // Replaces the constructor's navigation-bar and screen-size values with ones read from the
        // Activity; the status bar and notch values stay as measured in the constructor.
        hasNav = ScreenUtil.isNavigationBarExist(activity);
        navHeight = ScreenUtil.getNavigationBarHeight(activity);
        screenWidth = ScreenUtil.getScreenWidth(activity);
        screenHeight = ScreenUtil.getScreenHeight(activity);
        view.setOnTouchListener(listener);
    }

    /**
     * {@link #bindTouchListener(View, boolean, boolean)}
     */
    public void bindTouchListener(View toolbar) {
        this.view = toolbar;
        toolbar.setOnTouchListener(listener);
    }

    /**
     * must set true if touchHelper created with no hasNav
     */
    public void bindTouchListener(View view, boolean hasNav, boolean isCanPositionStatusBar) {
        this.hasNav = hasNav;
        this.isCanPositionStatusBar = isCanPositionStatusBar;
        this.view = view;
        view.setOnTouchListener(listener);
    }

    /**
     * Leaves hasNav and isCanPositionStatusBar as they were set earlier.
     */
    public void bindTouchListener(View view, int viewShowType, TouchCallback touchCallback) {
        this.view = view;
        this.viewShowType = viewShowType;
        view.setOnTouchListener(listener);
        this.touchCallback = touchCallback;
    }

    /**
     * Detaches the listener but keeps the view reference and the callback.
     */
    public void unbindTouchListener() {
        if (view != null) {
            view.setOnTouchListener(null);
        }
    }

    /**
     * layout toolbar position according touch action
     */
    private void layoutView() {
        if (view != null) {
            L.i(TAG, "xInScreen:" + xInScreen + ",yInScreen:" + yInScreen + ", xLastInScreen:" + xLastInScreen
                    + ", yLastInScreen:" + yLastInScreen + ",xInView:" + xInView + ",yInView:" + yInView);

            // calculate left and top
            int left, top;
            // The cast truncates toward zero, so a 2.7 px move becomes 2 px. The 0.7 is lost,
            // because the last position is set to the current value anyway.
            int widthMoved = (int) (xInScreen - xLastInScreen);
            left = view.getLeft() + widthMoved;
            xLastInScreen = xInScreen;
            int heightMoved = (int) (yInScreen - yLastInScreen);
            top = view.getTop() + heightMoved;
            yLastInScreen = yInScreen;

            L.i(TAG, "before, left:" + left + ", top:" + top);

            // define display area
            if (left < 0) { // left side
                left = 0;
            }
            if (isCanPositionStatusBar) {
                if (top < 0) { // top side
                    top = 0;
                }
            } else {
                if (top < statusBarHeight) { // top side
                    top = statusBarHeight;
                }
            }

            int right = left + view.getWidth(); // right side
            int bottom = top + view.getHeight(); // bottom side
            int w, h;
            // if toolbar located bottom on screen, layout location will use bottom
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait takes the smaller screen dimension as width and the larger as height,
                // whatever order ScreenUtil reports them in. For example, 1080 and 2340 give w
                // 1080 and h 2340, and a 130 px navigation bar then brings h down to 2210.
                w = Math.min(screenHeight, screenWidth);
                h = Math.max(screenHeight, screenWidth);
                if (hasNav) {
                    h -= navHeight;
                }

                if (ScreenUtil.hasNotch(context) && viewShowType == VIEW_SHOW_TYPE_INNER) {
                    // A notch height of zero or less falls back to subtracting the status bar
                    // height.
                    if (notchHeight <= 0) {
                        h -= statusBarHeight;
                    } else {
                        h -= notchHeight;
                    }
                }

            } else {
                // Landscape uses ScreenUtil's width and height as reported at this moment, and
                // takes the navigation bar and notch off the width instead of the height.
                h = ScreenUtil.getScreenHeight(context);
                w = ScreenUtil.getScreenWidth(context);
                if (hasNav) {
                    w -= navHeight;
                }

                if (ScreenUtil.hasNotch(context) && viewShowType == VIEW_SHOW_TYPE_INNER) {
                    if (notchHeight <= 0) {
                        w -= statusBarHeight;
                    } else {
                        w -= notchHeight;
                    }
                }
            }

            L.i(TAG, "display w:" + w + ", h:" + h);

            // toolbar out edge of screen, cant use view.getLeft(), view.getRight()
            // toolbar use view.getRight() and view.getBottom() to layout
            if (left != 0 && right >= w) {
                // Pins the right edge to w when the view would cross it, unless left is 0. For
                // example, w 1080, width 200 and left 950 give right 1150, so right becomes 1080
                // and left becomes 880. A view wider than w with left 0 is not pinned.
                right = w;
                left = w - view.getWidth();
                L.i(TAG, "view width:" + view.getWidth());
            }
            if (top != 0 && bottom >= h) {
                // Same rule for the bottom edge against h, skipped when top is exactly 0.
                bottom = h;
                top = bottom - view.getHeight();
                L.i(TAG, "view height:" + view.getHeight());
            }

            L.i(TAG, "left:" + left + ", top:" + top + ", right:" + right + ", bottom:" + bottom);
            // Right and bottom are derived from the view's current width and height, so only its
            // position changes, not its size.
            view.layout(left, top, right, bottom);
        }
    }
}
