package com.velverex.newapp.chat;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.contact.ContactTab;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Text left unsent in a room is kept as a draft, shown on its conversation row and put back in the input on return. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ChatApp.PAD)
public class DraftTest {
    @Test
    public void draftKeptAndRestored() throws Exception {
        PadMainActivity m = ChatApp.login("lisi", "654321");
        ChatApp.chatTab(m);
        ChatApp.openConversation(m, "1001", "1002", "在吗");
        ((EditText) m.findViewById(R.id.et_chat)).setText("晚点到");
        ChatApp.server().talk("G", "1001", "g1", "T", "今晚集合");
        RecyclerView conversations = m.findViewById(R.id.chat_nav).findViewById(R.id.recyclerView);
        assertTrue(ChatApp.until(5_000, () -> ChatApp.texts(conversations).contains("指挥中心群")));
        ContactTab.row(conversations, "指挥中心群").performClick();
        Screen.settle(1_000);
        assertTrue(ChatApp.texts(conversations), ChatApp.until(5_000, () -> ChatApp.texts(conversations).contains("[草稿]晚点到")));
        assertEquals("", ((EditText) m.findViewById(R.id.et_chat)).getText().toString());
        // The row is found by its draft: the group's recycled row keeps a hidden "张三" avatar text.
        ContactTab.row(conversations, "[草稿]晚点到").performClick();
        Screen.settle(1_000);
        android.widget.TextView title = m.findViewById(R.id.tv_chat_title);
        assertTrue(title.getText().toString(), ChatApp.until(5_000, () -> "张三(离线)".contentEquals(title.getText())));
        assertEquals("晚点到", ((EditText) m.findViewById(R.id.et_chat)).getText().toString());
    }
}
