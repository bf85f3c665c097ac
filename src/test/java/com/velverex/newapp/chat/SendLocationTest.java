/*
 * Stores a GPS position in shared preferences, opens the room with 1001 and taps the third
 * multimedia action. It then runs the recorded LocationSelectActivity intent as its own
 * Robolectric activity. A search, a tap on the first result and the confirm action finish that
 * screen. The test then waits for an L message on the server and checks its content.
 */
package com.velverex.newapp.chat;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calvolia.common.utils.SpUtils;
import com.google.gson.JsonObject;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;
import com.velverex.newapp.ui.activity.map.LocationSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.MessageServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The room's location action opens the place picker; the picked place is sent as a location message. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ChatApp.PAD)
public class SendLocationTest {
    @Test
    public void pickedPlaceIsSentInTheChat() throws Exception {
        PadMainActivity m = ChatApp.login("lisi", "654321");
        // Written before the picker is launched, so those values already exist when it starts.
        SpUtils.putFloat("gps_lng", 116.4f);
        SpUtils.putFloat("gps_lat", 39.9f);
        ChatApp.chatTab(m);
        ChatApp.openConversation(m, "1001", "1002", "你在哪");
        m.findViewById(R.id.btn_multimedia).performClick();
        Screen.settle(800);
        ((RecyclerView) m.findViewById(R.id.rv_action)).getChildAt(2).performClick(); // 位置
        Intent pick = Shadows.shadowOf(m).getNextStartedActivity();
        assertEquals(LocationSelectActivity.class.getName(), pick.getComponent().getClassName());

        // Robolectric only records the intent, so the picker is built and set up from it here.
        LocationSelectActivity a = Robolectric.buildActivity(LocationSelectActivity.class, pick).setup().get();
        ((EditText) a.findViewById(R.id.etSearch)).setText("图书馆");
        Screen.settle(2_000);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Lays the list out at 800 by 800 so position 0 has a view holder to click.
        list.layout(0, 0, 800, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        a.findViewById(R.id.iv_action).performClick();
        // Finishing shows the confirm action handed the pick back to the room.
        assertTrue(a.isFinishing());

        MessageServer server = ChatApp.server();
        assertTrue(ChatApp.until(8_000, () -> server.messages("1001").stream().anyMatch(o -> "L".equals(o.get("msgType").getAsString()))));
        List<JsonObject> peer = server.messages("1001");
        String content = peer.get(peer.size() - 1).get("content").getAsString();
        // the place goes out as a map link in GCJ-02, a few hundred metres off its WGS-84 position here
        assertTrue(content, content.contains("location=116.409") && content.contains(",39.902") && content.endsWith("locationText=市图书馆"));
    }
}
