/*
 * Fakes NFC hardware and a writable NDEF tag, then runs the same steps on WebNfcActivity and on
 * WebActivity. Each screen must take foreground dispatch and report NFC on through openNfcResult.
 * A pending TEXT write is performed when a tag-discovered intent arrives; a READ then receives the
 * recorded message as an NDEF-discovered intent. Results are read as the last JavaScript URL the
 * web view loaded.
 */
package com.velverex.newapp.web;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.webkit.WebView;

import com.velverex.app_base.utils.TbsInterface;
import com.velverex.app_base.nfc.BaseNfcActivity;
import com.velverex.app_base.web.WebActivity;
import com.velverex.app_base.web.WebNfcActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** In the NFC web screen and in the web screen pages open in, the page checks NFC is on, writes a text to a tag, then reads it back. */
@RunWith(RobolectricTestRunner.class)
public class NfcBridgeTest {
    @Test
    public void thePageWritesATagAndReadsItBack() {
        // The adapter exists only with hardware present and the NFC feature declared, and it is
        // switched on.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter nfc = Shadow.extract(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication()));
        nfc.setEnabled(true);
        // Both screens take the same steps, so the NFC behaviour is shared by the two.
        for (Class<? extends BaseNfcActivity> screen : Arrays.asList(WebNfcActivity.class, WebActivity.class)) {
            ActivityController<? extends BaseNfcActivity> c = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(),
                    screen).putExtra("url", "http://127.0.0.1:18080/web/patrol/")).setup();
            // Setting up the screen must enable foreground dispatch for it.
            assertSame(c.get(), nfc.getEnabledActivity());
            WebView w = Web.webView(c.get());
            TbsInterface android = Web.bridge(w);
            android.isOpenNfc();
            assertEquals("javascript:openNfcResult('true')", Web.last(w));

            AtomicReference<NdefMessage> onTag = new AtomicReference<>();
            // One tag per screen, with its own record of what was written.
            Tag tag = blankTag(onTag);
            tag.setConnectedTechnology(TagTechnology.NDEF); // Robolectric's shadow of connect() leaves this to the device
            android.isNfcCheck(true);
            // The write is only queued; it happens when the tag-discovered intent below is
            // delivered.
            android.writeNfcData("TEXT", "巡逻点 A-07");
            // newIntent hands the tag to the screen as if it had been held to the device.
            c.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
            assertEquals("javascript:writeNfcResult('写入成功')", Web.last(w));

            android.writeNfcData("READ", "");
            // The NDEF message read is the one the tag service recorded during the write.
            c.newIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag)
                    .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{onTag.get()}));
            String js = Web.last(w);
            assertTrue(js, js.startsWith("javascript:readNfcResult('[{") && js.contains("巡逻点 A-07"));
        }
    }

    /** An empty writable NDEF tag; what is written to it is kept in content. */
    private static Tag blankTag(AtomicReference<NdefMessage> content) {
        // The proxy stands in for the tag service: ndefWrite stores its second argument, ndefRead
        // returns what was stored, and every other call returns true, 0 or null by return type.
        INfcTag service = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(), new Class<?>[]{INfcTag.class}, (p, m, a) -> {
            if (m.getName().equals("ndefWrite")) content.set((NdefMessage) a[1]);
            if (m.getName().equals("ndefRead")) return content.get();
            Class<?> r = m.getReturnType();
            return r == boolean.class ? Boolean.TRUE : r == int.class ? 0 : null;
        });
        Bundle ndef = new Bundle();
        // The tag reports 137 bytes of NDEF capacity, read-write, type 2.
        ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 137);
        ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_WRITE);
        ndef.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
        // A four-byte id, NDEF as the only technology, service handle 1 and cookie 0.
        return new Tag(new byte[]{0x04, 0x7a, 0x21, 0x3c}, new int[]{TagTechnology.NDEF}, new Bundle[]{ndef}, 1, 0L, service);
    }
}
