/*
 * Sets up Umeng analytics when UMinit is called with a Context, turning on SDK logging before
 * initialisation.
 */
package com.calvolia.common.utils;

import android.content.Context;
import android.os.Handler;

import com.calvolia.common.BaseApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UmInitConfig{
    private final static String TAG = BaseApplication.class.getName();
    public static final String UMINIT = "uminit";
    private Handler handler;
    //友盟初始化
    public void UMinit(Context context) {
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(context,  "YOUR_UMENG_APP_KEY", "Umeng",
                UMConfigure.DEVICE_TYPE_PHONE, "");

        // Umeng's own crash capture is turned off, so uncaught exceptions are not collected by it.
        MobclickAgent.setCatchUncaughtExceptions(false);
        UMConfigure.setProcessEvent(true);
        // AUTO mode lets the SDK record Activity page views by itself.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
}
