package com.velverex.newapp.circle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.main.Main;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.robolectric.shadows.ShadowDialog;

/** Test helper: the circle tab (203) after a login, its category titles, the shown page's posts and the popups. */
final class Circles {
    private Circles() {
    }

    static PadMainActivity open(String account, String password) throws Exception {
        PadMainActivity m = Main.open(account, password);
        ((RecyclerView) m.findViewById(R.id.rv_tab)).findViewHolderForAdapterPosition(2).itemView.performClick();
        Screen.settle(2_500);
        return m;
    }

    static Fragment tab(PadMainActivity m) {
        return m.getSupportFragmentManager().findFragmentByTag("203");
    }

    /** The feed of the category page the pager shows. */
    static RecyclerView feed(PadMainActivity m) {
        ViewPager2 pager = tab(m).requireView().findViewById(R.id.viewPager2);
        return tab(m).getChildFragmentManager().findFragmentByTag("f" + pager.getCurrentItem()).requireView().findViewById(R.id.recyclerView);
    }

    /** The row of the shown feed that holds the text, or null. */
    static View row(PadMainActivity m, String text) {
        RecyclerView feed = feed(m);
        for (int i = 0; i < feed.getChildCount(); i++) if (Screen.texts(feed.getChildAt(i)).contains(text)) return feed.getChildAt(i);
        return null;
    }

    /** The view showing exactly this text (a TextView, or a category title) under root. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                || root instanceof ClipPagerTitleView && text.equals(((ClipPagerTitleView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Clicks the view showing the text, or its nearest ancestor that takes clicks (a popup's row). */
    static void click(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Screen.settle(1_500);
    }

    /** The window of the popup on top (XPopup shows its popups in dialogs). */
    static View popup() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
