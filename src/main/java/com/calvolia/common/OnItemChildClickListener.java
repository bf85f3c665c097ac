package com.calvolia.common;

import android.view.View;

import com.calvolia.common.ui.RxBasePagingAdapter;

/** A click on a child view of a RxBasePagingAdapter row. */
public interface OnItemChildClickListener {
    void onItemChildClick(RxBasePagingAdapter<?, ?> adapter, View view, int position);
}
