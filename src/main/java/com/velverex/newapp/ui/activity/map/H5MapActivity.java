/*
 * Opens a map page described by a JSON string in the "H5MAP" intent extra. initIntent parses that
 * string into a bean. initView sets the title from the bean and registers a callback that draws
 * the bean's first line once the map fragment reports loading complete. If parsing gives null, the
 * activity shows a toast and finishes.
 */
package com.velverex.newapp.ui.activity.map;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.calvolia.common.ui.RxBaseActivity;
import com.velverex.app_base.bean.map.H5MapBean;
import com.velverex.app_base.map.MapFragment;
import com.velverex.mapbox.fragment.MapBoxMapFragment;
import com.velverex.newapp.R;
import com.google.gson.Gson;

public class H5MapActivity extends RxBaseActivity {


    H5MapBean h5MapBean;

    MapBoxMapFragment mapFragment;

    TextView tv_title;


    @Override
    public int getLayoutId() {
        return R.layout.activity_h5_map;
    }

    @Override
    public void initIntent() {
        super.initIntent();
        final String content = getIntent().getStringExtra("H5MAP");
        // Gson returns null for a null or empty string, which is the case initView checks for.
        h5MapBean = new Gson().fromJson(content, H5MapBean.class);

    }

    @Override
    public void initView() {
        tv_title = findViewById(R.id.tv_title);
        // The lambda reads mapFragment when clicked, so it sees the fragment assigned on the next
        // line.
        findViewById(R.id.iv_location_self).setOnClickListener(v -> mapFragment.locationSelf());
        mapFragment = (MapBoxMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_map);

        if (h5MapBean == null) {
            ToastUtils.showShort("数据传输错误");
            finish();
            return;
        }

        tv_title.setText(h5MapBean.getTitle());
        // The line is drawn only after the fragment signals load completion, not straight away in
        // initView.
        mapFragment.setMapLoadingCompleteListener(new MapFragment.MapLoadingCompleteListener() {
            @Override
            public void loadCompleted() {
                mapFragment.addLine(h5MapBean.getLine1());
            }
        });
    }

    @Override
    public void initData() {

    }
}
