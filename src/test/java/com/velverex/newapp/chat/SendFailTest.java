package com.velverex.newapp.chat;

import android.widget.EditText;

import com.velverex.app_base.database.AppDatabase;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A text sent while the server cannot be reached goes 3 → 2 and the room shows it failed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ChatApp.PAD)
public class SendFailTest {
    @Test
    public void unreachableServerMarksTheMessageFailed() throws Exception {
        PadMainActivity m = ChatApp.login("lisi", "654321");
        ChatApp.chatTab(m);
        ChatApp.openConversation(m, "1001", "1002", "收到请回复");
        ApiServer.shared().stop();

        ((EditText) m.findViewById(R.id.et_chat)).setText("我在路上");
        m.findViewById(R.id.btn_send).performClick();
        AppDatabase db = AppDatabase.getInstance(m);
        assertEquals(3L, SendTextTest.status(db, "我在路上")[0]);
        assertTrue(ChatApp.until(8_000, () -> SendTextTest.status(db, "我在路上")[0] == 2L));
        Screen.settle(500);
        assertTrue(Screen.texts(m), Screen.texts(m).contains("我在路上\n发送失败\n") || Screen.texts(m).contains("发送失败\n我在路上\n"));
    }
}
