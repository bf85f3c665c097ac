/*
 * Lets an H5 page on the pad pick media from the gallery and receive the upload results.
 * openGalleryVideo opens PictureSelector with the event's media type and count limit, collects one
 * file path per picked item and passes them to upload. upload posts them to the file upload
 * endpoint and calls back into the event's WebView through JavaScript. The event's code decides
 * both the upload call and the JavaScript function.
 */
package com.velverex.app_base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.calvolia.common.bean.UploadFileResultBean;
import com.calvolia.common.net.GsonUtils;
import com.calvolia.common.net.HttpClient;
import com.calvolia.common.net.RxObserver;
import com.google.gson.JsonElement;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.velverex.app_base.constants.NumCode;
import com.velverex.app_base.event.PadFloatEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Gallery picking for H5 pages on the pad: the picked pictures (31001) or videos (31002) are uploaded
 * and the upload results passed to the page (resultGallery / resultGalleryVideo).
 */
public class PadFloatUtils {
    private static PadFloatUtils instance;

    public static synchronized PadFloatUtils getInstance() {
        if (instance == null) {
            instance = new PadFloatUtils();
        }
        return instance;
    }

    public void openGalleryVideo(Context context, PadFloatEvent event) {
        PictureSelector.create(context)
                .openGallery(event.getType())
                .setMaxSelectNum(event.getMax_count())
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        List<String> paths = new ArrayList<>();
                        for (LocalMedia media : result) {
                            // The real path is preferred, and the media path is used when the real
                            // path is empty.
                            paths.add(TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath());
                        }
                        upload(paths, event);
                    }

                    // Cancelling makes no JavaScript call, so the page hears nothing.
                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void upload(List<String> paths, PadFloatEvent event) {
        String url = AppConstant.getApiAddress() + "/api/blade-falcon/file/upload";
        // Only the image code counts as pictures. Any other code uploads as files and answers
        // through resultGalleryVideo.
        boolean picture = event.getCode() == NumCode.FUNC_CHOOSE_IMAGE;
        RxObserver observer = new RxObserver() {
            @Override
            public void onSuccess(JsonElement response) {
                List<UploadFileResultBean> list = GsonUtils.covertArray(response, UploadFileResultBean.class).getData();
                // Backslashes are doubled before quotes are escaped, so the JSON stays intact
                // inside a single-quoted JavaScript string. For example, O'Neil becomes O\'Neil;
                // escaping quotes first would get the added backslash doubled as well.
                String json = GsonUtils.toJson(list).replace("\\", "\\\\").replace("'", "\\'");
                event.getWebView().loadUrl("javascript:" + (picture ? "resultGallery" : "resultGalleryVideo") + "('" + json + "')");
            }
        };
        if (picture) {
            HttpClient.get().uploadPic(url, new HashMap<>(), paths, observer);
        } else {
            HttpClient.get().uploadFile(url, new HashMap<>(), paths, observer);
        }
    }
}
