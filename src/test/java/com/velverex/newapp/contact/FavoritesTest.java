/*
 * A Robolectric test of the contacts tab's favourites page. After lisi logs in and tab 202 opens,
 * the shown text must hold the server's favourite 张三 but not 王五. After 王五 is starred on the
 * own-department page and the favourites page is shown again, both names must appear.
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

/** The contacts tab opens on the server's favourites; a star in the own department adds one. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    @Test
    public void favouritesShowTheServersListAndAStarFromTheOwnDepartmentAddsOne() {
        PadMainActivity m = ContactTab.login("lisi", "654321");
        ContactTab.open(m, "202");
        String shown = ContactTab.texts(m);
        assertTrue(shown, shown.contains("张三"));
        assertFalse(shown, shown.contains("王五"));

        // Screen.settle after each click lets the page switch and its request finish before
        // anything is read or clicked next.
        m.findViewById(R.id.cb_self).performClick();
        Screen.settle(2_000);
        RecyclerView own = ContactTab.page(m, "self").getView().findViewById(R.id.rv_contact);
        // The row's cb_favorite star is the only step here that changes the favourites, so 王五
        // showing later proves the star added him.
        ContactTab.row(own, "王五").findViewById(R.id.cb_favorite).performClick();
        Screen.settle(2_000);

        m.findViewById(R.id.cb_favorites).performClick();
        Screen.settle(2_000);
        shown = ContactTab.texts(m);
        assertTrue(shown, shown.contains("张三") && shown.contains("王五"));
    }
}
