/*
 * Logs in, then decodes a QR picture through a separate scan screen. The code is the server's
 * genQrcode content for chatId=1001. The test then looks for a PadChatRoomFragment at any depth in
 * the main screen and checks that its chatId argument is 1001.
 */
package com.velverex.newapp.scan;

import com.velverex.newapp.Screen;
import com.velverex.newapp.activity.nfc.ScanCodeActivity;
import com.velverex.newapp.main.Main;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;
import com.velverex.newapp.pad.ui.fragment.chat.PadChatRoomFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/** A gallery picture of a user's code, decoded by the scan screen, opens the chat with that user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanUserCodeTest {
    @Test
    public void aPictureOfZhangsansCodeOpensHisChat() throws Exception {
        PadMainActivity m = Main.open("lisi", "654321", true);
        String code = Scans.code("1431162584107429890", "chatId=1001,chatType=S");
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        // The picture is built from the server's code text, so this test decodes exactly what the
        // app would generate.
        Scans.pick(scan, code);
        Screen.settle(2_000);
        // Scans.find searches nested child managers too, but only those of added fragments.
        PadChatRoomFragment room = Scans.find(m, PadChatRoomFragment.class);
        assertEquals("1001", room.requireArguments().getString("chatId"));
    }
}
