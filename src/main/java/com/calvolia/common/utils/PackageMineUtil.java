/*
 * Chooses per-build behaviour from the running app's package name, which is read afresh through
 * AppUtils on each call and matched against fixed lists.
 */
package com.calvolia.common.utils;

import com.blankj.utilcode.util.AppUtils;

public class PackageMineUtil {
    public static int getMenuType(){
        String packageName = AppUtils.getAppPackageName();
        // Any of these five names gives menu type 1, and every other package falls back to 3.
        if(packageName.equals("com.velverex.whjj.wgsjdxhpad")|| packageName.equals("com.velverex.whjj.chaojpad")|| packageName.equals("com.velverex.szddpadst")|| packageName.equals("com.velverex.szddpadwh")|| packageName.equals("com.velverex.stjj.hgzj"))
            return 1;
        else
            return 3;
    }
    public static Boolean getMenuTypeDXH(){
        String packageName = AppUtils.getAppPackageName();
        // Only two of the five names that getMenuType maps to 1 return true here.
        if(packageName.equals("com.velverex.whjj.wgsjdxhpad")|| packageName.equals("com.velverex.szddpadwh"))
            return true;
        else
            return false;
    }
    public static boolean isPloiceNet(){
        String packageName = AppUtils.getAppPackageName();
        // Same five names as getMenuType, so this is true exactly when getMenuType returns 1.
        if(packageName.equals("com.velverex.whjj.wgsjdxhpad")|| packageName.equals("com.velverex.whjj.chaojpad")|| packageName.equals("com.velverex.szddpadst")|| packageName.equals("com.velverex.szddpadwh")|| packageName.equals("com.velverex.stjj.hgzj"))
            return true;
        else
            return false;
    }
}
