/*
 * Checks the hidden route to the server settings on the login screen, then that screen's save and
 * reset buttons, reading results back from SpUtils. The clock is moved forward first. Four taps
 * are shown to start nothing, and the fifth starts the settings activity, which is built from that
 * very intent. A second settings activity, built fresh, checks that reset restores the default
 * host and tenant and turns config mode off.
 */
package com.velverex.newapp.login;

import android.content.Intent;
import android.widget.EditText;

import com.calvolia.common.utils.SpUtils;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.EditIpActivity;
import com.velverex.newapp.pad.ui.activity.PadLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Five taps on the logo within 8 s open the server settings, which save and reset. */
@RunWith(RobolectricTestRunner.class)
public class EditIpTest {
    @Test
    public void fiveTapsOpenTheSettingsWhichSaveAndReset() {
        // the device has been up longer than the 8 s window
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(9));
        PadLoginActivity login = Robolectric.buildActivity(PadLoginActivity.class).setup().get();
        // Four taps, one short of five, so no activity may start yet.
        for (int i = 0; i < 4; i++) login.findViewById(R.id.iv_img).performClick();
        Screen.settle(100);
        // peek leaves the queue untouched, so the fifth tap's intent is the one taken below.
        assertNull(org.robolectric.Shadows.shadowOf(login.getApplication()).peekNextStartedActivity());
        login.findViewById(R.id.iv_img).performClick();
        // Waits up to 5 s for the settings activity to be started.
        Screen.awaitNext(login.getApplication(), 5_000);
        Intent next = org.robolectric.Shadows.shadowOf(login.getApplication()).getNextStartedActivity();
        assertEquals(EditIpActivity.class.getName(), next.getComponent().getClassName());

        EditIpActivity edit = Robolectric.buildActivity(EditIpActivity.class, next).setup().get();
        ((EditText) edit.findViewById(R.id.editCityHost)).setText(" http://127.0.0.1:19999 ");
        ((EditText) edit.findViewById(R.id.tv_tenantId)).setText("123456");
        // The host is typed with spaces around it, so the next check shows that save trims the
        // value.
        edit.findViewById(R.id.btnSave).performClick();
        assertEquals("http://127.0.0.1:19999", SpUtils.getString("cityHost"));
        assertEquals("123456", SpUtils.getString("tenantId"));
        assertTrue(SpUtils.getBoolean("CONFIG_MODE"));
        // Saving also finishes the settings screen.
        assertTrue(edit.isFinishing());

        // A separate instance exercises reset apart from the one that saved.
        EditIpActivity again = Robolectric.buildActivity(EditIpActivity.class).setup().get();
        again.findViewById(R.id.btnReset).performClick();
        assertEquals("http://127.0.0.1:18080", SpUtils.getString("cityHost"));
        assertEquals("000000", SpUtils.getString("tenantId"));
        assertFalse(SpUtils.getBoolean("CONFIG_MODE"));
        // Reset rewrites the visible field as well as the stored value.
        assertEquals("http://127.0.0.1:18080", ((EditText) again.findViewById(R.id.editCityHost)).getText().toString());
    }
}
