/*
 * Walks a custom contact group through its life: the group page of the contacts tab opens
 * ContactGroupAddFragment, whose member picker takes one person from the favorites list and one
 * from the self list. The member label goes from 2 to 1 after one member is removed on the member
 * page. The group is saved, opened to show only the kept member, and then deleted through the
 * confirm dialog. Fragments are found by tag in child fragment managers, so each lookup goes
 * through the fragment that hosts it.
 */
package com.velverex.newapp.contact;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.activity.choose.ChooseFavorFragment;
import com.velverex.newapp.activity.choose.ChoosePersonFragment;
import com.velverex.newapp.activity.choose.ChooseSelfFragment;
import com.velverex.newapp.activity.contact.ContactGroupAddFragment;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A custom group is made with two picked members, one is taken out before saving, the group is listed with its member and deleted. */
@RunWith(RobolectricTestRunner.class)
public class ContactGroupTest {
    @Test
    public void aGroupIsCreatedEditedAndDeleted() {
        PadMainActivity m = ContactTab.login("lisi", "654321");
        ContactTab.open(m, "202");
        // The group check box switches the contacts tab to its group page, the child fragment
        // tagged "group".
        m.findViewById(R.id.cb_group).performClick();
        Screen.settle(2_000);
        Fragment groups = ContactTab.page(m, "group");
        // A group from the seed data must be listed now and must still be there after the new
        // group is deleted.
        assertTrue(ContactTab.texts(m).contains("值班组"));

        groups.getView().findViewById(R.id.iv_group).performClick();
        Screen.settle(1_000);
        ContactGroupAddFragment add = (ContactGroupAddFragment) groups.getChildFragmentManager().findFragmentByTag("ContactGroupAddFragment");
        ((EditText) add.getView().findViewById(R.id.editText)).setText("巡逻组");
        // PickerTest.openPicker opens the person picker from the add page's member list.
        ChoosePersonFragment picker = PickerTest.openPicker(add, add.getView().findViewById(R.id.rv_member));
        // Each pick first switches the picker to the list page named by the check box id and
        // fragment class.
        PickerTest.pick(picker, R.id.cb_favorites, ChooseFavorFragment.class, "张三");
        PickerTest.pick(picker, R.id.cb_self, ChooseSelfFragment.class, "王五");
        picker.getView().findViewById(R.id.tvSubmit).performClick();
        Screen.settle(1_000);
        TextView all = add.getView().findViewById(R.id.tvAllMember);
        // The label counts the picked members, so two picks give "(2)".
        assertEquals("全部成员(2)", all.getText().toString());

        all.performClick();
        Screen.settle(1_000);
        Fragment members = add.getChildFragmentManager().findFragmentByTag("GroupCreatFragment");
        // The member is removed with its row's delete button and the member page's action button
        // confirms the list; the label on the add page then shows one member.
        ContactTab.row(members.getView().findViewById(R.id.recyclerView), "王五").findViewById(R.id.ivDelete).performClick();
        members.getView().findViewById(R.id.iv_action).performClick();
        Screen.settle(1_000);
        assertEquals("全部成员(1)", all.getText().toString());
        // The add page's action button saves the group; the 3000 ms settle leaves time for the
        // save and the list reload.
        add.getView().findViewById(R.id.iv_action).performClick();
        Screen.settle(3_000);

        RecyclerView list = groups.getView().findViewById(R.id.rvGroup);
        // Opening the group lists its members, so the removed one must be absent.
        ContactTab.row(list, "巡逻组").findViewById(R.id.clContent).performClick();
        Screen.settle(2_000);
        String shown = ContactTab.texts(m);
        assertTrue(shown, shown.contains("张三"));
        assertFalse(shown, shown.contains("王五"));

        groups.getView().findViewById(R.id.tvMyGroup).performClick();
        Screen.settle(2_000);
        // The group is deleted from the my-groups view, through its row's right control and then
        // the dialog's confirm.
        ContactTab.row(list, "巡逻组").findViewById(R.id.right).performClick();
        Screen.settle(500);
        ContactTab.clickInDialog("确定");
        // ContactTab.texts lays the screen out first, so the list read here reflects the deletion.
        shown = ContactTab.texts(m);
        assertTrue(shown, shown.contains("值班组"));
        assertFalse(shown, shown.contains("巡逻组"));
    }
}
