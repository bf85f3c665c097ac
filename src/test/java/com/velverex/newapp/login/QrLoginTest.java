/*
 * Tests QR login by playing both sides. The login screen shows a code, and the test, acting as a
 * second client, logs in over HTTP and confirms that code. The test decodes the displayed bitmap
 * to read the uid, gets a token with the password grant, and confirms the uid. It then waits for
 * the screen's own polling to start the data load.
 */
package com.velverex.newapp.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.calvolia.common.utils.MD5Util;
import com.calvolia.common.utils.SpUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.RGBLuminanceSource;
import com.king.zxing.util.CodeUtils;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** QR login; a logged-in phone confirms the code the screen shows, the screen's poll logs in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels, so the test can scan the shown code
public class QrLoginTest {
    /** A call to the API stand-in as another client (the phone app) makes it; answers the envelope's data. */
    static JsonObject phone(String path, Map<String, String> form, String token) throws IOException {
        // Each map entry becomes one form field; form bodies need no fixed order, so Map.of's
        // order does not matter.
        FormBody.Builder b = new FormBody.Builder();
        form.forEach(b::add);
        Request.Builder r = new Request.Builder().url("http://127.0.0.1:" + ApiServer.PORT + path).post(b.build());
        // The token request itself passes null; the confirm call passes the token.
        if (token != null) r.header("Blade-Auth", "bearer " + token);
        // A new client for each call; try-with-resources closes the response.
        try (okhttp3.Response res = new OkHttpClient().newCall(r.build()).execute()) {
            JsonObject o = JsonParser.parseString(res.body().string()).getAsJsonObject();
            // The whole envelope is the failure message, so a failure shows the server's answer.
            assertEquals(o.toString(), 200, o.get("code").getAsInt());
            return o.getAsJsonObject("data");
        }
    }

    @Test
    public void aPhoneConfirmsTheShownCodeAndTheScreenLogsIn() throws Exception {
        ApiServer.shared();
        SpUtils.putString("cityHost", "http://127.0.0.1:" + ApiServer.PORT);
        SpUtils.putString("tenantId", "000000");
        Screen.grantAll(RuntimeEnvironment.getApplication());
        PadLoginActivity a = Robolectric.buildActivity(PadLoginActivity.class).setup().get();
        a.findViewById(R.id.tvSwitchCode).performClick();
        // 2.5 s for the code to be fetched and drawn.
        Screen.settle(2_500);
        ImageView qr = a.findViewById(R.id.iv_code_div);
        assertEquals(View.VISIBLE, qr.getVisibility());
        Bitmap shown = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // getPixels fills packed ARGB ints row by row with stride equal to the width, the layout
        // that RGBLuminanceSource reads.
        int[] px = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(px, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        // The decoded text is a URI, and its uid query parameter names the shown code.
        String uid = Uri.parse(CodeUtils.decode(new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), px), null)).getQueryParameter("uid");
        // Nothing has started: the screen waits for a confirmation.
        assertNull(Shadows.shadowOf(a).peekNextStartedActivity());

        // The password is sent as its MD5, as the app sends it.
        String token = phone("/api/blade-auth/oauth/token", Map.of("tenantId", "000000", "grant_type", "password",
                "username", "lisi", "password", MD5Util.md5("654321")), null).get("access_token").getAsString();
        phone("/api/blade-auth/oauth/qrcode/confirm", Map.of("uid", uid), token);
        // No tap follows, so only the screen's poll can start the next activity.
        Screen.awaitNext(a.getApplication(), 5_000);
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(LoadingDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", SpUtils.getString("gc_portal_user", "user_id", ""));
    }
}
