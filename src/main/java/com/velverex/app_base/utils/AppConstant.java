/*
 * Holds preference keys and app ids, and reads server settings stored in preferences through
 * SpUtils. getUserBundle packs the host address, user id, tenant id, package name and the user
 * info as JSON into a Bundle that another app receives. The host, port and path helpers each parse
 * the same stored host address on every call.
 */
package com.velverex.app_base.utils;

import android.net.Uri;
import android.os.Bundle;

import com.blankj.utilcode.util.AppUtils;
import com.calvolia.common.net.GsonUtils;
import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.pojo.UserHelper;

public class AppConstant {

    /**
     * Each of these constants is a preference key, and the getters below read settings by these
     * keys.
     */
    public static final String clientId = "clientId";
    public static final String cityName = "cityName";
    public static final String cityHost = "cityHost";
    public static final String tenantId = "tenantId";
    public static final String cityWebSocket = "cityWebSocket";
    public static final String mapBoxUrl = "mapBoxUrl";


    /**
     * 我的应用-工作区
     */
    public static final String APP_ID_WORKSPACE = "7";
    /**
     * 我的应用-建议
     */
    public static final String APP_ID_SUGGESTION = "5";
    /**
     * 我的应用-视频预览
     */
    public static final String APP_ID_PREVIEW = "20";
    /**
     * 我的应用-专属
     */
    public static final String APP_ID_EXCLUSIVE = "21";
    /**
     * 我的应用-群组功能模块
     */
    public static final String APP_ID_GROUP_FUNC = "22";
    /**
     * 我的应用-网络摄像机
     */
    public static final String APP_ID_WEBCAM = "150";

    /**
     * 返回用户登录信息
     */
    public static Bundle getUserBundle() {
        //其它应用打开时接收的参数userBundle
        Bundle userBundle = new Bundle();
        userBundle.putString("host_address", getApiAddress());
        userBundle.putString("sp_key_id", UserHelper.instance().getUserId());
        // The tenant id is read from the preference stored under tenantId, not through
        // getTenantId.
        userBundle.putString(AppConstant.tenantId,SpUtils.getString(AppConstant.tenantId));
        userBundle.putString("packageName", AppUtils.getAppPackageName());
        // The user info object is serialized to JSON with GsonUtils so it fits in a Bundle string.
        userBundle.putString("userInfo", GsonUtils.toJson(UserHelper.instance().getUserInfo()));
        return userBundle;
    }

    /**
     * 带参跳转，返回用户登录信息
     */
    public static Bundle getUserBundle(String param) {
        //其它应用打开时接收的参数userBundle
        Bundle userBundle = getUserBundle();
        // Adds "param" to a fresh base bundle, so the user fields are always present as well.
        userBundle.putString("param", param);
        return userBundle;
    }

    public static String getGotoAppUrl(String appId) {
        return "gc://" + appId + "/gc/start";
    }

    /**
     * 获取服务名称
     */
    public static String getServiceName() {
        return SpUtils.getString(AppConstant.cityName);
    }

    /**
     * 获取API地址
     */
    public static String getApiAddress() {
        return SpUtils.getString(AppConstant.cityHost);
    }

    /**
     * 获取IP
     */
    public static String getHostIp() {
        Uri uri = Uri.parse(getApiAddress());
        return uri.getHost();
    }

    /**
     * 获取端口
     */
    public static int getHostPort() {
        Uri uri = Uri.parse(getApiAddress());
        // Uri.getPort returns -1 when the stored address has no explicit port.
        return uri.getPort();
    }

    /**
     * 获取Path
     */
    public static String getHostPath() {
        Uri uri = Uri.parse(getApiAddress());
        return uri.getPath();
    }


    /**
     * 获取WebSocket 地址
     */
    public static String getWebSocketSuffix() {
        return SpUtils.getString(AppConstant.cityWebSocket);
    }

    /**
     * 获取WebSocket 完整地址
     */
    public static String getBaseWebSocketUrl() {
        // Returns the stored value unchanged.
        return getWebSocketSuffix();
    }

    /**
     * 获取mapBoxUrl
     */
    public static String getMapBoxUrl() {
        return SpUtils.getString(AppConstant.mapBoxUrl);
    }
    /**
     * 获取tenantId
     */
    public static String getTenantId() {
        return SpUtils.getString("gc_portal_user", "user_tenant");
    }

}
