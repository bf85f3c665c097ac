/*
 * Shows a long-press menu attached to one chat message, with two actions: copy its text and recall
 * it. onCreate picks which actions appear from the message held since construction. Copy calls
 * Clipboard, and recall calls msgRecall, which posts to the server and removes the local copy only
 * after a success reply. Each action dismisses the popup right after starting its work, so the
 * network reply can arrive after the popup is gone.
 */
package com.velverex.newapp.activity.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.calvolia.common.net.HttpClient;
import com.calvolia.common.net.RxObserver;
import com.velverex.app_base.MainApplication;
import com.velverex.app_base.database.AppDatabase;
import com.velverex.app_base.database.bean.MsgInfo;
import com.velverex.app_base.database.bean.PersonInfo;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.app_base.utils.AppConstant;
import com.velverex.newapp.R;
import com.google.gson.JsonElement;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.HashMap;

public class ChatMsgActionPopup extends AttachPopupView {
    MsgInfo msgInfo;

    public ChatMsgActionPopup(Context context, MsgInfo msgInfo) {
        super(context);
        this.msgInfo = msgInfo;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_chat_item_longtouch;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv = findViewById(R.id.tv_copy);
        TextView tv_recall = findViewById(R.id.tv_recall);
        // Copy is offered only for messages whose mtype is "T". Recall is offered only when the
        // sender id equals the logged-in user's id, so users see it only on their own messages.
        tv.setVisibility(msgInfo.getMtype().equals("T") ? View.VISIBLE : View.GONE);
        tv_recall.setVisibility(msgInfo.getSid().equals(UserHelper.instance().getUserId()) ? View.VISIBLE : View.GONE);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Clipboard(msgInfo.getData());
                ToastUtils.showShort("复制成功");
                dismiss();
            }
        });

        tv_recall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                msgRecall(msgInfo);
                dismiss();
            }
        });

    }

    /**
     * 复制到剪贴板
     */
    public void Clipboard(String text) {
        //获取剪贴板管理器
        try {
            // Any failure while reaching the clipboard service is caught and printed. Control then
            // returns to the click handler, which still shows its success toast.
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData textCd = ClipData.newPlainText("data", text);
            // 将ClipData内容放到系统剪贴板里。
            clipboard.setPrimaryClip(textCd);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the recall request from the message fields plus the sender's real name taken from the
     * local person table. If no person row exists for the sender, it returns without sending
     * anything.
     */
    private void msgRecall(MsgInfo msgInfo) {
        HashMap<String, Object> params = new HashMap<>();
        PersonInfo info = AppDatabase.getInstance(MainApplication.getMainInstance()).personInfoDao().queryByUserId(msgInfo.getSid());
        if (info == null) {
            return;
        }
        params.put("msgId", msgInfo.getMsgId());
        params.put("chatType", msgInfo.getType());
        params.put("fromId", msgInfo.getSid());
        params.put("fromName", info.getRealName());
        params.put("toId", msgInfo.getRid());
        params.put("localId", msgInfo.getLocalId());

        HttpClient.get().postBody(AppConstant.getApiAddress() + "/api/message/cancelAndDeleteMsg", params, new RxObserver() {
            @Override
            public void onSuccess(JsonElement t) {
                // The message is looked up again by msgId instead of deleting the passed object.
                // The delete is skipped when no row is found, for example if it was already
                // removed.
                MsgInfo info = AppDatabase.getInstance(MainApplication.getMainInstance()).msgInfoDao().queryByMsgId(msgInfo.getMsgId());
                if (info != null) {
                    AppDatabase.getInstance(MainApplication.getMainInstance()).msgInfoDao().delete(info);
                }
                ToastUtils.showShort("撤回成功");

            }
        });
    }

}
