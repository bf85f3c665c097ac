/*
 * Checks that a command pushed over the IM connection ends this session. A hand-built JSON message
 * is transmitted to user 1002. The app must then start the login screen, drop out of the server's
 * online set, clear the login flag, finish the main screen and show a dialog naming the other
 * device.
 */
package com.velverex.newapp.chat;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadLoginActivity;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.MessageServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The same account logs in on another device: this one is logged out, back to login, and told so. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ChatApp.PAD)
public class ForcedLogoutTest {
    @Test
    public void loginElsewhereLogsThisDeviceOut() throws Exception {
        PadMainActivity m = ChatApp.login("lisi", "654321");
        // Cleared so the only activity started afterwards is the one the logout triggers, not
        // those left from login.
        Shadows.shadowOf(m.getApplication()).clearNextStartedActivities();
        JsonObject device = new JsonObject();
        device.addProperty("type", "flat");
        device.addProperty("clientId", "another-pad");
        device.addProperty("device", "HUAWEI_MatePad");
        device.addProperty("time", "2026-12-16 23:50:00");
        JsonObject msg = new JsonObject();
        msg.addProperty("cmd", "300");
        msg.addProperty("chatType", "S");
        msg.addProperty("fromId", "1002");
        msg.addProperty("toId", "1002");
        msg.addProperty("msgType", "3");
        // The device details travel as a JSON string inside content, not as a nested object. The
        // dialog later shows its device field.
        msg.addProperty("content", device.toString());
        MessageServer server = ChatApp.server();
        server.transmit(msg);

        // Peeked rather than taken, so the intent stays queued for the next line to read.
        assertTrue(ChatApp.until(5_000, () -> Shadows.shadowOf(m.getApplication()).peekNextStartedActivity() != null));
        Intent next = Shadows.shadowOf(m.getApplication()).getNextStartedActivity();
        assertEquals(PadLoginActivity.class.getName(), next.getComponent().getClassName());
        // The login activity is built from the received intent, so the app carries on as after a
        // real screen change before the checks below.
        Robolectric.buildActivity(PadLoginActivity.class, next).setup();
        assertTrue(ChatApp.until(3_000, () -> !server.online().contains("1002")));
        Screen.settle(1_000);
        assertFalse(UserHelper.instance().getLoginStatus());
        assertTrue(m.isFinishing());
        StringBuilder shown = new StringBuilder();
        // Joins the texts of every dialog still showing, since no one dialog is assumed to carry
        // the notice. The joined text doubles as the failure message.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) shown.append(ChatApp.texts(d.getWindow().getDecorView()));
        assertTrue(shown.toString(), shown.toString().contains("已经其他设备(HUAWEI_MatePad)登录"));
    }
}
