package com.velverex.app_base.request;

import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.utils.AppConstant;

/**
 * Addresses of the video surveillance API: the video platform's web address (setting video_web_host) and the
 * camera lists on the tenant's server (read once, on first use after the addresses are set).
 */
public class ApiAddress {
    /**
     * Base of the video platform web API, ending with "/".
     */
    public static final String VIDEO_WEB_HOST = "http://" + SpUtils.getString("video_web_host", "203.0.113.10:10000") + "/";
    public static final String VIDEO_LIST = AppConstant.getApiAddress() + "/api/blade-video/camera/nearbyList";
    public static final String VIDEO_SEARCH_LIST = AppConstant.getApiAddress() + "/api/blade-video/camera/search";
    public static final String VIDEO_FAVORITES_LIST = AppConstant.getApiAddress() + "/api/blade-video/camera/favoriteList";
    public static final String VIDEO_BROWSE_HISTORY = AppConstant.getApiAddress() + "/api/blade-video/camera/browseHistory";
    public static final String VIDEO_BROWSE_ADD = AppConstant.getApiAddress() + "/api/blade-video/camera/browseAdd";
}
