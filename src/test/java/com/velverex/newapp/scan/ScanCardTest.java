/*
 * Delivers an NDEF_DISCOVERED intent to a running card screen and checks three results: the tag id
 * and text appear on screen, the text is kept under "nfcdata", and a web screen is started with
 * that text as its url.
 */
package com.velverex.newapp.scan;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import com.calvolia.common.utils.SpUtils;
import com.velverex.newapp.Screen;
import com.velverex.newapp.activity.nfc.ScanCardActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A tag held to the card screen is read, kept in the history and its command run (the address opens in the web screen). */
@RunWith(RobolectricTestRunner.class)
public class ScanCardTest {
    @Test
    public void aTagIsReadStoredAndItsAddressOpened() {
        ActivityController<ScanCardActivity> c = Robolectric.buildActivity(ScanCardActivity.class).setup();
        // The id bytes 0x04, 0x5a, 0x11 are expected on screen as "045A11": upper-case hex, two
        // digits per byte.
        Tag tag = Tag.createMockTag(new byte[]{0x04, 0x5a, 0x11}, new int[0], new Bundle[0], 0L);
        NdefMessage msg = new NdefMessage(NdefRecord.createTextRecord("zh", "http://127.0.0.1:18080/web/law/"));
        // newIntent reaches the activity that is already set up, the way a tag arrives while the
        // screen is open.
        c.newIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{msg}));
        Screen.settle(500);
        String texts = Screen.texts(c.get());
        assertTrue(texts, texts.contains("卡片Id:045A11") && texts.contains("http://127.0.0.1:18080/web/law/"));
        assertTrue(SpUtils.getString("nfcdata").contains("http://127.0.0.1:18080/web/law/"));
        // The stored address must come back as the "url" extra of the started activity.
        Intent opened = org.robolectric.Shadows.shadowOf(c.get().getApplication()).getNextStartedActivity();
        assertEquals("http://127.0.0.1:18080/web/law/", opened.getStringExtra("url"));
    }
}
