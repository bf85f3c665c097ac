/*
 * Builds message payload strings. One is a location message holding a static map image URL in
 * GCJ-02 coordinates plus a place name. The other is a file message written as a JSON object
 * escaped for embedding inside another JSON string.
 */
package com.velverex.app_base.utils;

import android.util.Log;

public class LocationMsgUtils {

    // 拼接地址字串
    public static String buildAddressContent(String latitude, String longitude, String addsName) {
        // Both inputs must parse as doubles; the converter takes longitude first, and the
        // converted pair sets both the map centre and the marker.
        double[] mdderps = MapTransformUtil.WGS84toGCJ02(Double.parseDouble(longitude), Double.parseDouble(latitude));
        String value = "YOUR_AMAP_KEY";
        String sb =
                "locationUrl=http://restapi.amap.com/v3/staticmap?location=" + mdderps[0] + "," + mdderps[1] + "&zoom=15&size=750*300&markers=mid,,A:" + mdderps[0] + "," + mdderps[1] + "&key=" + value + "&locationText=" +addsName;
        Log.d("address_test", "地图缩略图的url："+sb);
        return sb;
    }
    public static String buildFileMsgContent(String fileName, String fileSize, String fileURL, String filePath, long fileByte) {
        // Keys and quotes are pre-escaped, so the text is JSON only after one level of unescaping.
        // filebytes is an unquoted number, and a null field shows as the text null inside quotes.
        return "{\\\"fileurl\\\":\\\"" + escapeValue(fileURL) + "\\\",\\\"filename\\\":\\\"" + escapeValue(fileName) + "\\\",\\\"filesize\\\":\\\"" + escapeValue(fileSize) + "\\\",\\\"filelocalpath\\\":\\\"" + escapeValue(filePath) + "\\\",\\\"filebytes\\\":" + fileByte + "}";

    }

    private static String escapeValue(String s) {
        if (s == null) {
            return null;
        }
        // Backslashes are replaced before quotes so the backslashes added for a quote are not
        // doubled again; a"b becomes a\\\"b.
        return s.replace("\\", "\\\\\\\\").replace("\"", "\\\\\\\"");
    }

}
