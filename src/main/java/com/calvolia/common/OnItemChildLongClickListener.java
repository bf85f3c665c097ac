package com.calvolia.common;

import android.view.View;

import com.calvolia.common.ui.RxBasePagingAdapter;

/** A long click on a child view of a RxBasePagingAdapter row; true when consumed. */
public interface OnItemChildLongClickListener {
    boolean onItemChildLongClick(RxBasePagingAdapter<?, ?> adapter, View view, int position);
}
