/*
 * Starts the app from its manifest launcher intent with ApiServer running. It grants every
 * requested permission and the overlay, builds SplashActivity, and runs queued work until another
 * activity is started or ten seconds pass. It then checks the stored API and WebSocket addresses
 * and prints the splash screen. The activity the splash started must be PadLoginActivity, whose
 * screen is printed too.
 */
package com.velverex.newapp;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.MainApplication;
import com.velverex.app_base.utils.AppConstant;
import com.velverex.newapp.pad.ui.activity.PadLoginActivity;
import com.velverex.newapp.ui.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/** The app starts from the manifest's launcher; also the README's start command, which prints each screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @BeforeClass
    public static void servers() throws Exception {
        // Runs once for the whole class.
        ApiServer.shared();
    }

    @Test
    public void startsOnTheSplashScreenStoresTheServerSettingsAndGoesToLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // The Robolectric application is the same object MainApplication.getMainInstance returns.
        assertSame(app, MainApplication.getMainInstance());
        // Grants every permission the manifest asks for and the overlay before the splash is
        // built.
        Screen.grantAll(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Returns once an activity start is pending or ten seconds have passed, whichever comes
        // first.
        Screen.awaitNext(app, 10_000);
        // The splash has stored the server settings by this point.
        assertEquals("http://127.0.0.1:18080", AppConstant.getApiAddress());
        assertEquals("ws://127.0.0.1:18081/ws", SpUtils.getString(AppConstant.cityWebSocket));
        assertNotNull(splash.findViewById(android.R.id.content));

        // Screen.print returns the next started intent, or null if there is none.
        Intent next = Screen.print(splash);
        assertEquals(PadLoginActivity.class.getName(), next.getComponent().getClassName());
        Screen.print(Robolectric.buildActivity(PadLoginActivity.class, next).setup().get());
    }
}
