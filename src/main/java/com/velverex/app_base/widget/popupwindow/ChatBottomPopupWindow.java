/*
 * Bottom sheet of contact actions for a named user, laid out by whether that user is online. When
 * online it shows voice and video; when offline it shows message, phone and an offline label.
 * Voice, video and phone report to ChatBottomListener with codes 0, 1 and 2, while cancel and
 * message only close the sheet.
 */
package com.velverex.app_base.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velverex.app_base.R;
import com.lxj.xpopup.core.BottomPopupView;

public class ChatBottomPopupWindow extends BottomPopupView {
    private TextView tv_cancel;
    private TextView tv_msg;
    private TextView tv_voice;
    private TextView tv_video;
    private TextView tv_phone;
    private TextView tv_offline;
    private TextView tv_name;

    public ChatBottomPopupWindow(@NonNull Context context) {
        super(context);
    }

    public ChatBottomPopupWindow(@NonNull Context context, boolean online, String name, ChatBottomListener listener) {
        super(context);
        this.online = online;
        this.name = name;
        this.listener = listener;
    }

    /**
     * Defaults to false, so the one-argument constructor always gets the offline layout.
     */
    private boolean online = false;
    private String name;
    ChatBottomListener listener;

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_chat_bottom;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_offline = findViewById(R.id.tv_offline);
        tv_name = findViewById(R.id.tv_name);
        tv_voice = findViewById(R.id.tv_voice);
        tv_msg = findViewById(R.id.tv_msg);
        tv_phone = findViewById(R.id.tv_phone);
        tv_video = findViewById(R.id.tv_video);
        tv_cancel = findViewById(R.id.tv_cancel);
        // INVISIBLE rather than GONE keeps the hidden buttons' space in the layout.
        tv_voice.setVisibility(online ? View.VISIBLE : View.INVISIBLE);
        tv_video.setVisibility(online ? View.VISIBLE : View.INVISIBLE);
        tv_msg.setVisibility(online ? View.INVISIBLE : View.VISIBLE);
        tv_phone.setVisibility(online ? View.INVISIBLE : View.VISIBLE);
        tv_offline.setVisibility(online ? View.INVISIBLE : View.VISIBLE);
        tv_cancel.setOnClickListener(view -> dismiss());
        tv_msg.setOnClickListener(view -> dismiss());
        tv_voice.setOnClickListener(view -> {
            // listener is set only by the four-argument constructor; with the one-argument
            // constructor it stays null, so these clicks depend on that constructor.
            listener.onClick(0);
            dismiss();
        });
        tv_video.setOnClickListener(view -> {
            listener.onClick(1);
            dismiss();
        });
        // Phone reports type 2 but does not dismiss, so the sheet stays open after the callback
        // unless the listener closes it.
        tv_phone.setOnClickListener(view -> listener.onClick(2));
        tv_name.setText(name);
    }

    public interface ChatBottomListener {
        /**
         * @param type 0 语音、1 视频、2 电话
         */
        void onClick(int type);
    }
}
