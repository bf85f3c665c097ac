package com.velverex.newapp.file;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velverex.newapp.Screen;
import com.velverex.newapp.main.Main;
import com.velverex.newapp.ui.activity.yfile.FileChooseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test helper: the user's cloud drive in FileChooseActivity, and taps on what a screen or popup shows by its text. */
final class Drive {
    private Drive() {
    }

    /** lisi (1002, who holds the seeded drive) logs in, opens the chooser with the flag and turns to its drive tab. */
    static FileChooseActivity open(String flag) throws Exception {
        Main.login("lisi", "654321", false);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FileChooseActivity.class).putExtra("file_flag", flag);
        FileChooseActivity a = Robolectric.buildActivity(FileChooseActivity.class, i).setup().get();
        tap(a.getWindow().getDecorView(), "本机存储");
        Screen.settle(1_500);
        return a;
    }

    /** The content of the popup on top (XPopup shows its popups in a dialog). */
    static View popup() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The first shown text view with exactly this text, or null. */
    static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the text (or the row holding it). */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("not shown: " + text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        Screen.settle(500);
    }

    /** Holds a finger on the row that shows the text. */
    static void hold(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("not shown: " + text);
        while (!v.isLongClickable()) v = (View) v.getParent();
        v.performLongClick();
        Screen.settle(500);
    }
}
