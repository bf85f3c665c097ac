// Stand-in for XPopup 2.x com.lxj.xpopup.XPopup: the Builder that collects the popup options and makes the popups
// (asCustom for the app's own, asConfirm / asInputConfirm / asBottomList / asCenterList / asAttachList built in).
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {
    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasShadowBg(boolean b) { info.hasShadowBg = b; return this; }

        public Builder isDestroyOnDismiss(boolean b) { info.isDestroyOnDismiss = b; return this; }

        public Builder popupWidth(int px) { info.popupWidth = px; return this; }

        public Builder popupHeight(int px) { info.popupHeight = px; return this; }

        public Builder maxHeight(int px) { info.maxHeight = px; return this; }

        public Builder atView(View anchor) { info.atView = anchor; return this; }

        public Builder dismissOnBackPressed(boolean b) { info.dismissOnBackPressed = b; return this; }

        public Builder dismissOnTouchOutside(boolean b) { info.dismissOnTouchOutside = b; return this; }

        public Builder popupPosition(PopupPosition position) { info.popupPosition = position; return this; }

        public Builder popupAnimation(PopupAnimation animation) { info.popupAnimation = animation; return this; }

        public Builder moveUpToKeyboard(boolean b) { info.moveUpToKeyboard = b; return this; }

        public Builder offsetX(int px) { info.offsetX = px; return this; }

        public Builder offsetY(int px) { info.offsetY = px; return this; }

        public Builder autoDismiss(boolean b) { info.autoDismiss = b; return this; }

        public Builder isRequestFocus(boolean b) { info.isRequestFocus = b; return this; }

        public Builder isViewMode(boolean b) { info.isViewMode = b; return this; }

        public Builder isCenterHorizontal(boolean b) { info.isCenterHorizontal = b; return this; }

        /** This stand-in has no drag-to-close gesture, so there is nothing to switch. */
        public Builder enableDrag(boolean b) { return this; }

        public Builder autoOpenSoftInput(boolean b) { info.autoOpenSoftInput = b; return this; }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.popupInfo = info;
            return popup;
        }

        public ConfirmPopupView asConfirm(String title, String content, OnConfirmListener confirmListener) {
            return asConfirm(title, content, null, null, confirmListener, null, false, 0);
        }

        public ConfirmPopupView asConfirm(String title, String content, String cancelText, String confirmText,
                                          OnConfirmListener confirmListener, OnCancelListener cancelListener,
                                          boolean isHideCancel, int bindLayoutId) {
            ConfirmPopupView popup = new ConfirmPopupView(context, bindLayoutId).setTitleContent(title, content)
                    .setButtons(cancelText, confirmText, isHideCancel).setListener(confirmListener, cancelListener);
            asCustom(popup);
            return popup;
        }

        /**
         * In this stub, asInputConfirm returns a plain ConfirmPopupView with its input box turned
         * on, unlike XPopup, where it returns the subclass InputConfirmPopupView.
         */
        public ConfirmPopupView asInputConfirm(String title, String content, OnInputConfirmListener listener) {
            return asInputConfirm(title, content, null, null, listener);
        }

        public ConfirmPopupView asInputConfirm(String title, String content, String inputContent, String hint,
                                               OnInputConfirmListener listener) {
            ConfirmPopupView popup = new ConfirmPopupView(context, 0).setTitleContent(title, content).setInput(inputContent, hint, listener);
            asCustom(popup);
            return popup;
        }

        public BottomListPopupView asBottomList(String title, String[] data, OnSelectListener listener) {
            BottomListPopupView popup = new BottomListPopupView(context, title, data, null, listener);
            asCustom(popup);
            return popup;
        }

        public CenterListPopupView asCenterList(String title, String[] data, int[] iconIds, OnSelectListener listener) {
            CenterListPopupView popup = new CenterListPopupView(context, title, data, iconIds, listener);
            asCustom(popup);
            return popup;
        }

        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener, int bindLayoutId, int bindItemLayoutId) {
            AttachListPopupView popup = new AttachListPopupView(context, bindLayoutId, bindItemLayoutId).setStringData(data, iconIds).setOnSelectListener(listener);
            asCustom(popup);
            return popup;
        }
    }
}
