/*
 * Builds ARouter route tables by hand. Each AppRouteGroup instance walks one shared list of
 * path-to-activity pairs and keeps only the paths under its own group. register adds ARouter's own
 * service group and one instance per GROUPS entry. It then reruns ARouter's internal afterInit
 * step by reflection, so the interceptor service is looked up again now that routes exist.
 */
package com.velverex.newapp;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.velverex.newapp.activity.WebVueActivity;
import com.velverex.newapp.activity.nfc.ScanCardActivity;
import com.velverex.newapp.activity.nfc.ScanCodeActivity;
import com.velverex.newapp.pad.ui.activity.EditIpActivity;
import com.velverex.newapp.pad.ui.activity.PadLoginActivity;
import com.velverex.newapp.pad.ui.activity.VoipActivity;
import com.velverex.newapp.ui.activity.CodeShowActivity;

import com.velverex.newapp.activity.shake.ShakeResultActivity;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;
import com.velverex.newapp.ui.activity.map.H5MapActivity;
import com.velverex.newapp.ui.activity.map.LocationSelectActivity;
import com.velverex.newapp.ui.activity.map.LocationShowActivity;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * The app's ARouter routes, one group per first path segment, handed to ARouter at start
 * (MainApplication): ARouter's own dex scan finds no route classes under Robolectric.
 */
public class AppRouteGroup implements IRouteGroup {
    /**
     * Each name must be the first segment of a path; a path under an unlisted segment is never
     * loaded. The table below gives pad 2 routes, func 6, newapp 3 and map 1.
     */
    public static final String[] GROUPS = {"pad", "func", "newapp", "map"};
    private final String group;

    /** After ARouter.init: the app's groups and ARouter's own service group, then its services again. */
    public static void register() {
        ARouter router = ARouter.getInstance();
        router.addRouteGroup(new ARouter$$Group$$arouter());
        for (String group : GROUPS) {
            router.addRouteGroup(new AppRouteGroup(group));
        }
        try {
            // ARouter looked up its interceptor service at init, before any route was known
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            // The method is static, hence the null target; if it cannot be found or called,
            // startup fails with IllegalStateException.
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public AppRouteGroup(String group) {
        this.group = group;
    }

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        add(atlas, "/pad/app/login", PadLoginActivity.class);
        add(atlas, "/pad/editip", EditIpActivity.class);
        add(atlas, "/func/app/scan/code", ScanCodeActivity.class);
        add(atlas, "/func/app/scan/card", ScanCardActivity.class);
        add(atlas, "/func/app/code/show", CodeShowActivity.class);
        add(atlas, "/func/h5/app", WebVueActivity.class);
        add(atlas, "/func/pad/main", PadMainActivity.class);
        add(atlas, "/func/h5/map", H5MapActivity.class);
        add(atlas, "/newapp/map/selectActivity", LocationSelectActivity.class);
        add(atlas, "/newapp/map/showActivity", LocationShowActivity.class);
        add(atlas, "/map/func/app/shake/result", ShakeResultActivity.class);
        add(atlas, "/newapp/voip", VoipActivity.class);
    }

    private void add(Map<String, RouteMeta> atlas, String path, Class<?> target) {
        // The slash on each side keeps group pad from matching a path such as /padx/...;
        // /map/func/app/shake/result therefore lands in map, not in func.
        if (path.startsWith("/" + group + "/")) {
            // Registered as an activity route with no parameter-type map, priority -1 and extra
            // Integer.MIN_VALUE.
            atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, target, path, group, null, -1, Integer.MIN_VALUE));
        }
    }
}
