// Stands in for zxing-lite 1.x CaptureHelper: runs the camera preview on the SurfaceView and decodes its frames with zxing core.
package com.king.zxing;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.king.zxing.util.CodeUtils;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CaptureHelper implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private final CaptureActivity activity;
    private final SurfaceHolder holder;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private Camera camera;
    private boolean hasSurface, resumed, playBeep, vibrate = true, verticalCode, continuousScan, fullScreenScan;

    CaptureHelper(CaptureActivity activity, SurfaceView surfaceView, View ivTorch) {
        this.activity = activity;
        this.holder = surfaceView.getHolder();
        holder.addCallback(this);
        if (ivTorch != null) ivTorch.setOnClickListener(v -> {
            if (camera == null) return;
            Camera.Parameters p = camera.getParameters();
            v.setSelected(!Camera.Parameters.FLASH_MODE_TORCH.equals(p.getFlashMode()));
            p.setFlashMode(v.isSelected() ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(p);
        });
    }

    public CaptureHelper playBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public CaptureHelper supportVerticalCode(boolean supportVerticalCode) {
        this.verticalCode = supportVerticalCode;
        return this;
    }

    public CaptureHelper decodeFormats(Collection<BarcodeFormat> formats) {
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        return this;
    }

    public CaptureHelper continuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    public CaptureHelper fullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
        return this;
    }

    public CaptureHelper supportLuminanceInvert(boolean supportLuminanceInvert) {
        if (supportLuminanceInvert) hints.put(DecodeHintType.ALSO_INVERTED, Boolean.TRUE);
        else hints.remove(DecodeHintType.ALSO_INVERTED);
        return this;
    }

    public void onResume() {
        resumed = true;
        if (hasSurface) openCamera();
    }

    public void onPause() {
        resumed = false;
        closeCamera();
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * In this stub onDestroy is package-private, so only code in com.king.zxing, such as
     * CaptureActivity, can call it. In zxing-lite, CaptureHelper's lifecycle methods, onDestroy
     * among them, are public.
     */
    void onDestroy() {
        onPause();
        decoder.shutdownNow();
    }

    private void openCamera() {
        if (camera != null) return;
        try {
            camera = Camera.open();
            if (camera == null) return;
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            Log.e("CaptureHelper", "camera unavailable", e);
            closeCamera();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (data == null || cam != camera) return;
        Camera.Size size = cam.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        decoder.execute(() -> {
            String text = decodeFrame(data, w, h);
            if (text == null && verticalCode) text = decodeFrame(rotate(data, w, h), h, w);
            String result = text;
            main.post(() -> {
                if (camera != cam) return;
                if (result == null) {
                    cam.setOneShotPreviewCallback(this);
                    return;
                }
                if (playBeep) new ToneGenerator(AudioManager.STREAM_MUSIC, 80).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
                if (vibrate) ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
                activity.onScanned(result);
                if (continuousScan && camera == cam) cam.setOneShotPreviewCallback(this);
            });
        });
    }

    private String decodeFrame(byte[] yuv, int w, int h) {
        int side = fullScreenScan ? 0 : (int) (Math.min(w, h) * ViewfinderView.FRAME_RATIO);
        int cw = fullScreenScan ? w : side, ch = fullScreenScan ? h : side;
        return CodeUtils.decode(new PlanarYUVLuminanceSource(yuv, w, h, (w - cw) / 2, (h - ch) / 2, cw, ch, false), hints);
    }

    /** The luminance plane turned a quarter clockwise, so a code lying across the frame reads along it. */
    private static byte[] rotate(byte[] yuv, int w, int h) {
        byte[] out = new byte[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) out[x * h + h - 1 - y] = yuv[y * w + x];
        }
        return out;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (resumed) openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        closeCamera();
    }
}
