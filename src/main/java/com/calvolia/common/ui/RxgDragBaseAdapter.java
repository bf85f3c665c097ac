package com.calvolia.common.ui;

import com.chad.library.adapter.base.module.DraggableModule;

/**
 * A RxBaseAdapter whose rows can be dragged to a new order (getDraggableModule()).
 */
public class RxgDragBaseAdapter<T> extends RxBaseAdapter<T> implements DraggableModule {

    public RxgDragBaseAdapter(int layoutResId) {
        super(layoutResId);
    }
}
