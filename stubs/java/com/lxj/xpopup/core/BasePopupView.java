// Stand-in for XPopup 2.x com.lxj.xpopup.core.BasePopupView: a full-screen layer that holds the popup's content
// (getImplLayoutId() inflated before onCreate()), shown in its own dialog window or, in view mode, over the
// activity's decor view; it places the content by kind, draws the shadow, and closes on back / outside touch.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * show() inflates the content once and hooks the activity lifecycle, so that ON_DESTROY dismisses
 * and destroys the popup. It then attaches the layer to a dialog window or, in view mode, to the
 * decor view. onMeasure sizes the content from the popupInfo sizes, the kind and the anchor.
 * onLayout places the content, clamps it inside the layer and runs the entry animation on the
 * first layout after each show.
 */
public abstract class BasePopupView extends FrameLayout {
    protected static final int CENTER = 0, BOTTOM = 1, ATTACH = 2, HORIZONTAL_ATTACH = 3, PART_SHADOW = 4;
    public PopupInfo popupInfo = new PopupInfo();
    /** Holds the inflated getImplLayoutId(); touches on it never count as outside. */
    protected final FrameLayout popupContentView;
    private final int kind;
    private final Paint shadow = new Paint();
    private final Rect anchor = new Rect();
    private Dialog dialog;
    private boolean created, showing, animatePending;
    private int shadowTop;
    private Lifecycle lifecycle;
    private final LifecycleEventObserver observer = (owner, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dismiss();
            destroy();
        }
    };

    protected BasePopupView(Context context, int kind) {
        super(context);
        this.kind = kind;
        popupContentView = new FrameLayout(context);
        popupContentView.setClickable(true);
        addView(popupContentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        shadow.setColor(0x7F000000);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    protected int getPopupWidth() {
        return popupInfo.popupWidth;
    }

    protected int getPopupHeight() {
        return popupInfo.popupHeight;
    }

    public BasePopupView show() {
        if (showing) return this;
        Activity activity = activityOf(getContext());
        if (!created) {
            if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), popupContentView, true);
            created = true;
            onCreate();
            if (activity instanceof LifecycleOwner) {
                lifecycle = ((LifecycleOwner) activity).getLifecycle();
                lifecycle.addObserver(observer);
            }
        }
        showing = true;
        animatePending = true;
        if (popupInfo.isViewMode && activity != null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (popupInfo.isRequestFocus) {
                setFocusableInTouchMode(true);
                requestFocus();
            }
        } else {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this);
            dialog.setCancelable(popupInfo.dismissOnBackPressed);
            dialog.setOnDismissListener(d -> dismiss());
            Window w = dialog.getWindow();
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            w.setSoftInputMode((popupInfo.moveUpToKeyboard ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                    | (popupInfo.autoOpenSoftInput ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE : 0));
            if (!popupInfo.isRequestFocus) w.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
        }
        if (popupInfo.autoOpenSoftInput) {
            EditText input = XPopupUtils.firstOf(popupContentView, EditText.class);
            if (input != null) input.requestFocus();
        }
        return this;
    }

    /**
     * Removes the layer at once, with no exit animation, unlike XPopup, which animates the popup
     * out before removing it and calling onDismiss.
     */
    public void dismiss() {
        if (!showing) return;
        showing = false;
        Dialog d = dialog;
        dialog = null;
        if (d != null) d.dismiss();
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    private void destroy() {
        if (!created) return;
        created = false;
        if (lifecycle != null) lifecycle.removeObserver(observer);
        lifecycle = null;
        onDestroy();
        popupContentView.removeAllViews();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec), h = MeasureSpec.getSize(heightSpec);
        setMeasuredDimension(w, h);
        boolean anchored = locateAnchor();
        int pw = getPopupWidth(), ph = getPopupHeight(), mw = getMaxWidth(), mh = getMaxHeight();
        int availH = kind == PART_SHADOW && anchored ? h - anchor.bottom - popupInfo.offsetY : h;
        int cw = pw > 0 ? exactly(pw) : kind == BOTTOM ? exactly(w) : kind == PART_SHADOW ? exactly(w - popupInfo.offsetX)
                : MeasureSpec.makeMeasureSpec(mw > 0 ? Math.min(mw, w) : w, MeasureSpec.AT_MOST);
        int ch = ph > 0 ? exactly(ph) : MeasureSpec.makeMeasureSpec(Math.max(0, mh > 0 ? Math.min(mh, availH) : availH), MeasureSpec.AT_MOST);
        popupContentView.measure(cw, ch);
        if (popupContentView.getMeasuredHeight() < getMinimumHeight()) popupContentView.measure(cw, exactly(getMinimumHeight()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int W = r - l, H = b - t, cw = popupContentView.getMeasuredWidth(), ch = popupContentView.getMeasuredHeight();
        PopupInfo p = popupInfo;
        int x = (W - cw) / 2, y = (H - ch) / 2;
        shadowTop = 0;
        if (kind == BOTTOM) {
            y = H - ch;
        } else if (kind != CENTER && locateAnchor()) {
            if (kind == ATTACH) {
                boolean above = p.popupPosition == PopupPosition.Top
                        || (p.popupPosition == null && anchor.bottom + ch > H && anchor.top - ch >= 0);
                x = (p.isCenterHorizontal ? anchor.centerX() - cw / 2 : anchor.left) + p.offsetX;
                y = (above ? anchor.top - ch : anchor.bottom) + p.offsetY;
            } else if (kind == HORIZONTAL_ATTACH) {
                x = anchor.left - cw - p.offsetX >= 0 ? anchor.left - cw - p.offsetX : anchor.right + p.offsetX;
                y = anchor.centerY() - ch / 2 + p.offsetY;
            } else {
                x = p.offsetX;
                y = shadowTop = anchor.bottom + p.offsetY;
            }
        }
        x = Math.max(0, Math.min(x, W - cw));
        y = Math.max(0, Math.min(y, H - ch));
        popupContentView.layout(x, y, x + cw, y + ch);
        if (animatePending) {
            animatePending = false;
            animateIn();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (popupInfo.hasShadowBg) canvas.drawRect(0, shadowTop, getWidth(), getHeight(), shadow);
        super.dispatchDraw(canvas);
    }

    /** Only touches outside the content get here (the content is clickable). In view mode they go on to the activity. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && popupInfo.dismissOnTouchOutside) dismiss();
        return !popupInfo.isViewMode;
    }

    /** In dialog mode the dialog handles back (cancelable = dismissOnBackPressed); in view mode this layer does. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (popupInfo.isViewMode && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void animateIn() {
        View v = popupContentView;
        PopupAnimation a = popupInfo.popupAnimation != null ? popupInfo.popupAnimation
                : kind == BOTTOM ? PopupAnimation.TranslateAlphaFromBottom : PopupAnimation.ScaleAlphaFromCenter;
        v.setAlpha(0f);
        if (a == PopupAnimation.TranslateAlphaFromBottom) v.setTranslationY(v.getHeight());
        else if (a == PopupAnimation.TranslateAlphaFromRight) v.setTranslationX(v.getWidth());
        else {
            v.setPivotX(a == PopupAnimation.ScaleAlphaFromLeftBottom ? 0 : v.getWidth() / 2f);
            v.setPivotY(a == PopupAnimation.ScaleAlphaFromLeftBottom ? v.getHeight() : v.getHeight() / 2f);
            v.setScaleX(0.85f);
            v.setScaleY(0.85f);
        }
        v.animate().alpha(1f).scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(250).start();
    }

    /** The anchor's bounds in this layer's coordinates. */
    private boolean locateAnchor() {
        View a = popupInfo.atView;
        if (a == null || !a.isAttachedToWindow()) return false;
        int[] me = new int[2], at = new int[2];
        getLocationOnScreen(me);
        a.getLocationOnScreen(at);
        anchor.set(at[0] - me[0], at[1] - me[1], at[0] - me[0] + a.getWidth(), at[1] - me[1] + a.getHeight());
        return true;
    }

    private static int exactly(int size) {
        return MeasureSpec.makeMeasureSpec(Math.max(0, size), MeasureSpec.EXACTLY);
    }

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }
}
