/*
 * Adds session and device headers to every outgoing OkHttp request. It first fails the call when
 * the device has no connection. Then, unless the URL contains "/file-oss/", it rebuilds the
 * request with the stored token, client id, tenant, user id, device details and app version before
 * passing it down the chain.
 */
package com.calvolia.common.kotlin.net.interceptor

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.calvolia.common.CustomException
import com.calvolia.common.utils.SpUtils
import okhttp3.Interceptor
import okhttp3.Response

class RequestHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Throwing here stops the chain before any network attempt, so the caller gets a
        // CustomException with code -200.
        if (!NetworkUtils.isConnected()) {
            throw CustomException(-200, "网络没有连接,请检查网络")
        }
        var request = chain.request()

        // Requests to "/file-oss/" paths go out unchanged, with none of these headers.
        if (request.url.toString().contains("/file-oss/").not()) {
            // Blade-Auth joins the token type and the access token with one space. When neither is
            // stored, both default to empty and the header is just a single space.
            request = request.newBuilder()
                .addHeader(
                    "Blade-Auth",
                    SpUtils.getString(
                        "gc_portal_user",
                        "user_token_type",
                        ""
                    ) + " " + SpUtils.getString("gc_portal_user", "user_access_token", "")
                )
                .addHeader("Authorization", SpUtils.getString("clientId"))
                .addHeader("manufacturer", DeviceUtils.getManufacturer()) // 设备厂商
                .addHeader("model", DeviceUtils.getModel())//设备型号
                .addHeader("deviceId", DeviceUtils.getUniqueDeviceId())// 设备识别码
                .addHeader("appVersion", AppUtils.getAppVersionName())// app包号
                .addHeader("User-Type", "flat")
                .addHeader("timeMillis", "" + System.currentTimeMillis())
                .addHeader("userId", SpUtils.getString("gc_portal_user", "user_id", ""))
                .addHeader("Tenant-Id", SpUtils.getString("tenantId"))
                .addHeader("tenantId", SpUtils.getString("tenantId"))
                .build()

        }
        return chain.proceed(request)
    }
}
