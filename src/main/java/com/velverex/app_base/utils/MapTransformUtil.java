/*
 * Converts coordinates between WGS84, the GCJ-02 offset system and BD-09, and computes
 * great-circle distances. WGS84 to GCJ-02 adds an offset built around longitude 105, latitude 35,
 * scaled from metres to degrees by the ellipsoid's radii. BD-09 comes from GCJ-02 through a small
 * polar nudge plus a fixed shift, and the BD-09/WGS84 helpers chain through GCJ-02. Points outside
 * a fixed bounding box pass through the GCJ-02 conversions unchanged. Coordinate methods take and
 * return longitude first, while getDistance takes latitude first.
 */
package com.velverex.app_base.utils;

public class MapTransformUtil {

    /**
     * Mean earth radius in kilometres; getDistance multiplies by 1000 to get metres.
     */
    private static final double EARTH_RADIUS = 6371.393;

    /**
     * pi·3000/180, the angle factor used in the BD-09 nudge terms.
     */
    static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
    static double pi = 3.1415926535897932384626;
    /**
     * Ellipsoid semi-major axis in metres; ee below is its eccentricity squared. Both feed the
     * meridian and parallel radii of curvature.
     */
    static double a = 6378245.0;
    static double ee = 0.00669342162296594323;

    /**
     * * 将角度换算为弧度
     * *
     *
     * @param d 角度
     * @return 弧度
     */
    private static double rad(double d) {

        return d * Math.PI / 180.0;
    }


    /**
     * 百度坐标系 (BD-09) 转 WGS84
     *
     * @param lng
     * @param lat
     * @return
     */
    public static double[] BD09toWGS84(double lng, double lat) {
        double[] gcj = BD09toGCJ02(lng, lat);
        return GCJ02toWGS84(gcj[0], gcj[1]);
    }

    public static double[] WGS84toBD09(double lng, double lat) {

        double[] gcj = WGS84toGCJ02(lng, lat);
        return GCJ02toBD09(gcj[0], gcj[1]);
    }


    public static double[] GCJ02toBD09(double lng, double lat) {
        // The GCJ-02 point is treated in polar form. The radius and angle each get a small
        // position-dependent nudge, and the result is then shifted 0.0065 in longitude and 0.006
        // in latitude.
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * x_pi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * x_pi);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new double[]{bd_lng, bd_lat};
    }

    public static double[] BD09toGCJ02(double bd_lon, double bd_lat) {
        // Undoes GCJ02toBD09 in reverse order: the fixed shift comes off first, then the nudges
        // are subtracted as evaluated at the shifted point, so the round trip is approximate.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new double[]{gg_lng, gg_lat};
    }


    public static double[] WGS84toGCJ02(double lng, double lat) {
        // Outside the box the input values come back unchanged, with no offset.
        if (out_of_china(lng, lat)) {
            return new double[]{lng, lat};
        } else {
            double dlat = transformlat(lng - 105.0, lat - 35.0);
            double dlng = transformlng(lng - 105.0, lat - 35.0);
            double radlat = lat / 180.0 * pi;
            double magic = Math.sin(radlat);
            magic = 1 - ee * magic * magic;
            double sqrtmagic = Math.sqrt(magic);
            // Dividing by the meridian radius a(1−ee)/(1−ee·sin²φ)^1.5 and the parallel radius
            // a·cosφ/√(1−ee·sin²φ) turns the metre offsets into degrees.
            dlat = (dlat * 180.0) / ((a * (1 - ee)) / (magic * sqrtmagic) * pi);
            dlng = (dlng * 180.0) / (a / sqrtmagic * Math.cos(radlat) * pi);
            double mglat = lat + dlat;
            double mglng = lng + dlng;
            return new double[]{mglng, mglat};
        }
    }


    public static double[] GCJ02toWGS84(double lng, double lat) {
        if (out_of_china(lng, lat)) {
            return new double[]{lng, lat};
        } else {
            double dlat = transformlat(lng - 105.0, lat - 35.0);
            double dlng = transformlng(lng - 105.0, lat - 35.0);
            double radlat = lat / 180.0 * pi;
            double magic = Math.sin(radlat);
            magic = 1 - ee * magic * magic;
            double sqrtmagic = Math.sqrt(magic);
            dlat = (dlat * 180.0) / ((a * (1 - ee)) / (magic * sqrtmagic) * pi);
            dlng = (dlng * 180.0) / (a / sqrtmagic * Math.cos(radlat) * pi);
            double mglat = lat + dlat;
            double mglng = lng + dlng;
            // Inverts in one step by subtracting the forward offset computed at the GCJ-02 point
            // itself, result = 2·p − forward(p). The result is approximate because that offset is
            // evaluated at the GCJ-02 point, not at the unknown WGS84 one.
            return new double[]{lng * 2 - mglng, lat * 2 - mglat};
        }
    }

    public static double transformlat(double lng, double lat) {
        // The input is an offset from longitude 105, latitude 35. Sine ripples are added on a
        // quadratic base, giving the latitude offset in metres before scaling.
        double ret = -100.0 + 2.0 * lng + 3.0 * lat + 0.2 * lat * lat + 0.1 * lng * lat + 0.2 * Math.sqrt(Math.abs(lng));
        ret += (20.0 * Math.sin(6.0 * lng * pi) + 20.0 * Math.sin(2.0 * lng * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lat * pi) + 40.0 * Math.sin(lat / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(lat / 12.0 * pi) + 320 * Math.sin(lat * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    public static double transformlng(double lng, double lat) {
        // Longitude counterpart of transformlat with different coefficients; its last two ripple
        // terms depend on longitude only.
        double ret = 300.0 + lng + 2.0 * lat + 0.1 * lng * lng + 0.1 * lng * lat + 0.1 * Math.sqrt(Math.abs(lng));
        ret += (20.0 * Math.sin(6.0 * lng * pi) + 20.0 * Math.sin(2.0 * lng * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lng * pi) + 40.0 * Math.sin(lng / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(lng / 12.0 * pi) + 300.0 * Math.sin(lng / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * * 判断是否在国内，不在国内则不做偏移
     *
     * @param lng
     * @param lat
     * @return
     */
    public static boolean out_of_china(double lng, double lat) {
        // 纬度0.8293~55.8271,经度72.004~137.8347
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /**
     * 计算地球上任意两点(经纬度)距离
     *
     * @param lat1 第一点纬度
     * @param lng1 第一点经度
     * @param lat2 第二点纬度
     * @param lng2 第二点经度
     * @return 返回距离 单位米
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds to whole metres. Points one degree of latitude apart give 0.0174533 rad ×
        // 6371.393 km ≈ 111.2018 km, returned as 111202.
        s = Math.round(s * 1000);
        return s;
    }
}
