package com.velverex.app_base.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads message contents.
 */
public class MsgParseUtils {

    /**
     * A location message as built by LocationMsgUtils ("locationUrl=...location=LNG,LAT&...&locationText=NAME")
     * gives [name, map picture url, GCJ-02 longitude, GCJ-02 latitude].
     */
    public static List<String> parseLocation(String content) {
        List<String> result = new ArrayList<>();
        int textIndex = content.indexOf("&locationText=");
        String url = content.substring("locationUrl=".length(), textIndex);
        result.add(content.substring(textIndex + "&locationText=".length()));
        result.add(url);
        int start = url.indexOf("location=") + "location=".length();
        String[] lngLat = url.substring(start, url.indexOf('&', start)).split(",");
        result.add(lngLat[0]);
        result.add(lngLat[1]);
        return result;
    }
}
