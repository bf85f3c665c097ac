/*
 * Turns the tag and NDEF messages carried by an NFC intent into WebNFCBean rows, and writes a
 * one-record NDEF message back to that tag. Reading flattens every message into one list and
 * stamps each record with the tag id in hex and one shared read time; parseRecord chooses how each
 * record is decoded. Writing uses the tag's NDEF support when it has it and otherwise formats a
 * formattable tag with the message. It returns a status text instead of throwing.
 */
package com.velverex.app_base.utils.nfc;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.Parcelable;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads and writes NDEF records of the tag delivered with an NFC intent.
 */
public class NFCTools {

    /**
     * Every record of every NDEF message of the intent; text records are decoded, URI records give the
     * URI, others their payload as UTF-8.
     */
    public static List<WebNFCBean> readNFCTagAll(Intent intent) throws UnsupportedEncodingException {
        List<WebNFCBean> list = new ArrayList<>();
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // A missing tag still yields records, only with an empty id.
        String tagId = tag == null ? "" : ConvertUtils.bytes2HexString(tag.getId());
        // Taken once, so every record from one intent carries the same time.
        String time = TimeUtils.getNowString();
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        // An intent with no NDEF messages gives an empty list, not null.
        if (messages == null) return list;
        for (Parcelable parcelable : messages) {
            for (NdefRecord record : ((NdefMessage) parcelable).getRecords()) {
                // The type bytes are read as ASCII, so a text record gives "T" and a URI record
                // "U".
                String type = new String(record.getType(), StandardCharsets.US_ASCII);
                list.add(new WebNFCBean(type, parseRecord(record), tagId, time));
            }
        }
        return list;
    }

    private static String parseRecord(NdefRecord record) throws UnsupportedEncodingException {
        byte[] payload = record.getPayload();
        if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
            // In a text record the status byte's bit 7 selects UTF-16 over UTF-8, and its low 6
            // bits give the length of the language code. The text starts after the status byte and
            // the language code; for example, status 0x02 with "en" means UTF-8 text from offset 3
            // to the end.
            String encoding = (payload[0] & 0x80) == 0 ? "UTF-8" : "UTF-16";
            int langLength = payload[0] & 0x3F;
            return new String(payload, langLength + 1, payload.length - langLength - 1, encoding);
        }
        // toUri is non-null only for records the platform can turn into a URI; it is called a
        // second time to read the value.
        if (record.toUri() != null) {
            return record.toUri().toString();
        }
        // Any other record is returned as its raw payload in UTF-8.
        return new String(payload, "UTF-8");
    }

    /**
     * Writes one record to the tag: type "URI" a URI record, anything else a text record. Returns the
     * result text for the page.
     */
    public static String writeNfcTag(String type, String data, Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) return "未检测到NFC标签";
        // The type is compared without regard to case, and text records are tagged with the
        // language code "zh".
        NdefRecord record = "URI".equalsIgnoreCase(type)
                ? NdefRecord.createUri(data) : NdefRecord.createTextRecord("zh", data);
        NdefMessage message = new NdefMessage(new NdefRecord[]{record});
        try {
            Ndef ndef = Ndef.get(tag);
            if (ndef != null) {
                ndef.connect();
                try {
                    // These early returns still run the finally block, so the connection is
                    // closed.
                    if (!ndef.isWritable()) return "标签不可写";
                    // A message larger than the tag's capacity is refused here with a status text,
                    // before any write is tried.
                    if (ndef.getMaxSize() < message.toByteArray().length) return "标签容量不足";
                    ndef.writeNdefMessage(message);
                } finally {
                    ndef.close();
                }
                return "写入成功";
            }
            // A tag that is not yet NDEF-formatted gets the message as its first content while it
            // is formatted.
            NdefFormatable formatable = NdefFormatable.get(tag);
            if (formatable == null) return "标签不支持NDEF";
            formatable.connect();
            try {
                formatable.format(message);
            } finally {
                formatable.close();
            }
            return "写入成功";
        } catch (Exception e) {
            return "写入失败:" + e.getMessage();
        }
    }
}
