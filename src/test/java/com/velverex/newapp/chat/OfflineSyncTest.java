/*
 * Checks that messages queued on the stub server while user 1002 is offline reach Room and the
 * chat list once that user logs in. One single-chat text and one group text are sent before login.
 * The test then waits for both conversations, checks their last messages and unread counts of 1,
 * and reads the chat tab's text.
 */
package com.velverex.newapp.chat;

import com.velverex.app_base.database.AppDatabase;
import com.velverex.app_base.database.bean.Conversation;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.MessageServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Messages sent while the user was away wait on the server and are synced into Room when the main screen starts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ChatApp.PAD)
public class OfflineSyncTest {
    @Test
    public void waitingMessagesArriveAtStart() throws Exception {
        MessageServer server = ChatApp.server();
        // Precondition: the recipient must not be connected, so the two messages can only arrive
        // through the start-up sync.
        assertFalse(server.online().contains("1002"));
        server.talk("S", "1003", "1002", "T", "交接记录已放桌上");
        server.talk("G", "1001", "g1", "T", "全员十点开会");

        PadMainActivity m = ChatApp.login("lisi", "654321");
        AppDatabase db = AppDatabase.getInstance(m);
        assertTrue(ChatApp.until(5_000, () -> db.conversationInfoDao().queryByChatId("1003") != null
                && db.conversationInfoDao().queryByChatId("g1") != null));
        assertEquals("交接记录已放桌上", db.msgInfoDao().queryLastSMsg("1002", "1003").getData());
        assertEquals("全员十点开会", db.msgInfoDao().queryLastGReadMsg("g1").getData());
        Conversation group = db.conversationInfoDao().queryByChatId("g1");
        assertEquals(1, group.getUnread());
        assertEquals(1, db.conversationInfoDao().queryByChatId("1003").getUnread());

        ChatApp.chatTab(m);
        String shown = Screen.texts(m);
        // The trailing \n on each expected string keeps a match from landing in the middle of a
        // longer text.
        assertTrue(shown, shown.contains("王五\n") && shown.contains("交接记录已放桌上\n") && shown.contains("指挥中心群\n"));
    }
}
