/*
 * Drives a file upload end to end. The bridge's openLocalFile call opens a picker dialog on the
 * main screen, and the test taps through that dialog. The upload's reply reaches the test through
 * the default EventBus, where onEvent stores it in a field. A polling wait reads that field, and
 * the final checks compare the reply with the server's listing of the root folder. The test
 * registers on the bus before calling the bridge, so a reply that arrives early is not lost.
 */
package com.velverex.newapp.file;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.WebView;
import com.velverex.app_base.event.YFileEvent;
import com.velverex.app_base.utils.TbsInterface;
import com.velverex.newapp.Screen;
import com.velverex.newapp.chat.ChatApp;
import com.velverex.newapp.main.Main;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** An H5 page's openLocalFile opens the local file picker on the main screen; the picked file uploads and the server lists it with its md5. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    /**
     * Set by onEvent and read by the polling lambda; stays null until a reply that carries JSON
     * arrives.
     */
    private String uploaded;

    @Subscribe
    public void onEvent(YFileEvent e) {
        // Events without JSON are skipped, so they neither set nor clear the field.
        if (e.json != null) uploaded = e.json;
    }

    @Test
    public void pickedFileIsUploadedAndListed() throws Exception {
        PadMainActivity m = Main.open("lisi", "654321");
        // Random bytes make the md5 compared at the end specific to this run's file.
        byte[] content = new byte[3000];
        new Random().nextBytes(content);
        // nanoTime in the name keeps each run's file distinct, so Drive.listed finds this run's
        // entry and not an older one.
        File file = Drive.local("巡查报告" + System.nanoTime() + ".pdf", content);
        EventBus.getDefault().register(this);

        new TbsInterface(m, new WebView(m), "").openLocalFile();
        Screen.settle(1_000);
        // The picker is a DialogFragment tagged LocalFileFragment, and its rows live in the
        // dialog's own window. Taps therefore go to that window's decor view, not to the
        // activity's.
        View picker = ((androidx.fragment.app.DialogFragment) m.getSupportFragmentManager().findFragmentByTag("LocalFileFragment")).getDialog().getWindow().getDecorView();
        Drive.tap(picker, "本机存储");
        Drive.tap(picker, file.getName());
        Drive.tap(picker, "提交");
        // Polls for up to 8 s.
        assertTrue("the upload's answer comes back as a YFileEvent", ChatApp.until(8_000, () -> uploaded != null));

        JsonObject answer = JsonParser.parseString(uploaded).getAsJsonObject();
        JsonObject listed = Drive.listed("0", file.getName());
        assertNotNull("the server lists the file in the root folder", listed);
        assertEquals(Drive.md5(content), listed.get("fileMd5").getAsString());
        // The id in the upload reply must equal the id in the listing, which ties the event to the
        // stored file.
        assertEquals(listed.get("yFileId").getAsString(), answer.get("yFileId").getAsString());
    }
}
