/*
 * Feeds the scan screen a gallery picture whose QR code holds plain text, and expects the toast
 * for an unrecognised command.
 */
package com.velverex.newapp.scan;

import com.velverex.newapp.Screen;
import com.velverex.newapp.activity.nfc.ScanCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;

/** A code that is no command shows the code's message. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanUnknownCodeTest {
    @Test
    public void anUnknownCodeIsRefused() throws Exception {
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        // Scans.pick renders the text as a QR PNG and hands it to the screen as the gallery's
        // result.
        Scans.pick(scan, "just some text");
        Screen.settle(1_000);
        assertTrue(Screen.toasted(scan, "无法识别的指令"));
    }
}
