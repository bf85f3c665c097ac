/*
 * Adapts CallShareDialog.ShareItem to the shared menu grid. Type, enabled and progressing come
 * straight from the item. A click on an enabled entry is passed on, by position, to the one
 * listener set here.
 */
package com.jalrovik.uisdk.menu.adapter;

import android.content.Context;

import com.jalrovik.uisdk.menu.CallShareDialog;

import java.util.List;

/**
 * Entries of the "share" menu of a call.
 */
public class CallShareAdapter extends MenuItemAdapter<CallShareDialog.ShareItem> {
    private onItemClickListener listener;

    public interface onItemClickListener {
        void onItemClick(int position);
    }

    public CallShareAdapter(Context context, List<CallShareDialog.ShareItem> items) {
        super(context, items);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    Enum<?> typeOf(CallShareDialog.ShareItem item) {
        // The enum name of this type picks the entry's label and icon resources.
        return item.getShareType();
    }

    @Override
    boolean isEnabled(CallShareDialog.ShareItem item) {
        return item.isEnabled();
    }

    @Override
    boolean isProgressing(CallShareDialog.ShareItem item) {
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
