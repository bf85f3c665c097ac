/*
 * Binds SelectLocationBean items to list_select_location rows and turns on load-more paging
 * through BaseLoadMoreModule. Each row shows the name with a formatted distance, or
 * longitude-latitude when the name is empty, plus the address and a selection icon shown only for
 * selected items.
 */
package com.velverex.app_base.map;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velverex.app_base.R;

public class SelectLocationAdapter extends BaseQuickAdapter<SelectLocationBean, BaseViewHolder> implements LoadMoreModule {

    public SelectLocationAdapter() {
        super(R.layout.list_select_location);

    }

    @Override
    protected void convert(BaseViewHolder helper, SelectLocationBean item) {
        // Example: an empty name with longitude 116.4 and latitude 39.9 shows "116.4-39.9"; name
        // "A" with distance "1500" shows "A | 1公里".
        helper.setText(R.id.tv_ads_simple, TextUtils.isEmpty(item.name) ? String.format("%s-%s", item.longitude, item.latitude) : String.format("%s | %s", item.name, convertDistance(item.distance)))
                .setText(R.id.tv_ads_detail, item.address)
                .setVisible(R.id.iv_select_ic, item.selected);

    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    /**
     * An empty or null distance becomes "0米" without parsing.
     */
    private String convertDistance(String distance) {
        if (TextUtils.isEmpty(distance)) {
            return "0米";
        }
        // parseInt throws NumberFormatException on text that is not a whole number, such as
        // "12.5"; integer division truncates, so "1999" gives "1公里" and "999" gives "999米".
        int temp = Integer.parseInt(distance);
        if (temp >= 1000) {
            return temp / 1000 + "公里";
        }
        return temp + "米";
    }
}
