package com.velverex.newapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;


/** Test helper: runs the app's queued work and says what a screen shows and where it goes next. */
public final class Screen {
    private Screen() {
    }

    /** What a user allows at the first start: every permission the manifest asks for, and the overlay. */
    public static void grantAll(android.app.Application app) {
        try {
            String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
            Shadows.shadowOf(app).grantPermissions(asked);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
    }

    /** Runs the main looper until the app's background work (RxJava io threads, OkHttp) has answered. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    /** Runs the app's work until it starts another activity (or the time is up); that activity is then printed's "next". */
    public static void awaitNext(android.app.Application app, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (Shadows.shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            settle(50);
        }
    }

    /** Whether a toast shows the text: a system toast, or one the app lays over the activity's window. */
    public static boolean toasted(Activity activity, String text) {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t != null && (text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
                || t.getView() != null && texts(t.getView()).contains(text))) return true;
        for (android.content.Context c : new android.content.Context[]{activity, activity.getApplication()}) {
            android.view.WindowManagerImpl wm = (android.view.WindowManagerImpl) c.getSystemService(android.content.Context.WINDOW_SERVICE);
            for (View v : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews()) if (texts(v).contains(text)) return true;
        }
        return false;
    }

    /** Visible texts under the view, in view order. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        walk(v, 0, sb, false);
        return sb.toString();
    }

    /** Visible texts of the activity, in view order. */
    public static String texts(Activity activity) {
        StringBuilder sb = new StringBuilder();
        walk(activity.getWindow().getDecorView(), 0, sb, false);
        return sb.toString();
    }

    /** Prints the activity, its visible views with ids and texts, and the next activity it started. */
    public static Intent print(Activity activity) {
        StringBuilder sb = new StringBuilder("== screen: ").append(activity.getClass().getName()).append('\n');
        walk(activity.getWindow().getDecorView(), 0, sb, true);
        Intent next = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        sb.append("== next: ").append(next == null ? "(none)" : next.getComponent() == null ? next.toString()
                : next.getComponent().getClassName()).append('\n');
        System.out.print(sb);
        return next;
    }

    private static void walk(View v, int depth, StringBuilder sb, boolean tree) {
        if (v.getVisibility() != View.VISIBLE) return;
        String text = v instanceof TextView ? String.valueOf(((TextView) v).getText()) : "";
        if (tree) {
            String id = v.getId() > 0 ? "#" + safeName(v) : "";
            sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName()).append(id)
                    .append(text.isEmpty() ? "" : " \"" + text + "\"").append('\n');
        } else if (!text.isEmpty()) {
            sb.append(text).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), depth + 1, sb, tree);
        }
    }

    private static String safeName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(v.getId());
        }
    }
}
