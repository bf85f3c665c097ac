/*
 * Holds the views of one virtual background list item for RecyclerView: the container, background
 * image, border, delete icon and blur label. The constructor looks each one up by id once, so
 * binding code can reuse them without searching again.
 */
package com.jalrovik.uisdk.effect.virtualbg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrovik.uisdk.R;

public class VirtualBgViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintLayout cvVirtualItem;
    public final ImageView ivVirtualBg;
    public final View vBorder;
    public final ImageView ivVirtualDelete;
    public final TextView tvVirtualBlur;

    public VirtualBgViewHolder(View itemView) {
        super(itemView);
        cvVirtualItem = itemView.findViewById(R.id.cv_virtual_item);
        ivVirtualBg = itemView.findViewById(R.id.iv_virtual_bg);
        vBorder = itemView.findViewById(R.id.v_border);
        ivVirtualDelete = itemView.findViewById(R.id.iv_virtual_delete);
        tvVirtualBlur = itemView.findViewById(R.id.tv_virtual_blur);
    }
}
