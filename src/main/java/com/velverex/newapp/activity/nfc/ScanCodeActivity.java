/*
 * Camera QR scanner built on the ZXing CaptureActivity base, with a second path that decodes a QR
 * code from an image picked in the gallery. A camera result goes straight to GcCommand.processList
 * and closes the screen. The gallery path asks for storage permissions and opens the picture
 * selector for one image. On CHOOSE_REQUEST it decodes the file on a new thread, then on the UI
 * thread passes the text to processList or shows a toast when no code is found. Unlike the camera
 * path, the gallery path leaves the screen open. Layout and view ids come from the overridden
 * getters.
 */
package com.velverex.newapp.activity.nfc;

import android.Manifest;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.velverex.app_base.utils.GcCommand;
import com.velverex.app_base.utils.GlideEngine;
import com.velverex.newapp.R;
import com.gyf.immersionbar.ImmersionBar;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.util.CodeUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ScanCodeActivity extends CaptureActivity {

    public static final int REQUEST_CODE_PHOTO = 0X01;
    /**
     * Only one image can be picked, which matches onActivityResult reading just the first item.
     */
    public static final int PICTURE_MAX_COUNT = 1;
    private ImageView imageView, ivback;

    @Override
    public void initUI() {
        super.initUI();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.colorCommonBack)
                .init();

        imageView = findViewById(R.id.iv_pic);
        ivback = findViewById(R.id.iv_back);
        // Runs after super.initUI so the base class has already set up its views and capture
        // helper.
        initCamera();

        imageView.setOnClickListener(v -> {
            goToPhoto();
        });
        ivback.setOnClickListener(v -> {
            finish();
        });
    }

    public void initCamera() {
        // Scanning is limited to QR formats and the framed area, stops after the first result,
        // vibrates without a beep, and does not retry with inverted luminance.
        getCaptureHelper()
                .playBeep(false)
                .vibrate(true)
                .supportVerticalCode(false)
                .decodeFormats(DecodeFormatManager.QR_CODE_FORMATS)
                .continuousScan(false)
                .fullScreenScan(false)
                .supportLuminanceInvert(false);
    }

    public void stopCamera() {
        // The null check lets this be called before the capture helper exists without failing.
        if (getCaptureHelper() == null) {
            return;
        }

        getCaptureHelper().onPause();
    }

    public void startCamera() {
        if (getCaptureHelper() == null) {
            return;
        }
        getCaptureHelper().onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scancode;
    }

    @Override
    public int getViewfinderViewId() {
        return R.id.viewfinderView;
    }

    @Override
    public int getSurfaceViewId() {
        return R.id.surfaceView;
    }

    @Override
    public int getIvTorchId() {
        // 0 means there is no torch toggle view in this layout.
        return 0;
    }

    @Override
    public boolean onResultCallback(String result) {
        // The screen closes after every camera result; returning true tells the base class the
        // result was handled here.
        GcCommand.getInstance().processList(result);
        finish();
        return true;
    }


    private void startPhotoCode() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(pickIntent, REQUEST_CODE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picture selector request is handled; other request codes fall through and are
        // ignored.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
//                    图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                // resultCode is not checked, so an empty selection list is what stops decoding
                // when nothing was picked.
                if (selectList.size() > 0) {
                    final String path = selectList.get(0).getRealPath();
                    parsePhoto(path);
                }
                break;
        }
    }

    //解析图片获取二维码
    private void parsePhoto(final String path) {
        // An empty path returns without a message.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // CodeUtils.parseCode runs on the new thread, and the result is handled on the UI thread.
        asyncThread(new Runnable() {
            @Override
            public void run() {
                // parseCode returns null when no QR code is found; decoding runs off the UI thread
                // because it can be slow on large images.
                final String result = CodeUtils.parseCode(path);
                // Back on the UI thread so processList and the toast run where views can be
                // touched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            GcCommand.getInstance().processList(result);
                        } else {
                            Toast.makeText(getApplicationContext(), "该图片不是二维码图片", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        });
    }

    private void asyncThread(Runnable runnable) {
        // Each call starts a fresh thread with no pooling or cancellation, so a decode keeps
        // running even if the screen closes.
        new Thread(runnable).start();
    }

    private void goToPhoto() {
        RxPermissions rxPermissions =  new RxPermissions(this);
        // The subscriber gets true only when both permissions are granted; on denial nothing is
        // opened and no message is shown.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // CHOOSE_REQUEST is the request code onActivityResult checks to receive the picked
                // image.
                if (aBoolean) PictureSelector.create(ScanCodeActivity.this)
                        .openGallery(SelectMimeType.ofImage())//只选图片
                        .isDisplayCamera(false)
                        .setMaxSelectNum(PICTURE_MAX_COUNT)//最大图片选择数量
                        .setImageEngine(GlideEngine.createGlideEngine())//外部传入图片加载引擎，必传项
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
    }

}
