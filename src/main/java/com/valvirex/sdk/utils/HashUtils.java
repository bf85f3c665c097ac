/*
 * Turns bytes or UTF-8 strings into lower-case hex digests (MD5, SHA-256) or an HMAC-SHA256 keyed
 * by a string secret; every public method ends in hex, and a missing algorithm comes out as
 * IllegalStateException.
 */
package com.valvirex.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Lower-case hex hashes for request signing (strings as UTF-8).
 */
public class HashUtils {

    /**
     * SHA-256 of a request body.
     */
    public static String digest(byte[] content) {
        // A SHA-256 result is 32 bytes, so 64 hex characters; MD5 gives 16 bytes, so 32
        // characters.
        return hash("SHA-256", content);
    }

    public static String md5(String data) {
        return hash("MD5", data.getBytes(StandardCharsets.UTF_8));
    }

    public static String sha256(String data) {
        return hash("SHA-256", data.getBytes(StandardCharsets.UTF_8));
    }

    public static String hmacSha256(String data, String secret) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // The key is the secret's UTF-8 bytes, and a new Mac is made on each call.
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hash(String algorithm, byte[] data) {
        try {
            return hex(MessageDigest.getInstance(algorithm).digest(data));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask drops sign extension: byte 0xAB is -85, -85 >> 4 is -6, -6 & 0xF is 10
            // giving 'a', and -85 & 0xF is 11 giving 'b'.
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
