package com.velverex.newapp.main;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Issue 5 (K1): the avatar opens the Mine panel with the logged-in user's name and phone. */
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
    }
}
