/*
 * Shows a drop-down popup listing places that match a keyword near the last stored GPS position,
 * and hands the tapped place to a listener. The adapter is built in onCreate, so results can only
 * be shown once the popup has been created. A caller sets the listener and then calls search. The
 * server's list fills the rows, and a tap passes the PoiBean on and closes the popup.
 */
package com.velverex.newapp.ui.activity.webcam;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fy.baselibrary.rv.divider.ListItemDecoration;
import com.calvolia.common.net.GsonUtils;
import com.calvolia.common.net.HttpClient;
import com.calvolia.common.net.RxObserver;
import com.calvolia.common.ui.RxBaseAdapter;
import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.bean.PoiBean;
import com.velverex.app_base.utils.AppConstant;
import com.velverex.newapp.R;
import com.google.gson.JsonElement;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.HashMap;
import java.util.List;

public class WebcamSearchPopWindow extends PartShadowPopupView {
    RxBaseAdapter<PoiBean> rxBaseAdapter;
    RecyclerView recyclerView;
    OnChooseAddressListener onChooseAddressListener;

    public WebcamSearchPopWindow(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_webcam_search;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.rv_address);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Default divider drawn between address rows.
        ListItemDecoration listItemDecoration = ListItemDecoration.Builder.init()
                .create(getContext());
        recyclerView.addItemDecoration(listItemDecoration);

        rxBaseAdapter = new RxBaseAdapter<PoiBean>(R.layout.item_webcam_address) {
            @Override
            protected void convert(BaseViewHolder helper, PoiBean item) {
                super.convert(helper, item);
                helper.setText(R.id.tv_address, item.getName());
            }
        };
        rxBaseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                PoiBean item = (PoiBean) adapter.getItem(position);
                // With no listener set, a tap does nothing and the popup stays open.
                if (onChooseAddressListener != null) {
                    onChooseAddressListener.onChooseAddress(item);
                    dismiss();
                }
            }
        });
        recyclerView.setAdapter(rxBaseAdapter);
        // This layout is shown whenever the adapter holds no rows, including before the first
        // search returns.
        rxBaseAdapter.setEmptyView(R.layout.layout_recyclerview_empty);
    }

    public void search(String keyword) {
        // Coordinates come from preferences as floats and are turned into text, so 120.15f is sent
        // as "120.15"; a value that was never stored falls back to 0 and is sent as "0.0".
        String lng = "" + SpUtils.getFloat("gps_lng", 0);
        String lat = "" + SpUtils.getFloat("gps_lat", 0);
        questPoiInfo(keyword, lng, lat);
    }

    private void questPoiInfo(String name, String lng, String lat) {
        HashMap<String, Object> reqParams = new HashMap<>();
        reqParams.put("name", name);
        reqParams.put("lng", lng);
        reqParams.put("lat", lat);
        // Fixed query window: distance 20, first page only, at most 50 results, so one request
        // supplies every row the popup shows.
        reqParams.put("distance", 20);
        reqParams.put("pageNum", 1);
        reqParams.put("pageSize", 50);
        HttpClient.get()
                .post(AppConstant.getApiAddress()
                                + "/geoapi/app/v1/loc/search",
                        reqParams,
                        new RxObserver() {
                    @Override
                    public void onSuccess(JsonElement t) {
                        List<PoiBean> data = GsonUtils.covertArray(t, PoiBean.class).getData();
                        // On an empty result the method returns before setList, so rows from an
                        // earlier search stay visible under the toast.
                        if (data.isEmpty()) {
                            ToastUtils.showShort("未获取到点位数据");
                            return;
                        }
                        // setList replaces all current rows with the new results.
                        rxBaseAdapter.setList(data);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    public void setOnChooseAddressListener(OnChooseAddressListener onChooseAddressListener) {
        this.onChooseAddressListener = onChooseAddressListener;
    }

    public interface OnChooseAddressListener {
        void onChooseAddress(PoiBean item);
    }
}
