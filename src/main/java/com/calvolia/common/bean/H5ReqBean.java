/*
 * Carries one HTTP request that an H5 page asks the app to make for it, plus the name of the JS
 * function that gets the answer; every field is a plain property with a getter and a setter,
 * filled from the page's JSON and read back by the code that builds the request.
 */
package com.calvolia.common.bean;

import java.util.ArrayList;
import java.util.HashMap;

/** An HTTP request asked for by an H5 page (JS gcRequest, fastjson); the answer goes to jsMethod. */
public class H5ReqBean {
    private String url;
    private String requestMethod;
    /**
     * Values are Object because they come straight from parsed JSON, so any value may be a string,
     * a number, a boolean or a nested structure.
     */
    private HashMap<String, Object> header;
    private HashMap<String, Object> params;
    private String bodyParams;
    private ArrayList<String> base64;
    private String jsMethod;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public HashMap<String, Object> getHeader() {
        return header;
    }

    public void setHeader(HashMap<String, Object> header) {
        this.header = header;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

    public String getBodyParams() {
        return bodyParams;
    }

    public void setBodyParams(String bodyParams) {
        this.bodyParams = bodyParams;
    }

    public ArrayList<String> getBase64() {
        return base64;
    }

    public void setBase64(ArrayList<String> base64) {
        this.base64 = base64;
    }

    public String getJsMethod() {
        return jsMethod;
    }

    public void setJsMethod(String jsMethod) {
        this.jsMethod = jsMethod;
    }
}
