/*
 * Tests login by SMS code. The test switches the screen to SMS mode, requests a code for a phone
 * number and reads that code back from the ApiServer's log. It then enters the code and taps
 * login. Success is checked through the next activity, the stored user id and UserHelper's login
 * status.
 */
package com.velverex.newapp.login;

import android.content.Intent;
import android.widget.EditText;

import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** SMS-code login; the stand-in prints the code it would have sent in its log. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {
    @Test
    public void theCodeFromTheServerLogsIn() throws Exception {
        // The shared instance is kept so its log can be read below.
        ApiServer s = ApiServer.shared();
        SpUtils.putString("cityHost", "http://127.0.0.1:" + ApiServer.PORT);
        SpUtils.putString("tenantId", "000000");
        Screen.grantAll(RuntimeEnvironment.getApplication());
        PadLoginActivity a = Robolectric.buildActivity(PadLoginActivity.class).setup().get();
        a.findViewById(R.id.tvSwitch).performClick(); // this variant's initView hides the switch; its handler is the screen's own
        ((EditText) a.findViewById(R.id.et_account)).setText("13800000002");
        a.findViewById(R.id.tvShortMsg).performClick();
        // Settles so the code request completes and its toast shows.
        Screen.settle(1_500);
        assertTrue(Screen.toasted(a, "短信验证码发送成功,请注意查收"));
        List<String> log = s.log();
        // reduce keeps the last matching line, so an older code in the shared server's log is not
        // used; get() fails when no line matched.
        String sent = log.stream().filter(l -> l.startsWith("sms code for 13800000002: ")).reduce((x, y) -> y).get();
        ((EditText) a.findViewById(R.id.etShortMsg)).setText(sent.substring(sent.length() - 6));
        // The code entered is the six characters at the end of that log line, for example "sms
        // code for 13800000002: 123456" gives 123456.
        a.findViewById(R.id.btn_login).performClick();
        // Waits up to 5 s for login to start the next activity.
        Screen.awaitNext(a.getApplication(), 5_000);

        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(LoadingDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", SpUtils.getString("gc_portal_user", "user_id", ""));
        assertTrue(UserHelper.instance().getLoginStatus());
    }
}
