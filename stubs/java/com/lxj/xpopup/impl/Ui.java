// Part of the XPopup 2.x stand-in: builds the views of the built-in popups (confirm, lists) when no layout is bound,
// and fills list rows into a bound layout (its first RecyclerView, else its first LinearLayout).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

final class Ui {
    static final int ACCENT = 0xFF30C971;

    /** A white rounded vertical box, added to the popup's content holder. */
    static LinearLayout card(ViewGroup holder, int minWidthDp) {
        Context c = holder.getContext();
        LinearLayout card = new LinearLayout(c);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(XPopupUtils.dp2px(c, 10));
        card.setBackground(bg);
        int pad = XPopupUtils.dp2px(c, 8);
        card.setPadding(pad, pad, pad, pad);
        card.setMinimumWidth(XPopupUtils.dp2px(c, minWidthDp));
        holder.addView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return card;
    }

    static TextView text(ViewGroup parent, CharSequence text, float sp, boolean bold) {
        TextView tv = new TextView(parent.getContext());
        int pad = XPopupUtils.dp2px(parent.getContext(), 12);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextSize(sp);
        tv.setTextColor(0xFF333333);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        if (bold) tv.setTypeface(Typeface.DEFAULT_BOLD);
        if (TextUtils.isEmpty(text)) tv.setVisibility(View.GONE);
        parent.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    /** One row per item; a tap reports it and, with autoDismiss, closes the popup. */
    static void list(BasePopupView popup, ViewGroup holder, int itemLayoutId, String[] data, int[] icons, OnSelectListener listener) {
        RecyclerView rv = XPopupUtils.firstOf(holder, RecyclerView.class);
        if (rv != null) {
            rv.setLayoutManager(new LinearLayoutManager(popup.getContext()));
            rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(row(parent, itemLayoutId)) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    bind(popup, holder.itemView, position, data, icons, listener);
                }

                @Override
                public int getItemCount() {
                    return data.length;
                }
            });
            return;
        }
        // With no RecyclerView in the holder, this stub falls back to the first LinearLayout or
        // adds a new vertical one, whereas the library's list popups need a RecyclerView with the
        // id recyclerView.
        LinearLayout box = XPopupUtils.firstOf(holder, LinearLayout.class);
        if (box == null) {
            box = new LinearLayout(holder.getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            holder.addView(box);
        }
        for (int i = 0; i < data.length; i++) {
            View row = row(box, itemLayoutId);
            bind(popup, row, i, data, icons, listener);
            box.addView(row);
        }
    }

    private static View row(ViewGroup parent, int itemLayoutId) {
        // With itemLayoutId 0, rows are plain TextViews built here, whereas the library inflates
        // its own item layout.
        if (itemLayoutId != 0) return LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        TextView tv = new TextView(parent.getContext());
        int pad = XPopupUtils.dp2px(parent.getContext(), 12);
        tv.setPadding(pad * 4 / 3, pad, pad * 4 / 3, pad);
        tv.setTextSize(15);
        tv.setTextColor(0xFF333333);
        tv.setCompoundDrawablePadding(pad);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    private static void bind(BasePopupView popup, View row, int i, String[] data, int[] icons, OnSelectListener listener) {
        TextView tv = XPopupUtils.firstOf(row, TextView.class);
        ImageView iv = XPopupUtils.firstOf(row, ImageView.class);
        boolean hasIcon = icons != null && i < icons.length;
        if (tv != null) tv.setText(data[i]);
        if (iv != null) {
            if (hasIcon) iv.setImageResource(icons[i]);
            else iv.setVisibility(View.GONE);
        } else if (tv != null && hasIcon) {
            tv.setCompoundDrawablesWithIntrinsicBounds(icons[i], 0, 0, 0);
        }
        row.setOnClickListener(v -> {
            if (listener != null) listener.onSelect(i, data[i]);
            if (popup.popupInfo.autoDismiss) popup.dismiss();
        });
    }
}
