/*
 * Hands a chosen file to listeners on the EVENT_CHANNEL_CHOOSEFILE channel, uploading it first
 * when it has no cloud id. It also downloads a file into YFILE_DIR and opens it. The upload is one
 * RxJava chain: hash the local file on an IO thread, ask the server by MD5 whether it already
 * holds the file, and upload only if not. The chain then copies the source into YFILE_DIR and
 * posts the parsed result on the main thread. isFail is the one LiveData here, and both network
 * paths set it from their finish callbacks.
 */
package com.velverex.newapp.pad.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calvolia.common.net.DownloadProgressListener;
import com.calvolia.common.net.GsonUtils;
import com.calvolia.common.net.HttpClient;
import com.calvolia.common.net.RxObserver;
import com.calvolia.common.utils.OpenFileUtils;
import com.velverex.app_base.bean.YFile;
import com.velverex.app_base.constants.GlobalConstants;
import com.velverex.app_base.event.YFileEvent;
import com.velverex.app_base.utils.AppConstant;
import com.velverex.app_base.utils.YFileUtils;
import com.velverex.newapp.pad.base.BaseViewModel;
import com.google.gson.JsonElement;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class FileViewModel extends BaseViewModel {
    /**
     * Only ever set to true in this class, at the end of an upload or a download.
     */
    public MutableLiveData<Boolean> isFail = new MutableLiveData<>();

    /**
     * parentId is sent with both the MD5 check and the upload request.
     */
    public void uploadYFile(YFile yFile, String parentId) {
        // Already stored in the cloud: hand it over directly
        if (!TextUtils.isEmpty(yFile.getyFileId())) {
            Intent data = new Intent();
            data.putExtra("filepath", yFile.getLocalPath());
            data.putExtra("filesize", YFileUtils.getFileSizeString(yFile.getFileSize()));
            data.putExtra("filename", yFile.getName());
            data.putExtra("filebytes", yFile.getFileSize());
            data.putExtra("fileUrl", yFile.getDownloadUrl());
            data.putExtra("fileMD5", yFile.getFileMd5());
            data.putExtra("fileId", yFile.getyFileId());
            // Listeners on this channel receive the original YFile unchanged; no hashing, network
            // call or copy happens on this path.
            LiveEventBus.get("EVENT_CHANNEL_CHOOSEFILE").post(yFile);
            return;
        }

        String path = yFile.getLocalPath();
        // file is captured by the later steps for the copy target name and the byte count, so path
        // must point to a readable local file.
        File file = new File(path);

        // subscribeOn(Schedulers.io()) keeps the MD5 hashing, which reads the whole file, off the
        // caller's thread.
        Observable.just(file)
                .subscribeOn(Schedulers.io())
                .map(new Function<File, HashMap<String, Object>>() {
                    @Override
                    public HashMap<String, Object> apply(@NonNull File file) throws Exception {
                        HashMap<String, Object> params = new HashMap<>();
                        // The map holds md5 and fileName here, and parentId is added in the next
                        // step, so the check request carries all three keys.
                        params.put("md5", FileUtils.getFileMD5ToString(file));
                        params.put("fileName", file.getName());
                        return params;
                    }
                })
                .flatMap(new Function<HashMap<String, Object>, ObservableSource<JsonElement>>() {

                    @Override
                    public ObservableSource<JsonElement> apply(@NonNull HashMap<String, Object> params) throws Exception {
                        params.put("parentId", parentId);
                        return HttpClient.get().post(AppConstant.getApiAddress() + "/oss/endpoint/checkByMd5", params);
                    }
                })
                .flatMap(new Function<JsonElement, ObservableSource<JsonElement>>() {

                    @Override
                    public ObservableSource<JsonElement> apply(@NonNull JsonElement jsonElement) throws Exception {
                        YFile result = (YFile) GsonUtils.covertObject(jsonElement, YFile.class).getData();
                        // Upload only when the server doesn't know the file by its MD5 yet
                        if (result.getyFileId() == null || result.getyFileId().equals("")) {
                            // The upload sends no extra form fields, just the single local path
                            // and parentId.
                            return HttpClient.get().uploadYFile(AppConstant.getApiAddress() + "/oss/endpoint/put-file-attach-by-name",
                                    Collections.emptyMap(), Collections.singletonList(path), parentId);
                        } else {
                            // When the MD5 matched, the check response itself flows on, so
                            // onSuccess parses whichever response arrives as a YFile in the same
                            // way.
                            return Observable.just(jsonElement);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .doOnNext(t -> FileUtils.copy(path, GlobalConstants.YFILE_DIR + "/" + file.getName()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {

                    @Override
                    public void onSuccess(JsonElement jsonElement) {
                        // The response is parsed again here because the earlier parse lived only
                        // inside the flatMap.
                        YFile result = (YFile) GsonUtils.covertObject(jsonElement, YFile.class).getData();
                        ToastUtils.showShort("上传成功");
                        String copyFile = GlobalConstants.YFILE_DIR + "/" + file.getName();
                        // Two buses are used: EventBus gets YFileEvent(3), and LiveEventBus gets
                        // the parsed result on the same channel the early-return path uses.
                        EventBus.getDefault().post(new YFileEvent(3));
                        Intent data = new Intent();
                        data.putExtra("filepath", copyFile);
                        data.putExtra("filesize", String.valueOf(FileUtils.getFileLength(path)));
                        data.putExtra("filename", FileUtils.getFileName(path));
                        data.putExtra("filebytes", file.length());
                        data.putExtra("fileUrl", result.getDownloadUrl());
                        data.putExtra("fileMD5", yFile.getFileMd5());
                        data.putExtra("fileId", yFile.getyFileId());
                        LiveEventBus.get("EVENT_CHANNEL_CHOOSEFILE").post(result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isFail.setValue(true);
                    }
                });

    }

    /**
     * Downloads into YFILE_DIR under the file's own name on every call, then opens that path once
     * the listener reports done.
     */
    public void downloadOrOpenFile(YFile yFile, Context context) {
        HttpClient.get().downloadFile(yFile.getDownloadUrl(), yFile.getName(), GlobalConstants.YFILE_DIR,
                new DownloadProgressListener() {
                    @Override
                    public void update(long bytesRead, final long contentLength, boolean done) {
                        // The done flag is moved to the main thread before the toast, the LiveData
                        // write and the opener run.
                        Observable.just(done)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        // Reports with done false are dropped, so only the final
                                        // report opens the file.
                                        if (!aBoolean) {
                                            return;
                                        }
                                        ToastUtils.showShort("下载完成");
                                        isFail.setValue(true);
                                        // The opened path is rebuilt from the same directory and
                                        // name that were passed to downloadFile.
                                        openFile(GlobalConstants.YFILE_DIR + "/" + yFile.getName(), context);
                                    }
                                });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isFail.setValue(true);
                    }
                });
    }

    public void openFile(String filePath, Context context) {
        // Any exception from the opener is swallowed: the user gets a toast and the stack trace is
        // printed.
        try {
            OpenFileUtils.openFile(context, new File(filePath));
        } catch (Exception e) {
            ToastUtils.showShort("无可用打开方式");
            e.printStackTrace();
        }
    }
}
