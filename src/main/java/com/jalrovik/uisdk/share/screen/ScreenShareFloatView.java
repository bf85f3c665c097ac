/*
 * Floating overlay for screen sharing: a compact bar that, when annotation is turned on, resizes
 * its window to fill the screen and exposes a drawing surface. Drags on the mark toolbar move
 * either the whole window through the WindowManager or only the toolbar inside this view,
 * depending on whether drawing is enabled. Incoming line messages are drawn through the presenter,
 * and a confirm dialog clears every stroke. Callers pass the window's LayoutParams, which this
 * view mutates in place. The view must already be added to the WindowManager before showing,
 * hiding or dragging, because those paths call updateViewLayout.
 */
package com.jalrovik.uisdk.share.screen;

import android.app.Activity;
import android.content.Context;
import android.log.L;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvirex.sdk.model.LineMessage;
import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.annotation.PalettePresenter;
import com.jalrovik.uisdk.annotation.PaletteView;
import com.jalrovik.uisdk.annotation.PaletteViewHelper;
import com.jalrovik.uisdk.annotation.ShareScreenMarkToolbar;
import com.jalrovik.uisdk.annotation.ShareScreenStateChangeListener;
import com.jalrovik.uisdk.dialog.BlueDialogButton;
import com.jalrovik.uisdk.dialog.GreyDialogButton;
import com.jalrovik.uisdk.utils.ScreenUtil;
import com.jalrovik.uisdk.utils.SizeConvert;

import java.util.List;

public class ScreenShareFloatView extends RelativeLayout implements IScreenRecordFloatingWIndow {

    /**
     * Bar size in dp, converted to pixels in orientationChanged; it sets the window size while
     * drawing is off and the window position in both modes.
     */
    public static final int DEFAULT_VIEW_WIDTH = 108;
    public static final int DEFAULT_VIEW_HEIGHT = 40;
    private static final String TAG = "ScreenShareFloatView";

    private PaletteView paletteView;
    private ShareScreenMarkToolbar markToolbar;
    private PaletteViewHelper paletteViewHelper;
    private PalettePresenter palettePresenter;
    private FrameLayout dialog;

    private RelativeLayout rootView;

    /**
     * Shared with the window that hosts this view, so every write to x, y, width or height here
     * changes that window after updateViewLayout.
     */
    private WindowManager.LayoutParams wmLayoutParam;
    private WindowManager windowManager;

    /**
     * Raw screen coordinates of the previous touch event, used to turn each move into a delta.
     */
    private float xInScreen;
    private float yInScreen;
    private boolean hasNav;
    private int navHeight;

    public ScreenShareFloatView(Context context) {
        super(context);
    }

    /**
     * Only this constructor builds the layout and the window state the other methods use; initView
     * runs first, and nothing in it touches the window fields set afterwards.
     */
    public ScreenShareFloatView(Activity context, WindowManager.LayoutParams layoutParams) {
        super(context);
        initView(context);
        this.wmLayoutParam = layoutParams;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        hasNav = ScreenUtil.isNavigationBarExist(context);
        navHeight = ScreenUtil.getNavigationBarHeight(context);
    }

    private void initView(Activity activity) {
        LayoutInflater.from(activity).inflate(R.layout.layout_screen_share_float, this);
        paletteView = findViewById(R.id.toolbar_float_pv);
        // Drawing starts disabled, so the view opens in compact bar mode and drags move the
        // window.
        paletteView.setMode(1);
        paletteView.setEnableDraw(false);
        paletteViewHelper = new PaletteViewHelper(paletteView);

        markToolbar = findViewById(R.id.share_screen_ssmt);
        rootView = findViewById(R.id.layout_floating_window_rl);

        markToolbar.setOnTouchListener(onTouchListener);
        palettePresenter = new PalettePresenter(paletteView);

        dialog = findViewById(R.id.dialog_fl);

        TextView title = findViewById(R.id.dialog_title_tv);
        title.setText(R.string.clear_annotation_title);

        TextView content = findViewById(R.id.dialog_content_tv);
        content.setText(R.string.clear_annotation_content);

        GreyDialogButton cancel = findViewById(R.id.dialog_second_button);
        cancel.setText(R.string.cancel);

        BlueDialogButton sure = findViewById(R.id.dialog_primary_button);
        sure.setText(R.string.sure);

        // Confirming clears all strokes before hiding the dialog; cancelling only hides it.
        sure.setOnClickListener(v -> {
            paletteView.clearAll();
            dialog.setVisibility(GONE);
        });

        cancel.setOnClickListener(v -> dialog.setVisibility(GONE));
    }

