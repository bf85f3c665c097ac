// Stand-in for XPopup 2.x com.lxj.xpopup.impl.PartShadowPopupView: a panel dropped down from the bottom of the atView
// anchor (shifted right by offsetX), with the shadow covering only the part of the window below the anchor.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context, PART_SHADOW);
    }
}
