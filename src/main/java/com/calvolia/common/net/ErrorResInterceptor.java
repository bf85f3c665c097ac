/*
 * OkHttp interceptor that reports every 4xx or 5xx response to a log endpoint. intercept lets the
 * request through, then checkResponseError copies the body without consuming it and fills an
 * HttpErrorLogBean with user, url, status, timing, device and a request summary from
 * buildRequestInfo and parseHeaders. uploadResError posts that bean through HttpClient with an
 * uploadError header. intercept recognises that header, so a report request is never checked or
 * reported itself.
 */
package com.calvolia.common.net;

import android.os.Build;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.calvolia.common.bean.HttpErrorLogBean;
import com.calvolia.common.utils.LogUtils;
import com.calvolia.common.utils.SpUtils;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ErrorResInterceptor implements Interceptor {

    /**
     * Path appended to the host stored under cityHost to form the report URL.
     */
    private static final String api = "/api/blade-log/gcslog/server/upMyLog";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // 上传错误日志的请求本身不再检查，避免循环上报
        if (request.headers().get("uploadError") == null) {
            // The response goes back to the caller unchanged, and the check only reads a copy of
            // its body.
            Response response = chain.proceed(request);
            checkResponseError(request, response);
            return response;
        } else {
            return chain.proceed(request);
        }
    }

    private void checkResponseError(Request request, Response response) {
        try {
            // A response with no body has nothing to report and is skipped.
            if (response.body() == null) {
                return;
            }
            int resCode = response.code();
            // Tests the first digit of the decimal status: 404 and 503 are reported, while 200 and
            // 302 are not.
            if (String.valueOf(resCode).startsWith("4") ||
                    String.valueOf(resCode).startsWith("5")) {
                // peekBody buffers a copy of the whole body, so the caller can still read the
                // original stream afterwards.
                String result = response.peekBody(Long.MAX_VALUE).string();
                HttpErrorLogBean bean = new HttpErrorLogBean();
                bean.setWebMonitorId("YOUR_WEB_MONITOR_ID");
                bean.setUserId(SpUtils.getString("gc_portal_user", "user_id", ""));
                bean.setUploadType("HTTP_LOG");
                bean.setHappenTime(TimeUtils.getNowMills());
                // The key is the user id followed by the current day in yyyyMMdd form, so all
                // reports from one user on one day share a key.
                bean.setCustomerKey(bean.getUserId() + TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd", Locale.CHINA)));
                bean.setCompleteUrl(response.request().url().toString());
                bean.setHttpUrl(response.request().url().toString());
                bean.setStatus(String.valueOf(resCode));
                bean.setStatusText("ok");
                bean.setStatusResult("请求返回");
                bean.setRequestText(GsonUtils.toJson(buildRequestInfo(request)));
                bean.setResponseText(result);
                // Milliseconds between sending the request and receiving the response headers.
                bean.setLoadTime(response.receivedResponseAtMillis() - response.sentRequestAtMillis());
                bean.setDeviceName(Build.BRAND + DeviceUtils.getModel());
                bean.setOs("android");
                uploadResError(bean);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Request summary for the report: url, header names and, where present, body and content type.
     * Multipart bodies record only their total length, and form bodies their field names still
     * URL-encoded, with values masked. Other body types add only contentType.
     */
    private HashMap<String, Object> buildRequestInfo(Request request) {
        // parseHeaders returns null when the request has no headers, so the headers entry of the
        // summary can be null.
        HashMap<String, String> reqHeader = parseHeaders(request.headers());
        String reqUrl = request.url().toString();

        // LinkedHashMap keeps insertion order, so the serialized summary lists body, contentType,
        // url and headers in that order.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>(4);
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            if (requestBody instanceof MultipartBody) {
                MultipartBody multipartBody = (MultipartBody) requestBody;
                HashMap<String, Object> parameters = new HashMap<>(3);
                parameters.put("type", "MultipartBody");
                try {
                    // contentLength can throw for a body of unknown size. A msg entry is then
                    // stored instead of the length.
                    parameters.put("contentLength", multipartBody.contentLength());
                } catch (IOException e) {
                    e.printStackTrace();
                    parameters.put("msg", "获取上传文件大小失败");
                }
                map.put("body", parameters);
            } else if (requestBody instanceof FormBody) {
                FormBody formBody = (FormBody) requestBody;
                HashMap<String, Object> parameters = new HashMap<>(formBody.size() + 1);
                parameters.put("type", "FormBody");
                for (int i = 0; i < formBody.size(); i++) {
                    // Each form field name is kept in its encoded form and its value is replaced
                    // by ***. A repeated field name collapses into one map entry.
                    String name = formBody.encodedName(i);
                    String value = "***";
                    parameters.put(name, value);
                }
                map.put("body", parameters);
            }
            if (requestBody.contentType() != null) {
                map.put("contentType", requestBody.contentType().toString());
            }
        }
        map.put("url", reqUrl);
        map.put("headers", reqHeader);
        return map;
    }

    private void uploadResError(HttpErrorLogBean error) {
        try {
            HashMap<String, Object> parameters = new HashMap<>(1);
            parameters.put("logs", Collections.singletonList(error));
            // The endpoint receives a logs list that holds exactly one bean per failed response.
            HashMap<String, Object> request = new HashMap<>();
            request.put("logs", Collections.singletonList(error));
            HashMap<String, Object> headers = new HashMap<>(1);
            // This header is what makes intercept skip the report request.
            headers.put("uploadError", "uploadError");
            HttpClient
                    .get()
                    .postBody(SpUtils.getString("cityHost") + api, request, headers, new RxObserver() {
                        @Override
                        public void onSuccess(JsonElement t) {
                            LogUtils.d(t.toString());
                        }
                    });
        } catch (Exception e) {
            // Any exception while sending the report is printed and swallowed, so reporting never
            // breaks the request that triggered it.
            e.printStackTrace();
        }
    }

    private HashMap<String, String> parseHeaders(Headers headers) {
        // No headers yields null rather than an empty map.
        if (headers.size() == 0) {
            return null;
        }
        HashMap<String, String> resMap = new HashMap<>(headers.size());
        String key, value;
        Set<String> names = headers.names();
        for (String name : names) {
            key = name;
            // Header values can carry credentials, so only the names are kept.
            value = "***";
            resMap.put(key, value);
        }
        return resMap;
    }
}
