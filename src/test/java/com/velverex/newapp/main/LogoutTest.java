/*
 * Logs in, opens the Mine panel, taps its logout, and then checks each place the session lived:
 * the next activity, the main screen finishing, UserHelper, the stored token, the Room database
 * and the server. The token is read before logout so the server's check endpoint can be asked
 * about it afterwards.
 */
package com.velverex.newapp.main;

import android.content.Intent;

import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.database.AppDatabase;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadLoginActivity;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Logout in the Mine panel revokes the token, clears the session, drops the database and shows the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Test
    public void logoutRevokesTheTokenAndReturnsToLogin() throws Exception {
        PadMainActivity m = Main.open("lisi", "654321");
        String token = SpUtils.getString("gc_portal_user", "user_access_token", "");
        AppDatabase db = AppDatabase.getInstance(m);
        // The row for user 1001 exists before logout, so its absence afterwards means something.
        assertNotNull(db.personInfoDao().queryByUserId("1001"));
        m.findViewById(R.id.rl_person).performClick();
        // Settles so the fragment tagged mineFragment exists before it is looked up.
        Screen.settle(1_000);
        // Clears the starts left by login and opening, so the next start read is the one logout
        // causes.
        Shadows.shadowOf(m.getApplication()).clearNextStartedActivities();

        m.getSupportFragmentManager().findFragmentByTag("mineFragment").requireView().findViewById(R.id.tv_logout).performClick();
        Screen.awaitNext(m.getApplication(), 5_000);

        Intent next = Shadows.shadowOf(m.getApplication()).getNextStartedActivity();
        assertEquals(PadLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(m.isFinishing());
        assertFalse(UserHelper.instance().getLoginStatus());
        assertEquals("", SpUtils.getString("gc_portal_user", "user_access_token", ""));
        // getInstance returns a different object after logout, so the database was dropped rather
        // than kept.
        assertNotSame(db, AppDatabase.getInstance(m));
        assertNull(AppDatabase.getInstance(m).personInfoDao().queryByUserId("1001"));
        // The token read before logout goes to the check endpoint as a query parameter.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + ApiServer.PORT + "/api/blade-auth/oauth/check?token=" + token).openConnection();
        // The revoked token's check answers with code 401 in its JSON body, matched here as text.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":401"));
    }
}
