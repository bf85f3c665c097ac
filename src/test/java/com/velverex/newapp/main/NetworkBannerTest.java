/*
 * Opens the main screen, then twice changes the active network that the shadowed
 * ConnectivityManager reports. After each change it broadcasts CONNECTIVITY_ACTION so the activity
 * can react, and checks the banner's visibility.
 */
package com.velverex.newapp.main;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/** The no-network banner shows when the connection drops and hides when it is back. */
@RunWith(RobolectricTestRunner.class)
public class NetworkBannerTest {
    @Test
    public void theBannerFollowsTheConnection() throws Exception {
        PadMainActivity m = Main.open("lisi", "654321");
        View banner = m.findViewById(R.id.netStatusView);
        assertEquals(View.GONE, banner.getVisibility());
        ConnectivityManager cm = m.getSystemService(ConnectivityManager.class);
        // The starting network is kept so it can be restored for the second half of the test.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();

        // A null active network stands for no connection. The activity only learns of the change
        // through the broadcast that follows.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        m.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screen.settle(500);
        assertEquals(View.VISIBLE, banner.getVisibility());

        Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        m.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screen.settle(500);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
