// Stand-in for XPopup 2.x com.lxj.xpopup.impl.CenterListPopupView (XPopup.Builder.asCenterList): a titled list in the middle of the window; a tap reports the row.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.LinearLayout;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends CenterPopupView {
    private final String title;
    private final String[] data;
    private final int[] iconIds;
    private final OnSelectListener selectListener;

    public CenterListPopupView(Context context, String title, String[] data, int[] iconIds, OnSelectListener selectListener) {
        super(context);
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        this.selectListener = selectListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout card = Ui.card(popupContentView, 280);
        Ui.text(card, title, 17, true);
        Ui.list(this, card, 0, data, iconIds, selectListener);
    }
}
