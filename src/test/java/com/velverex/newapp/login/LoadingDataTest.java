/*
 * Runs the data-load screen that a password login starts, building it from the login's intent. It
 * checks that the load ends by starting the main screen and leaves update times in both Room
 * tables. It then builds the main screen from that intent and lets it settle, printing its state;
 * that last part asserts nothing.
 */
package com.velverex.newapp.login;

import android.content.Intent;

import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.database.AppDatabase;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadLoginActivity;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** After login the data load pages users and departments into Room, then opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoadingDataTest {
    @Test
    public void loadsUsersAndDepartmentsThenOpensTheMainScreen() throws Exception {
        ApiServer.shared();
        SpUtils.putString("cityHost", "http://127.0.0.1:" + ApiServer.PORT);
        Screen.grantAll(RuntimeEnvironment.getApplication());
        PadLoginActivity login = Robolectric.buildActivity(PadLoginActivity.class).setup().get();
        Intent loading = PasswordLoginTest.login(login, "lisi", "654321");

        LoadingDataActivity a = Robolectric.buildActivity(LoadingDataActivity.class, loading).setup().get();
        // Up to 10 s for the paged loads to finish.
        Screen.awaitNext(a.getApplication(), 10_000);
        // Screen.print returns the intent checked on the next line.
        Intent main = Screen.print(a);
        assertEquals(PadMainActivity.class.getName(), main.getComponent().getClassName());
        AppDatabase db = AppDatabase.getInstance(a);
        // A non-null update time shows each table was written at least once.
        assertNotNull(db.personInfoDao().queryPersonInfoUpdateTime());
        assertNotNull(db.departInfoDao().queryUpdateTime());

        // Built from the same intent, as the load would open it.
        PadMainActivity m = Robolectric.buildActivity(PadMainActivity.class, main).setup().get();
        Screen.settle(3_000);
        Screen.print(m);
    }
}
