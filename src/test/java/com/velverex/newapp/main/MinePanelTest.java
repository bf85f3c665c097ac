package com.velverex.newapp.main;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.chat.ChatApp;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The avatar opens the Mine panel with the logged-in user's name and phone; its suggestion entry opens the store's app 5. */
@RunWith(RobolectricTestRunner.class)
public class MinePanelTest {
    @Test
    public void theAvatarOpensThePanelWithTheUser() throws Exception {
        PadMainActivity m = Main.open("lisi", "654321");
        m.findViewById(R.id.rl_person).performClick();
        Screen.settle(1_500);
        View panel = m.getSupportFragmentManager().findFragmentByTag("mineFragment").requireView();
        assertEquals("李四", ((TextView) panel.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("手机号:13800000002", ((TextView) panel.findViewById(R.id.tv_alarm)).getText().toString());

        // the first tap installs the suggestion app, the next opens its page
        String url = ChatApp.installThenOpen(m, "5", panel.findViewById(R.id.tv_suggestion)::performClick).getStringExtra("url");
        assertTrue(url, url.startsWith("file:///") && url.endsWith("/5/1.0.0/index.html"));
        assertTrue(new String(Files.readAllBytes(Paths.get(url.substring("file://".length()))), "UTF-8").contains("<h1>意见反馈</h1>"));
    }
}
