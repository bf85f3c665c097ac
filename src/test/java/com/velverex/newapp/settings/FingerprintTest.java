/*
 * Turns on fingerprint login in the settings and checks that the account is saved. The test fakes
 * hardware, an enrolled finger and a secure keyguard, flips the switch in FingerprintFragment and
 * makes the activity's fingerprint manager report success. It then expects the success toast and a
 * stored "user_fingerprint_info" that contains the user name, the password and "000000".
 */
package com.velverex.newapp.settings;

import android.app.KeyguardManager;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.Switch;

import androidx.fragment.app.DialogFragment;

import com.calvolia.common.utils.SpUtils;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.main.Main;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import static org.junit.Assert.assertTrue;

/** Switching fingerprint login on asks for a finger; once it is accepted the account is stored for fingerprint login. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintTest {
    @Test
    public void anAcceptedFingerStoresTheAccount() throws Exception {
        PadMainActivity m = Main.open("lisi", "654321");
        FingerprintManager fm = m.getSystemService(FingerprintManager.class);
        // The activity's manager and the application's manager both get hardware and an enrolled
        // finger, so either context reports fingerprint support.
        for (FingerprintManager each : new FingerprintManager[]{fm, m.getApplication().getSystemService(FingerprintManager.class)}) {
            ShadowFingerprintManager s = Shadow.extract(each);
            s.setIsHardwareDetected(true);
            s.setHasEnrolledFingerprints(true);
        }
        Shadows.shadowOf(m.getApplication().getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        DialogFragment f = Settings.open(m, R.id.tv_fingerprint, "FingerprintFragment");
        ((Switch) f.requireView().findViewById(R.id.switchCompat)).setChecked(true);
        // The switch change is given time to start authentication before success is reported on
        // the activity's manager.
        Screen.settle(500);
        ((ShadowFingerprintManager) Shadow.extract(fm)).authenticationSucceeds();
        Screen.settle(500);
        assertTrue(Screen.toasted(m, "设置成功"));
        String stored = SpUtils.getString("user_fingerprint_info", "");
        assertTrue(stored, stored.contains("\"lisi\"") && stored.contains("\"654321\"") && stored.contains("\"000000\""));
    }
}
