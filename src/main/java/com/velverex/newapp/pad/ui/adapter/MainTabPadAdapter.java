/*
 * Binds HomeTab items into RecyclerView tab cells through BaseQuickAdapter, and opts the adapter
 * into the library's drag support. Each bind gives one of two looks. The tab whose name equals the
 * literal tested in convert gets a fixed look. Every other tab uses its select flag to choose text
 * colour and icon, and its badge string to decide whether the count view shows.
 */
package com.velverex.newapp.pad.ui.adapter;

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

public class MainTabPadAdapter extends BaseQuickAdapter<HomeTab, BaseViewHolder> implements DraggableModule {

    public MainTabPadAdapter(int layoutResId, @Nullable List<HomeTab> data) {
        super(layoutResId, data);
    }

    public MainTabPadAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTab item) {
        // The special tab ignores isSelect and the badge: its text colour, hidden count view and
        // local drawable are fixed.
        if (item.getName().equals("更多")) {
            helper.setText(R.id.tv_tab_name, item.getName())
                    .setTextColor(R.id.tv_tab_name, Color.parseColor("#666666"))
                    .setGone(R.id.tv_msg_count, true);
            ImageLoader.get().load(getContext(), (ImageView) helper.getView(R.id.iv_tab), R.drawable.ic_tab_more);
        } else {
            helper.setText(R.id.tv_tab_name, item.getName())
                    .setTextColor(R.id.tv_tab_name, Color.parseColor(item.isSelect() ? "#30C971" : "#666666"))
                    .setGone(R.id.tv_msg_count, TextUtils.isEmpty(item.getBadgeStr()) || item.getBadgeStr().equals("0"))
                    .setText(R.id.tv_msg_count, item.getBadgeStr());
            // The select flag picks both the icon URL and the drawable passed alongside it, so the
            // two always match the same state.
            ImageLoader.get().load(getContext(), (ImageView) helper.getView(R.id.iv_tab),
                    item.isSelect() ? item.getIconSelect() : item.getIconNormal(),
                    item.isSelect() ? R.drawable.ic_home_default_select : R.drawable.ic_home_default);
        }
    }

    @NonNull
    @Override
    public BaseDraggableModule addDraggableModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Returns a plain draggable module bound to this adapter, with no custom drag or swipe
        // behaviour.
        return new BaseDraggableModule(baseQuickAdapter);
    }
}
