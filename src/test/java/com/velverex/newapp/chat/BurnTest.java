/*
 * Drives a burn-after-reading message end to end on the pad layout. After login and opening the
 * conversation with 1001, the server pushes a flagged message, and the room must show only its
 * masked placeholder. A tap reveals the text in a popup. Closing the popup must remove the message
 * from the server's store for 1002 and from the local database, and must raise a toast.
 */
package com.velverex.newapp.chat;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velverex.app_base.database.AppDatabase;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.contact.ContactTab;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.MessageServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A burn-after-reading message shows masked; opened, it is deleted on the server and here. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ChatApp.PAD)
public class BurnTest {
    @Test
    public void burnMessageIsDeletedOnceRead() throws Exception {
        PadMainActivity m = ChatApp.login("lisi", "654321");
        ChatApp.chatTab(m);
        ChatApp.openConversation(m, "1001", "1002", "在吗");
        MessageServer server = ChatApp.server();
        // The extra true argument is what sets this message apart from the plain texts sent
        // elsewhere. The JSON reply's msgId is kept to find the message on both sides later.
        long id = server.talk("S", "1001", "1002", "T", "门禁密码 4821", true).get("msgId").getAsLong();
        RecyclerView rv = m.findViewById(R.id.rv_msg);
        assertTrue(ChatApp.until(5_000, () -> ChatApp.texts(rv).contains("[私密消息] 点击查看")));
        // The plain text must appear in no visible view of the list. The list's texts are passed
        // as the failure message.
        assertTrue(ChatApp.texts(rv), !ChatApp.texts(rv).contains("门禁密码 4821"));
        ContactTab.find(rv, "[私密消息] 点击查看").performClick();
        Screen.settle(1_000);
        assertEquals("门禁密码 4821", ((TextView) ChatApp.popup(R.id.tv_content)).getText().toString());
        ChatApp.popup(R.id.tv_close).performClick();
        // Polled, because closing the popup only starts the deletion. The server's messages for
        // 1002 must no longer hold the id.
        assertTrue(ChatApp.until(5_000, () -> server.messages("1002").stream().noneMatch(o -> o.get("msgId").getAsLong() == id)));
        AppDatabase db = AppDatabase.getInstance(m);
        assertTrue(ChatApp.until(3_000, () -> db.msgInfoDao().queryByMsgId(id) == null));
        assertTrue(Screen.toasted(m, "已焚"));
    }
}
