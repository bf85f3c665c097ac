/*
 * Signs in, opens a page, and sends an explicit broadcast to FaceReceiver carrying a face_result
 * JSON extra. It checks that the JSON reaches the page as the argument of faceResult, the last
 * JavaScript URL the web view loaded.
 */
package com.velverex.newapp.web;

import android.content.ComponentName;
import android.content.Intent;
import android.webkit.WebView;

import com.velverex.app_base.web.WebActivity;
import com.velverex.newapp.Screen;
import com.velverex.newapp.receiver.FaceReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The face component's face_result broadcast reaches the open page's faceResult. */
@RunWith(RobolectricTestRunner.class)
public class FaceResultTest {
    @Test
    public void aFaceResultBroadcastReachesThePage() throws Exception {
        Web.login("lisi", "654321");
        WebActivity page = Web.open("http://127.0.0.1:18080/web/law/");
        // the face app is another application: the receiver must be exported to it
        assertTrue(page.getPackageManager().getReceiverInfo(new ComponentName(page, FaceReceiver.class), 0).exported);
        // The intent names the receiver's class, so only FaceReceiver gets it, with the JSON under
        // the face_result extra.
        page.sendBroadcast(new Intent().setClass(page, FaceReceiver.class)
                .putExtra("face_result", "{\"type\":\"1\",\"account\":\"lisi\",\"result\":\"pass\"}"));
        // Delivery and the page call are queued, so the looper runs for 300 ms before the web view
        // is read.
        Screen.settle(300);
        WebView w = Web.webView(page);
        String js = Web.last(w);
        assertTrue(js, js.startsWith("javascript:faceResult('{"));
        // Account and result must survive unchanged, and the JSON must close the string and the
        // call.
        assertTrue(js, js.contains("\"account\":\"lisi\"") && js.contains("\"result\":\"pass\"") && js.endsWith("}')"));
    }
}
