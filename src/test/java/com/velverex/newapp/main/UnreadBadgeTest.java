/*
 * Sends one text message from user 1001 to user 1002 over the stub API, using the sender's token.
 * It then logs in as the receiver and reads the first tab's badge text from the tab adapter's
 * data.
 */
package com.velverex.newapp.main;

import androidx.recyclerview.widget.RecyclerView;

import com.velverex.app_base.bean.HomeTab;
import com.velverex.newapp.R;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** A message that came in while the user was away shows as the unread count on the chat tab. */
@RunWith(RobolectricTestRunner.class)
public class UnreadBadgeTest {
    static final String API = "http://127.0.0.1:" + ApiServer.PORT;

    @Test
    public void theChatTabCountsUnreadMessages() throws Exception {
        // ApiServer.shared() runs before the first direct request, because no screen has been
        // opened yet in this test.
        ApiServer.shared();
        OkHttpClient http = new OkHttpClient();
        // The credential string is passed to Main.token as it stands. Only the returned token is
        // used, as the Blade-Auth bearer.
        String token = Main.token("zhangsan", "e10adc3949ba59abbe56e057f20f883e");
        try (Response r = http.newCall(new Request.Builder().url(API + "/api/message/sendTalkMessage").header("Blade-Auth", "bearer " + token)
                .post(RequestBody.create("{\"fromId\":\"1001\",\"toId\":\"1002\",\"msgType\":\"T\",\"content\":\"八点集合\"}",
                        MediaType.parse("application/json"))).build()).execute()) {
            assertEquals(200, r.code());
        }

        // The message is sent before the receiver logs in, so the count can only come from what
        // the main screen loads when it opens.
        PadMainActivity m = Main.open("lisi", "654321", true);
        HomeTab chat = (HomeTab) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) m.findViewById(R.id.rv_tab)).getAdapter()).getData().get(0);
        assertEquals("消息", chat.getName());
        assertEquals("1", chat.getBadgeStr());
    }
}
