/*
 * Opens the room with 1001, taps the first action in the multimedia panel, then hands the picker's
 * result listener one temporary file directly. It waits for a P message on the server, takes the
 * fileId from its JSON content and downloads that id from the stub API server, expecting the same
 * bytes as the file written.
 */
package com.velverex.newapp.chat;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.ApiServer;
import stubserver.MessageServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A picture picked from the gallery action is uploaded, then sent as an image message with the file's id. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ChatApp.PAD)
public class SendImageTest {
    @Test
    public void pickedPictureIsUploadedThenSent() throws Exception {
        PadMainActivity m = ChatApp.login("lisi", "654321");
        ChatApp.chatTab(m);
        ChatApp.openConversation(m, "1001", "1002", "发张现场照片");
        m.findViewById(R.id.btn_multimedia).performClick();
        Screen.settle(800);
        RecyclerView actions = m.findViewById(R.id.rv_action);
        actions.getChildAt(0).performClick(); // 图片
        Screen.settle(500);

        File picture = File.createTempFile("scene", ".jpg");
        // Only the byte-for-byte comparison at the end depends on this content.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getAbsolutePath());
        media.setPath(picture.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The listener is read from the shared selector config after the 图片 tap, the order this
        // call relies on.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);

        MessageServer server = ChatApp.server();
        assertTrue(ChatApp.until(8_000, () -> server.messages("1001").stream().anyMatch(o -> "P".equals(o.get("msgType").getAsString()))));
        List<JsonObject> peer = server.messages("1001");
        // The newest message is taken as the image; the wait above only proves that some P message
        // exists.
        JsonObject sent = peer.get(peer.size() - 1);
        assertEquals("P", sent.get("msgType").getAsString());
        String fileId = JsonParser.parseString(sent.get("content").getAsString()).getAsJsonObject().get("fileId").getAsString();
        try (java.io.InputStream in = new java.net.URL("http://127.0.0.1:" + ApiServer.PORT + "/oss/endpoint/downloadFile?fileId=" + fileId).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
    }
}
