/*
 * Checks the "my QR code" entry of the Mine panel end to end. The test opens the panel, shows
 * CodeShowFragment, copies the image's pixels into an RGBLuminanceSource and decodes the code. The
 * decoded text must equal what the server's genQrcode returns for chatId=1002,chatType=S. Native
 * graphics mode is used so that the bitmap holds real pixels to decode.
 */
package com.velverex.newapp.scan;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.zxing.RGBLuminanceSource;
import com.king.zxing.util.CodeUtils;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.main.Main;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;
import com.velverex.newapp.ui.activity.CodeShowFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/** "my QR code" in the Mine panel shows an image that decodes to my code from the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCodeTest {
    @Test
    public void myCodeDecodesToMyChat() throws Exception {
        PadMainActivity m = Main.open("lisi", "654321");
        m.findViewById(R.id.rl_person).performClick();
        Screen.settle(1_500);
        // The Mine panel lives in the main screen's manager, while the code screen is a child of
        // the panel.
        Fragment mine = m.getSupportFragmentManager().findFragmentByTag("mineFragment");
        mine.requireView().findViewById(R.id.tv_code).performClick();
        Screen.settle(2_000);
        CodeShowFragment shown = (CodeShowFragment) mine.getChildFragmentManager().findFragmentByTag("CodeShowFragment");
        Bitmap b = ((BitmapDrawable) ((ImageView) shown.requireView().findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // Pixels are copied row by row with the bitmap width as stride; decoding uses null hints.
        String text = CodeUtils.decode(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px), null);
        assertEquals(Scans.code("1431162584107429890", "chatId=1002,chatType=S"), text);
    }
}
