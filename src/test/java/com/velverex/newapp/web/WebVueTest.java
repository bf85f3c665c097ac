/*
 * Routes to /func/h5/app through ARouter with appId 34 and catches the intent it started. The test
 * builds the WebVueActivity from that intent and checks the local file address loaded into its
 * WebView. It then checks that the bridge's back call finishes the activity.
 */
package com.velverex.newapp.web;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velverex.newapp.Screen;
import com.velverex.newapp.activity.WebVueActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** /func/h5/app shows the mini-app of its appId, installed from the store, and closes when the page goes back. */
@RunWith(RobolectricTestRunner.class)
public class WebVueTest {
    @Test
    public void showsTheAppAndClosesOnBack() {
        Web.login("lisi", "654321");
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the intents started earlier, such as during login, makes the next read below
        // return the one this navigation started.
        Shadows.shadowOf(app).clearNextStartedActivities();
        ARouter.getInstance().build("/func/h5/app").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("appId", "34").withString("params", "").navigation();
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(WebVueActivity.class.getName(), next.getComponent().getClassName());
        WebVueActivity a = Robolectric.buildActivity(WebVueActivity.class, next).setup().get();
        Screen.settle(3_000);
        WebView w = Web.webView(a);
        String url = Web.last(w);
        assertTrue(url, url != null && url.startsWith("file:///") && url.endsWith("/34/2.0.1/index.html"));
        Web.bridge(w).back();
        Screen.settle(300);
        assertTrue(a.isFinishing());
    }
}
