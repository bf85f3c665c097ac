/*
 * Opens the chosen map app with a driving route to a point once it has checked that the app is
 * installed; position indexes both NAMES and PACKAGES, so it must be 0, 1 or 2.
 */
package com.calvolia.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * Driving navigation to a GCJ02 point in a map app: 0 AMap, 1 Baidu, 2 Tencent.
 */
public class AMapUtil {
    private static final String[] NAMES = {"高德地图", "百度地图", "腾讯地图"};
    private static final String[] PACKAGES = {"com.autonavi.minimap", "com.baidu.BaiduMap", "com.tencent.map"};

    public static void gotoNavigation(Activity activity, int position, String lat, String lng) {
        if (!AppUtils.isAppInstalled(PACKAGES[position])) {
            ToastUtils.showShort("您的设备尚未安装" + NAMES[position] + "，无法导航");
            return;
        }
        String uri;
        if (position == 0) {
            uri = "androidamap://navi?sourceApplication=" + AppUtils.getAppName() + "&lat=" + lat + "&lon=" + lng + "&dev=0&style=2";
        } else if (position == 1) {
            // lat and lng are inserted unchanged, so "39.9" and "116.4" give location=39.9,116.4.
            uri = "baidumap://map/navi?location=" + lat + "," + lng + "&coord_type=gcj02&src=" + AppUtils.getAppPackageName();
        } else {
            uri = "qqmap://map/routeplan?type=drive&tocoord=" + lat + "," + lng + "&referer=" + AppUtils.getAppPackageName();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Limiting the intent to the map app's package keeps other apps that handle the same
        // scheme from answering it.
        intent.setPackage(PACKAGES[position]);
        activity.startActivity(intent);
    }
}
