/*
 * Adds authentication, device and app headers to every outgoing OkHttp request except those whose
 * URL contains "/file-oss/". Each value is read from SpUtils preferences or device utilities at
 * call time, so a token or tenant id saved later applies to the next request.
 */
package com.velverex.newapp.kotlin.net

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.calvolia.common.utils.SpUtils
import okhttp3.Interceptor
import okhttp3.Response

class GcHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // File storage requests are sent without the auth and device headers
        if (!request.url.toString().contains("/file-oss/")) {
            // Blade-Auth joins the stored token type and access token with one space, so type T
            // and token K give "T K".
            request = request.newBuilder()
              .addHeader(
                  "Blade-Auth",
                  SpUtils.getString("gc_portal_user", "user_token_type", "") + " " + SpUtils.getString(
                      "gc_portal_user",
                      "user_access_token",
                      ""
                  )
              )
                .addHeader("Authorization", SpUtils.getString("clientId"))
                .addHeader("manufacturer", DeviceUtils.getManufacturer())
                .addHeader("model", DeviceUtils.getModel())
                .addHeader("deviceId", DeviceUtils.getUniqueDeviceId())
                .addHeader("appVersion", AppUtils.getAppVersionName())
                .addHeader("User-Type", "app")
                .addHeader("timeMillis", "" + System.currentTimeMillis())
                .addHeader("userId", SpUtils.getString("gc_portal_user", "user_id", ""))
                .addHeader("Tenant-Id", SpUtils.getString("tenantId"))
                .build()
        }

        val response = chain.proceed(request)

        val responseBody = response.body
        if (responseBody != null) {
            val source = responseBody.source()
        }
        // The response is passed on unchanged.
        return response
    }
}
