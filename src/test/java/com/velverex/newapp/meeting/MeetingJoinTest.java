/*
 * Starts a meeting through the H5 bridge instead of the chat. The test logs in against the local
 * ApiServer and builds the main screen directly, without running the loading screen. It then calls
 * meetingMakeCall on a TbsInterface backed by a fresh WebView and checks that the meeting screen
 * opens with the requested type.
 */
package com.velverex.newapp.meeting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.tencent.smtt.sdk.WebView;

import com.jalrovik.uisdk.XyCallActivity;
import com.velverex.app_base.utils.TbsInterface;
import com.velverex.app_base.utils.AppConstant;
import com.velverex.newapp.Screen;
import com.velverex.newapp.R;
import com.velverex.newapp.login.LoadingDataActivity;
import com.velverex.newapp.login.PasswordLoginTest;
import com.velverex.newapp.pad.ui.activity.PadLoginActivity;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;
import com.calvolia.common.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.ApiServer;

/** J1: an H5 app asks the bridge to start a meeting; the main screen logs into the video SDK, joins and opens the meeting screen. */
@RunWith(RobolectricTestRunner.class)
public class MeetingJoinTest {
    @Test
    public void bridgeCallJoinsTheMeetingAndOpensTheMeetingScreen() throws Exception {
        ApiServer.shared();
        SpUtils.putString("cityHost", "http://127.0.0.1:" + ApiServer.PORT);
        Screen.grantAll(RuntimeEnvironment.getApplication());
        PadLoginActivity login = Robolectric.buildActivity(PadLoginActivity.class).setup().get();
        // Login only has to produce the intent to the loading screen; that screen is never run
        // here.
        assertEquals(LoadingDataActivity.class.getName(), PasswordLoginTest.login(login, "lisi", "654321").getComponent().getClassName());
        PadMainActivity main = Robolectric.buildActivity(PadMainActivity.class).setup().get();
        Screen.settle(1_000);
        // Old launches are cleared so that the next started activity can only come from the bridge
        // call.
        Shadows.shadowOf(main.getApplication()).clearNextStartedActivities();

        // The JSON carries the meeting number 910001 and type "1"; the assertion below expects
        // that type to come through unchanged as the "type" extra.
        new TbsInterface(main, new WebView(main), AppConstant.getApiAddress())
                .meetingMakeCall("{\"id\":\"1002\",\"name\":\"李四\",\"meetingNo\":\"910001\",\"meetingPassword\":\"\",\"type\":\"1\"}");
        Screen.awaitNext(main.getApplication(), 10_000);
        Intent next = Screen.print(main);
        assertEquals(XyCallActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("type"));
    }
}
