/*
 * Signs in, opens a page, and feeds it the picture selector's result for request 31001 as if the
 * user had picked one PNG. After waiting for the upload, it checks that resultGallery receives a
 * JSON array naming the file, with a url on the stub server.
 */
package com.velverex.newapp.web;

import android.app.Activity;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.velverex.app_base.web.WebActivity;
import com.velverex.newapp.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertTrue;

/** The pictures picked for the page's gallery (31001) are uploaded, and the page gets the server's addresses. */
@RunWith(RobolectricTestRunner.class)
public class GalleryUploadTest {
    @Test
    public void theGalleryUploadReturnsTheServersUrlToThePage() throws Exception {
        Web.login("lisi", "654321");
        WebActivity page = Web.open("http://127.0.0.1:18080/web/law/");
        File png = new File(page.getCacheDir(), "scene.png");
        // The file starts with the PNG signature bytes, followed by a few payload bytes.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(png.getPath(), "image/png"));
        // callOnActivityResult bypasses the picker screen and hands the page request code 31001
        // with RESULT_OK and the picked list packed the way PictureSelector packs it.
        Shadows.shadowOf(page).callOnActivityResult(31001, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // The upload is asynchronous, so the looper runs three seconds before the last JavaScript
        // is read.
        Screen.settle(3_000);
        String js = Web.last(Web.webView(page));
        assertTrue(js, js.startsWith("javascript:resultGallery('[{") && js.contains("scene.png"));
        // The url the page gets is the server's address for the upload, not the local path.
        assertTrue(js, js.contains("\"url\":\"http://127.0.0.1:18080/"));
    }
}
