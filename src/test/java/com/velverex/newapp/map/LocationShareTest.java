/*
 * Points the app at the stub server, grants permissions and logs in through the login screen. It
 * then creates IMService and feeds the shadow LocationManager one GPS fix. Finally it polls the
 * stub's Geo.locations map until user 1002's reported position appears or eight seconds pass.
 */
package com.velverex.newapp.map;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.calvolia.common.utils.SpUtils;
import com.velverex.newapp.Screen;
import com.velverex.newapp.login.PasswordLoginTest;
import com.velverex.newapp.pad.ui.activity.PadLoginActivity;
import com.velverex.newapp.service.IMService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLocationManager;

import stubserver.ApiServer;
import stubserver.Geo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

/** With location sharing on, IMService reports the device's position to the server. */
@RunWith(RobolectricTestRunner.class)
public class LocationShareTest {
    @Test
    public void reportsTheDevicesPosition() throws Exception {
        ApiServer.shared();
        // The host and the websocket address are stored before login and before the service is
        // created.
        SpUtils.putString("cityHost", "http://127.0.0.1:" + ApiServer.PORT);
        SpUtils.putString("cityWebSocket", "ws://127.0.0.1:18081/ws");
        Screen.grantAll(RuntimeEnvironment.getApplication());
        PasswordLoginTest.login(Robolectric.buildActivity(PadLoginActivity.class).setup().get(), "lisi", "654321");
        ShadowLocationManager gps = Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        // The GPS provider is enabled before the service is created and before the fix is
        // simulated.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        Robolectric.buildService(IMService.class).create();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(116.45);
        here.setLatitude(39.91);
        gps.simulateLocation(here);
        // The loop stops as soon as the entry appears. If eight seconds pass without one, the
        // assertNotNull below fails.
        long end = System.currentTimeMillis() + 8_000;
        while (Geo.locations.get("1002") == null && System.currentTimeMillis() < end) Screen.settle(200);
        assertNotNull(Geo.locations.get("1002"));
        // The 1e-4 tolerance means the reported position must match the simulated fix to about
        // four decimal places.
        assertArrayEquals(new double[]{116.45, 39.91}, Geo.locations.get("1002"), 1e-4);
    }
}
