package com.velverex.newapp.main;

import android.content.Intent;

import com.calvolia.common.utils.SpUtils;
import com.velverex.newapp.Screen;
import com.velverex.newapp.login.LoadingDataActivity;
import com.velverex.newapp.login.PasswordLoginTest;
import com.velverex.newapp.pad.ui.activity.PadLoginActivity;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

import static org.junit.Assert.assertNotNull;

/** Test helper: logs in on the login screen, then opens the main screen as the app does for a stored session. */
public final class Main {
    private Main() {
    }

    public static PadMainActivity open(String account, String password) throws Exception {
        return open(account, password, false);
    }

    /** With load, the data load that follows a login runs first (users and departments in Room). */
    public static PadMainActivity open(String account, String password, boolean load) throws Exception {
        login(account, password, load);
        return main();
    }

    public static void login(String account, String password, boolean load) throws Exception {
        ApiServer.shared();
        SpUtils.putString("cityHost", "http://127.0.0.1:" + ApiServer.PORT);
        Screen.grantAll(RuntimeEnvironment.getApplication());
        PadLoginActivity login = Robolectric.buildActivity(PadLoginActivity.class).setup().get();
        Intent loading = PasswordLoginTest.login(login, account, password);
        assertNotNull(loading);
        if (load) {
            LoadingDataActivity a = Robolectric.buildActivity(LoadingDataActivity.class, loading).setup().get();
            Screen.awaitNext(a.getApplication(), 10_000);
        }
    }

    /** A session token of another account (its password as the app sends it, md5), got from the API as its phone would. */
    public static String token(String account, String passwordMd5) throws Exception {
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("http://127.0.0.1:" + ApiServer.PORT + "/api/blade-auth/oauth/token").post(new okhttp3.FormBody.Builder()
                .add("tenantId", "000000").add("grant_type", "password").add("username", account)
                .add("password", passwordMd5).build()).build()).execute()) {
            return com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("access_token").getAsString();
        }
    }

    public static PadMainActivity main() {
        PadMainActivity m = Robolectric.buildActivity(PadMainActivity.class).setup().get();
        Screen.settle(3_000);
        return m;
    }
}
