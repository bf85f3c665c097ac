/*
 * Runs one upload round trip through the page bridge under Robolectric. A logged-in user opens a
 * web page, and the test calls the bridge as the page script would. It answers the gallery request
 * with one small PNG file through the picker's result intent, then reads the script the WebView
 * was last asked to load.
 */
package com.velverex.newapp.web;

import android.app.Activity;
import android.webkit.WebView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.velverex.app_base.web.WebActivity;
import com.velverex.newapp.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The page's uploadFileByUrl opens the gallery (31004); the picked files go to the common upload and the page gets the answer as resultUploadFile. */
@RunWith(RobolectricTestRunner.class)
public class UploadFileBridgeTest {
    @Test
    public void pickedFilesAreUploadedForThePage() throws Exception {
        // Web.login starts the shared stub server and logs in through the pad login screen, so the
        // upload below runs with a session.
        Web.login("lisi", "654321");
        WebActivity page = Web.open("http://127.0.0.1:18080/web/law/");
        WebView w = Web.webView(page);
        Web.bridge(w).uploadFileByUrl("", 2);
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(page).getNextStartedActivityForResult();
        assertEquals(31004, pick.requestCode);
        File png = new File(page.getCacheDir(), "site.png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 9, 9});
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(png.getPath(), "image/png"));
        // receiveResult hands the picker's result intent back to the page's pending request, as if
        // the user had picked the file in the gallery.
        Shadows.shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // The upload answers asynchronously, so the test waits through Screen.settle before it
        // reads the last loaded script.
        Screen.settle(3_000);
        String js = Web.last(w);
        assertTrue(js, js.startsWith("javascript:resultUploadFile('") && js.contains("site.png") && js.contains("/oss/endpoint/downloadFile?fileId"));
    }
}
