/*
 * Application class whose onCreate runs the base setup, calls AppRouteGroup.register, stores
 * itself for getMainInstance, then calls RtcManager.init with itself.
 */
package com.velverex.app_base;

import com.calvolia.common.BaseApplication;
import com.velverex.newapp.AppRouteGroup;
import com.priverel.RtcManager;

public class MainApplication extends BaseApplication{

    public static MainApplication mainApplication;
    @Override
    public void onCreate() {
        super.onCreate();
        AppRouteGroup.register();
        mainApplication = this;
        RtcManager.init(this);
    }

    /**
     * Null until onCreate has run.
     */
    public static MainApplication getMainInstance(){
        return mainApplication;
    }
}
