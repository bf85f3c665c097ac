/*
 * Signs in, opens a page, and has it call gotoH5Activity with a second URL. It checks that a
 * WebActivity is started, opens that screen from the captured intent, and confirms it loaded the
 * URL. It then closes the second screen through its own bridge.
 */
package com.velverex.newapp.web;

import android.content.Intent;

import com.velverex.app_base.web.WebActivity;
import com.velverex.newapp.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A page opens another page in a new web screen, and closes its own. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    @Test
    public void aPageOpensAnotherAndCloses() {
        Web.login("lisi", "654321");
        WebActivity page = Web.open("http://127.0.0.1:18080/web/law/");
        // Earlier started activities are dropped, so the next started one is the new web screen.
        Shadows.shadowOf(page.getApplication()).clearNextStartedActivities();
        Web.bridge(Web.webView(page)).gotoH5Activity("http://127.0.0.1:18080/web/case/?id=7");
        Intent next = Shadows.shadowOf(page.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // The captured intent is opened as a real screen, so the test checks what the new page
        // loads.
        WebActivity other = Web.open(next);
        // The query string ?id=7 is carried into the loaded URL.
        assertEquals("http://127.0.0.1:18080/web/case/?id=7", Web.last(Web.webView(other)));
        Web.bridge(Web.webView(other)).close();
        // close is checked after the looper runs 100 ms.
        Screen.settle(100);
        assertTrue(other.isFinishing());
    }
}
