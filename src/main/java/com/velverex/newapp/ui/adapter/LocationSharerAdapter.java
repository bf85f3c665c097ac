/*
 * Shows each location sharer as a circular avatar, with a ring marker shown when the sharer's
 * status is "1".
 */
package com.velverex.newapp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvolia.common.image.ImageLoader;
import com.velverex.app_base.bean.map.SharerBean;
import com.velverex.newapp.R;

public class LocationSharerAdapter extends BaseQuickAdapter<SharerBean, BaseViewHolder> {

    public LocationSharerAdapter(){
        super(R.layout.list_item_location_share);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SharerBean item) {
        // setVisible makes the ring invisible rather than gone, so other statuses keep its space
        // in the layout.
        holder.setVisible(R.id.iv_ring, item.getStatus().equals("1"));
        ImageLoader.get().loadCircle(
                holder.itemView.getContext(),
                (ImageView) holder.getView(R.id.iv_head),
                item.getUserPic());
    }
}
