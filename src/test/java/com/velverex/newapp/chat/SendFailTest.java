package com.velverex.newapp.chat;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velverex.app_base.database.AppDatabase;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.contact.ContactTab;
import com.velverex.newapp.main.Main;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.ApiServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A text sent while the server cannot be reached, or that it refuses, goes 3 → 2 and the room shows it failed; a video left unsent is removed when its room closes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ChatApp.PAD)
public class SendFailTest {
    @Test
    public void unreachableOrRefusingServerMarksTheMessageFailed() throws Exception {
        PadMainActivity m = ChatApp.login("lisi", "654321");
        Fragment list = ChatApp.chatTab(m).getChildFragmentManager().findFragmentByTag("chatList");
        AppDatabase db = AppDatabase.getInstance(m);

        // the group's owner removes the user while its room is open: the server refuses the user's text there (403)
        ChatApp.server().talk("G", "1001", "g1", "T", "明早八点集合");
        RecyclerView conversations = list.getView().findViewById(R.id.recyclerView);
        assertTrue(ChatApp.until(5_000, () -> ChatApp.texts(conversations).contains("指挥中心群")));
        ContactTab.row(conversations, "指挥中心群").performClick();
        Screen.settle(1_000);
        removeFromG1("1002");
        ((EditText) m.findViewById(R.id.et_chat)).setText("准时到");
        m.findViewById(R.id.btn_send).performClick();
        assertTrue(ChatApp.until(8_000, () -> SendTextTest.status(db, "准时到")[0] == 2L));
        Screen.settle(500);
        assertTrue(Screen.texts(m), Screen.texts(m).contains("准时到\n发送失败\n") || Screen.texts(m).contains("发送失败\n准时到\n"));

        ChatApp.openConversation(m, "1001", "1002", "收到请回复");
        ApiServer.shared().stop();
        ((EditText) m.findViewById(R.id.et_chat)).setText("我在路上");
        m.findViewById(R.id.btn_send).performClick();
        assertEquals(3L, SendTextTest.status(db, "我在路上")[0]);
        assertTrue(ChatApp.until(8_000, () -> SendTextTest.status(db, "我在路上")[0] == 2L));
        Screen.settle(2_000); // the room's list reloads from the database in the background
        assertTrue(Screen.texts(m), Screen.texts(m).contains("我在路上\n发送失败\n") || Screen.texts(m).contains("发送失败\n我在路上\n"));

        // a recorded video whose upload fails stays unsent (3, no msgId) until the room is closed, which removes it
        String video = File.createTempFile("patrol", ".mp4").getPath();
        m.findViewById(R.id.btn_multimedia).performClick();
        Screen.settle(800);
        ((RecyclerView) m.findViewById(R.id.rv_action)).getChildAt(1).performClick(); // 视频
        Shadows.shadowOf(m).receiveResult(Shadows.shadowOf(m).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("video_path", video));
        Screen.settle(2_000);
        assertArrayEquals(new long[]{3, 0}, SendTextTest.status(db, video));
        ContactTab.row(conversations, "指挥中心群").performClick();
        Screen.settle(1_000);
        assertEquals(-1L, SendTextTest.status(db, video)[0]);
    }

    /** 张三, g1's owner, removes the member through the API. */
    private static void removeFromG1(String userId) throws Exception {
        String token = Main.token("zhangsan", "e10adc3949ba59abbe56e057f20f883e");
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + ApiServer.PORT + "/api/message/groupDeleteUser").header("Blade-Auth", "bearer " + token)
                .post(RequestBody.create("{\"groupId\":\"g1\",\"userMembers\":[{\"userid\":\"" + userId + "\"}]}",
                        MediaType.parse("application/json"))).build()).execute()) {
            assertTrue(r.body().string().contains("\"code\":200"));
        }
        Screen.settle(1_000);
    }
}
