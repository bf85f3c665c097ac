/*
 * Checks the organisation tree on the contacts tab. From the organ page the top entry 指挥中心 is
 * opened, and its two squads must show. Opening 一中队 must then list 李四 and 王五 but not 张三.
 */
package com.velverex.newapp.contact;

import androidx.recyclerview.widget.RecyclerView;

import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The organisation tree drills from the top level into a department and lists its persons. */
@RunWith(RobolectricTestRunner.class)
public class OrganTreeTest {
    @Test
    public void theTreeOpensADepartmentsPersons() {
        PadMainActivity m = ContactTab.login("lisi", "654321");
        ContactTab.open(m, "202");
        m.findViewById(R.id.cb_organization).performClick();
        Screen.settle(2_000);
        // The same RecyclerView is searched again after each drill-down, so the tree's next level
        // is shown in this one list rather than in a new page.
        RecyclerView list = ContactTab.page(m, "organ").getView().findViewById(R.id.rv_contact);
        ContactTab.row(list, "指挥中心").performClick();
        Screen.settle(2_000);
        String shown = ContactTab.texts(m);
        assertTrue(shown, shown.contains("一中队") && shown.contains("二中队"));
        // 一中队 is clicked twice, with a settle after each, and the person assertions run only after
        // the second click.
        ContactTab.row(list, "一中队").performClick();
        Screen.settle(2_000);
        ContactTab.row(list, "一中队").performClick();
        Screen.settle(2_000);

        shown = ContactTab.texts(m);
        assertTrue(shown, shown.contains("李四") && shown.contains("王五"));
        assertFalse(shown, shown.contains("张三"));
    }
}
