package com.velverex.newapp.map;

import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvolia.common.utils.SpUtils;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.main.Main;
import com.velverex.newapp.ui.activity.map.LocationSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Dragging the place picker's map searches the server's places around its new centre (the pick itself: chat/SendLocationTest). */
@RunWith(RobolectricTestRunner.class)
public class LocationSelectTest {
    @Test
    public void aDragSearchesAroundTheNewCentre() throws Exception {
        Main.login("lisi", "654321", false);
        SpUtils.putFloat("gps_lng", 116.4f);
        SpUtils.putFloat("gps_lat", 39.9f);
        // a drag of the map to the east: the list shows the places around the new centre, nearest first
        LocationSelectActivity a = Robolectric.buildActivity(LocationSelectActivity.class).setup().get();
        android.view.View map = ((android.view.ViewGroup) a.findViewById(R.id.frameLayout)).getChildAt(0);
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 900, 300, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 300, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, 300, 0));
        Screen.settle(3_000);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        list.layout(0, 0, 800, 800);
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_ads_simple);
        assertTrue(first.getText().toString(), first.getText().toString().startsWith("东站"));
    }
}