    public void bindMarkToolbarWhiteboard(ShareScreenStateChangeListener listener) {
        paletteViewHelper.bindShareScreenMarkToolbar(markToolbar, listener);
    }

    public void drawLineMessage(LineMessage lineMessage) {
        palettePresenter.drawLineMessage(lineMessage);
    }

    public void drawLineMessages(List<LineMessage> list) {
        palettePresenter.drawLineMessages(list);
    }

    public PaletteView getPaletteView() {
        return paletteView;
    }

    public void showClearDialog() {
        if (dialog != null) {
            dialog.setVisibility(VISIBLE);
        }
    }

    public void clearAll() {
        paletteView.clearAll();
    }

    /**
     * The toolbar's mark state is stopped whether or not the strokes are kept.
     */
    public void reset(boolean isClearLine) {
        if (isClearLine) {
            paletteView.clearAll();
        }

        markToolbar.stopMark();
    }

    /**
     * Enabling drawing must happen before orientationChanged, which reads isEnableDraw to choose
     * full-screen sizing.
     */
    public void showAnnotationView() {
        paletteView.setVisibility(VISIBLE);
        paletteView.setEnableDraw(true);

        orientationChanged();
    }

    /**
     * Restores this view's drag listener on the toolbar; with drawing off, drags move the window
     * again.
     */
    public void hideAnnotationView() {
        paletteView.setVisibility(GONE);
        paletteView.setEnableDraw(false);
        markToolbar.setOnTouchListener(onTouchListener);

        orientationChanged();
    }

    /**
     * Shifts the window by a delta relative to its current x and y, with no clamping to the
     * screen.
     */
    private void layoutMenubar(int x, int y) {
        updateWindowXYPosition(wmLayoutParam.x + x, wmLayoutParam.y + y);
    }

    /**
     * Moves the toolbar inside this view and clamps it to the view's bounds. Example: view width
     * 1000, toolbar 300 wide at left 800, dx 50 gives l 850, r 1150; r is clamped to 1000 and l
     * becomes 700.
     */
    private void layoutMarkbar(float dx, float dy) {
        int menubarWidth = markToolbar.getWidth();
        int menubarHeight = markToolbar.getHeight();
        int l = markToolbar.getLeft() + (int) dx;
        int t = markToolbar.getTop() + (int) dy;
        int r = l + menubarWidth;
        int b = t + menubarHeight;
        if (l < 0) {
            l = 0;
            r = l + markToolbar.getWidth();
        }
        // The right edge is checked after the left, so a toolbar wider than the view ends with a
        // negative left.
        if (r > getWidth()) {
            r = getWidth();
            l = r - markToolbar.getWidth();
        }
        if (t < 0) {
            t = 0;
            b = t + markToolbar.getHeight();
        }
        if (b > getHeight()) {
            b = getHeight();
            t = b - markToolbar.getHeight();
        }
        markToolbar.layout(l, t, r, b);
        L.i(TAG, "layoutMarkbar, width : " + menubarWidth + ", height : " + menubarHeight + ", distanceX : " + dx
            + ", distanceY : " + dy);
        L.i(TAG, "layoutMarkbar, left : " + l + ", top : " + t + ", right : " + r + ", bottom : " + b);
    }

