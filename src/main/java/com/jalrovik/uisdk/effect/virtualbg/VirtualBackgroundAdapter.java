/*
 * Renders virtual-background choices in a RecyclerView and reports taps to its owner. Each item's
 * bgType picks its look: 0 is a none icon, 1 a blur icon with a label, 2 and 3 an image that Glide
 * loads from its path, and 4 an add button. A selected item shows a border, and a selected type 3
 * item also shows a delete button. One shared click listener reads the row position from a view
 * tag and calls the owner's select or delete callback.
 */
package com.jalrovik.uisdk.effect.virtualbg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalrovik.uisdk.R;

import java.util.List;

public class VirtualBackgroundAdapter extends RecyclerView.Adapter<VirtualBgViewHolder> {
    private final Context mContext;
    /**
     * The owner's list is kept by reference. The owner changes it directly and then calls
     * notifyDataSetChanged.
     */
    private final List<VirtualBgEffectItem> virtualBgItems;
    private final ItemClickListener itemClickListener;
    private final OnVirtualBgItemEvent selectListener;
    private final RequestOptions requestOptions;

    public VirtualBackgroundAdapter(Context context, List<VirtualBgEffectItem> dataList, OnVirtualBgItemEvent listener) {
        this.mContext = context;
        this.virtualBgItems = dataList;
        this.itemClickListener = new ItemClickListener();
        this.selectListener = listener;
        // Thumbnails are centre-cropped and decoded at 150x150 whatever the source size.
        this.requestOptions = new RequestOptions()
                .centerCrop()
                .override(150, 150);
    }

    @NonNull
    @Override
    public VirtualBgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_effect_virtual_background,
                parent, false);
        return new VirtualBgViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
        return virtualBgItems == null ? 0 : virtualBgItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VirtualBgViewHolder holder, int position) {
        VirtualBgEffectItem item = virtualBgItems.get(position);
        if (item.bgType == 0) {
            // The none item reflects its own selection by swapping icons, as well as by the
            // border.
            holder.ivVirtualBg.setImageResource(item.curSelected ? R.drawable.ic_effect_none_focus : R.drawable.ic_effect_none_un_focus);
        } else if (item.bgType == 1) {
            holder.ivVirtualBg.setImageResource(R.drawable.ic_virtual_bg_blur);
        } else if (item.bgType == 2 || item.bgType == 3) {
            Glide.with(mContext).load(item.imgPath).apply(requestOptions).into(holder.ivVirtualBg);
        } else if (item.bgType == 4) {
            holder.ivVirtualBg.setImageResource(item.enabled ? R.drawable.ic_virtual_bg_add : R.drawable.ic_virtual_bg_add_dis_enable);
        }

        holder.tvVirtualBlur.setVisibility(item.bgType == 1 ? View.VISIBLE : View.GONE);
        holder.vBorder.setVisibility(item.curSelected ? View.VISIBLE : View.GONE);
        holder.ivVirtualDelete.setVisibility(item.curSelected && item.bgType == 3 ? View.VISIBLE : View.GONE);

        // The position is stored as a tag because one listener serves every row. It is set again
        // on every bind because holders are reused for other positions.
        holder.cvVirtualItem.setTag(position);
        holder.ivVirtualDelete.setTag(position);
        holder.cvVirtualItem.setOnClickListener(itemClickListener);
        holder.ivVirtualDelete.setOnClickListener(itemClickListener);
        // A disabled card takes no clicks. The fragment disables the add item (type 4) once the
        // user-image limit is reached.
        holder.cvVirtualItem.setEnabled(item.enabled);
    }

    @Override
    public void onViewRecycled(@NonNull VirtualBgViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the Glide request stops a pending load from landing in a holder that has been
        // reused for another row.
        Glide.with(mContext).clear(holder.ivVirtualBg);
    }

    class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Views whose tag is not an Integer are ignored. The tapped view's ID decides whether
            // select or delete is called.
            Object tag = v.getTag();
            if (tag instanceof Integer) {
                int index = (int) tag;
                VirtualBgEffectItem item = virtualBgItems.get(index);
                if (v.getId() == R.id.cv_virtual_item) {
                    selectListener.onItemSelect(index, item);
                } else if (v.getId() == R.id.iv_virtual_delete) {
                    selectListener.onItemDelete(index, item);
                }
            }
        }
    }
}
