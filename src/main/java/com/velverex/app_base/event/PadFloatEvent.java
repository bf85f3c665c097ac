/*
 * Carries a code, optionally with a WebView, a max_count and a type, behind getters and setters.
 * Each constructor sets only its own arguments, so any field it leaves out keeps its Java default.
 */
package com.velverex.app_base.event;

import com.tencent.smtt.sdk.WebView;

public class PadFloatEvent {
    private int max_count;
    private int code;
    private WebView webView;
    private int type;

    public PadFloatEvent(int max_count, int code, WebView webView,int type) {
        this.max_count = max_count;
        this.code = code;
        this.webView = webView;
        this.type = type;
    }

    public PadFloatEvent(int code,WebView webView) {
        this.code = code;
        this.webView = webView;
    }

    /**
     * Only code is set here; for example, new PadFloatEvent(5) gives getCode() 5, getMax_count()
     * 0, getType() 0 and getWebView() null.
     */
    public PadFloatEvent(int code) {
        this.code = code;
    }

    public int getMax_count() {
        return max_count;
    }

    public void setMax_count(int max_count) {
        this.max_count = max_count;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
