/*
 * Installs a map app package, opens the location screen with a place name and string coordinates,
 * and checks the title and the map fragment's centre. It then taps navigate, picks the map app in
 * the dialog by its label and parses the coordinates out of the started intent's data URI. The
 * click helper finds a view by its exact text and clicks its nearest clickable ancestor.
 */
package com.velverex.newapp.map;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velverex.app_base.bean.LocationBean;
import com.velverex.mapbox.fragment.MapBoxMapFragment;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.ui.activity.map.LocationShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A location message's place is shown on the map and navigation hands it to a map app. */
@RunWith(RobolectricTestRunner.class)
public class LocationShowTest {
    @Test
    public void showsThePlaceAndNavigatesWithAMapApp() {
        // Only the package name is set on the installed PackageInfo. The package-name check on the
        // started intent below relies on this app being offered.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        // The coordinates go in as strings, and the centre check below expects them parsed to the
        // same doubles within 1e-9.
        Intent show = new Intent(RuntimeEnvironment.getApplication(), LocationShowActivity.class)
                .putExtra(LocationShowActivity.EXTRA_ADSNAME, "人民广场")
                .putExtra(LocationShowActivity.EXTRA_LONGITUDE, "116.4")
                .putExtra(LocationShowActivity.EXTRA_LATITUDE, "39.9");
        LocationShowActivity a = Robolectric.buildActivity(LocationShowActivity.class, show).setup().get();
        Screen.settle(2_000);
        assertEquals("人民广场", ((TextView) a.findViewById(R.id.location_simple_id)).getText().toString());
        LocationBean centre = ((MapBoxMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getMapCenterLonLat();
        assertEquals(116.4, centre.getLongitude(), 1e-9);
        assertEquals(39.9, centre.getLatitude(), 1e-9);

        a.findViewById(R.id.iv_navigate).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "高德地图");
        Intent nav = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        String uri = nav.getDataString();
        // the place is handed on in GCJ-02, a few hundred metres off its WGS-84 position here
        double lat = Double.parseDouble(uri.replaceAll(".*&lat=([0-9.]+)&.*", "$1"));
        double lon = Double.parseDouble(uri.replaceAll(".*&lon=([0-9.]+)&.*", "$1"));
        // The bounds accept a shifted position only north-east of the input, by less than 0.01° on
        // each axis.
        assertTrue(uri, lat > 39.9 && lat < 39.91 && lon > 116.4 && lon < 116.41);
    }

    /**
     * Returns true once a click has been performed. A matching TextView with no clickable view in
     * its parent chain does not end the search, which then goes on through the remaining siblings.
     */
    static boolean click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            // Climbs through parents while they are Views. The parent above the root view is not a
            // View, which ends the loop.
            for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                if (c.isClickable()) return c.performClick();
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
