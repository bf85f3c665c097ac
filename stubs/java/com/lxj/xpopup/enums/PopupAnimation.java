// Stand-in for XPopup 2.x com.lxj.xpopup.enums.PopupAnimation: the show animations the app asks for.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter, ScaleAlphaFromLeftBottom, TranslateAlphaFromBottom, TranslateAlphaFromRight
}
