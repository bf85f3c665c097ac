/*
 * Lets the user pick a nearby place on a map and posts it on a LiveEventBus channel. Searches hit
 * a paged POI endpoint in one of two ways. A name search uses the typed text around the stored GPS
 * point. A coordinate search uses the stored point on start, or the map centre after a centre
 * event. Every search path shares pageNum, questType and requestSeq. A new search resets pageNum
 * to 1, load-more raises it and repeats the last query type, and replies with an outdated sequence
 * number are dropped. Tapping a row selects it and moves the map there; the action button sends
 * the selected row.
 */
package com.velverex.newapp.ui.activity.map;

import android.content.Context;
import android.location.LocationManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.calvolia.common.net.GsonUtils;
import com.calvolia.common.net.HttpClient;
import com.calvolia.common.net.RxObserver;
import com.calvolia.common.ui.RxBaseActivity;
import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.bean.PoiBean;
import com.velverex.app_base.event.GpsLocationEvent;
import com.velverex.app_base.event.MapEvents;
import com.velverex.app_base.map.SelectLocationAdapter;
import com.velverex.app_base.map.SelectLocationBean;
import com.velverex.app_base.utils.AppConstant;
import com.velverex.mapbox.fragment.MapBoxMapFragment;
import com.velverex.newapp.R;
import com.velverex.newapp.databinding.ActivityLocationSelectBinding;
import com.google.gson.JsonElement;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class LocationSelectActivity extends RxBaseActivity implements View.OnClickListener {
    ActivityLocationSelectBinding binding;
    SelectLocationAdapter adapter;

    private final MapBoxMapFragment mapFragment = new MapBoxMapFragment();

    /**
     * Latest search-box text, reused by load-more for name searches.
     */
    private String queryName;

    /**
     * 1-based page sent to the server. It is reset to 1 by each new search, raised by load-more,
     * and lowered again when a later page fails.
     */
    private int pageNum = 1;

    /**
     * Coordinate strings for coordinate searches, filled from stored GPS values or from a
     * map-centre event.
     */
    private String queryLat, queryLng;

    private Animation centerMarker;

    private int questType = 0; //0: questPoiByName, 1: questPoiByLngLat

    /**
     * Sequence number of the latest request. Responses to older requests are ignored.
     */
    private int requestSeq;

    @Override
    public View getRootView() {
        binding = ActivityLocationSelectBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected String initTitleName() {
        return "位置";
    }

    @Override
    public boolean hasBackButton() {
        return true;
    }

    @Override
    public boolean hasActionButton() {
        return true;
    }

    @Override
    public int getActionResources() {
        return R.drawable.ic_submit;
    }

    /**
     * Runs on every start, so returning to the screen resets the map location and restarts a
     * page-1 coordinate search. The GPS check only warns and does not stop the search.
     */
    @Override
    protected void onStart() {
        super.onStart();
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsStatus) {
            ToastUtils.showShort("请打开GPS位置服务");
        }

        // getCurrentLocation also writes queryLng and queryLat, which questPoiByLngLat reads next,
        // so this call must come first.
        mapFragment.setLocationInfo(getCurrentLocation());
        pageNum = 1;
        questPoiByLngLat();
    }

    @Override
    public void initView() {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, mapFragment);
        transaction.commit();
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a fresh page-1 name search, including one with an empty
                // name when the box is cleared. requestSeq lets only the reply to the last
                // keystroke fill the list.
                pageNum = 1;
                queryName = s.toString();
                questPoiByName();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        adapter = new SelectLocationAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.recyclerView.setAdapter(adapter);
        adapter.setNewInstance(new ArrayList<SelectLocationBean>());
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the call because questPoiInfo reads pageNum when it
                // builds the request. If that request fails, onFinish lowers it back.
                pageNum++;
                if (questType == 0) {
                    questPoiByName();
                } else if (questType == 1) {
                    questPoiByLngLat();
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ArrayList<SelectLocationBean> data = (ArrayList<SelectLocationBean>) adapter.getData();
                // Clears every other row's flag, so at most one row is selected. The full refresh
                // redraws the rows whose flag changed.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).selected = i == position;
                }
                SelectLocationBean selectLocationBean = data.get(position);
                mapFragment.moveToLocation(selectLocationBean);
                adapter.notifyDataSetChanged();
            }
        });
        binding.ivAction.setOnClickListener(this);
        binding.ivLocationSelf.setOnClickListener(this);
    }

    @Override
    public void initData() {
        centerMarker = AnimationUtils.loadAnimation(mActivity, R.anim.bounce_interpolator);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.ivAction) {
            final ArrayList<SelectLocationBean> data = (ArrayList<SelectLocationBean>) adapter.getData();
            SelectLocationBean selectLocationBean = null;
            // If several rows were flagged, the last one would win; the item listener keeps only
            // one.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).selected) {
                    selectLocationBean = data.get(i);
                }
            }
            if (selectLocationBean != null) {
                sendLocation(selectLocationBean);
            } else {
                ToastUtils.showShort("请选择一个地址");
            }
        } else if (view == binding.ivLocationSelf) {
            mapFragment.locationSelf();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(MapEvents.CenterTipAnimation event) {
        binding.ivCenterTip.startAnimation(centerMarker);
        pageNum = 1;
        queryLng = "" + event.location.longitude;
        queryLat = "" + event.location.latitude;
        questPoiByLngLat();
    }

    /**
     * Sticky, so a status event posted before this activity registered is still delivered. Status
     * 1 refreshes the map location from the stored GPS values.
     */
    @Subscribe(sticky = true)
    public void onEvent(GpsLocationEvent event) {
        if (event.status == 1) {
            mapFragment.setLocationInfo(getCurrentLocation());
        }
    }

    /**
     * 发送地址信息
     */
    private void sendLocation(SelectLocationBean selectLocationBean) {
        // Subscribers to this channel receive the chosen SelectLocationBean, then the screen
        // closes.
        LiveEventBus.get("EVENT_CHANNEL_LOCATION_SELECT").post(selectLocationBean);
        mActivity.finish();
    }

    /**
     * 获取当前位置
     */
    private SelectLocationBean getCurrentLocation() {
        // Missing stored coordinates default to 0, so with no saved fix both the search and the
        // map use 0,0.
        queryLng = "" + SpUtils.getFloat("gps_lng", 0);
        queryLat = "" + SpUtils.getFloat("gps_lat", 0);
        return new SelectLocationBean(SpUtils.getFloat("gps_lng", 0), SpUtils.getFloat("gps_lat", 0));
    }

    /**
     * 根据名称地点查询
     */
    private void questPoiByName() {
        questType = 0;
        // Name searches are always centred on the stored GPS point, not the current map centre.
        questPoiInfo(queryName, "" + SpUtils.getFloat("gps_lng", 0), "" + SpUtils.getFloat("gps_lat", 0));
    }

    /**
     * 根据经纬度查询
     */
    private void questPoiByLngLat() {
        questType = 1;
        questPoiInfo("", queryLng, queryLat);
    }

    /**
     * 根据地点查询
     *
     * @param name 名称
     */
    private void questPoiInfo(String name, String lng, String lat) {
        HashMap<String, Object> reqParams = new HashMap<>();
        reqParams.put("name", name);
        reqParams.put("lng", lng);
        reqParams.put("lat", lat);
        // Radius and page size are fixed at 20; only name, coordinates and page vary.
        reqParams.put("distance", 20);
        reqParams.put("pageNum", pageNum);
        reqParams.put("pageSize", 20);
        // Each call takes a new sequence number, and both callbacks compare their captured seq
        // with the field. So if reply 3 arrives after request 4 was sent, it neither changes the
        // list nor rolls back pageNum.
        final int seq = ++requestSeq;
        HttpClient.get().post(AppConstant.getApiAddress() + "/geoapi/app/v1/loc/search", reqParams, new RxObserver() {
            // Per-request flag that tells onFinish whether onSuccess handled a current reply.
            private boolean succeeded;

            @Override
            public void onSuccess(JsonElement t) {
                if (seq != requestSeq) {
                    return;
                }
                succeeded = true;
                List<PoiBean> bean = GsonUtils.covertArray(t, PoiBean.class).getData();
                // An empty result still goes to loadPoiData, so the list and load-more state
                // are updated.
                if (bean.isEmpty()) {
                    ToastUtils.showShort("未获取到点位数据");
                }
                loadPoiData(bean);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
                // Only a current, unsuccessful load-more is rolled back. For example, if page 3
                // fails, pageNum returns to 2 and the next load-more asks for page 3 again. A
                // failed page-1 request leaves the list unchanged.
                if (!succeeded && seq == requestSeq && pageNum > 1) {
                    pageNum--;
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    /**
     * Turns POI records into rows by parsing their WGS coordinate strings as doubles. Page 1
     * replaces the list and later pages append. An empty result on page 1 empties the list, and
     * any empty result ends load-more.
     */
    private void loadPoiData(List<PoiBean> poiBeans) {
        List<SelectLocationBean> selectLocationBeanList = new ArrayList<>();
        if (poiBeans != null) {
            for (int i = 0; i < poiBeans.size(); i++) {
                SelectLocationBean selectLocationBean = new SelectLocationBean(Double.parseDouble(poiBeans.get(i).getWgslng()), Double.parseDouble(poiBeans.get(i).getWgslat()), poiBeans.get(i).getName(), poiBeans.get(i).getAddress());
                selectLocationBean.distance = poiBeans.get(i).getDistance();
                selectLocationBeanList.add(selectLocationBean);
            }
        }

        if (selectLocationBeanList.isEmpty()) {
            if (pageNum == 1) {
                // Without this, rows from the previous search would stay visible when the new
                // search finds nothing.
                adapter.setList(null);
            }

            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            if (pageNum == 1) {
                adapter.setList(selectLocationBeanList);
            } else {
                adapter.addData(selectLocationBeanList);
            }

            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }
}
