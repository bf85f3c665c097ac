package com.velverex.newapp.contact;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManagerImpl;

import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Issue 7, L4: on an incoming call from a number of the local persons the caller-ID overlay shows who calls. */
@RunWith(RobolectricTestRunner.class)
public class CallerIdTest {
    @Test
    public void aKnownNumberShowsThePersonsName() {
        PadMainActivity m = ContactTab.login("zhangsan", "123456");
        m.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        Screen.settle(500);
        Shadows.shadowOf((TelephonyManager) m.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, "13800000002");
        Screen.settle(1_500);

        View overlay = null;
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract((WindowManagerImpl) m.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (ContactTab.find(v, "李四") != null) overlay = v;
        }
        assertNotNull(overlay);
        assertTrue(ContactTab.find(overlay, "13800000002") != null);
    }
}