    /**
     * Always returns true, consuming the whole gesture so the toolbar keeps receiving MOVE events
     * after DOWN.
     */
    private View.OnTouchListener onTouchListener = (v, event) -> {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指移动时更新悬浮窗或标注工具栏的位置
                float distanceX = event.getRawX() - xInScreen;
                float distanceY = event.getRawY() - yInScreen;
                // A jump of 100 px or more on either axis is skipped rather than applied. Example:
                // last x 500, new x 530 moves by 30, while a new x of 650 moves nothing.
                if (Math.abs(distanceX) < 100 && Math.abs(distanceY) < 100) {
                    if (paletteView.isEnableDraw()) {
                        layoutMarkbar(distanceX, distanceY);
                    } else {
                        layoutMenubar((int) distanceX, (int) distanceY);
                    }
                }

                // The reference point advances even when a move was skipped, so the next delta is
                // measured from this event.
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so a stale point is not reused; the next DOWN sets fresh values before any
                // MOVE.
                xInScreen = 0;
                yInScreen = 0;
                break;
            default:
                break;
        }
        return true;
    };

    @Override
    public void showMenu(boolean show) {

    }

    @Override
    public void showFloatingWindow(boolean show) {
        setViewVisible(rootView, show);
    }

    @Override
    public void openMic(boolean open) {

    }


    private void setViewVisible(View v, boolean visible) {
        if (v != null) {
            v.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Resizes the window for the current mode and re-centres it at the bottom of the real display,
     * nav bar included.
     */
    public void orientationChanged() {
        int width = SizeConvert.dp2px(getContext(), DEFAULT_VIEW_WIDTH);
        int height = SizeConvert.dp2px(getContext(), DEFAULT_VIEW_HEIGHT);

        L.i(TAG, "orientationChanged, barWidth : " + width + ", barHeight : " + height
            + ", isEnableDraw : " + paletteView.isEnableDraw());

        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(dm);

        Log.d(TAG,
            "hasNav : " + hasNav + ", navHeigth : " + navHeight + ", widthPixels : " + dm.widthPixels
            + ", heightPixels : " + dm.heightPixels);

        if (paletteView.isEnableDraw()) {
            if (hasNav) {
                // The nav bar is subtracted from the longer side. Example: 2340x1080 landscape
                // with a 126 px nav bar gives a 2214x1080 window.
                if (dm.widthPixels > dm.heightPixels) {
                    wmLayoutParam.width = dm.widthPixels - navHeight;
                    wmLayoutParam.height = dm.heightPixels;
                } else {
                    wmLayoutParam.width = dm.widthPixels;
                    wmLayoutParam.height = dm.heightPixels - navHeight;
                }

            } else {
                wmLayoutParam.width = dm.widthPixels;
                wmLayoutParam.height = dm.heightPixels;
            }
        } else {
            wmLayoutParam.width = width;
            wmLayoutParam.height = height;
        }

        // The root layout is given the same pixel size as the window so its content fills the
        // resized window.
        RelativeLayout.LayoutParams rp = (LayoutParams) rootView.getLayoutParams();
        rp.width = wmLayoutParam.width;
        rp.height = wmLayoutParam.height;
        rootView.setLayoutParams(rp);

        // The position uses the bar size in both modes. Example: at density 3 the bar is 324x120
        // px; on a 1080x2340 display x is (1080-324)/2 = 378 and y is 2340-120 = 2220.
        updateWindowXYPosition((dm.widthPixels - width) / 2, dm.heightPixels - height);
    }

    /**
     * 更新悬浮窗的位置
     */
    private synchronized void updateWindowXYPosition(int x, int y) {
        L.i(TAG, "updateWindowXYPosition, x:" + x + ", y:" + y);
        // Without a WindowManager the new position is neither stored nor applied.
        if (windowManager != null) {
            wmLayoutParam.x = x;
            wmLayoutParam.y = y;
            windowManager.updateViewLayout(this, wmLayoutParam);
        }
    }
}
