/*
 * Centered dialog that downloads a URL into GlobalConstants.YFILE_DIR under the given file name as
 * soon as it is created, showing progress in a ProgressBar. After success it shows a toast and
 * opens a second confirm dialog on the top activity asking whether to open the file. Confirming
 * opens the file with OpenFileUtils, and the download dialog dismisses itself in onFinish.
 */
package com.velverex.app_base.widget.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calvolia.common.net.DownloadProgressListener;
import com.calvolia.common.net.HttpClient;
import com.calvolia.common.utils.OpenFileUtils;
import com.velverex.app_base.R;
import com.velverex.app_base.constants.GlobalConstants;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.io.File;

public class DownloadPopupWindow extends CenterPopupView {

    private TextView tv_file_name;
    private ProgressBar progressBar;
    /**
     * Set only by the three-argument constructor; it is the context handed to OpenFileUtils when
     * the user confirms.
     */
    private Context context;
    private String url, fileName;

    public DownloadPopupWindow(Context context) {
        super(context);
    }

    public DownloadPopupWindow(Context context, String url, String fileName) {
        super(context);
        this.context = context;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_download_file;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_file_name = (TextView) findViewById(R.id.tv_file_name);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tv_file_name.setText(fileName);
        download(url, fileName);
    }

    private void download(String url, String fileName) {

        // With an empty url or fileName only a toast is shown; no request is made, so no listener
        // callback runs to dismiss the dialog.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
            ToastUtils.showShort("下载链接或文件名称不能为空");
            return;
        }

        HttpClient.get().downloadFile(url, fileName, GlobalConstants.YFILE_DIR, new DownloadProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                // Same scaling as elsewhere: the max tracks contentLength on each update, and done
                // forces the bar to full.
                progressBar.setMax((int) contentLength);
                progressBar.setProgress((int) bytesRead);
                if (done) {
                    progressBar.setProgress((int) contentLength);
                }
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                ToastUtils.showShort("下载完成");
                // The confirm dialog is built on ActivityUtils.getTopActivity() and cannot be
                // closed by back press or an outside touch, so the user must choose one of its two
                // buttons.
                new XPopup.Builder(ActivityUtils.getTopActivity())
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asConfirm("温馨提示", "是否打开文件", "取消", "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                OpenFileUtils.openFile(context, new File(GlobalConstants.YFILE_DIR + "/" + fileName));
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                // dismiss() here resolves to the enclosing DownloadPopupWindow,
                                // because the OnCancelListener has no such method of its own.
                                dismiss();
                            }
                        }, false, 0)
                        .show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismiss();
            }
        });

    }
}
