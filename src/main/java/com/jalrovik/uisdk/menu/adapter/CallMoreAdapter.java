/*
 * Adapts CallMoreDialog.MoreItem to the shared menu grid. Type, enabled and progressing come
 * straight from the item. A click on an enabled entry is passed on, by position, to the one
 * listener set here.
 */
package com.jalrovik.uisdk.menu.adapter;

import android.content.Context;

import com.jalrovik.uisdk.menu.CallMoreDialog;

import java.util.List;

/**
 * Entries of the "more" menu of a call.
 */
public class CallMoreAdapter extends MenuItemAdapter<CallMoreDialog.MoreItem> {
    private onItemClickListener listener;

    public interface onItemClickListener {
        void onItemClick(int position);
    }

    public CallMoreAdapter(Context context, List<CallMoreDialog.MoreItem> items) {
        super(context, items);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    Enum<?> typeOf(CallMoreDialog.MoreItem item) {
        // The enum name of this type picks the entry's label and icon resources.
        return item.getMoreType();
    }

    @Override
    boolean isEnabled(CallMoreDialog.MoreItem item) {
        return item.isEnabled();
    }

    @Override
    boolean isProgressing(CallMoreDialog.MoreItem item) {
        return item.isProgressing();
    }

    @Override
    void onItemClick(int position) {
        // With no listener set, clicks are dropped.
        if (listener != null) {
            listener.onItemClick(position);
        }
    }
}
