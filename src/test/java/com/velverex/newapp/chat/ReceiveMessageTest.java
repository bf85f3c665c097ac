/*
 * Has the stub server push a single-chat text from 1001 to the logged-in user 1002. It then checks
 * that the stored MsgInfo keeps the text and sender id, the conversation for 1001 has one unread,
 * and the chat tab shows the sender's name, the text and an unread badge of 1.
 */
package com.velverex.newapp.chat;

import com.velverex.app_base.database.AppDatabase;
import com.velverex.app_base.database.bean.Conversation;
import com.velverex.app_base.database.bean.MsgInfo;
import android.widget.TextView;

import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A message the server pushes over STOMP is stored in Room and listed with its unread count. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ChatApp.PAD)
public class ReceiveMessageTest {
    @Test
    public void pushedMessageIsStoredAndListed() throws Exception {
        PadMainActivity m = ChatApp.login("lisi", "654321");
        ChatApp.chatTab(m);
        ChatApp.server().talk("S", "1001", "1002", "T", "今晚八点集合");
        AppDatabase db = AppDatabase.getInstance(m);
        // queryLastSMsg takes the user's id first and the peer's second, as in OfflineSyncTest.
        assertTrue(ChatApp.until(5_000, () -> db.msgInfoDao().queryLastSMsg("1002", "1001") != null));
        MsgInfo got = db.msgInfoDao().queryLastSMsg("1002", "1001");
        assertEquals("今晚八点集合", got.getData());
        assertEquals("1001", got.getSid());
        Conversation c = db.conversationInfoDao().queryByChatId("1001");
        assertNotNull(c);
        assertEquals(1, c.getUnread());
        // Gives the list time to redraw from Room before its texts are read.
        Screen.settle(1_000);
        String shown = Screen.texts(m);
        assertTrue(shown, shown.contains("张三\n") && shown.contains("今晚八点集合\n"));
        assertEquals("1", ((TextView) m.findViewById(R.id.tv_msg_count)).getText().toString());
    }
}
