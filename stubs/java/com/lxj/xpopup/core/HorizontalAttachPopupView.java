// Stand-in for XPopup 2.x com.lxj.xpopup.core.HorizontalAttachPopupView: a popup placed beside the atView anchor, on its left when there is room, else on its right.
package com.lxj.xpopup.core;

import android.content.Context;

public class HorizontalAttachPopupView extends BasePopupView {
    public HorizontalAttachPopupView(Context context) {
        super(context, HORIZONTAL_ATTACH);
    }
}
