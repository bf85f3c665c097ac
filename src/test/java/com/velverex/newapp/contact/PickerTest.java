/*
 * Tests the person picker reached from group create. groupCreate walks from the chats page to
 * group create and on to the picker, and pick ticks one name on a chosen picker tab. The test
 * makes two picks, submits, and checks they land in group create's selected strip. openPicker
 * opens the same picker from a member grid instead.
 */
package com.velverex.newapp.contact;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.activity.choose.ChooseFavorFragment;
import com.velverex.newapp.activity.choose.ChoosePersonFragment;
import com.velverex.newapp.activity.choose.ChooseSelfFragment;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The person picker returns the chosen persons to group create. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    @Test
    public void theChosenPersonsGoBackToGroupCreate() {
        PadMainActivity m = ContactTab.login("lisi", "654321");
        ContactTab.open(m, "202");
        Fragment create = groupCreate(m);
        // The group name shown proves group create opened for 指挥中心群 before the picker is used.
        assertTrue(ContactTab.texts(m).contains("指挥中心群"));
        ChoosePersonFragment picker = (ChoosePersonFragment) create.getChildFragmentManager().findFragmentByTag("ChoosePersonFragment");
        pick(picker, R.id.cb_favorites, ChooseFavorFragment.class, "张三");
        pick(picker, R.id.cb_self, ChooseSelfFragment.class, "王五");
        picker.getView().findViewById(R.id.tvSubmit).performClick();
        Screen.settle(1_000);

        // Submitting must detach the picker; either flag is accepted because removal may still be
        // under way when the check runs.
        assertTrue(picker.isRemoving() || !picker.isAdded());
        RecyclerView chosen = create.getView().findViewById(R.id.hlv_selected);
        ContactTab.row(chosen, "张三");
        ContactTab.row(chosen, "王五");
        // Exactly two items: finding each row alone would not catch an extra or duplicated pick.
        assertEquals(2, chosen.getAdapter().getItemCount());
    }

    /** On the contacts tab: "+" of the group chats page opens group create, whose "add" opens the picker; gives group create. */
    static Fragment groupCreate(PadMainActivity m) {
        m.findViewById(R.id.cb_chat).performClick();
        Screen.settle(2_000);
        Fragment chats = ContactTab.page(m, "chatfroup");
        // iv_group opens group create among the chats page's child fragments, where it is then
        // found by tag.
        chats.getView().findViewById(R.id.iv_group).performClick();
        Screen.settle(1_000);
        Fragment create = chats.getChildFragmentManager().findFragmentByTag("GroupCreatFragment");
        create.getView().findViewById(R.id.tv_add_person).performClick();
        Screen.settle(2_000);
        return create;
    }

    /** Clicks the last tile of a member grid (the "add" tile), which opens the picker in the opener's child fragments. */
    static ChoosePersonFragment openPicker(Fragment opener, RecyclerView grid) {
        // The grid is measured and laid out by hand at 1000 by 1000 so its tiles exist as child
        // views; without layout the child count can be 0, leaving no tile to click.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        Screen.settle(2_000);
        return (ChoosePersonFragment) opener.getChildFragmentManager().findFragmentByTag("ChoosePersonFragment");
    }

    /** Ticks the person on the picker's page of the tab. */
    static void pick(ChoosePersonFragment picker, int tab, Class<? extends Fragment> page, String name) {
        // The tab click switches the picker's page, and the loop then finds that page among the
        // picker's child fragments by its class.
        picker.getView().findViewById(tab).performClick();
        Screen.settle(1_500);
        for (Fragment f : picker.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                ContactTab.row(f.getView().findViewById(R.id.recyclerView), name).performClick();
                Screen.settle(500);
                return;
            }
        }
        // Reached only when no child fragment is of the page class, for example when the tab click
        // did not bring up its page.
        throw new AssertionError("no page " + page);
    }
}
