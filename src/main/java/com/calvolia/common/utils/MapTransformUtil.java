/*
 * Converts coordinates between WGS84 and GCJ02 by adding or subtracting the offset that delta
 * gives, and measures the distance between two points; any point outside a fixed longitude and
 * latitude box comes back unchanged.
 */
package com.calvolia.common.utils;

/**
 * Coordinate systems of Chinese maps: WGS84 (GPS) and GCJ02 (AMap, Tencent); results are {lng, lat}.
 * Outside China both are the same.
 */
public class MapTransformUtil {
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    private static final double EARTH_RADIUS = 6378137.0;

    public static double[] WGS84toGCJ02(double lng, double lat) {
        // For example lng 10, lat 50 lies below the 72.004 longitude bound, so {10, 50} is
        // returned as it is.
        if (outOfChina(lng, lat)) return new double[]{lng, lat};
        double[] d = delta(lng, lat);
        return new double[]{lng + d[0], lat + d[1]};
    }

    public static double[] GCJ02toWGS84(double lng, double lat) {
        if (outOfChina(lng, lat)) return new double[]{lng, lat};
        // The offset is computed at the given GCJ02 point with the same delta as the forward
        // conversion, then subtracted.
        double[] d = delta(lng, lat);
        return new double[]{lng - d[0], lat - d[1]};
    }

    /** Great-circle distance in metres. */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        // Haversine formula: two points on one meridian one degree apart give a = sin²(0.5°) and a
        // distance of about 111,319 m.
        double rLat1 = Math.toRadians(lat1), rLat2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((rLat1 - rLat2) / 2), 2) + Math.cos(rLat1) * Math.cos(rLat2)
                * Math.pow(Math.sin(Math.toRadians(lng1 - lng2) / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
    }

    private static double[] delta(double lng, double lat) {
        // Both series are evaluated on the point shifted by 105 in longitude and 35 in latitude,
        // and the results are then scaled into degree offsets using A, EE and the point's
        // latitude.
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        // Returned as {lng offset, lat offset}, which matches the {lng, lat} order of the public
        // results.
        return new double[]{dLng, dLat};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    private static boolean outOfChina(double lng, double lat) {
        // A plain rectangle check with strict comparisons, so a point lying exactly on a bound
        // counts as inside.
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }
}
