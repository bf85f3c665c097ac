// Stand-in for XPopup 2.x com.lxj.xpopup.interfaces.OnInputConfirmListener: the text typed into an input-confirm popup.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
