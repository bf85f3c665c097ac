/*
 * Renders the home tabs, each with a name, an icon that switches between selected and normal
 * images, and an unread badge. The adapter also supports drag reordering through its draggable
 * module.
 */
package com.velverex.newapp.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvolia.common.image.ImageLoader;
import com.velverex.app_base.bean.HomeTab;
import com.velverex.newapp.R;

import java.util.List;

public class MainTabAdapter extends BaseQuickAdapter<HomeTab, BaseViewHolder> implements DraggableModule {

    public MainTabAdapter(int layoutResId, @Nullable List<HomeTab> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeTab item) {
        // Selected tabs get green text and grey otherwise. The badge is hidden when its string is
        // empty or exactly "0", so "0" never shows.
        holder.setText(R.id.tv_tab_name, item.getName())
                .setTextColor(R.id.tv_tab_name, Color.parseColor(item.isSelect() ? "#30C971" : "#666666"))
                .setGone(R.id.tv_msg_count, TextUtils.isEmpty(item.getBadgeStr()) || item.getBadgeStr().equals("0"))
                .setText(R.id.tv_msg_count, item.getBadgeStr());
        // The icon URL and its placeholder drawable both follow the selected flag, so a missing
        // selected image falls back to the selected default.
        ImageLoader.get().load(
                getContext(),
                (ImageView) holder.getView(R.id.iv_tab),
                item.isSelect() ? item.getIconSelect() : item.getIconNormal(),
                item.isSelect() ? R.drawable.ic_home_default_select : R.drawable.ic_home_default
        );
    }

    /**
     * Supplies the module that DraggableModule needs for drag reordering.
     */
    @Override
    public BaseDraggableModule addDraggableModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseDraggableModule(baseQuickAdapter);
    }
}
