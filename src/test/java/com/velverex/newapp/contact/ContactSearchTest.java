/*
 * Checks two searches over local persons. The contacts tab's box filters its list as text is typed
 * and restores the earlier list when cleared. Inside the picker of the group create page,
 * ContactSearchFragment finds persons by a name character and by an initial letter. Tapping a
 * found row only records it in the search history, while its plus button adds the person to the
 * picker, so only that person reaches the selected list after submit.
 */
package com.velverex.newapp.contact;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.activity.choose.ChoosePersonFragment;
import com.velverex.newapp.activity.contact.ContactSearchFragment;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The contacts tab's search box lists the matching local persons; the picker's search finds local persons by name and by pinyin initials, keeps a history and adds the found person to the picker. */
@RunWith(RobolectricTestRunner.class)
public class ContactSearchTest {
    @Test
    public void searchFindsByNameAndInitialsAndAddsThePerson() {
        PadMainActivity m = ContactTab.login("lisi", "654321");
        ContactTab.open(m, "202");
        EditText box = m.findViewById(R.id.et_search);
        // A single initial letter matches one person and hides the other.
        box.setText("w");
        Screen.settle(500);
        String shown = ContactTab.texts(m);
        assertTrue(shown, shown.contains("王五") && !shown.contains("张三"));
        box.setText("");
        // After clearing, the longer settle lets the tab reload the list it showed before the
        // search.
        Screen.settle(2_000);
        shown = ContactTab.texts(m);
        assertTrue(shown, shown.contains("张三") && !shown.contains("王五"));

        // PickerTest.groupCreate opens the group create page, which hosts the picker as a child
        // fragment tagged ChoosePersonFragment.
        Fragment create = PickerTest.groupCreate(m);
        ChoosePersonFragment picker = (ChoosePersonFragment) create.getChildFragmentManager().findFragmentByTag("ChoosePersonFragment");

        ContactSearchFragment search = search(picker);
        RecyclerView found = search.getView().findViewById(R.id.recyclerView);
        ((EditText) search.getView().findViewById(R.id.et_search)).setText("张");
        Screen.settle(300);
        // Tapping the row itself does not select the person: the selected list below holds only
        // the one added with the plus button.
        ContactTab.row(found, "张三").performClick();
        ((EditText) search.getView().findViewById(R.id.et_search)).setText("w");
        Screen.settle(300);
        // The letter must match exactly one person in the picker's search.
        assertEquals(1, found.getAdapter().getItemCount());
        ContactTab.row(found, "王五").findViewById(R.id.iv_plus).performClick();
        Screen.settle(1_000);

        // Reopening the search before typing shows the history list.
        search = search(picker);
        // row throws an AssertionError when no row matches, so this line is itself the history
        // check.
        ContactTab.row(search.getView().findViewById(R.id.recyclerView), "张三"); // the history
        picker.getView().findViewById(R.id.tvSubmit).performClick();
        Screen.settle(1_000);
        RecyclerView chosen = create.getView().findViewById(R.id.hlv_selected);
        // Likewise fails unless the selected list holds the person added with the plus button.
        ContactTab.row(chosen, "王五");
        assertEquals(1, chosen.getAdapter().getItemCount());
    }

    /**
     * Opens the search page from the picker's search bar and returns it by its tag; the 1000 ms
     * settle lets the fragment transaction finish before the lookup.
     */
    private static ContactSearchFragment search(ChoosePersonFragment picker) {
        picker.getView().findViewById(R.id.cl_search).performClick();
        Screen.settle(1_000);
        return (ContactSearchFragment) picker.getChildFragmentManager().findFragmentByTag("ContactSearchFragment");
    }
}
