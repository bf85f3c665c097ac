/*
 * Opens the drive dialog (YunFileFragmnet in browse mode) over the main screen, taps the seeded
 * 值班表.txt and confirms. It then waits for the file's bytes under GlobalConstants.YFILE_DIR and for
 * a VIEW intent whose content URI resolves to that name and size. Robolectric's application shadow
 * records started activities, and that record is where the viewer request is read.
 */
package com.velverex.newapp.file;

import android.content.Intent;
import android.database.Cursor;
import android.provider.OpenableColumns;

import com.velverex.app_base.constants.GlobalConstants;
import com.velverex.newapp.Screen;
import com.velverex.newapp.contact.ContactTab;
import com.velverex.newapp.chat.ChatApp;
import com.velverex.newapp.main.Main;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;
import com.velverex.newapp.ui.fragment.YunFileFragmnet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A cloud file tapped in the drive dialog downloads to the device's cloud-file folder and is offered to a viewer (FileViewModel.downloadOrOpenFile). */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    @Test
    public void tappedCloudFileDownloads() throws Exception {
        PadMainActivity m = Main.open("lisi", "654321");
        File copy = new File(GlobalConstants.YFILE_DIR, "值班表.txt");
        copy.delete(); // a copy from an earlier run would be opened without a download
        YunFileFragmnet drive = YunFileFragmnet.newInstance("browse_file");
        drive.showNow(m.getSupportFragmentManager(), "yFileFragment");
        Screen.settle(1_500);
        // Drops intents started during login and dialog setup, so the next started activity read
        // below can only come from the tap.
        Shadows.shadowOf(m.getApplication()).clearNextStartedActivities();

        Drive.tap(drive.getDialog().getWindow().getDecorView(), "值班表.txt");
        ContactTab.clickInDialog("确定");
        byte[] seeded = "周一 张三\n周二 李四\n".getBytes(StandardCharsets.UTF_8);
        // Waits until the copy's length equals the seed's UTF-8 byte count; the byte comparison
        // that follows still fails a same-length file with wrong content.
        assertTrue("the file arrives", ChatApp.until(8_000, () -> copy.length() == seeded.length));
        assertArrayEquals(seeded, Files.readAllBytes(copy.toPath()));
        // then it is offered to a viewer, which finds it through the app's file provider
        assertTrue("a viewer is asked", ChatApp.until(3_000, () -> Shadows.shadowOf(m.getApplication()).peekNextStartedActivity() != null));
        Intent view = Shadows.shadowOf(m.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Querying the intent's URI reads the provider's display-name and size columns, so the
        // check holds whatever form the URI's path takes.
        try (Cursor c = m.getContentResolver().query(view.getData(), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("值班表.txt", c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(seeded.length, c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }
}
