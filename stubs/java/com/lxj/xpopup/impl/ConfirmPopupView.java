// Stand-in for XPopup 2.x com.lxj.xpopup.impl.ConfirmPopupView (XPopup.Builder.asConfirm / asInputConfirm): title,
// content, optional input box, cancel and confirm buttons. A bound layout supplies them by the ids tv_title, tv_content,
// tv_cancel, tv_confirm (and et_input); without one they are built here.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

public class ConfirmPopupView extends CenterPopupView {
    private final int bindLayoutId;
    private String title, content, cancelText, confirmText, inputContent, hint;
    private boolean isHideCancel, withInput;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;
    private OnInputConfirmListener inputConfirmListener;

    public ConfirmPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    public ConfirmPopupView setTitleContent(String title, String content) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmPopupView setButtons(String cancelText, String confirmText, boolean isHideCancel) {
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.isHideCancel = isHideCancel;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * Keeps the input box in this class, whereas the library puts it in the InputConfirmPopupView
     * subclass.
     */
    public ConfirmPopupView setInput(String inputContent, String hint, OnInputConfirmListener inputConfirmListener) {
        this.withInput = true;
        this.inputContent = inputContent;
        this.hint = hint;
        this.inputConfirmListener = inputConfirmListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        // Gives 0 when no layout is bound, so nothing is inflated and onCreate builds the views in
        // code; the library falls back to its own confirm layout instead.
        return bindLayoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle, tvContent, tvCancel, tvConfirm;
        EditText input;
        if (bindLayoutId != 0) {
            tvTitle = byName("tv_title");
            tvContent = byName("tv_content");
            tvCancel = byName("tv_cancel");
            tvConfirm = byName("tv_confirm");
            input = byName("et_input");
        } else {
            // The fallback card has fixed Chinese button labels and a fixed accent colour, with
            // none of the library's theming.
            LinearLayout card = Ui.card(popupContentView, 280);
            tvTitle = Ui.text(card, null, 17, true);
            tvContent = Ui.text(card, null, 15, false);
            input = withInput ? new EditText(getContext()) : null;
            if (input != null) card.addView(input);
            LinearLayout buttons = new LinearLayout(getContext());
            card.addView(buttons);
            tvCancel = Ui.text(buttons, "取消", 15, false);
            tvConfirm = Ui.text(buttons, "确定", 15, false);
            tvConfirm.setTextColor(Ui.ACCENT);
            for (TextView b : new TextView[]{tvCancel, tvConfirm}) {
                b.setGravity(android.view.Gravity.CENTER);
                b.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
        if (tvContent != null) {
            tvContent.setText(content);
            tvContent.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        }
        if (input != null) {
            input.setText(inputContent);
            input.setHint(hint);
            input.setVisibility(withInput ? VISIBLE : GONE);
        }
        if (tvCancel != null) {
            if (!TextUtils.isEmpty(cancelText)) tvCancel.setText(cancelText);
            tvCancel.setVisibility(isHideCancel ? GONE : VISIBLE);
            tvCancel.setOnClickListener(v -> {
                if (cancelListener != null) cancelListener.onCancel();
                if (popupInfo.autoDismiss) dismiss();
            });
        }
        if (tvConfirm != null) {
            if (!TextUtils.isEmpty(confirmText)) tvConfirm.setText(confirmText);
            EditText in = input;
            tvConfirm.setOnClickListener(v -> {
                if (withInput) {
                    if (inputConfirmListener != null) inputConfirmListener.onConfirm(in != null ? in.getText().toString() : "");
                } else if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                if (popupInfo.autoDismiss) dismiss();
            });
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T byName(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }
}
