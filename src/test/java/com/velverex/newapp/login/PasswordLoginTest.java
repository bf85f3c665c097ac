/*
 * Tests password login against the local ApiServer and provides login(), which other tests reuse
 * to get past the login screen. The test first fails with a wrong password and then succeeds with
 * the right one on the same activity. It then checks the stored session values, UserHelper and the
 * login history.
 */
package com.velverex.newapp.login;

import android.content.Intent;
import android.widget.EditText;

import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.app_base.utils.VUtils;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Account and password login against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {
    /**
     * Always uses tenant 000000. Returns null when nothing started within 5 s, which covers a
     * failed login and a login followed by a popup.
     */
    public static Intent login(PadLoginActivity a, String account, String password) {
        ((EditText) a.findViewById(R.id.et_tenantId)).setText("000000");
        ((EditText) a.findViewById(R.id.et_account)).setText(account);
        ((EditText) a.findViewById(R.id.et_password)).setText(password);
        a.findViewById(R.id.btn_login).performClick();
        Screen.awaitNext(a.getApplication(), 5_000);
        // getNextStartedActivity also removes the intent from the queue, so each start is returned
        // once.
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void wrongPasswordStaysWithTheServersErrorThenTheRightOneOpensTheDataLoad() throws Exception {
        ApiServer.shared();
        SpUtils.putString("cityHost", "http://127.0.0.1:" + ApiServer.PORT);
        Screen.grantAll(RuntimeEnvironment.getApplication());
        PadLoginActivity a = Robolectric.buildActivity(PadLoginActivity.class).setup().get();

        // A null result shows a wrong password starts nothing.
        assertNull(login(a, "lisi", "wrong"));
        assertTrue(Screen.toasted(a, "用户名或密码错误"));
        assertFalse(a.isFinishing());
        // An empty default tells "no token stored" apart from a stored value.
        assertEquals("", SpUtils.getString("gc_portal_user", "user_access_token", ""));

        // Reuses the same activity, so the earlier failure must not block a second attempt.
        Intent next = login(a, "lisi", "654321");
        assertEquals(LoadingDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", SpUtils.getString("gc_portal_user", "user_id", ""));
        assertEquals("bearer", SpUtils.getString("gc_portal_user", "user_token_type", ""));
        assertFalse(SpUtils.getString("gc_portal_user", "user_access_token", "").isEmpty());
        assertTrue(UserHelper.instance().getLoginStatus());
        assertEquals("李四", UserHelper.instance().getUserInfo().getRealName());
        // The first history entry is the account just used.
        assertEquals("lisi", VUtils.getLoginHistory().get(0).getAccount());
    }
}
