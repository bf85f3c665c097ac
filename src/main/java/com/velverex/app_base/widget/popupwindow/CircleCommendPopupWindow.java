/*
 * Bottom sheet for posting a comment on a CircleBean, either plain or as a reply to another user.
 * onCreate wires the input so the send button is enabled only while there is text, and a click
 * passes the text to send. send posts it with the current user's id and real name. On success the
 * sheet closes and a CircleEvent carrying the bean id is posted on EventBus so listeners can
 * refresh that entry.
 */
package com.velverex.app_base.widget.popupwindow;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvolia.common.net.HttpClient;
import com.calvolia.common.net.RxObserver;
import com.velverex.app_base.R;
import com.velverex.app_base.bean.CircleBean;
import com.velverex.app_base.event.CircleEvent;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.app_base.utils.AppConstant;
import com.google.gson.JsonElement;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class CircleCommendPopupWindow extends BottomPopupView {

    CircleBean circleBean;
    /**
     * Empty strings rather than null, so a plain comment still sends replyUserId and replyUserName
     * keys with "" values; the four-argument constructor overwrites both for a reply.
     */
    String replyUserId = "";
    String replyUserName = "";

    public CircleCommendPopupWindow(Context context, CircleBean circleBean) {
        super(context);
        this.circleBean = circleBean;
    }

    public CircleCommendPopupWindow(Context context, CircleBean circleBean, String replyUserId, String replyUserName) {
        super(context);
        this.circleBean = circleBean;
        this.replyUserId = replyUserId;
        this.replyUserName = replyUserName;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_circle_commend;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText editText = (EditText) findViewById(R.id.et_input);
        TextView tv_send = (TextView) findViewById(R.id.tv_send);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The enabled state follows emptiness on every edit: typing "a" enables the
                // button, and deleting back to "" disables it again.
                tv_send.setEnabled(!TextUtils.isEmpty(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        findViewById(R.id.tv_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again on click, so an empty box never triggers a request even if the
                // button was enabled before any text change.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    send(editText.getText().toString());
                }
            }
        });

    }

    private void send(String content) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mainId", circleBean.getId());
        params.put("commentUserId", UserHelper.instance().getUserId());
        // The user info must already be loaded when sending, since its real name is read directly
        // for commentUserName.
        params.put("commentUserName", UserHelper.instance().getUserInfo().getRealName());
        params.put("content", content);
        params.put("replyUserId", replyUserId);
        params.put("replyUserName", replyUserName);
        HttpClient.get().postBody(AppConstant.getApiAddress() + "/zyq/zyqMain/comment/v2", params, new RxObserver() {
            @Override
            public void onSuccess(JsonElement t) {
                // The sheet closes and the event is posted only in onSuccess; the event carries
                // the bean id so subscribers can tell which entry changed.
                dismiss();
                EventBus.getDefault().post(new CircleEvent(circleBean.getId()));
            }
        });


    }
}
