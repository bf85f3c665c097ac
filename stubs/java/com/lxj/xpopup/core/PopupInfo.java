// Stand-in for XPopup 2.x com.lxj.xpopup.core.PopupInfo: the options XPopup.Builder hands to a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

/**
 * Lacks options the library's PopupInfo has, such as xPopupCallback.
 */
public class PopupInfo {
    public boolean hasShadowBg = true, isDestroyOnDismiss, dismissOnBackPressed = true, dismissOnTouchOutside = true,
            moveUpToKeyboard = true, autoDismiss = true, isRequestFocus = true, isViewMode, isCenterHorizontal,
            autoOpenSoftInput;
    public int popupWidth, popupHeight, maxHeight, offsetX, offsetY;
    public View atView;
    public PopupPosition popupPosition;
    public PopupAnimation popupAnimation;
}
