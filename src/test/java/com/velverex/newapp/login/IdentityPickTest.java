/*
 * Logs in with an account linked to more than one identity and checks the identity popup that
 * follows. login() returns null here because a popup follows the login, not an activity. The popup
 * is taken as the latest dialog Robolectric recorded. After the second entry is clicked, the test
 * checks the next activity, the stored user id and UserHelper's user info.
 */
package com.velverex.newapp.login;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A phone shared by several users offers their identities after login; the picked one is logged in. */
@RunWith(RobolectricTestRunner.class)
public class IdentityPickTest {
    @Test
    public void pickingTheOtherIdentityLogsInAsIt() throws Exception {
        ApiServer.shared();
        SpUtils.putString("cityHost", "http://127.0.0.1:" + ApiServer.PORT);
        Screen.grantAll(RuntimeEnvironment.getApplication());
        PadLoginActivity a = Robolectric.buildActivity(PadLoginActivity.class).setup().get();
        // Null means no activity started: the flow stops at the popup.
        assertNull(PasswordLoginTest.login(a, "zhangsan", "123456"));

        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        RecyclerView list = popup.findViewById(R.id.recyclerView);
        // Settling lets the RecyclerView lay out its rows, so findViewHolderForAdapterPosition
        // returns a holder rather than null.
        Screen.settle(200);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is the second of the two entries, and each row's item view is itself a
        // TextView.
        android.widget.TextView other = (android.widget.TextView) list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("王五 一中队 队长", other.getText().toString());
        other.performClick();
        // Waits up to 5 s for the start that the pick causes.
        Screen.awaitNext(a.getApplication(), 5_000);

        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(LoadingDataActivity.class.getName(), next.getComponent().getClassName());
        // The stored id, 1003, is the picked identity's and not the first login's.
        assertEquals("1003", SpUtils.getString("gc_portal_user", "user_id", ""));
        assertEquals("王五", UserHelper.instance().getUserInfo().getRealName());
    }
}
