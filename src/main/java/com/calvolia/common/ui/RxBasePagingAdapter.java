/*
 * PagingDataAdapter base where callers register child view ids and listeners; on each bind the ids
 * are looked up in the row and given handlers that report the adapter, the clicked view and the
 * row's current position.
 */
package com.calvolia.common.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.calvolia.common.OnItemChildClickListener;
import com.calvolia.common.OnItemChildLongClickListener;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * Paging adapter with clicks on chosen child views of each row (by view id).
 */
public abstract class RxBasePagingAdapter<T, VH extends RecyclerView.ViewHolder> extends PagingDataAdapter<T, VH> {
    /**
     * LinkedHashSet drops duplicate ids and keeps them in the order they were added.
     */
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private final LinkedHashSet<Integer> childLongClickViewIds = new LinkedHashSet<>();
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemChildLongClickListener onItemChildLongClickListener;

    public RxBasePagingAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    /** The loaded item at this position, or null for a placeholder. */
    public T getAdapterItem(int position) {
        return getItem(position);
    }

    /** The items loaded so far, in adapter order. */
    public List<T> getData() {
        return snapshot().getItems();
    }

    public void addChildClickViewIds(int... ids) {
        for (int id : ids) childClickViewIds.add(id);
    }

    public void addChildLongClickViewIds(int... ids) {
        for (int id : ids) childLongClickViewIds.add(id);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        onItemChildLongClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // The super call runs the subclass's two-argument onBindViewHolder, so the row is filled
        // before any handlers are attached.
        super.onBindViewHolder(holder, position, payloads);
        for (int id : childClickViewIds) {
            View view = holder.itemView.findViewById(id);
            // Handlers are set again on every bind and replace the earlier ones; ids that are not
            // found in this row are skipped.
            if (view != null) view.setOnClickListener(v -> {
                // The position is read at click time instead of being captured at bind time, so it
                // stays right after items are inserted or moved; NO_POSITION means the row is
                // being removed or is not laid out yet, and the click is ignored.
                int pos = holder.getBindingAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && onItemChildClickListener != null)
                    onItemChildClickListener.onItemChildClick(this, v, pos);
            });
        }
        for (int id : childLongClickViewIds) {
            View view = holder.itemView.findViewById(id);
            if (view != null) view.setOnLongClickListener(v -> {
                int pos = holder.getBindingAdapterPosition();
                // Returns false when there is no position or no listener, which leaves the long
                // click unconsumed.
                return pos != RecyclerView.NO_POSITION && onItemChildLongClickListener != null
                        && onItemChildLongClickListener.onItemChildLongClick(this, v, pos);
            });
        }
    }
}
