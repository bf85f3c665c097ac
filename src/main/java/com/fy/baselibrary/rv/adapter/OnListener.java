/*
 * Groups the callback interfaces for list item events: a click receives the clicked View, while
 * remove, change and insert each receive an int.
 */
package com.fy.baselibrary.rv.adapter;

import android.view.View;

public interface OnListener {
    /**
     * Item操作监听
     */
    interface OnitemClickListener {
        /**
         * 点击监听
         */
        void onItemClick(View view);
    }

    /**
     * Each nested interface has a single method, so a caller can pass a lambda.
     */
    interface OnRemoveItemListener {
        /**
         * 移除
         */
        void onRemove(int num);
    }

    interface OnChangeItemListener {
        /**
         * 更新
         */
        void onChange(int num);
    }

    interface OnInsertItemListener {
        /**
         * 插入监听
         */
        void onInsert(int num);

    }
}
