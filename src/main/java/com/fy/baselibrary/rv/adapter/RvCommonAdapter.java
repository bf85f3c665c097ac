/*
 * A one-layout RecyclerView adapter where subclasses fill each row in convert() and decide matches
 * in filterRule(). It keeps two list references: mDatas for the rows shown and mOriginalDatas for
 * the full list. The constructor and setmDatas point both at the same list, and filtering replaces
 * only mDatas, so clearing the constraint restores the full list.
 */
package com.fy.baselibrary.rv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fy.baselibrary.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for one row layout over a list; getFilter() shows the rows that match filterRule
 * (an empty constraint shows all of them again).
 */
public abstract class RvCommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> implements Filterable {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    /**
     * The unfiltered list that every filter pass starts from; only the constructor and setmDatas
     * change it.
     */
    private List<T> mOriginalDatas;

    public RvCommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
        mOriginalDatas = datas;
    }

    public abstract void convert(ViewHolder holder, T t, int position);

    /** True when the row of value matches the filter text. */
    public abstract boolean filterRule(T value, CharSequence constraint);

    /** The rows shown now. */
    public List<T> getmDatas() {
        return mDatas;
    }

    /**
     * Drops any active filter, because both references now point to the new list; it does not call
     * notifyDataSetChanged itself.
     */
    public void setmDatas(List<T> datas) {
        mDatas = datas;
        mOriginalDatas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on the Filter's worker thread. A null or empty constraint returns the
                // original list itself, not a copy; for example, clearing a search box brings back
                // every row.
                List<T> list = mOriginalDatas;
                if (constraint != null && constraint.length() > 0) {
                    list = new ArrayList<>();
                    for (T value : mOriginalDatas) {
                        if (filterRule(value, constraint)) list.add(value);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = list;
                results.count = list.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the UI thread, so swapping the shown list and notifying
                // here keeps the adapter consistent.
                mDatas = (List<T>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
