/*
 * Shows a list of cameras, passed in through the "shake_data" intent extra, in a pull-up sheet
 * over a map, with one numbered red marker per camera. Tapping the search text posts the keyword
 * to the server and shows the results in the list. Clearing the search box brings back the
 * original list. Tapping a camera that is online opens its live-play web page. mShownData always
 * follows whichever list the adapter is showing, so row taps map to the right camera. initData
 * needs mData from initIntent and the views found in initView.
 */
package com.velverex.newapp.activity.shake;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calvolia.common.net.GsonUtils;
import com.calvolia.common.net.HttpClient;
import com.calvolia.common.net.RxObserver;
import com.calvolia.common.ui.RxBaseActivity;
import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.bean.ShakeCameraModel;
import com.velverex.app_base.map.MapFragment;
import com.velverex.app_base.map.SelectLocationBean;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.app_base.request.ApiAddress;
import com.velverex.app_base.utils.JumpHelper;
import com.velverex.app_base.utils.MapTransformUtil;
import com.velverex.app_base.widget.scrolllayout.ScrollLayout;
import com.velverex.mapbox.fragment.MapBoxMapFragment;
import com.velverex.newapp.R;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ApplyShakeResultGisActivity extends RxBaseActivity {

    public static String NAME = "video_name";
    public static String ID = "video_id";
    public static String IP = "video_ip";
    public static String RTSP = "video_rtsp";
    public static String ADDRESS = "video_address";

    ScrollLayout mScrollLayout;
    TextView tv_title;
    ListView mListView;
    private ArrayList<ShakeCameraModel> mData;
    /**
     * The list the adapter is showing right now, either the intent data or the last search result;
     * the item-click handler indexes into it, not into mData, so a tapped row maps to the camera
     * it shows.
     */
    private List<ShakeCameraModel> mShownData;
    private View mHeadView;
    EditText et_search;
    TextView tv_search;
    LinearLayout ll_foot;
    ApplyShakeResultAdapter applyShakeResultAdapter;

    private MapBoxMapFragment mapFragment;

    /**
     * Hides the footer bar as soon as the sheet moves and shows it again only after the sheet
     * fully exits, so the footer acts as the handle that reopens the sheet.
     */
    private final ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {

        @Override
        public void onScrollProgressChanged(float currentProgress) {
            Log.v("cProgress", "-------   " + currentProgress);
            if (ll_foot.getVisibility() == View.VISIBLE) {
                ll_foot.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScrollFinished(ScrollLayout.Status currentStatus) {
            if (currentStatus.equals(ScrollLayout.Status.EXIT)) {
                Log.v("cProgress", " ****  EXIT  *****");
                ll_foot.setVisibility(View.VISIBLE);
            } else if (currentStatus.equals(ScrollLayout.Status.CLOSED)) {
                Log.v("cProgress", " ****  CLOSED  *****");
            } else if (currentStatus.equals(ScrollLayout.Status.OPENED)) {
                Log.v("cProgress", " ****  OPENED  *****");
            }
        }

        @Override
        public void onChildScroll(int top) {
        }
    };

    @Override
    public void initIntent() {
        super.initIntent();
        // The cast is unchecked; if the extra is absent, mData stays null, and initData then hides
        // the list sheet.
        mData = (ArrayList<ShakeCameraModel>) getIntent().getSerializableExtra("shake_data");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_shake_result;
    }

    @Override
    public void initView() {
        mScrollLayout = (ScrollLayout) findViewById(R.id.scroll_down_layout);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mListView = (ListView) findViewById(R.id.list_view);
        ll_foot = (LinearLayout) findViewById(R.id.ll_foot);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_search = (TextView) findViewById(R.id.tv_search);

        // An empty keyword only shows a toast and sends no request.
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = et_search.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showShort("请输入关键词");
                    return;
                }
                searchData(keyword);
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only an emptied box does anything here: it restores the intent list. Typing a
            // non-empty keyword does not filter until the search text is tapped. The adapter is
            // created in initData, so this handler relies on that having run.
            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    applyShakeResultAdapter.setmData(mData);
                    mShownData = mData;
                    applyShakeResultAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Sends the user id, a fixed gbsUserId of "2" and the keyword. On success, the adapter data
     * and mShownData are replaced together so click positions stay aligned. The map markers are
     * not redrawn and keep the numbering of mData.
     */
    private void searchData(String keyword) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", UserHelper.instance().getUserId());
        hashMap.put("gbsUserId", "2");
        hashMap.put("search", keyword);
        HttpClient.get().post(ApiAddress.VIDEO_SEARCH_LIST, hashMap, new RxObserver() {
            @Override
            public void onSuccess(JsonElement t) {
                List<ShakeCameraModel> mShakeCamera = (List<ShakeCameraModel>) GsonUtils.covertArray(t, ShakeCameraModel.class).getData();
                applyShakeResultAdapter.setmData(mShakeCamera);
                mShownData = mShakeCamera;
                applyShakeResultAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        // Falls back to shake type 2 when the extra is missing.
        int shakeType = getIntent().getIntExtra("shake_type", 2);
        applyShakeResultAdapter = new ApplyShakeResultAdapter(this, mData, shakeType);
        mShownData = mData;
        if (mData != null) {
            tv_title.setText("视频查看");
            mScrollLayout.setVisibility(View.VISIBLE);
            mListView.setAdapter(applyShakeResultAdapter);
            mHeadView = View.inflate(this, R.layout.headview_shake, null);
            // Because a header row is added, every list position is shifted by the header count,
            // which the click handler subtracts.
            mListView.addHeaderView(mHeadView);
            //设置最小距离
            mScrollLayout.setMinOffset(0);
            //设置最大距离
            mScrollLayout.setMaxOffset((int) (ScreenUtils.getScreenHeight() * 0.5));
            //设置退出距离
            mScrollLayout.setExitOffset(SizeUtils.dp2px(88));
            //设置是否支持退出滚动条
            mScrollLayout.setIsSupportExit(true);
            mScrollLayout.setAllowHorizontalScroll(true);
            //设置监听
            mScrollLayout.setOnScrollChangedListener(mOnScrollChangedListener);
            //通过setToOpen/setToClose()方法来打开/或隐藏ScrollDownLayout
            mScrollLayout.setToOpen();
            //背景设为完全透明
            mScrollLayout.getBackground().setAlpha(0);
            ll_foot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mScrollLayout.setToOpen();
                }
            });

            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // With one header, tapping the first camera gives position 1, which becomes 0;
                    // tapping the header gives -1, which the range check below rejects.
                    position = position - mListView.getHeaderViewsCount();

                    if (position < 0 || position > mShownData.size() - 1) {
                        return;
                    }

                    if (!mScrollLayout.getCurrentStatus().equals(ScrollLayout.Status.OPENED)) {
                        mScrollLayout.setToOpen();
                    }

                    ShakeCameraModel channelData = mShownData.get(position);
                    // Only status "ON" opens the player. The page URL is built from the host saved
                    // in prefs (or the default) plus the camera's PCSID and PUID.
                    if ("ON".equals(channelData.status)) {
                        JumpHelper.INSTANCE.gotoH5Activity(mActivity, "http://" + SpUtils.getString("video_web_host", "203.0.113.10:10000") + "/vue/livegbs/#/videoplay/" + channelData.PCSID + "/" + channelData.PUID, false, "");
                    } else {
                        ToastUtils.showShort("该摄像头暂不在线");
                    }
                }
            });

            // Markers come from mData only, so they always show the intent list, not search
            // results.
            initMapFragment(mData);

        } else {
            mScrollLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void onClickBack(View view) {
        finish();
    }

    /**
     * Opens the sheet unless it is already fully open; calling it again while open does nothing.
     */
    public void clickMarker() {

        if (!mScrollLayout.getCurrentStatus().equals(ScrollLayout.Status.OPENED)) {
            mScrollLayout.setToOpen();
        }
    }

    /**
     * Markers can only be added after the map reports it has loaded, so all work runs in that
     * callback. The camera moves to the first item. Each marker gets the id "marker_shake_red_N"
     * and the label N, with N counted from 1 in list order, e.g. the third camera gets
     * "marker_shake_red_3" labelled "3", matching its row number. gps_h is passed before gps_w in
     * both calls.
     */
    private void initMapFragment(ArrayList<ShakeCameraModel> data) {
        mapFragment = (MapBoxMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_map);
        mapFragment.setMapLoadingCompleteListener(new MapFragment.MapLoadingCompleteListener() {
            @Override
            public void loadCompleted() {
                if (!data.isEmpty()) {
                    mapFragment.moveToLocation(new SelectLocationBean(data.get(0).gps_h, data.get(0).gps_w));
                }
                for (int i = 0; i < data.size(); i++) {
                    ShakeCameraModel shakeCameraModel = data.get(i);
                    String mark_id = "marker_shake_red_" + (i + 1);
                    Bitmap bitmap = ImageUtils.view2Bitmap(getMarkerView(R.drawable.ic_marker_shake_red, "" + (i + 1)));
                    mapFragment.addMarker(shakeCameraModel.gps_h, shakeCameraModel.gps_w, mark_id, "", bitmap);
                }
            }
        });
    }


    /**
     * Inflates a detached marker layout with the given icon and label; callers turn it into a
     * bitmap with ImageUtils.view2Bitmap for use as the map marker image.
     */
    private View getMarkerView(int iconRes, String val) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_shake_marker, null);

        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        TextView tv_val = view.findViewById(R.id.marker_tv_val);

        iv_icon.setImageResource(iconRes);
        tv_val.setText(val);

        return view;
    }

    private ArrayList<ShakeCameraModel> sortData(ArrayList<ShakeCameraModel> data) {

        if (data == null || data.size() <= 0) {
            return data;
        }

        for (int i = 0; i < data.size(); i++) {
            ShakeCameraModel cameraModel = data.get(i);
            cameraModel.distance = (int) MapTransformUtil.getDistance(cameraModel.gps_w, cameraModel.gps_h, SpUtils.getFloat("gps_lat", 0), SpUtils.getFloat("gps_lng", 0));
        }
        Collections.sort(data, new ShakeCameraModel.DistanceComparator());
        return data;
    }


}
