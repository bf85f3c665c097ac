/*
 * Shows a chat group's notice text, with who edited it and when, in a partial-shadow popup that
 * closes itself ten seconds after it is created. The bean passed to the second constructor fills
 * the two text views in onCreate; without it the views keep their layout defaults. The timer
 * subscription is kept in a field so onDestroy can dispose of it.
 */
package com.velverex.app_base.widget.popupwindow;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velverex.app_base.R;
import com.velverex.app_base.bean.msg.ChatGroupBean;
import com.lxj.xpopup.impl.PartShadowPopupView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AnnouncementPopupWindow extends PartShadowPopupView {
    public AnnouncementPopupWindow(@NonNull Context context) {
        super(context);
    }

    public AnnouncementPopupWindow(@NonNull Context context, ChatGroupBean chatGroupInfo) {
        super(context);
        this.chatGroupInfo = chatGroupInfo;
    }

    private ChatGroupBean chatGroupInfo;
    TextView tv_content;
    TextView tv_bottom;
    Disposable disposable;

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_announcement;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        tv_content = findViewById(R.id.tv_content);
        tv_bottom = findViewById(R.id.tv_bottom);
        // Observable.timer emits a single 0 after ten seconds; observing on the main thread makes
        // dismiss() run on the UI thread.
        disposable = Observable.timer(10, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (aLong == 0) {
                dismiss();
            }
        });
        if (chatGroupInfo != null) {
            tv_content.setText(chatGroupInfo.getNotice());
            tv_bottom.setText(String.format("%s  编辑于%s", chatGroupInfo.getNoticeUsername(), chatGroupInfo.getUpdateTime()));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a timer that has not fired yet from dismissing a popup that is already
        // gone.
        disposable.dispose();
    }

}
