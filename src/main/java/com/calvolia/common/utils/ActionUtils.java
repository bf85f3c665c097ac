/*
 * Appends one usage record to a JSON array kept in preferences and trims the array to the newest
 * 100 records.
 */
package com.calvolia.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Usage records of H5 apps (appId, action type, time), newest last, kept in SP "h5_app_action".
 */
public class ActionUtils {
    private static final String KEY = "h5_app_action";
    private static final int MAX = 100;

    /**
     * The whole read, change and write runs under the class lock, so concurrent callers in this
     * process do not lose each other's records.
     */
    public static synchronized void writeActionToSp(String appId, int action) {
        JSONArray records = JSON.parseArray(SpUtils.getString(KEY, "[]"));
        JSONObject record = new JSONObject();
        record.put("appId", appId);
        record.put("action", action);
        record.put("time", System.currentTimeMillis());
        records.add(record);
        while (records.size() > MAX) records.remove(0);
        SpUtils.putString(KEY, records.toJSONString());
    }
}
