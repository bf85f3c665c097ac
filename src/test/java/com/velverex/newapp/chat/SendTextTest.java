/*
 * Drives the pad chat screen end to end: after a login and opening a conversation, a typed text is
 * sent first with the send button and then with the keyboard's Send action. Each send is checked
 * in the app's database through status, which reads the msg_info row whose data equals the text.
 * The button send is also checked against the server's message list for the peer and against the
 * shown conversation. ChatApp.until polls the database, so the test waits for the status change
 * instead of a fixed delay.
 */
package com.velverex.newapp.chat;

import android.database.Cursor;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.velverex.app_base.database.AppDatabase;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Open the conversation, type a text and send it (button, or the keyboard's Send); it goes 3 → 1 and the peer has it on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ChatApp.PAD)
public class SendTextTest {
    @Test
    public void textIsSentToThePeer() throws Exception {
        PadMainActivity m = ChatApp.login("lisi", "654321");
        ChatApp.chatTab(m);
        ChatApp.openConversation(m, "1001", "1002", "在吗");
        // The peer's name must be shown before anything is sent; passing Screen.texts as the
        // message prints the whole screen if it is missing.
        assertTrue(Screen.texts(m), Screen.texts(m).contains("张三\n"));

        ((EditText) m.findViewById(R.id.et_chat)).setText("收到，马上到");
        m.findViewById(R.id.btn_send).performClick();
        AppDatabase db = AppDatabase.getInstance(m);
        // Right after the click the stored row already has status 3; the poll below gives it up to
        // 5000 ms to reach 1.
        assertEquals(3L, status(db, "收到，马上到")[0]);
        assertTrue(ChatApp.until(5_000, () -> status(db, "收到，马上到")[0] == 1L));

        List<JsonObject> peer = ChatApp.server().messages("1001");
        // The last entry of the peer's list is taken as the newest message, so nothing else may
        // reach that list between the send and this read.
        JsonObject sent = peer.get(peer.size() - 1);
        assertEquals("收到，马上到", sent.get("content").getAsString());
        assertEquals("1002", sent.get("fromId").getAsString());
        // The msgId the server holds must equal the one stored in the local row, which status
        // returns as its second element.
        assertEquals(sent.get("msgId").getAsLong(), status(db, "收到，马上到")[1]);
        Screen.settle(500);
        assertTrue(Screen.texts(m).contains("收到，马上到\n"));

        // the soft keyboard's Send action (no key event) sends too
        EditText input = m.findViewById(R.id.et_chat);
        input.setText("好的");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(ChatApp.until(5_000, () -> status(db, "好的")[0] == 1L));
    }

    /** The stored message's status and msgId. */
    static long[] status(AppDatabase db, String text) {
        // Only the first matching row is read, and {-1, -1} comes back when none matches, so a
        // poll sees -1 until the row is written instead of failing on an empty cursor;
        // try-with-resources closes the cursor on both paths.
        try (Cursor c = db.query("select status, msgId from msg_info where data = ?", new Object[]{text})) {
            return c.moveToFirst() ? new long[]{c.getLong(0), c.getLong(1)} : new long[]{-1, -1};
        }
    }
}
