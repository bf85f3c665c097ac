/*
 * Logs in as a user whose phone is shared by two posts, picks the first post offered in the
 * dialog, runs the loading screen, then rings the phone from the number of a local person. The
 * overlay is found among the views the window manager holds, by a text view showing the caller's
 * name, and it must show the number too. Each step waits with Screen.awaitNext or Screen.settle,
 * because login, loading and call handling finish asynchronously.
 */
package com.velverex.newapp.contact;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManagerImpl;

import androidx.recyclerview.widget.RecyclerView;

import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.login.LoadingDataActivity;
import com.velverex.newapp.login.PasswordLoginTest;
import com.velverex.newapp.pad.ui.activity.PadLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertNotNull;

/** On an incoming call from a number of the local persons the caller-ID overlay shows who calls. */
@RunWith(RobolectricTestRunner.class)
public class CallerIdTest {
    @Test
    public void aKnownNumberShowsThePersonsName() throws Exception {
        // zhangsan shares his phone with wangwu: the login offers both posts and goes on with the picked one
        stubserver.ApiServer.shared();
        // cityHost sends the app's requests to the local server on ApiServer.PORT.
        com.calvolia.common.utils.SpUtils.putString("cityHost", "http://127.0.0.1:" + stubserver.ApiServer.PORT);
        Context app = RuntimeEnvironment.getApplication();
        Screen.grantAll((android.app.Application) app);
        PasswordLoginTest.login(Robolectric.buildActivity(PadLoginActivity.class).setup().get(), "zhangsan", "123456");
        // The choice of post appears as a dialog opened by the login, so its list is read from the
        // latest dialog.
        RecyclerView posts = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        Screen.settle(200);
        // The first row is the picked post; the login goes on with it.
        posts.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screen.awaitNext((android.app.Application) app, 5_000);
        Intent loading = Shadows.shadowOf((android.app.Application) app).getNextStartedActivity();
        // Robolectric does not start the intent the login asked for, so LoadingDataActivity is
        // built from it here to run the data load.
        Robolectric.buildActivity(LoadingDataActivity.class, loading).setup();
        Screen.awaitNext((android.app.Application) app, 10_000);

        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        Screen.settle(500);
        // setCallState with RINGING and a number notifies the registered phone-state listeners of
        // an incoming call from that number.
        Shadows.shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, "13800000002");
        Screen.settle(1_500);

        View overlay = null;
        // Views added through the window manager belong to no activity window, so they are
        // searched in the shadow's view list; the last one holding the name is kept.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract((WindowManagerImpl) app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (ContactTab.find(v, "李四") != null) overlay = v;
        }
        assertNotNull(overlay);
        // The same overlay must also show the incoming number.
        assertNotNull(ContactTab.find(overlay, "13800000002"));
    }
}
