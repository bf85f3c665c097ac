/*
 * Drives the person card from the favourites page. Clicking 张三 opens a PersonInfoFragment among
 * the page's child fragments, and its name and department lines are checked. Its star must remove
 * 张三 from the shown text, and its chat button must show the main screen's fragment 201 instead of
 * 202, with a chat room for chat 1001. The find helper locates a fragment at any depth of the
 * nested fragment tree and is also called from other tests.
 */
package com.velverex.newapp.contact;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;
import com.velverex.newapp.pad.ui.fragment.chat.PadChatRoomFragment;
import com.velverex.newapp.ui.activity.PersonInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The person card shows the server's profile, its star removes the favourite, "send message" opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class PersonCardTest {
    @Test
    public void theCardShowsThePersonTogglesTheFavouriteAndOpensTheConversation() {
        PadMainActivity m = ContactTab.login("lisi", "654321");
        ContactTab.open(m, "202");
        Fragment favorites = ContactTab.page(m, "favorite");
        ContactTab.row(favorites.getView().findViewById(R.id.rv_contact), "张三").performClick();
        Screen.settle(2_000);
        // The card is looked up by tag in the favourites page's own child manager, not in the
        // activity's manager.
        PersonInfoFragment card = (PersonInfoFragment) favorites.getChildFragmentManager().findFragmentByTag("PersonInfoFragment");
        assertEquals("张三", ((TextView) card.getView().findViewById(R.id.tv_name)).getText().toString());
        assertEquals("部门 : 指挥中心", ((TextView) card.getView().findViewById(R.id.tv_depart_name)).getText().toString());

        card.getView().findViewById(R.id.iv_favorite).performClick();
        Screen.settle(2_000);
        String shown = ContactTab.texts(m);
        assertFalse(shown, shown.contains("张三"));

        card.getView().findViewById(R.id.tv_chat).performClick();
        Screen.settle(2_000);
        // The chat button must make the fragment tagged 201 visible and hide the one tagged 202.
        assertTrue(m.getSupportFragmentManager().findFragmentByTag("201").isVisible());
        assertFalse(m.getSupportFragmentManager().findFragmentByTag("202").isVisible());
        PadChatRoomFragment room = find(m.getSupportFragmentManager(), PadChatRoomFragment.class);
        assertNotNull(room);
        // The room's arguments must name chat 1001, the id the test expects for 张三's conversation.
        assertEquals("1001", room.getArguments().getString("chatId"));
    }

    /**
     * Depth-first search: each fragment is tested before its children, so the first match in
     * manager order wins. It gives null only when no fragment at any depth is of the type.
     */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T in = find(f.getChildFragmentManager(), type);
            if (in != null) return in;
        }
        return null;
    }
}
