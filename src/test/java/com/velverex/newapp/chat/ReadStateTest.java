/*
 * Follows read state through one session as user 1002: the room title first shows 1001 offline,
 * then online once a ChatApp.Peer exists for 1001. A sent text moves from 未读 to 已读 after that peer
 * reports readMessage. In group g1 the count drops from 2人未读 to 1人未读 after 1003 reads, and the
 * reader popup lists one of each. A new group with 1001 and 10011 checks that 10011 reading leaves
 * 1001 unread.
 */
package com.velverex.newapp.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velverex.app_base.database.AppDatabase;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.MessageServer;

import static org.junit.Assert.assertTrue;

/** The peer's online state in the title, read receipts both ways, and who read a group message
 *  (also when a member's id is part of a reader's id). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ChatApp.PAD)
public class ReadStateTest {
    @Test
    public void onlineStateAndReceipts() throws Exception {
        PadMainActivity m = ChatApp.login("lisi", "654321");
        // Looked up here because createGroup needs the chat list fragment near the end.
        Fragment list = ChatApp.chatTab(m).getChildFragmentManager().findFragmentByTag("chatList");
        ChatApp.openConversation(m, "1001", "1002", "在吗");
        TextView title = m.findViewById(R.id.tv_chat_title);
        assertTrue(title.getText().toString(), ChatApp.until(5_000, () -> "张三(离线)".contentEquals(title.getText())));
        MessageServer server = ChatApp.server();
        // Opening the room alone must make the server record 1002 in readUser of the peer's
        // earlier text; the quotes around 1002 stop a match inside a longer id.
        assertTrue("the room tells the server the peer's text was read", ChatApp.until(5_000, () -> server.messages("1001").stream()
                .anyMatch(o -> "在吗".equals(o.get("content").getAsString()) && o.get("readUser").toString().contains("\"1002\""))));

        ChatApp.Peer zhangsan = new ChatApp.Peer("1001");
        assertTrue(title.getText().toString(), ChatApp.until(5_000, () -> "张三(在线)".contentEquals(title.getText())));
        long id = send(m, "好的");
        assertTrue("未读".contentEquals(state(m, "好的")));
        // The receipt names the message by the msgId send returned, so it can only be built after
        // the server has stored the text.
        zhangsan.say("readMessage", "{\"chatType\":\"S\",\"fromId\":\"1002\",\"toId\":\"1001\",\"msgId\":" + id + "}");
        assertTrue(ChatApp.until(5_000, () -> "已读".contentEquals(state(m, "好的"))));

        server.talk("G", "1001", "g1", "T", "今晚集合");
        RecyclerView conversations = m.findViewById(R.id.chat_nav).findViewById(R.id.recyclerView);
        assertTrue(ChatApp.texts(conversations), ChatApp.until(5_000, () -> ChatApp.texts(conversations).contains("指挥中心群")));
        com.velverex.newapp.contact.ContactTab.row(conversations, "指挥中心群").performClick();
        Screen.settle(1_000);
        long gid = send(m, "收到");
        // The sender's two fellow members in g1 start unread; one receipt below should leave 1人未读.
        assertTrue("2人未读".contentEquals(state(m, "收到")));
        ChatApp.Peer wangwu = new ChatApp.Peer("1003");
        wangwu.say("readMessage", "{\"chatType\":\"G\",\"fromId\":\"1003\",\"toId\":\"g1\",\"msgId\":" + gid + "}");
        assertTrue(ChatApp.until(5_000, () -> "1人未读".contentEquals(state(m, "收到"))));
        // Tapping the status text opens the dialog listing who has and has not read.
        row(m, "收到").findViewById(R.id.tv_sending).performClick();
        Screen.settle(1_000);
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String shown = ChatApp.texts(popup);
        assertTrue(shown, shown.contains("未读(1)") && shown.contains("已读(1)") && shown.contains("张三") && shown.contains("王五"));

        // in a new group of 张三 (1001) and 钱七 (10011), only 钱七 reads: 张三, whose id is part of 钱七's, stays unread
        ChatApp.createGroup(list, "夜巡小组", "工作群", "1001", "张三", "10011", "钱七");
        Screen.settle(2_000);
        long nid = send(m, "集合完毕");
        // The new group's id is not known ahead, so it is taken from the toId of the server's copy
        // of the text.
        String ngid = server.messages("1002").stream().filter(o -> "集合完毕".equals(o.get("content").getAsString())).findFirst().get().get("toId").getAsString();
        ChatApp.Peer qianqi = new ChatApp.Peer("10011");
        qianqi.say("readMessage", "{\"chatType\":\"G\",\"fromId\":\"10011\",\"toId\":\"" + ngid + "\",\"msgId\":" + nid + "}");
        assertTrue(ChatApp.until(5_000, () -> "1人未读".contentEquals(state(m, "集合完毕"))));
        row(m, "集合完毕").findViewById(R.id.tv_sending).performClick();
        Screen.settle(1_000);
        shown = ChatApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("未读(1)") && shown.contains("已读(1)"));
        qianqi.closeBlocking();
        zhangsan.closeBlocking();
        wangwu.closeBlocking();
    }

    /** Sends the text from the room; its msgId once the server has it. */
    private static long send(PadMainActivity m, String text) {
        ((EditText) m.findViewById(R.id.et_chat)).setText(text);
        m.findViewById(R.id.btn_send).performClick();
        AppDatabase db = AppDatabase.getInstance(m);
        // Element 0 of the status array is the send state and element 1 the msgId; state 1 is
        // waited for before the id is used.
        assertTrue(ChatApp.until(5_000, () -> SendTextTest.status(db, text)[0] == 1L));
        Screen.settle(500);
        return SendTextTest.status(db, text)[1];
    }

    /**
     * Matches tv_content exactly and searches only attached children, so a row scrolled out of
     * view gives null.
     */
    private static View row(PadMainActivity m, String text) {
        RecyclerView rv = m.findViewById(R.id.rv_msg);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_content);
            if (t != null && text.contentEquals(t.getText())) return rv.getChildAt(i);
        }
        return null;
    }

    /**
     * Returns an empty string when no row matches, so the polling checks see a mismatch instead of
     * a null pointer.
     */
    private static CharSequence state(PadMainActivity m, String text) {
        View r = row(m, text);
        return r == null ? "" : ((TextView) r.findViewById(R.id.tv_sending)).getText();
    }
}
