/*
 * Signs in, opens a page, and twice passes a W2APP command that opens mini-app 32. After each
 * attempt it expects the corrupted mini-app toast. It then checks that no screen was started and
 * that neither the zip nor an unpacked index.html remains in the 1.2.0 folder.
 */
package com.velverex.newapp.web;

import android.app.Application;

import com.velverex.app_base.constants.GlobalConstants;
import com.velverex.app_base.web.WebActivity;
import com.velverex.newapp.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A mini-app whose zip does not match the store's md5 is refused: deleted, not unpacked, not opened. */
@RunWith(RobolectricTestRunner.class)
public class StoreMd5Test {
    @Test
    public void aZipWithAWrongMd5IsRefused() {
        Web.login("lisi", "654321");
        WebActivity page = Web.open("http://127.0.0.1:18080/web/law/");
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).clearNextStartedActivities();
        // commandUrl is itself JSON in a string, so its quotes are escaped again: it names appId
        // 32 with empty params.
        String open = "{\"commandType\":\"W2APP\",\"commandUrl\":\"{\\\"appId\\\":\\\"32\\\",\\\"params\\\":\\\"\\\"}\"}";
        // The second attempt must be refused too, so a failed first attempt leaves nothing that
        // lets the app open.
        for (int i = 0; i < 2; i++) {
            Web.bridge(Web.webView(page)).passCommand(open);
            Screen.settle(3_000);
            assertTrue(Screen.toasted(page, "小程序损毁，请联系管理员"));
        }
        // No screen may start for a refused app.
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        File version = new File(GlobalConstants.H5_APP_DOWNLOAD_DIR + "/32/1.2.0");
        assertFalse(new File(version, "vue.zip").exists());
        // Both the zip and an unpacked index.html must be absent from the version 1.2.0 folder.
        assertFalse(new File(version, "index.html").exists());
    }
}
