/*
 * Passes an API result to a page in an Android WebView: onSuccess is a no-op, and onH5Success
 * calls the named JavaScript function with the JSON-escaped result as its single string argument.
 */
package com.calvolia.common.net;

import android.webkit.WebView;

import com.google.gson.JsonElement;

import org.apache.commons.text.StringEscapeUtils;

//H5请求返回API
public class H5RxObserver extends RxObserver {
    private final String jsMethod;
    private final WebView webView;

    public H5RxObserver(String jsMethod, WebView webView) {
        this.jsMethod = jsMethod;
        this.webView = webView;
    }

    @Override
    public void onSuccess(JsonElement t) {

    }

    @Override
    public void onH5Success(JsonElement t) {
        super.onH5Success(t);
        // 结果放在单引号字符串中传给 js，单引号也需转义
        webView.loadUrl("javascript:" + jsMethod + "('" + StringEscapeUtils.escapeJson(t.toString()).replace("'", "\\'") + "')");
    }
}
