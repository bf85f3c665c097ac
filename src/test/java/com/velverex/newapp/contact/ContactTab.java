package com.velverex.newapp.contact;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.velverex.app_base.bean.HomeTab;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.main.Main;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;
import com.velverex.newapp.pad.viewmodel.PadMainViewModel;

import java.util.Arrays;
import java.util.List;

/** Test helper: logs in as a seed user, runs the data load and opens a tab of the main screen. */
public final class ContactTab {
    private ContactTab() {
    }

    public static PadMainActivity login(String account, String password) {
        try {
            Main.login(account, password, true);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return Main.main();
    }

    /** Clicks the main screen's tab of the menu id. */
    public static void open(PadMainActivity m, String menuId) {
        RecyclerView tabs = m.findViewById(R.id.rv_tab);
        List<HomeTab> list = ((com.velverex.newapp.pad.ui.adapter.MainTabPadAdapter) tabs.getAdapter()).getData();
        if (position(list, menuId) < 0) {
            // the API stand-in serves no menu yet: the main screen gets the menu a server gives
            new ViewModelProvider(m).get(PadMainViewModel.class).getAppMenus().setValue(Arrays.asList(
                    new HomeTab("201", "消息", "0", "0", "ic_home_msg", "ic_home_msg_select", true, ""),
                    new HomeTab("202", "通讯录", "0", "0", "ic_home_contact", "ic_home_contact_select", false, "")));
            Screen.settle(300);
            list = ((com.velverex.newapp.pad.ui.adapter.MainTabPadAdapter) tabs.getAdapter()).getData();
        }
        tabs.measure(0, 0);
        tabs.layout(0, 0, 200, 2000);
        tabs.findViewHolderForAdapterPosition(position(list, menuId)).itemView.performClick();
        Screen.settle(2_000);
    }

    private static int position(List<HomeTab> list, String menuId) {
        for (int i = 0; i < list.size(); i++) if (menuId.equals(list.get(i).getMenuId())) return i;
        return -1;
    }

    /** The row of a list whose text view shows the text. */
    public static View row(RecyclerView rv, String text) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) if (has(rv.getChildAt(i), text)) return rv.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    private static boolean has(View v, String text) {
        return find(v, text) != null;
    }

    /** The text view under v that shows the text. */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View in = find(((ViewGroup) v).getChildAt(i), text);
            if (in != null) return in;
        }
        return null;
    }

    /** Clicks the button of the text in the latest dialog (a confirm popup's "确定"). */
    public static void clickInDialog(String text) {
        find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        Screen.settle(2_000);
    }

    /** The visible texts of the screen after a layout pass (lists make their rows when laid out). */
    public static String texts(android.app.Activity a) {
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1920, 1200);
        return Screen.texts(a);
    }

    /** The child fragment of the contacts tab with the tag. */
    public static Fragment page(PadMainActivity m, String tag) {
        return m.getSupportFragmentManager().findFragmentByTag("202").getChildFragmentManager().findFragmentByTag(tag);
    }
}
