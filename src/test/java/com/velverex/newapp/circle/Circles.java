package com.velverex.newapp.circle;

import android.view.View;
import android.view.ViewGroup;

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

    /** Taps the category title (titles are drawn by the navigator, not TextViews). */
    static void category(PadMainActivity m, String name) {
        ViewGroup row = (ViewGroup) ((ViewGroup) tab(m).requireView().findViewById(R.id.magicIndicator)).getChildAt(0);
        while (!(row.getChildAt(row.getChildCount() - 1) instanceof ClipPagerTitleView)) row = (ViewGroup) row.getChildAt(row.getChildCount() - 1);
        for (int i = 0; i < row.getChildCount(); i++) if (name.equals(((ClipPagerTitleView) row.getChildAt(i)).getText())) row.getChildAt(i).performClick();
        Screen.settle(1_500);
    }

    /** The window of the popup on top (XPopup shows its popups in dialogs). */
    static View popup() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
