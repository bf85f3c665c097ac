/*
 * Shows one place on a map. Intent extras give its name and longitude/latitude strings, and the
 * name fills the label. A one-second timer then adds a marker at the point and moves the map
 * there. The navigate button converts the WGS84 point to GCJ02 and opens a bottom list of three
 * navigation apps. onDestroy disposes the timer subscription.
 */
package com.velverex.newapp.ui.activity.map;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.calvolia.common.ui.RxBaseActivity;
import com.calvolia.common.utils.AMapUtil;
import com.calvolia.common.utils.MapTransformUtil;
import com.velverex.app_base.map.SelectLocationBean;
import com.velverex.app_base.utils.NumberUtils;
import com.velverex.mapbox.fragment.MapBoxMapFragment;
import com.velverex.newapp.R;
import com.velverex.newapp.databinding.ActivityLocationShowBinding;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LocationShowActivity extends RxBaseActivity implements View.OnClickListener {

    /**
     * 地址名称
     */
    public static final String EXTRA_ADSNAME = "ads_name";

    /**
     * 经度
     */
    public static final String EXTRA_LONGITUDE = "ads_longitude";
    /**
     * 纬度
     */
    public static final String EXTRA_LATITUDE = "ads_latitude";

    ActivityLocationShowBinding binding;

    /**
     * These empty defaults are overwritten in initIntent by the extras, which are null when an
     * extra is missing.
     */
    private String latitude = "", longitude = "", simpleAds = "";


    private final MapBoxMapFragment mapFragment = new MapBoxMapFragment();

    private Disposable markerDisposable;

    @Override
    public View getRootView() {
        binding = ActivityLocationShowBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    public void initIntent() {
        final Intent intent = getIntent();
        simpleAds = intent.getStringExtra(EXTRA_ADSNAME);
        longitude = intent.getStringExtra(EXTRA_LONGITUDE);
        latitude = intent.getStringExtra(EXTRA_LATITUDE);
    }

    @Override
    public void initView() {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, mapFragment);
        transaction.commit();
        binding.ivBackBtn.setOnClickListener(this);
        binding.ivNavigate.setOnClickListener(this);
    }

    @Override
    public void initData() {
        binding.locationDetailId.setVisibility(View.GONE);
        binding.locationSimpleId.setText(simpleAds);

        // The marker waits one second after initData. Its result is observed on the main thread
        // because it touches the map fragment.
        markerDisposable = Observable.timer(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())//工作线程
                .observeOn(AndroidSchedulers.mainThread())//主要用于更新UI
                .subscribe(aLong -> {
                    // 0.0 is passed as the fallback value to each coordinate conversion.
                    mapFragment.addMarker(NumberUtils.convertToDouble(longitude, 0.0), NumberUtils.convertToDouble(latitude, 0.0), "custom-marker", "", BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_center_mark));
                    mapFragment.moveToLocation(new SelectLocationBean(NumberUtils.convertToDouble(longitude, 0.0), NumberUtils.convertToDouble(latitude, 0.0)));

                });
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps a pending timer from adding the marker after the activity is destroyed.
        if (markerDisposable != null) {
            markerDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.ivBackBtn) {
            finish();
        } else if (v == binding.ivNavigate) {
            // The converted array holds longitude at index 0 and latitude at index 1, and is
            // passed to the popup in that order.
            double[] gcj02 = MapTransformUtil.WGS84toGCJ02(Double.parseDouble(longitude), Double.parseDouble(latitude));
            showNavigationPopupWindow("" + gcj02[0], "" + gcj02[1]);
        }
    }

    /**
     * 展示导航弹窗
     */
    private void showNavigationPopupWindow(String longitude, String latitude) {
        new XPopup.Builder(mActivity)
                .asBottomList("导航", new String[]{"高德地图", "百度地图", "腾讯地图"},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // The list position (0, 1 or 2, in the order shown) picks the app.
                                // The helper takes latitude before longitude.
                                AMapUtil.gotoNavigation(mActivity, position, latitude, longitude);
                            }
                        }).show();
    }
}
