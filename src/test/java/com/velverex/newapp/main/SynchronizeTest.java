/*
 * Logs in, posts ringtone choices for user 1002 straight to the stub API with the stored token,
 * then opens the main screen. It reads back what the screen stored: rows in the Room database and
 * two ringtone ids in shared preferences.
 */
package com.velverex.newapp.main;

import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.database.AppDatabase;
import com.velverex.newapp.R;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Opening the main screen syncs the server's users, departments and the user's groups into Room, and the user's ringtones. */
@RunWith(RobolectricTestRunner.class)
public class SynchronizeTest {
    @Test
    public void theMainScreenStoresUsersDepartmentsAndGroups() throws Exception {
        // Login has to come first because the ringtone request below needs the access token it
        // stores under gc_portal_user.
        Main.login("lisi", "654321", false);
        // ringtones chosen earlier (on another device) are on the server
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + ApiServer.PORT + "/api/blade-app/gcsUserVoice/updateUserVoice")
                .header("Blade-Auth", "bearer " + SpUtils.getString("gc_portal_user", "user_access_token", ""))
                .post(RequestBody.create("{\"userId\":\"1002\",\"sounds\":[{\"type\":\"chat\",\"sound\":\"" + R.raw.ringing_02
                        + "\"},{\"type\":\"apply\",\"sound\":\"" + R.raw.ringing_app_03 + "\"}]}", MediaType.parse("application/json"))).build()).execute()) {
            // The sound values sent are the raw resource ids themselves, so the later preference
            // reads can be compared with R.raw constants directly.
            assertEquals(200, r.code());
        }
        PadMainActivity m = Main.main();
        AppDatabase db = AppDatabase.getInstance(m);
        assertEquals("王五", db.personInfoDao().queryByUserId("1003").getRealName());
        // Departments are checked only through a non-null update time, not by any department's
        // name.
        assertNotNull(db.departInfoDao().queryUpdateTime());
        assertEquals("指挥中心群", db.chatGroupInfoDao().queryByGroupId("g1").getGroupName());
        // The default of 0 makes a missing preference key fail the comparison.
        assertEquals(R.raw.ringing_02, SpUtils.getInt("gc_portal_user", "user_ringing_chat", 0));
        assertEquals(R.raw.ringing_app_03, SpUtils.getInt("gc_portal_user", "user_ringing_app", 0));
    }
}
