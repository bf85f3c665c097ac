/*
 * Signs in on the pad main screen, opens a web page, and drives its bridge through a contact
 * search and a person pick, checking what reaches the page. The search result is a string returned
 * straight from the bridge call. The pick travels through the picker fragment's favourites list
 * and submit button. It ends as the last JavaScript URL the web view loaded.
 */
package com.velverex.newapp.web;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.velverex.app_base.utils.TbsInterface;
import com.velverex.app_base.web.WebActivity;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.activity.choose.ChooseFavorFragment;
import com.velverex.newapp.activity.choose.ChoosePersonFragment;
import com.velverex.newapp.contact.ContactTab;
import com.velverex.newapp.main.Main;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The page searches the address book (contactSearch) and has the user pick a person (gotoContactActivity), whose choice comes back as contactSelectResult. */
@RunWith(RobolectricTestRunner.class)
public class ContactsBridgeTest {
    @Test
    public void thePageSearchesAndPicksAPerson() throws Exception {
        // m is the screen whose support fragment manager holds the picker fragment looked up by
        // tag below.
        PadMainActivity m = Main.open("lisi", "654321", true);
        WebActivity page = Web.open("http://127.0.0.1:18080/web/law/");
        WebView w = Web.webView(page);
        TbsInterface android = Web.bridge(w);
        // The query "张" must match 张三 and leave out 王五, so the result is filtered by the text and
        // is not the whole address book.
        String found = android.contactSearch("张");
        assertTrue(found, found.contains("张三") && !found.contains("王五"));

        android.gotoContactActivity(1);
        Screen.settle(2_000);
        // The picker is found by its tag "ChoosePersonFragment"; a null here means
        // gotoContactActivity did not add it in the two seconds allowed.
        ChoosePersonFragment picker = (ChoosePersonFragment) m.getSupportFragmentManager().findFragmentByTag("ChoosePersonFragment");
        picker.getView().findViewById(R.id.cb_favorites).performClick();
        Screen.settle(1_500);
        // The favourites list lives in a child fragment of the picker, so the loop finds the
        // ChooseFavorFragment among them and clicks the 张三 row in its list.
        for (Fragment f : picker.getChildFragmentManager().getFragments()) {
            if (f instanceof ChooseFavorFragment) ContactTab.row(f.getView().findViewById(R.id.recyclerView), "张三").performClick();
        }
        Screen.settle(500);
        picker.getView().findViewById(R.id.tvSubmit).performClick();
        Screen.settle(1_000);
        String js = Web.last(w);
        // The selection arrives as a JSON array inside contactSelectResult, and it must carry
        // 1001.
        assertTrue(js, js.startsWith("javascript:contactSelectResult('[") && js.contains("1001"));
    }
}
