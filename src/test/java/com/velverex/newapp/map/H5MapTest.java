/*
 * Starts the route map screen with a JSON extra holding one line of three points and centres the
 * map on the route. It draws the map's view onto an 800×800 bitmap and reads the shadow canvas's
 * line history to check the first segment's direction.
 */
package com.velverex.newapp.map;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.velverex.mapbox.fragment.MapBoxMapFragment;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.ui.activity.map.H5MapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCanvas;

import static org.junit.Assert.assertEquals;

/** The H5 page's route map draws its line through the given points, in order. */
@RunWith(RobolectricTestRunner.class)
public class H5MapTest {
    @Test
    public void drawsTheLineItIsGiven() {
        // Three points make two segments: the first runs east and north, the second east and
        // south.
        String bean = "{\"title\":\"巡逻路线\",\"line1\":[{\"longitude\":116.400,\"latitude\":39.900},"
                + "{\"longitude\":116.401,\"latitude\":39.901},{\"longitude\":116.402,\"latitude\":39.900}]}";
        H5MapActivity a = Robolectric.buildActivity(H5MapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), H5MapActivity.class).putExtra("H5MAP", bean)).setup().get();
        Screen.settle(500);
        MapBoxMapFragment map = (MapBoxMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_map);
        // The centre's longitude equals the second point's, so that point lands at x 400. The
        // centre's latitude lies halfway between the two latitudes used.
        map.moveToLocation(new com.velverex.app_base.map.SelectLocationBean(116.401, 39.9005));
        Canvas canvas = new Canvas(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888));
        map.getView().layout(0, 0, 800, 800);
        map.getView().draw(canvas);
        ShadowCanvas drawn = Shadows.shadowOf(canvas);
        // One drawn line for each of the two segments.
        assertEquals(2, drawn.getLinePaintHistoryCount());
        // from the first point to the second: east and north (up on the screen)
        assertEquals(400 - 20, drawn.getDrawnLine(0).startX, 1);
        assertEquals(400, drawn.getDrawnLine(0).stopX, 1);
        assertEquals(drawn.getDrawnLine(0).startY - 20, drawn.getDrawnLine(0).stopY, 1);
    }
}
