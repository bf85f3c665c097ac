/*
 * Writes a local copy with exactly the seeded 值班表.txt content and imports it from the drive's 导入上传
 * entry through LocalFileActivity. It then reads ApiServer's request log for only the calls made
 * after submit: checkByMd5 must appear and put-file-attach-by-name must not. The activity's result
 * must still carry the content's md5 and the yFileId the server lists under the new name.
 */
package com.velverex.newapp.file;

import android.content.Intent;
import android.view.View;

import com.velverex.newapp.R;
import com.velverex.newapp.contact.ContactTab;
import com.velverex.newapp.chat.ChatApp;
import com.velverex.newapp.ui.activity.yfile.FileChooseActivity;
import com.velverex.newapp.ui.activity.yfile.LocalFileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubserver.ApiServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Importing a file whose content the drive already holds is answered by checkByMd5, with no second transfer. */
@RunWith(RobolectricTestRunner.class)
public class KnownFileTest {
    @Test
    public void knownContentIsNotSentAgain() throws Exception {
        FileChooseActivity a = Drive.open("browse_file");
        a.findViewById(R.id.iv_yfile_add).performClick();
        ContactTab.clickInDialog("导入上传");
        // The menu only records an intent for LocalFileActivity; the test builds that activity
        // itself from the recorded intent.
        Intent next = Shadows.shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals(LocalFileActivity.class.getName(), next.getComponent().getClassName());
        byte[] content = "周一 张三\n周二 李四\n".getBytes(StandardCharsets.UTF_8); // the seeded 值班表.txt
        File file = Drive.local("值班表副本.txt", content);

        LocalFileActivity l = Robolectric.buildActivity(LocalFileActivity.class, next).setup().get();
        View root = l.getWindow().getDecorView();
        Drive.tap(root, "本机存储");
        Drive.tap(root, file.getName());
        // The log size taken before submit marks where this import's requests start, so login and
        // listing calls are left out.
        int before = ApiServer.shared().log().size();
        Drive.tap(root, "提交");
        // Waiting for the activity to finish means its result intent has been set before it is
        // read.
        assertTrue(ChatApp.until(8_000, l::isFinishing));

        List<String> calls = ApiServer.shared().log().subList(before, ApiServer.shared().log().size());
        assertTrue(calls.toString(), calls.stream().anyMatch(c -> c.contains("/oss/endpoint/checkByMd5")));
        assertFalse("no second transfer", calls.stream().anyMatch(c -> c.contains("put-file-attach-by-name")));
        Intent result = Shadows.shadowOf(l).getResultIntent();
        assertEquals(Drive.md5(content), result.getStringExtra("fileMD5"));
        // The server lists the copy under its own name with its own yFileId even though no bytes
        // were sent.
        assertEquals(Drive.listed("0", file.getName()).get("yFileId").getAsString(), result.getStringExtra("fileId"));
    }
}
