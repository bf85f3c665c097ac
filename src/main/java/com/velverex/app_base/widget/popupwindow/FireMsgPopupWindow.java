/*
 * Centered dialog that shows a message's content and destroys the message after a countdown or
 * when the close button is pressed. A one-second interval counts down on the close label.
 * deleteMsg asks the server to delete the message by msgId and, only on success, removes the
 * matching MsgInfo row from the local database. Dismissing the dialog disposes the countdown.
 */
package com.velverex.app_base.widget.popupwindow;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.calvolia.common.net.HttpClient;
import com.calvolia.common.net.RxObserver;
import com.velverex.app_base.MainApplication;
import com.velverex.app_base.R;
import com.velverex.app_base.database.AppDatabase;
import com.velverex.app_base.database.bean.MsgInfo;
import com.velverex.app_base.utils.AppConstant;
import com.google.gson.JsonElement;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class FireMsgPopupWindow extends CenterPopupView {
    Long msgId;
    String content;
    TextView tv_content, tv_close;
    Disposable disposable;

    public FireMsgPopupWindow(Context context) {
        super(context);
    }

    public FireMsgPopupWindow(Context context, String content, Long msgId) {
        super(context);
        this.content = content;
        this.msgId = msgId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_fire_msg;
    }

    @Override
    protected int getMaxWidth() {
        // Caps the dialog at 90% of the screen width; on a screen 1080 pixels wide that is 972.
        return (int) (XPopupUtils.getScreenWidth(getContext()) * 0.9f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_content.setText(content);
        // interval(0, 1, SECONDS) emits 0 at once and then one value per second; take(10) stops
        // after the value 9, so the label runs from 9 down to 0 over about nine seconds.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tv_close.setText(String.format("关闭(%s秒)", 9 - aLong));
                        // At tick 9, when the label shows 0, the message is deleted automatically;
                        // an earlier tap on close calls the same deleteMsg.
                        if (aLong == 9) {
                            deleteMsg();
                        }
                    }
                });
        tv_close.setOnClickListener(v -> deleteMsg());
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Disposing stops further ticks once the dialog is gone; the null check covers a dismissal
        // before onCreate has assigned the subscription.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void deleteMsg() {
        HttpClient.get().get(AppConstant.getApiAddress() + "/api/blade-message/message/deleteMessage", Collections.singletonMap("msgId", msgId), new RxObserver() {
            @Override
            public void onSuccess(JsonElement t) {
                // The local row is looked up by msgId and deleted only after the server reports
                // success, so a failed request leaves it in place.
                MsgInfo msgInfo = AppDatabase.getInstance(MainApplication.getMainInstance()).msgInfoDao().queryByMsgId(msgId);
                AppDatabase.getInstance(MainApplication.getMainInstance()).msgInfoDao().delete(msgInfo);
                ToastUtils.showShort("已焚");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The dialog is dismissed in onFinish, and that dismissal also disposes the
                // countdown through onDismiss.
                dismiss();
            }
        });
    }
}
