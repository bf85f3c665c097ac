/*
 * Signs in on the main screen, opens a page, and drives three file features through its bridge. A
 * gallery pick is made by calling the selector's result listener directly; the uploaded picture's
 * url is then read from resultGallery. downloadFile fetches that url, and the saved bytes must
 * equal the original. saveScreenshot asks the video host, pointed at the stub API server, for a
 * snapshot, and exactly one readable image must land in DCIM. Downloads are awaited by polling for
 * their toasts.
 */
package com.velverex.newapp.web;

import android.app.Application;
import android.os.Environment;
import android.webkit.WebView;

import com.blankj.utilcode.util.PathUtils;
import com.calvolia.common.utils.SpUtils;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.velverex.app_base.constants.GlobalConstants;
import com.velverex.app_base.utils.TbsInterface;
import com.velverex.app_base.web.WebActivity;
import com.velverex.newapp.Screen;
import com.velverex.newapp.main.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import stubserver.ApiServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The page picks a picture from the gallery (openGallery), which is uploaded and its address given to the page; downloadFile then saves that file;
 * saveScreenshot saves the video platform's snapshot of a camera's channel. */
@RunWith(RobolectricTestRunner.class)
public class MediaFilesBridgeTest {
    @Test
    public void aPickedPictureIsUploadedAndDownloadedAgain() throws Exception {
        // The video host is set to the stub API server, so saveScreenshot fetches its snapshot
        // there.
        SpUtils.putString("video_web_host", "127.0.0.1:" + ApiServer.PORT);
        Main.open("lisi", "654321");
        WebActivity page = Web.open("http://127.0.0.1:18080/web/law/");
        Application app = page.getApplication();
        WebView w = Web.webView(page);
        TbsInterface android = Web.bridge(w);
        // Activities started while opening are dropped, so the next started one is the picker.
        Shadows.shadowOf(app).clearNextStartedActivities();

        android.openGallery(3);
        Screen.settle(500);
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        SelectorConfig picker = SelectorProviders.getInstance().getSelectorConfig();
        // openGallery(3) must cap the selection at three pictures.
        assertEquals(3, picker.maxSelectNum);
        File png = new File(page.getCacheDir(), "scene.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 4, 5, 6, 7};
        Files.write(png.toPath(), bytes);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(png.getPath(), "image/png"));
        // The result listener is called directly with one picked PNG, in place of the user
        // choosing in the picker screen.
        picker.onResultCallListener.onResult(picked);
        Screen.settle(3_000);
        String js = Web.last(w);
        assertTrue(js, js.startsWith("javascript:resultGallery('[{") && js.endsWith("}]')"));
        // The prefix and the closing "')" (two characters) are cut off and doubled backslashes
        // halved, leaving the JSON array; the first item's url is read.
        String url = JsonParser.parseString(js.substring("javascript:resultGallery('".length(), js.length() - 2).replace("\\\\", "\\"))
                .getAsJsonArray().get(0).getAsJsonObject().get("url").getAsString();
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/"));

        File saved = new File(GlobalConstants.YFILE_DIR, "scene-copy.png");
        // An earlier copy is deleted so the byte comparison reads only what this download wrote.
        saved.delete();
        android.downloadFile(url, "scene-copy.png");
        // Polls up to ten seconds for the 下载完成 toast, checking every 100 ms.
        for (long end = System.currentTimeMillis() + 10_000; !Screen.toasted(page, "下载完成") && System.currentTimeMillis() < end; ) Screen.settle(100);
        // A round trip keeps the bytes: what was uploaded is what is saved.
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));

        // Marks external storage as mounted before saveScreenshot is called.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        android.saveScreenshot("pcs1", "cam01");
        for (long end = System.currentTimeMillis() + 10_000; !Screen.toasted(page, "截图已下载") && System.currentTimeMillis() < end; ) Screen.settle(100);
        assertTrue(Screen.toasted(page, "截图已下载"));
        File[] shots = new File(PathUtils.getExternalDcimPath()).listFiles((dir, name) -> name.startsWith("screenshot_"));
        // Exactly one screenshot_ file must be in the DCIM folder.
        assertEquals(1, shots.length);
        // ImageIO must be able to decode the saved file as a picture.
        assertNotNull("a picture", ImageIO.read(shots[0]));
    }
}
