/*
 * Sends a text as 1002 in the room with 1001, long-presses its bubble and taps recall in the
 * popup. It then checks that the server holds a RECALL message and no longer the text, the local
 * state becomes -1, a 撤回成功 toast shows, and the bubble is gone.
 */
package com.velverex.newapp.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velverex.app_base.database.AppDatabase;
import com.velverex.newapp.R;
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

/** Long-press an own message and recall it: the server replaces it by a recall notice, the room drops it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ChatApp.PAD)
public class RecallTest {
    @Test
    public void ownMessageIsRecalled() throws Exception {
        PadMainActivity m = ChatApp.login("lisi", "654321");
        ChatApp.chatTab(m);
        ChatApp.openConversation(m, "1001", "1002", "明天几点出发");
        ((EditText) m.findViewById(R.id.et_chat)).setText("八点半");
        m.findViewById(R.id.btn_send).performClick();
        AppDatabase db = AppDatabase.getInstance(m);
        assertTrue(ChatApp.until(5_000, () -> SendTextTest.status(db, "八点半")[0] == 1L));
        Screen.settle(1_000);

        // row returns the tv_content view itself, which is enough to long-press the bubble.
        View own = row(m.findViewById(R.id.rv_msg), "八点半");
        assertNotNull(Screen.texts(m), own);
        own.performLongClick();
        Screen.settle(500);
        ChatApp.popup(R.id.tv_recall).performClick();
        MessageServer server = ChatApp.server();
        assertTrue(ChatApp.until(5_000, () -> server.messages("1001").stream().anyMatch(o -> "RECALL".equals(o.get("msgType").getAsString()))));
        // Checked as soon as the RECALL appears: by then the original text must be gone from the
        // server's list.
        assertFalse(server.messages("1001").stream().anyMatch(o -> "八点半".equals(o.get("content").getAsString())));
        // -1 is the same state the video in SendFailTest reaches once its row is removed.
        assertTrue(ChatApp.until(3_000, () -> SendTextTest.status(db, "八点半")[0] == -1L));
        assertTrue(Screen.toasted(m, "撤回成功"));
        Screen.settle(500);
        assertEquals(null, row(m.findViewById(R.id.rv_msg), "八点半"));
    }

    /**
     * Unlike the ReadStateTest helper, this returns the matching text view rather than the whole
     * row, or null when no attached child matches.
     */
    private static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_content);
            if (t != null && text.contentEquals(t.getText())) return t;
        }
        return null;
    }
}
