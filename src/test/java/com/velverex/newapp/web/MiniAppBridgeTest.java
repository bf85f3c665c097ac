/*
 * Signs in, removes any local copy of mini-app 34, and has the page download it through the
 * bridge. It polls until h5AppIsExist reports it, then checks the local file URL getAppPath
 * returns. It also checks that openH5App with a web app's JSON starts a WebActivity on that app's
 * packageName URL.
 */
package com.velverex.newapp.web;

import android.content.Intent;

import com.blankj.utilcode.util.FileUtils;
import com.velverex.app_base.constants.GlobalConstants;
import com.velverex.app_base.utils.TbsInterface;
import com.velverex.app_base.web.WebActivity;
import com.velverex.newapp.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The page has a mini-app installed from the store, finds it on the device with its local address, and opens a web app. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppBridgeTest {
    @Test
    public void thePageInstallsFindsAndOpensApps() {
        Web.login("lisi", "654321");
        // Deleting the folder makes h5AppIsExist start false, so the download is what creates the
        // app.
        FileUtils.delete(GlobalConstants.H5_APP_DOWNLOAD_DIR + "/34");
        WebActivity page = Web.open("http://127.0.0.1:18080/web/law/");
        TbsInterface android = Web.bridge(Web.webView(page));
        assertFalse(android.h5AppIsExist("34"));
        android.h5AppDownload("34");
        // Polls up to twenty seconds, every 200 ms, until the downloaded app is found.
        for (long end = System.currentTimeMillis() + 20_000; !android.h5AppIsExist("34") && System.currentTimeMillis() < end; ) Screen.settle(200);
        String path = android.getAppPath("34", "?case=7");
        // The query passed to getAppPath is appended to the version 2.0.1 index.html path.
        assertTrue(path, path.startsWith("file:///") && path.endsWith("/34/2.0.1/index.html?case=7"));

        Shadows.shadowOf(page.getApplication()).clearNextStartedActivities();
        // For this app JSON, the packageName holds a URL; it must become the new screen's url
        // extra.
        android.openH5App("{\"appId\":\"50\",\"appName\":\"案件\",\"appType\":\"50\",\"packageName\":\"http://127.0.0.1:18080/web/case/\"}");
        Intent next = Shadows.shadowOf(page.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/web/case/", next.getStringExtra("url"));
    }
}
