// Stands in for libfriapkrecord's SignRecordTools: reads the filing (registration) number recorded in an APK.
package com.fri.libfriapkrecord.read;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

public final class SignRecordTools {
    /** IDs of the signing block's standard pairs (v2, v3, v3.1 signatures, verity padding, source stamps, dependency info); any other pair is a record. */
    private static final List<Integer> STANDARD_IDS = Arrays.asList(0x7109871a, 0xf05368c0, 0x1b93ad61, 0x42726577, 0x6dff800d, 0x2b09189e, 0x504b4453);

    private SignRecordTools() {
    }

    /**
     * The record text found in the APK at apkPath: the first non-standard text pair of its APK Signing Block, else its
     * ZIP comment. An APK holding neither gives the upper-case MD5 of the file; an unreadable path gives "".
     */
    public static String readNumbers(String apkPath) {
        if (apkPath == null || !new File(apkPath).isFile()) return "";
        try (RandomAccessFile f = new RandomAccessFile(apkPath, "r")) {
            int tail = (int) Math.min(f.length(), 0xFFFF + 22);
            byte[] end = new byte[tail];
            f.seek(f.length() - tail);
            f.readFully(end);
            ByteBuffer b = ByteBuffer.wrap(end).order(ByteOrder.LITTLE_ENDIAN);
            for (int eocd = tail - 22; eocd >= 0; eocd--) {
                if (b.getInt(eocd) != 0x06054b50 || (b.getShort(eocd + 20) & 0xFFFF) != tail - 22 - eocd) continue;
                String record = readSigningBlock(f, b.getInt(eocd + 16) & 0xFFFFFFFFL);
                if (record == null && b.getShort(eocd + 20) != 0) record = new String(end, eocd + 22, tail - 22 - eocd, StandardCharsets.UTF_8).trim();
                if (record != null && !record.isEmpty()) return record;
                break;
            }
            return md5(apkPath);
        } catch (IOException e) {
            return "";
        }
    }

    private static String readSigningBlock(RandomAccessFile f, long cdOffset) throws IOException {
        if (cdOffset < 32) return null;
        byte[] footer = new byte[24];
        f.seek(cdOffset - 24);
        f.readFully(footer);
        if (!"APK Sig Block 42".equals(new String(footer, 8, 16, StandardCharsets.US_ASCII))) return null;
        long size = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN).getLong(0);
        if (size < 24 || size > cdOffset - 8) return null;
        byte[] pairs = new byte[(int) size - 24];
        f.seek(cdOffset - size);
        f.readFully(pairs);
        ByteBuffer b = ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN);
        while (b.remaining() >= 12) {
            long len = b.getLong();
            if (len < 4 || len > b.remaining()) break;
            int id = b.getInt();
            byte[] value = new byte[(int) len - 4];
            b.get(value);
            if (STANDARD_IDS.contains(id)) continue;
            try {
                String text = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(value)).toString().trim();
                if (!text.isEmpty() && text.chars().noneMatch(Character::isISOControl)) return text;
            } catch (CharacterCodingException ignored) {
            }
        }
        return null;
    }

    private static String md5(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) md.update(buf, 0, n);
            StringBuilder sb = new StringBuilder();
            for (byte x : md.digest()) sb.append(String.format("%02X", x));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
