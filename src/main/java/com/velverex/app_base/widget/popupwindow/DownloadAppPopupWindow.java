/*
 * Centered dialog that shows download progress for an H5AppInfo and starts the download as soon as
 * it is created. onCreate picks a route from the app type. Type "20" goes through H5AppManager and
 * is unzipped into the app's proPath on success. Types "30" and "60" are fetched by URL into
 * GlobalConstants.YFILE_DIR and then opened, and any other type shows a toast and dismisses. Both
 * download routes drive the same NumberProgressBar from the listener's update, dismiss in onFinish
 * and post the same WebEvent.
 */
package com.velverex.app_base.widget.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.calvolia.common.net.DownloadProgressListener;
import com.calvolia.common.net.HttpClient;
import com.calvolia.common.utils.OpenFileUtils;
import com.velverex.app_base.R;
import com.velverex.app_base.constants.GlobalConstants;
import com.velverex.app_base.event.WebEvent;
import com.velverex.app_base.pojo.H5AppInfo;
import com.velverex.app_base.utils.H5AppManager;
import com.velverex.app_base.widget.progress.NumberProgressBar;
import com.lxj.xpopup.core.CenterPopupView;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class DownloadAppPopupWindow extends CenterPopupView {

    private TextView tv_file_name, tv_version;
    private NumberProgressBar progressBar;
    private H5AppInfo h5AppInfo;

    /**
     * onCreate reads h5AppInfo, so a popup that will be shown needs the two-argument constructor.
     */
    public DownloadAppPopupWindow(Context context) {
        super(context);
    }

    public DownloadAppPopupWindow(Context context, H5AppInfo h5AppInfo) {
        super(context);
        this.h5AppInfo = h5AppInfo;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_download_app;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_file_name = (TextView) findViewById(R.id.tv_file_name);
        tv_version = (TextView) findViewById(R.id.tv_version);
        progressBar = (NumberProgressBar) findViewById(R.id.numProgress);
        tv_file_name.setText(h5AppInfo.getAppName());
        tv_version.setText(h5AppInfo.getVersionDescrible());

        // equals is called on getAppType(), so the type must be non-null; the literal codes alone
        // choose the download route.
        if (h5AppInfo.getAppType().equals("20")) {//h5应用下载
            downloadApp(h5AppInfo);
        } else if (h5AppInfo.getAppType().equals("30") || h5AppInfo.getAppType().equals("60")) {//移动或专有
            // A null or empty download URL closes the dialog at once with a toast, and no request
            // is started.
            if (TextUtils.isEmpty(h5AppInfo.getDownloadUrl())) {
                ToastUtils.showShort("下载链接不正确");
                dismiss();
            } else {
                download(h5AppInfo.getDownloadUrl(), h5AppInfo.getAppName());
            }
        } else {
            ToastUtils.showShort("不支持下载类型");
            dismiss();
        }


    }

    /**
     * The file is saved under YFILE_DIR as fileName, and onSuccess opens YFILE_DIR + "/" +
     * fileName, so both paths must name the same location.
     */
    private void download(String url, String fileName) {

        HttpClient.get().downloadFile(url, fileName, GlobalConstants.YFILE_DIR, new DownloadProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                // Max and progress are set again on every update so the bar scales to the reported
                // length; for example, 500 bytes read of 2,000 shows 25%.
                progressBar.setMax((int) contentLength);
                progressBar.setProgress((int) bytesRead);
                // When done is true the bar is pinned to full, even if the last bytesRead reported
                // is below contentLength.
                if (done) {
                    progressBar.setProgress((int) contentLength);
                }
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                OpenFileUtils.openFile(getContext(), new File(GlobalConstants.YFILE_DIR + "/" + fileName));
                ToastUtils.showShort("下载完成");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismiss();
                // This is the same WebEvent ("thousandAppDownLoad", "fresh") that the H5 route
                // posts, so one subscriber handles both routes.
                EventBus.getDefault().post(new WebEvent("thousandAppDownLoad", "fresh"));
            }
        });

    }

    public void downloadApp(H5AppInfo h5AppInfo) {
        // Captured before the download starts, so the unzip in onSuccess uses the zip file and
        // target folder of this h5AppInfo.
        final String proPath = h5AppInfo.getProPath();//解压路径
        final String zipFile = h5AppInfo.getZipFile();
        H5AppManager.getInstance().downloadApp(h5AppInfo, new DownloadProgressListener() {

            @Override
            public void update(long readLen, long totalLen, boolean done) {
                progressBar.setMax((int) totalLen);
                progressBar.setProgress((int) readLen);
                if (done) {
                    progressBar.setProgress((int) totalLen);
                }
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                //解压文件
                try {
                    // The unzip runs inside onSuccess; an IOException is printed and reported with
                    // a toast instead of being thrown.
                    ZipUtils.unzipFile(new File(zipFile), new File(proPath));
                    ToastUtils.showShort(String.format("获取%s小程序成功", h5AppInfo.getAppName()));
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("解压小程序出现错误");
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On error the dialog is closed here directly as well as in onFinish.
                dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismiss();
                EventBus.getDefault().post(new WebEvent("thousandAppDownLoad", "fresh"));
            }
        });
    }
}
