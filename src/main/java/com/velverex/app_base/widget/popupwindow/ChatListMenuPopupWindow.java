/*
 * Attached list popup that only passes its popup layout id and item layout id to
 * AttachListPopupView, adding no behavior of its own.
 */
package com.velverex.app_base.widget.popupwindow;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.AttachListPopupView;

public class ChatListMenuPopupWindow extends AttachListPopupView {
    /**
     * @param context           上下文
     * @param bindLayoutId      弹窗布局id
     * @param bindItemLayoutId  条目布局id
     */
    public ChatListMenuPopupWindow(@NonNull Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context, bindLayoutId, bindItemLayoutId);
    }


}
