/*
 * Sets the API and video hosts to the stub server, logs in, stores a fixed GPS position and opens
 * the shake result screen. After the screen loads, the top bar's action button opens a dialog. The
 * dialog's texts are gathered into one string and checked for two camera names and the absence of
 * a third.
 */
package com.velverex.newapp.map;

import com.calvolia.common.utils.SpUtils;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.activity.shake.ShakeResultActivity;
import com.velverex.newapp.login.PasswordLoginTest;
import com.velverex.newapp.pad.ui.activity.PadLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

import static org.junit.Assert.assertTrue;

/** The shake result lists the cameras the video platform finds around the device. */
@RunWith(RobolectricTestRunner.class)
public class ShakeResultTest {
    @Test
    public void listsTheCamerasTheServerReturns() throws Exception {
        ApiServer.shared();
        SpUtils.putString("cityHost", "http://127.0.0.1:" + ApiServer.PORT);
        // video_gbs_host is given as host and port without a scheme, unlike cityHost.
        SpUtils.putString("video_gbs_host", "127.0.0.1:" + ApiServer.PORT);
        Screen.grantAll(RuntimeEnvironment.getApplication());
        PasswordLoginTest.login(Robolectric.buildActivity(PadLoginActivity.class).setup().get(), "lisi", "654321");
        // The position is written after login and before the screen is built, so the screen starts
        // from 116.4, 39.9.
        SpUtils.putFloat("gps_lng", 116.4f);
        SpUtils.putFloat("gps_lat", 39.9f);

        ShakeResultActivity a = Robolectric.buildActivity(ShakeResultActivity.class).setup().get();
        Screen.settle(3_000);
        a.findViewById(R.id.cl_top).findViewById(R.id.iv_action).performClick();
        Screen.settle(500);
        String list = texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The checks use contains on the joined texts, so they test which names appear but not
        // their order.
        assertTrue(list, list.contains("广场北口") && list.contains("图书馆门前") && !list.contains("东站广场"));
    }

    /**
     * Depth-first: each TextView's text is followed by '|', and a group's own text comes before
     * its children's. For example, a group holding TextViews A and B gives "A|B|".
     */
    static String texts(android.view.View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.widget.TextView) sb.append(((android.widget.TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
