/*
 * Picks the third chat ringtone in RingingSettingFragment and checks it in two places. Locally,
 * the resource id R.raw.ringing_03 must be stored under "user_ringing_chat". On the server,
 * getUserVoice for user 1002, asked with the stored access token, must return the same id as a
 * string in "chat".
 */
package com.velverex.newapp.settings;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvolia.common.utils.SpUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.main.Main;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** A chat ringtone picked in the settings is stored on the pad and on the server. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {
    @Test
    public void thePickedChatRingtoneIsStoredAndSent() throws Exception {
        PadMainActivity m = Main.open("lisi", "654321");
        DialogFragment f = Settings.open(m, R.id.tv_ringing, "RingingSettingFragment");
        RecyclerView chat = f.requireView().findViewById(R.id.rv_chat);
        // A RecyclerView creates no row views until it is laid out; an 800 by 1200 layout makes
        // the third row, getChildAt(2), exist to tap.
        chat.measure(0, 0);
        chat.layout(0, 0, 800, 1200);
        chat.getChildAt(2).findViewById(R.id.tv_ringing_check).performClick();
        Screen.settle(1_500);
        assertEquals(R.raw.ringing_03, SpUtils.getInt("gc_portal_user", "user_ringing_chat", 0));

        // The request carries the same bearer token header that the app sends.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + ApiServer.PORT + "/api/blade-app/gcsUserVoice/getUserVoice?userId=1002").openConnection();
        c.setRequestProperty("Blade-Auth", "bearer " + SpUtils.getString("gc_portal_user", "user_access_token", ""));
        JsonObject voice = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        // The server keeps the number as text, so the int id is compared through String.valueOf.
        assertEquals(String.valueOf(R.raw.ringing_03), voice.get("chat").getAsString());
    }
}
