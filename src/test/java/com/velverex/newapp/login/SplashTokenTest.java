package com.velverex.newapp.login;

import android.app.Application;
import android.content.Intent;

import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.main.Main;
import com.velverex.newapp.pad.ui.activity.PadLoginActivity;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;
import com.velverex.newapp.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Map;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The splash screen checks the stored token: valid goes to the main screen, revoked to login; a revoked
 * token ends the session, at the splash's check or at the open main screen's next request. */
@RunWith(RobolectricTestRunner.class)
public class SplashTokenTest {
    private static String splashGoesTo(Application app) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Screen.awaitNext(app, 10_000);
        return Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void validTokenOpensTheMainScreenRevokedOneTheLogin() throws Exception {
        ApiServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.putString("cityHost", "http://127.0.0.1:" + ApiServer.PORT);
        Screen.grantAll(app);
        PadLoginActivity login = Robolectric.buildActivity(PadLoginActivity.class).setup().get();
        Intent loading = PasswordLoginTest.login(login, "lisi", "654321");
        assertEquals(LoadingDataActivity.class.getName(), loading.getComponent().getClassName());

        assertEquals(PadMainActivity.class.getName(), splashGoesTo(app));
        QrLoginTest.phone("/api/blade-auth/oauth/logout/app", Map.of(), SpUtils.getString("gc_portal_user", "user_access_token", ""));
        assertEquals(PadLoginActivity.class.getName(), splashGoesTo(app));
        assertFalse(UserHelper.instance().getLoginStatus());

        // revoked while the main screen is open: the screen's next request (the Mine panel's) opens the login, the session ends
        PadMainActivity m = Main.open("lisi", "654321");
        QrLoginTest.phone("/api/blade-auth/oauth/logout/app", Map.of(), SpUtils.getString("gc_portal_user", "user_access_token", ""));
        Shadows.shadowOf(app).clearNextStartedActivities();
        m.findViewById(R.id.rl_person).performClick();
        Screen.awaitNext(app, 10_000);
        assertEquals(PadLoginActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserHelper.instance().getLoginStatus());
    }
}
