/*
 * Centered dialog that shows an app update's description, version, formatted file size and upload
 * time, and passes the update button's clicks to a listener supplied by the caller. It registers
 * on EventBus in onCreate and unregisters in onDismiss. While registered, it reacts to
 * AppUpdateEvent states by toggling the button and the progress bar.
 */
package com.velverex.app_base.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velverex.app_base.R;
import com.velverex.app_base.event.AppUpdateEvent;
import com.velverex.app_base.pojo.AppInfo;
import com.velverex.app_base.utils.YFileUtils;
import com.velverex.app_base.widget.progress.NumberProgressBar;
import com.lxj.xpopup.core.CenterPopupView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UpdatePopupWindow extends CenterPopupView {

    TextView tv_update_description;
    TextView tv_update_info;
    TextView tv_submit_update;
    NumberProgressBar numProgress;
    AppInfo configInfo;
    View.OnClickListener listener;

    public UpdatePopupWindow(Context context, AppInfo configInfo, View.OnClickListener listener) {
        super(context);
        this.configInfo = configInfo;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_update;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registration pairs with the unregister in onDismiss, so events reach this dialog only
        // while it is shown.
        EventBus.getDefault().register(this);
        tv_update_description = (TextView) findViewById(R.id.tv_update_description);
        tv_update_info = (TextView) findViewById(R.id.tv_update_info);
        tv_submit_update = (TextView) findViewById(R.id.tv_submit_update);
        numProgress = (NumberProgressBar) findViewById(R.id.numProgress);
        tv_update_description.setText(configInfo.getAppInfo().getAppDescribe());
        // The three values fill the %s slots in order; the size goes through
        // YFileUtils.getFileSizeString rather than being shown as the raw number.
        tv_update_info.setText(String.format("新版本号：%s\n文件大小：%s\n更新时间：%s",
                configInfo.getAppInfo().getVersionName(),
                YFileUtils.getFileSizeString(configInfo.getAppInfo().getFileSize()),
                configInfo.getAppInfo().getUploadTime()));
        tv_submit_update.setOnClickListener(listener);
    }

    /**
     * With the default thread mode, EventBus runs this handler on the posting thread, and the
     * handler updates views.
     */
    @Subscribe
    public void onEvent(AppUpdateEvent event) {
        // State 0 re-enables the button; states 1 and 3 hide the progress bar; state 2 shows the
        // bar at event.progress and disables the button; any other value changes nothing.
        switch (event.state) {
            case 0:
                tv_submit_update.setEnabled(true);
                break;
            case 1:
            case 3:
                numProgress.setVisibility(View.GONE);
                break;
            case 2:
                numProgress.setVisibility(View.VISIBLE);
                numProgress.setProgress(event.progress);
                tv_submit_update.setEnabled(false);
                break;
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // After this call no further AppUpdateEvent reaches the dismissed dialog's views.
        EventBus.getDefault().unregister(this);
    }
}
