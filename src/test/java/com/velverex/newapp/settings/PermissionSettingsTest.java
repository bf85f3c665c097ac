/*
 * Opens PermissionSettingFragment and taps its two entries, reading each started intent right
 * after its tap. The first must be the battery optimisation list; the second must be the app
 * details page with the data "package:" plus the app's package name.
 */
package com.velverex.newapp.settings;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.velverex.newapp.R;
import com.velverex.newapp.main.Main;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The system settings entries open the battery list and the app's own settings page. */
@RunWith(RobolectricTestRunner.class)
public class PermissionSettingsTest {
    @Test
    public void theEntriesOpenTheSettingsPages() throws Exception {
        PadMainActivity m = Main.open("lisi", "654321");
        DialogFragment f = Settings.open(m, R.id.tv_system_setting, "PermissionSettingFragment");
        // Launches from before the panel opened are cleared, so each read gets the intent of the
        // tap just made.
        org.robolectric.Shadows.shadowOf(m.getApplication()).clearNextStartedActivities();
        f.requireView().findViewById(R.id.tv_optimization_tip).performClick();
        Intent battery = org.robolectric.Shadows.shadowOf(m).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, battery.getAction());
        f.requireView().findViewById(R.id.tv_background_tip).performClick();
        Intent app = org.robolectric.Shadows.shadowOf(m).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app.getAction());
        assertEquals("package:" + m.getPackageName(), app.getDataString());
    }
}
