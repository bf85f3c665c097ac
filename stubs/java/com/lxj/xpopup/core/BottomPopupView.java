// Stand-in for XPopup 2.x com.lxj.xpopup.core.BottomPopupView: a popup placed full width along the bottom of the window.
package com.lxj.xpopup.core;

import android.content.Context;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context, BOTTOM);
    }
}
