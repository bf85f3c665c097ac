/*
 * Drives an approval notice end to end: the stub server pushes it to user 1002, the test waits for
 * its Room row, taps accept in the notices pane, then checks the local row and the server's copy.
 * A second tap on the same row must only raise the already-handled toast, so the order of the two
 * clicks matters.
 */
package com.velverex.newapp.chat;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velverex.app_base.database.AppDatabase;
import com.velverex.app_base.database.bean.MsgAppInfo;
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

/** An app notice with buttons arrives in the notices pane; accepting it tells the server (cmdRequest) and marks it handled. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ChatApp.PAD)
public class NoticeAcceptTest {
    @Test
    public void acceptedNoticeIsRecordedByTheServer() throws Exception {
        PadMainActivity m = ChatApp.login("lisi", "654321");
        // Looked up before the notice arrives; its view is only searched after the Room row
        // exists, so the list has a row to find.
        Fragment notices = ChatApp.chatTab(m).getChildFragmentManager().findFragmentByTag("chatNotice");
        JsonObject info = new JsonObject();
        info.addProperty("title", "请假审批");
        info.addProperty("text", "王五申请明日请假一天");
        info.addProperty("source", "审批");
        // openCmd is a JSON string whose commandUrl is itself an escaped JSON string, so it is
        // nested twice.
        info.addProperty("openCmd", "{\"commandType\":\"W2APP\",\"commandUrl\":\"{\\\"appId\\\":\\\"31\\\",\\\"params\\\":\\\"\\\"}\"}");
        info.addProperty("buttonOkStatus", 0);
        info.addProperty("buttonCancelStatus", 0);
        JsonObject sent = ChatApp.server().appMessage("1002", info);
        long msgId = sent.get("msgId").getAsLong();
        AppDatabase db = AppDatabase.getInstance(m);
        assertTrue(ChatApp.until(5_000, () -> db.msgAppInfoDao().queryByMsgId(msgId) != null));
        Screen.settle(500);

        RecyclerView list = notices.getView().findViewById(R.id.recyclerView);
        ContactTab.row(list, "请假审批").findViewById(R.id.tv_accept).performClick();
        assertTrue(ChatApp.until(5_000, () -> db.msgAppInfoDao().queryByMsgId(msgId).getButtonOkStatus() == 1));
        // Reads the content string held in the object appMessage returned; the assertions below
        // expect it to show the accepted state.
        JsonObject stored = JsonParser.parseString(sent.get("content").getAsString()).getAsJsonObject();
        assertEquals(1, stored.get("buttonOkStatus").getAsInt());
        assertEquals(0, stored.get("buttonCancelStatus").getAsInt());
        Screen.settle(500);
        // A second tap on the now-handled notice is expected only to toast 已处理.
        ContactTab.row(list, "请假审批").findViewById(R.id.tv_accept).performClick();
        assertTrue(Screen.toasted(m, "已处理"));
    }
}
