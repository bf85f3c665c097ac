/*
 * Sets every view passed to GONE, removing it from the layout as well as from sight.
 */
package com.velverex.app_base.utils;

import android.view.View;

/**
 * View visibility helpers.
 */
public class RxViewTools {

    public static void setVisibilityGone(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }
}
