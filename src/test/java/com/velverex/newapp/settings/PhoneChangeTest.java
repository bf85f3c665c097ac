/*
 * Opens the profile editor from the Mine panel, then its phone dialog, which is a child of the
 * editor. The test saves 13900000009 and expects the number on the editor's field and, with a
 * prefix, on the Mine panel's tv_alarm.
 */
package com.velverex.newapp.settings;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.main.Main;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A new phone number saved in the profile editor shows on the profile and the Mine panel. */
@RunWith(RobolectricTestRunner.class)
public class PhoneChangeTest {
    @Test
    public void theNewNumberShowsOnTheProfile() throws Exception {
        PadMainActivity m = Main.open("lisi", "654321");
        DialogFragment info = Settings.open(m, R.id.tv_edit, "MineInfoFragment");
        info.requireView().findViewById(R.id.tv_phone_no).performClick();
        Screen.settle(1_000);
        // The phone dialog is found in the editor's child manager, not in the Mine panel's.
        DialogFragment phone = (DialogFragment) info.getChildFragmentManager().findFragmentByTag("PhoneModifyFragment");
        ((EditText) phone.requireView().findViewById(R.id.et_phone)).setText("13900000009");
        phone.requireView().findViewById(R.id.btnSubmit).performClick();
        Screen.settle(2_000);
        assertEquals("13900000009", ((TextView) info.requireView().findViewById(R.id.tv_phone_no)).getText().toString());
        // The Mine panel is found again through the main screen's manager; its text shows the new
        // number after the prefix "手机号:".
        assertEquals("手机号:13900000009", ((TextView) m.getSupportFragmentManager().findFragmentByTag("mineFragment").requireView().findViewById(R.id.tv_alarm)).getText().toString());
    }
}
