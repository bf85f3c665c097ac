package com.calvolia.common.ui;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * A BaseQuickAdapter for one row layout; subclasses fill rows in convert.
 */
public class RxBaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public RxBaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, T item) {
    }
}
