// Stand-in for XPopup 2.x com.lxj.xpopup.impl.AttachListPopupView: a menu attached to the atView anchor. With
// bindLayoutId its rows go into that layout's first RecyclerView (else first LinearLayout); each row is bindItemLayoutId
// with its first TextView showing the text and its first ImageView the icon.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends AttachPopupView {
    private final int bindLayoutId, bindItemLayoutId;
    private String[] data = {};
    private int[] iconIds;
    private OnSelectListener selectListener;

    public AttachListPopupView(Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
    }

    public AttachListPopupView setStringData(String[] data, int[] iconIds) {
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Ui.list(this, bindLayoutId != 0 ? popupContentView : Ui.card(popupContentView, 120), bindItemLayoutId, data, iconIds, selectListener);
    }
}
