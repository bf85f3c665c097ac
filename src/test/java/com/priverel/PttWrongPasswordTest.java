/*
 * Logs a user in with a wrong PTT password, starts the PTT login, and waits for the toast text to
 * appear on a bare activity's screen or window. ptt_connect must still read false, which is also
 * its default when the key is absent.
 */
package com.priverel;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.manager.PttManager;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.app_base.pojo.UserInfo;
import com.velverex.newapp.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** I1: the PTT login with a wrong PoC password shows the code's toast and leaves PTT unconnected. */
@RunWith(RobolectricTestRunner.class)
public class PttWrongPasswordTest {
    @After
    public void tearDown() {
        Poc.logout();
    }

    @Test
    public void aWrongPasswordIsToasted() throws Exception {
        Poc.server();
        // Screen.toasted looks for the text in this activity's window and in its application's
        // window as well as in system toasts.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo me = new UserInfo();
        me.setUserId("1001");
        me.setPttNum("60001");
        me.setPttPassword("wrong");
        // The app user must be logged in first so that loginPtt can take the PTT number and
        // password from it.
        UserHelper.instance().loginInUser(me);
        PttManager.Companion.getInstance().loginPtt();
        Poc.await(() -> Screen.toasted(a, "对讲密码错误"));
        // This passes both when the flag was never written and when it was written as false.
        assertFalse(SpUtils.getBoolean("gc_portal_user", "ptt_connect", false));
    }
}
