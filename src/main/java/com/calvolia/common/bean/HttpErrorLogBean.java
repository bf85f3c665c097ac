/*
 * Gathers the details of one failed HTTP exchange (when it happened, the URLs, the status, the
 * request and response text, the load time, the device and the OS) so that it can be sent as one
 * JSON record; callers fill it through the setters and hand it to Gson.
 */
package com.calvolia.common.bean;

/** One failed HTTP exchange, reported to the log service (Gson). */
public class HttpErrorLogBean {
    /**
     * Gson reads fields by reflection, so these fields need no getters, and each field name
     * becomes the JSON key that is sent; renaming a field changes the record the log service
     * receives.
     */
    private String webMonitorId;
    private String userId;
    private String uploadType;
    /**
     * A primitive long, so an unset time is sent as 0, while unset String fields stay null and
     * Gson leaves them out by default.
     */
    private long happenTime;
    private String customerKey;
    private String completeUrl;
    private String httpUrl;
    private String status;
    private String statusText;
    private String statusResult;
    private String requestText;
    private String responseText;
    private long loadTime;
    private String deviceName;
    private String os;

    public void setWebMonitorId(String webMonitorId) {
        this.webMonitorId = webMonitorId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public void setHappenTime(long happenTime) {
        this.happenTime = happenTime;
    }

    public void setCustomerKey(String customerKey) {
        this.customerKey = customerKey;
    }

    public void setCompleteUrl(String completeUrl) {
        this.completeUrl = completeUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setStatusResult(String statusResult) {
        this.statusResult = statusResult;
    }

    public void setRequestText(String requestText) {
        this.requestText = requestText;
    }

    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setOs(String os) {
        this.os = os;
    }
}
