/*
 * In the pad layout, lisi opens a conversation with 1001 and picks a freshly written random .doc
 * from a folder on storage. The pick goes through the chat's file action, the chooser dialog and
 * the local-file dialog, and is then submitted. The message server must then hold a D-type message
 * to 1001 whose JSON content names the file and carries a fileId. Downloading that id from the API
 * server must give the same bytes, and the chooser must be gone.
 */
package com.velverex.newapp.file;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.chat.ChatApp;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;
import com.velverex.newapp.ui.fragment.FileChoseFragment;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.ApiServer;
import stubserver.MessageServer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The chat's file action opens the picker; a local file picked there (in a folder of the storage) is uploaded and the chat sends it as a file message. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ChatApp.PAD)
public class SendFileTest {
    @Test
    public void pickedFileIsSentInTheChat() throws Exception {
        PadMainActivity m = ChatApp.login("lisi", "654321");
        ChatApp.chatTab(m);
        ChatApp.openConversation(m, "1001", "1002", "把巡查报告发我");
        byte[] content = new byte[2048];
        new Random().nextBytes(content);
        File folder = new File(android.os.Environment.getExternalStorageDirectory(), "巡查资料");
        // mkdir must create the folder anew; the test fails here if it already exists.
        assertTrue(folder.mkdir());
        File file = Drive.local(folder.getName() + "/巡查报告" + System.nanoTime() + ".doc", content);

        m.findViewById(R.id.btn_multimedia).performClick();
        Screen.settle(800);
        // Tapping the 文件 tile in rv_action opens the chooser dialog, found next by its tag
        // fileFragment.
        Drive.tap(m.findViewById(R.id.rv_action), "文件");
        FileChoseFragment chooser = (FileChoseFragment) m.getSupportFragmentManager().findFragmentByTag("fileFragment");
        chooser.getDialog().findViewById(R.id.tv_local_file).performClick();
        DialogFragment local = (DialogFragment) chooser.getChildFragmentManager().findFragmentByTag("fileLocalFragment");
        View root = local.getDialog().getWindow().getDecorView();
        Drive.tap(root, "本机存储");
        // The folder is tapped before the file so the picker enters it; the file is not in the
        // storage root.
        Drive.tap(root, folder.getName());
        Drive.tap(root, file.getName());
        Drive.tap(root, "提交");

        MessageServer server = ChatApp.server();
        assertTrue(ChatApp.until(8_000, () -> server.messages("1001").stream().anyMatch(o -> "D".equals(o.get("msgType").getAsString()))));
        List<JsonObject> peer = server.messages("1001");
        // The last message to 1001 is taken as the file message, and its content field is itself a
        // JSON string that is parsed a second time.
        JsonObject sent = JsonParser.parseString(peer.get(peer.size() - 1).get("content").getAsString()).getAsJsonObject();
        assertEquals(file.getName(), sent.get("name").getAsString());
        assertNotNull("the message carries the server's id of the uploaded file", sent.get("fileId"));
        // Fetching the id straight from the API server shows the uploaded bytes match the picked
        // file, not just that some id was sent.
        try (InputStream in = new URL("http://127.0.0.1:" + ApiServer.PORT + "/oss/endpoint/downloadFile?fileId=" + sent.get("fileId").getAsString()).openStream()) {
            assertArrayEquals("the message's file id gives the picked file", content, in.readAllBytes());
        }
        assertNull("the picker closes", m.getSupportFragmentManager().findFragmentByTag("fileFragment"));
    }
}
