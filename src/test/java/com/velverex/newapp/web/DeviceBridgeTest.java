/*
 * Drives four device features from the page's bridge and checks each answer. A QR scan runs a real
 * CaptureActivity fed one synthetic camera frame, and its result is handed back to the page. A
 * phone call is read as the started intent, and the copied text from the clipboard. A fingerprint
 * check passes through the shadow fingerprint manager. Scan and fingerprint answers are read as
 * the last JavaScript URL the web view loaded.
 */
package com.velverex.newapp.web;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.fingerprint.FingerprintManager;
import android.app.KeyguardManager;
import android.view.SurfaceView;
import android.webkit.WebView;

import com.king.zxing.CaptureActivity;
import com.king.zxing.CaptureHelper;
import com.king.zxing.util.CodeUtils;
import com.velverex.app_base.utils.TbsInterface;
import com.velverex.app_base.web.WebActivity;
import com.velverex.newapp.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

/** The page scans a code with the camera (showScan), calls a number, copies a text and asks for a fingerprint. */
@RunWith(RobolectricTestRunner.class)
public class DeviceBridgeTest {
    @Test
    public void scanPhoneClipboardAndFingerprintAnswerThePage() throws Exception {
        WebActivity page = Web.open("http://127.0.0.1:18080/web/law/");
        WebView w = Web.webView(page);
        TbsInterface android = Web.bridge(w);

        android.showScan();
        // showScan must start the capture screen for a result; its request code, 6656, is what the
        // page matches the answer against.
        ShadowActivity.IntentForResult scan = Shadows.shadowOf(page).getNextStartedActivityForResult();
        assertEquals(6656, scan.requestCode);
        // The capture screen is built from the very intent the page sent, so it gets the same
        // extras.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        SurfaceView preview = Web.find(capture.getWindow().getDecorView(), SurfaceView.class);
        // Robolectric creates no real surface, so the fake holder's callbacks are told by hand
        // that the preview surface exists; the camera is read only after this.
        Shadows.shadowOf(preview).getFakeSurfaceHolder().getCallbacks().forEach(c -> c.surfaceCreated(preview.getHolder()));
        // The camera is a private field of CaptureHelper, read by reflection so a preview frame
        // can be pushed into it.
        Field f = CaptureHelper.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(capture.getCaptureHelper());
        // One frame at the camera's own preview size, so the decoder reads it with the width and
        // height it expects.
        Shadows.shadowOf(camera).invokePreviewCallback(frame(camera.getParameters().getPreviewSize(), "案件编号:A-2024-007"));
        // Decoding runs off the main thread, so this polls for up to five seconds until the
        // capture screen finishes.
        for (long end = System.currentTimeMillis() + 5_000; !capture.isFinishing() && System.currentTimeMillis() < end; ) Screen.settle(50);
        // The capture screen's result code and intent are delivered to the page as its activity
        // result, which is how scanResult gets called.
        Shadows.shadowOf(page).receiveResult(scan.intent, Shadows.shadowOf(capture).getResultCode(), Shadows.shadowOf(capture).getResultIntent());
        assertEquals("javascript:scanResult('案件编号:A-2024-007')", Web.last(w));

        android.goToPhone("13800001111");
        Intent call = Shadows.shadowOf(page.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number is passed through as a tel: URI on an ACTION_CALL intent.
        assertEquals("tel:13800001111", call.getDataString());

        android.copyToClipboard("A-2024-007");
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("A-2024-007", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Fingerprint needs hardware, an enrolled finger and a secure keyguard, so all three are
        // set before showFingerprint.
        ShadowFingerprintManager fm = Shadow.extract(page.getSystemService(FingerprintManager.class));
        fm.setIsHardwareDetected(true);
        fm.setHasEnrolledFingerprints(true);
        Shadows.shadowOf(page.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        android.showFingerprint();
        Screen.settle(300);
        // Success is signalled only after the prompt has had 300 ms to register its callback.
        fm.authenticationSucceeds();
        Screen.settle(300);
        assertEquals("javascript:resultFingerprint('1')", Web.last(w));
    }

    /** A camera preview frame (NV21) showing the QR code of text in the middle. */
    private static byte[] frame(Camera.Size size, String text) {
        // NV21 holds a full-size luma plane and a half-size chroma plane: 640x480 gives 307200 +
        // 153600 = 460800 bytes.
        byte[] yuv = new byte[size.width * size.height * 3 / 2];
        // Every byte starts at 255, so the luma plane is white around the code.
        java.util.Arrays.fill(yuv, (byte) 255);
        // The code's side is two thirds of the shorter edge: 320 for 640x480.
        Bitmap qr = CodeUtils.createQRCode(text, Math.min(size.width, size.height) * 2 / 3);
        // Centred: for a 320 code in 640x480, x0 = 160 and y0 = 80.
        int x0 = (size.width - qr.getWidth()) / 2, y0 = (size.height - qr.getHeight()) / 2;
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                int c = qr.getPixel(x, y);
                // Each pixel's grey is the mean of its RGB values, written into the luma plane at
                // row times width plus column.
                yuv[(y0 + y) * size.width + x0 + x] = (byte) ((Color.red(c) + Color.green(c) + Color.blue(c)) / 3);
            }
        }
        return yuv;
    }
}
