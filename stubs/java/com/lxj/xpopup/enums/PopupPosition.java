// Stand-in for XPopup 2.x com.lxj.xpopup.enums.PopupPosition: side of the anchor an attached popup opens on.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Bottom, Top
}
