/*
 * Checks the address round trip of the front-end test screen. The test types an address and taps
 * the action button, builds a fresh activity to see the field refilled, then taps confirm and
 * inspects the intent it started.
 */
package com.velverex.newapp.web;

import android.content.Intent;
import android.widget.EditText;

import com.velverex.app_base.web.WebActivity;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.activity.WebTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The front-end test page saves the typed address, offers it again next time and opens it in the web screen. */
@RunWith(RobolectricTestRunner.class)
public class WebTestPageTest {
    @Test
    public void theTypedAddressIsSavedAndOpened() {
        WebTestActivity a = Robolectric.buildActivity(WebTestActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et)).setText("http://127.0.0.1:18080/web/dev/");
        a.findViewById(R.id.tv_action).performClick();
        Screen.settle(100);
        assertTrue(Screen.toasted(a, "保存成功"));
        // A second, separate activity is built, so the refilled text has to come from saved state
        // and not from the first screen's view.
        WebTestActivity again = Robolectric.buildActivity(WebTestActivity.class).setup().get();
        assertEquals("http://127.0.0.1:18080/web/dev/", ((EditText) again.findViewById(R.id.et)).getText().toString());
        again.findViewById(R.id.confirm).performClick();
        // The started intent is only recorded and not launched, so its target class and url extra
        // can be read directly.
        Intent next = Shadows.shadowOf(again).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/web/dev/", next.getStringExtra("url"));
    }
}
