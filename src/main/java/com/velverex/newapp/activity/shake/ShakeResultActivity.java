/*
 * Map screen that looks up cameras near a point and draws them as numbered red markers. At start
 * it searches around the GPS position saved in prefs. The search button searches around the
 * current map centre. Each non-empty result replaces mData, redraws the markers and refills the
 * popup list opened from the action button. initCameraData runs both when the map finishes loading
 * and after each request succeeds. EventBus events redraw the markers from another list or add a
 * blue marker for the user's own position.
 */
package com.velverex.newapp.activity.shake;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fy.baselibrary.databinding.LayoutActivityTopBinding;
import com.calvolia.common.net.GsonUtils;
import com.calvolia.common.net.HttpClient;
import com.calvolia.common.net.RxObserver;
import com.calvolia.common.ui.RxBaseActivity;
import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.bean.LocationBean;
import com.velverex.app_base.bean.ShakeCameraModel;
import com.velverex.app_base.event.GpsLocationEvent;
import com.velverex.app_base.event.ShakeResultEvent;
import com.velverex.app_base.map.SelectLocationBean;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.mapbox.fragment.MapBoxMapFragment;
import com.velverex.newapp.R;
import com.velverex.newapp.databinding.ActivityShakeResultBinding;
import com.velverex.newapp.view.ShakeResultPopWindow;
import com.google.gson.JsonElement;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShakeResultActivity extends RxBaseActivity {

    /**
     * Created in getRootView, and clTop is taken from it there, so getRootView must run before
     * initView uses either one.
     */
    ActivityShakeResultBinding binding;

    LayoutActivityTopBinding clTop;

    MapBoxMapFragment mapFragment;
    private ArrayList<ShakeCameraModel> mData;

    ShakeResultPopWindow shakeResultPopWindow;

    @Override
    public View getRootView() {
        binding = ActivityShakeResultBinding.inflate(getLayoutInflater());
        clTop = binding.clTop;
        return binding.getRoot();
    }

    @Override
    protected String initTitleName() {
        return "视频查看";
    }

    @Override
    public boolean hasActionButton() {
        return true;
    }

    @Override
    public int getActionResources() {
        return R.drawable.ic_menu;
    }


    @Override
    public void initIntent() {
        super.initIntent();
        mData = (ArrayList<ShakeCameraModel>) getIntent().getSerializableExtra("shake_data");
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initView() {

        mapFragment = (MapBoxMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_map);
        // Draws the intent cameras once the map is ready; before that, markers cannot be placed.
        mapFragment.setMapLoadingCompleteListener(() -> {
            initCameraData();
        });

        // The popup starts with the intent list; initCameraData later swaps in each non-empty
        // result.
        shakeResultPopWindow = new ShakeResultPopWindow(this.mActivity, mData);

        // The offset puts a 280 dp wide popup flush with the right edge, e.g. a 1080 px screen at
        // density 3 gives 1080 − 840 = 240 px.
        clTop.ivAction.setOnClickListener(v -> {
            new XPopup.Builder(mActivity)
                    .popupPosition(PopupPosition.Bottom)
                    .popupAnimation(PopupAnimation.TranslateAlphaFromRight)
                    .offsetX(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(280))
                    .atView(binding.clTop.getRoot())
                    .asCustom(shakeResultPopWindow).show();
        });

        //搜索附近摄像头
        binding.cvSearchCamera.setOnClickListener(v -> {

            // Searches around the point at the centre of the map view, not around the user.
            LocationBean locationBean = mapFragment.getMapCenterLonLat();
            getCameraDataList(locationBean.getLatitude(), locationBean.getLongitude());
        });
        //重新定位
        binding.moveLocation.setOnClickListener(v -> {
            mapFragment.locationSelf();
        });

    }


    @Override
    public void initData() {
        // Uses the saved coordinates and falls back to 0,0 when none are stored.
        getCameraDataList(SpUtils.getFloat("gps_lat", 0f), SpUtils.getFloat("gps_lng", 0f));
    }


    private void initCameraData() {
        if (mData == null || mData.isEmpty()) {
            return;
        }
        markOnMap(mData);
        shakeResultPopWindow.setmData(mData);
    }

    /**
     * Asks for cameras of type "1" within a distance of "500" around the point, scoped to the
     * saved tenant id. The loading dialog opened here is closed in onFinish, whether the request
     * succeeds or fails.
     */
    private void getCameraDataList(double latitude, double longitude) {
        this.showLoadingDialog();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", UserHelper.instance().getUserId());
        hashMap.put("latitude", latitude);
        hashMap.put("longitude", longitude);
        hashMap.put("type", "1");
        hashMap.put("distance", "500");
        hashMap.put("gbsUserId", SpUtils.getString("tenantId"));
        HttpClient.get().get("http://" + SpUtils.getString("video_gbs_host", "203.0.113.10:11000") + "/gcsLiveGBS/tChannels/getCameraList", hashMap, new RxObserver() {
            @Override
            public void onSuccess(JsonElement t) {

                ArrayList<ShakeCameraModel> data = (ArrayList<ShakeCameraModel>) GsonUtils.covertArray(t, ShakeCameraModel.class).getData();
                // An empty result is still assigned to mData, but initCameraData then returns
                // early, so the markers and popup list from the previous search stay as they were.
                if (data.isEmpty()) {
                    ToastUtils.showShort("该区域未搜索到摄像头");
                }
                mData = data;
                initCameraData();
            }


            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
            }
        });
    }


    /**
     * Redraws the markers from the event's list without changing mData or the popup list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShakeResultEvent event) {
        markOnMap(event.list);

    }

    /**
     * Sticky, so a location posted before this activity registered is still delivered; the null
     * check covers delivery before initView has found the map fragment.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(GpsLocationEvent event) {
        if (mapFragment == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_shake_blue);
        mapFragment.addMarker(event.longitude, event.latitude, "self", "", bitmap);
    }


    private View getMarkerView(int iconRes, String val) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_shake_marker, null);

        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        TextView tv_val = view.findViewById(R.id.marker_tv_val);

        iv_icon.setImageResource(iconRes);
        tv_val.setText(val);

        return view;
    }

    /**
     * Clears the map's symbols first so markers from an earlier list do not pile up, then centres
     * on the first camera and adds markers numbered from 1 in list order. If the list is empty,
     * the map is cleared and not moved.
     */
    private void markOnMap(List<ShakeCameraModel> list) {

        if (mapFragment == null) {
            return;
        }
        mapFragment.clearSymbolMap();

        if (list.size() >= 1) {
            mapFragment.moveToLocation(new SelectLocationBean(list.get(0).gps_h, list.get(0).gps_w));
        }


        for (int i = 0; i < list.size(); i++) {
            ShakeCameraModel shakeCameraModel = list.get(i);
            String mark_id = "marker_shake_red_" + (i + 1);
            Bitmap bitmap = ImageUtils.view2Bitmap(getMarkerView(R.drawable.ic_marker_shake_red, "" + (i + 1)));
            mapFragment.addMarker(shakeCameraModel.gps_h, shakeCameraModel.gps_w, mark_id, "", bitmap);
        }
    }


}
