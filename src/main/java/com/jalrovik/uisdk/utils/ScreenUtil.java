/*
 * Reads sizes from the platform: bar heights from framework dimension resources, screen size from
 * the display's real metrics, and notch data from the window's current insets. Lookups that find
 * nothing give 0 or false rather than a size.
 */
package com.jalrovik.uisdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * Screen, status bar, navigation bar and notch sizes in pixels.
 */
public class ScreenUtil {

    /**
     * Looks a dimension up by name among the framework's resources. It returns 0 when the name is
     * not found.
     */
    private static int systemDimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimen(context, "navigation_bar_height");
    }

    /**
     * Full display size, system bars included.
     */
    private static DisplayMetrics realMetrics(Context context) {
        // Real metrics include the status and navigation bars, unlike the plain metrics.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }

    public static int getScreenWidth(Context context) {
        return realMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return realMetrics(context).heightPixels;
    }

    private static DisplayCutout cutout(Context context) {
        // Cutout insets exist only from Android 9 (API 28), and only an Activity has a window to
        // read them from, so any other context reports no notch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !(context instanceof Activity)) {
            return null;
        }
        // Root insets are null until the decor view is attached, so before that hasNotch is false
        // and the notch height is 0.
        WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    public static boolean hasNotch(Context context) {
        return cutout(context) != null;
    }

    /**
     * Depth of the notch on the top edge, 0 without one.
     */
    public static int getNotchHeight(Context context) {
        DisplayCutout cutout = cutout(context);
        // Only the top safe inset is used, so a cutout on another edge gives 0 here.
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    /**
     * True when the window draws a navigation bar now.
     */
    public static boolean isNavigationBarExist(Activity activity) {
        // Checks the system's navigation-bar background view in the current decor. A missing or
        // hidden view means no bar is drawn now.
        View nav = activity.getWindow().getDecorView().findViewById(android.R.id.navigationBarBackground);
        return nav != null && nav.getVisibility() == View.VISIBLE;
    }
}
