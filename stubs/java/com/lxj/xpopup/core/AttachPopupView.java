// Stand-in for XPopup 2.x com.lxj.xpopup.core.AttachPopupView: a popup placed below (or above) the atView anchor, left-aligned with it or centred on it.
package com.lxj.xpopup.core;

import android.content.Context;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context, ATTACH);
    }
}
