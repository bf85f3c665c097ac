/*
 * Opens VersionDescriptionFragment from the Mine panel and checks that the current release
 * description from the server is shown.
 */
package com.velverex.newapp.settings;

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

/** The version screen shows the server's description of the current release. */
@RunWith(RobolectricTestRunner.class)
public class VersionTest {
    @Test
    public void theServersReleaseIsShown() throws Exception {
        PadMainActivity m = Main.open("lisi", "654321");
        DialogFragment f = Settings.open(m, R.id.tv_version_num_info, "VersionDescriptionFragment");
        // The extra wait gives the server's description time to reach the view.
        Screen.settle(1_500);
        assertEquals("新增指纹登录", ((TextView) f.requireView().findViewById(R.id.tv_current_description)).getText().toString());
    }
}
