/*
 * Logs in through the shared Main helper, reads the tab names straight from the tab list's adapter
 * and compares them with the server's menu. It then clicks the second tab and uses the fragment
 * manager's tags to check that the new page is shown and the first page is hidden.
 */
package com.velverex.newapp.main;

import androidx.recyclerview.widget.RecyclerView;

import com.velverex.app_base.bean.HomeTab;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;
import com.velverex.newapp.pad.ui.adapter.MainTabPadAdapter;
import com.velverex.newapp.pad.ui.fragment.PadChatFragment;
import com.velverex.newapp.pad.ui.fragment.contact.PadContactFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The tabs are the server's menu for the user, in its order; a tab click shows that tab's page. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    @Test
    public void showsTheServersMenuAndOpensTheClickedTab() throws Exception {
        PadMainActivity m = Main.open("lisi", "654321");
        Screen.print(m);
        RecyclerView rv = m.findViewById(R.id.rv_tab);
        MainTabPadAdapter tabs = (MainTabPadAdapter) rv.getAdapter();
        List<String> names = new ArrayList<>();
        for (HomeTab t : tabs.getData()) names.add(t.getName());
        assertEquals(List.of("消息", "通讯录", "圈子", "工作台", "巡逻上报", "值班表", "通知公告", "便签", "更多"), names);
        // The chat page is checked before any click, so the first tab's page must already be added
        // when the main screen opens.
        assertTrue(m.getSupportFragmentManager().findFragmentByTag("201") instanceof PadChatFragment);

        // Position 1 is the second tab. findViewHolderForAdapterPosition returns null for a row
        // that has not been laid out, so this relies on the tab list having laid out its rows by
        // now.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Screen.settle(500);
        assertTrue(m.getSupportFragmentManager().findFragmentByTag("202") instanceof PadContactFragment);
        assertTrue(m.getSupportFragmentManager().findFragmentByTag("202").isVisible());
        // The first page is hidden, not removed, so its tag "201" still resolves in the fragment
        // manager.
        assertTrue(m.getSupportFragmentManager().findFragmentByTag("201").isHidden());
    }
}
