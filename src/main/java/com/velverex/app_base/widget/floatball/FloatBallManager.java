package com.velverex.app_base.widget.floatball;

import android.view.View;
import android.view.WindowManager;

/**
 * Keeps a floating ball view in a window and takes it away again.
 */
public class FloatBallManager {
    private final WindowManager windowManager;
    private final View ballView;

    public FloatBallManager(WindowManager windowManager, View ballView) {
        this.windowManager = windowManager;
        this.ballView = ballView;
    }

    public void hide() {
        if (ballView.isAttachedToWindow()) {
            windowManager.removeView(ballView);
        }
    }
}
