package com.velverex.newapp.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.velverex.app_base.constants.GlobalConstants;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.chat.ChatApp;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;
import com.velverex.newapp.person.AppUpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A newer release on the server opens the update popup; its button downloads the apk and offers to install it, also after a download that failed. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PadMainActivity m = Main.open("lisi", "654321");
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) popup.findViewById(R.id.tv_update_info)).getText().toString().startsWith("新版本号：1.1\n"));
        popup.findViewById(R.id.tv_submit_update).performClick();

        Intent start;
        do start = Shadows.shadowOf(m.getApplication()).getNextStartedService();
        while (!AppUpdateService.class.getName().equals(start.getComponent().getClassName()));
        // a first download that fails (a file the server lacks) can be asked for again on the same service
        String url = start.getStringExtra("apkUrl");
        AppUpdateService service = Robolectric.buildService(AppUpdateService.class, new Intent(start).putExtra("apkUrl", url.substring(0, url.lastIndexOf('/')) + "/pad-0.9.apk")).create().startCommand(0, 1).get();
        assertTrue(ChatApp.until(5_000, () -> Screen.toasted(m, "应用下载失败")));
        service.onStartCommand(start, 0, 2);
        Screen.awaitNext(m.getApplication(), 5_000);

        Intent install = Shadows.shadowOf(m.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(GlobalConstants.DOWNLOAD_DIR, "pad-1.1.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            String release = new String(zip.getInputStream(zip.getEntry("META-INF/release.properties")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(release.contains("versionName=1.1"));
        }
        service.onStartCommand(null, 0, 3); // a sticky restart after the process was killed brings no intent
    }
}
