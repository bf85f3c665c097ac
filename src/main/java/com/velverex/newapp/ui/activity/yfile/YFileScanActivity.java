/*
 * Shows one file's name, type icon and a single button that either opens a local copy of the file
 * or downloads it and then opens it. The intent extras are read first, then initView works out the
 * local path, fills in the views and wires the button. A download streams progress into the bar
 * and, once done, points localPath at the downloaded copy, so the next tap opens it. Any exception
 * while the views are set up closes the screen with a toast.
 */
package com.velverex.newapp.ui.activity.yfile;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calvolia.common.net.DownloadProgressListener;
import com.calvolia.common.net.HttpClient;
import com.calvolia.common.ui.RxBaseActivity;
import com.calvolia.common.utils.OpenFileUtils;
import com.velverex.app_base.constants.GlobalConstants;
import com.velverex.app_base.utils.YFileUtils;
import com.velverex.newapp.databinding.ActivityYfileScanBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class YFileScanActivity extends RxBaseActivity {

    ActivityYfileScanBinding binding;
    String localPath, downloadPath, fileSize, fileName, fileMd5;

    @Override
    public View getRootView() {
        binding = ActivityYfileScanBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initIntent() {
        super.initIntent();
        // All values come in as string extras, and any of them may be null; initView treats a null
        // or failing fileName as a parse error.
        localPath = getIntent().getStringExtra("localPath");
        downloadPath = getIntent().getStringExtra("downloadPath");
        fileSize = getIntent().getStringExtra("fileSize");
        fileName = getIntent().getStringExtra("fileName");
        fileMd5 = getIntent().getStringExtra("fileMd5");
    }

    @Override
    public void initView() {
        try {
            binding.numProgress.setMax(100);
            // An empty path or the literal text "null" counts as absent. The fallback is the same
            // directory and name that downloadFile saves to, so a file downloaded earlier is found
            // again.
            if (TextUtils.isEmpty(localPath) || localPath.equals("null")) {
                localPath = GlobalConstants.YFILE_DIR + "/" + fileName;
            }
            // The extension keeps its dot, e.g. "report.pdf" gives ".pdf". A name with no dot
            // makes lastIndexOf return -1, substring throws, and the outer catch finishes the
            // activity.
            String extName = fileName.substring(fileName.lastIndexOf("."));
            binding.ivFileIcon.setBackgroundResource(YFileUtils.getIconFromFileType(extName));
            binding.tvFileName.setText(fileName);
            if (FileUtils.isFileExists(localPath)) {
                binding.tvDownload.setText("查看");
            } else {
                binding.tvDownload.setText(String.format("下载(%s)", fileSize));
            }
            binding.tvDownload.setOnClickListener(v -> {
                // Existence is checked again on each tap rather than trusting the label set above,
                // since the file may appear or vanish after initView ran.
                if (!TextUtils.isEmpty(localPath) && FileUtils.isFileExists(localPath)) {
                    try {
                        OpenFileUtils.openFile(mActivity, new File(localPath));
                    } catch (Exception e) {
                        ToastUtils.showShort("无可用打开方式");
                        e.printStackTrace();
                    }
                } else if (!TextUtils.isEmpty(downloadPath)) {
                    downloadFile(downloadPath);
                } else {
                    ToastUtils.showShort("文件信息异常，无法下载");
                }
            });
        } catch (Exception e) {
            finish();
            ToastUtils.showShort("文件解析错误");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected String initTitleName() {
        return "文件查看";
    }

    private void downloadFile(String path) {
        binding.numProgress.setVisibility(View.VISIBLE);
        HttpClient.get().downloadFile(path, fileName, GlobalConstants.YFILE_DIR,
                new DownloadProgressListener() {

                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {
                        // The bar's maximum is switched from 100 to the content length, so
                        // progress is counted in bytes; for a 2000-byte file, 500 bytes read shows
                        // a quarter-full bar.
                        binding.numProgress.setMax((int) contentLength);
                        binding.numProgress.setProgress((int) bytesRead);
                        if (done) {
                            binding.numProgress.setProgress((int) contentLength);
                        }
                        // Only the label changes are moved onto the main thread through this
                        // one-item Observable; the bar updates above run on whichever thread calls
                        // update.
                        Observable.just(done)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (aBoolean) {
                                            // The path matches the directory and name passed to
                                            // downloadFile, so the click handler's existence check
                                            // now succeeds and opens the file.
                                            localPath = GlobalConstants.YFILE_DIR + "/" + fileName;
                                            binding.numProgress.setVisibility(View.GONE);
                                            binding.tvDownload.setText("查看");
                                        } else {
                                            binding.tvDownload.setText("下载中");
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        super.onError(errorCode, message);
                        binding.numProgress.setProgress(0);
                        binding.numProgress.setVisibility(View.GONE);
                        // After a failure the label falls back to a plain download text without
                        // the size shown by initView.
                        binding.tvDownload.setText("下载");
                        ToastUtils.showShort("下载失败");
                    }
                });
    }
}
