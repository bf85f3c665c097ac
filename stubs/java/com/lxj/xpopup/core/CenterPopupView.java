// Stand-in for XPopup 2.x com.lxj.xpopup.core.CenterPopupView: a popup placed centred in the window (at most 80% of the screen wide unless popupWidth says otherwise).
package com.lxj.xpopup.core;

import android.content.Context;

import com.lxj.xpopup.util.XPopupUtils;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context, CENTER);
    }

    @Override
    protected int getMaxWidth() {
        return (int) (XPopupUtils.getScreenWidth(getContext()) * 0.8f);
    }
}
