/*
 * Signs the same POST with SignatureUtils.generateSignature under several header maps. It checks
 * that insertion order does not matter, that a changed nonce header or body changes the result,
 * and that a signtype header changes the length.
 */
package com.valvirex.sdk.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The signature covers the sorted headers and the body; the same request signs alike in any header order. */
@RunWith(RobolectricTestRunner.class)
public class SignatureUtilsTest {
    @Test
    public void sameRequestSameSignatureAChangeChangesIt() {
        byte[] body = "{\"a\":1}".getBytes(StandardCharsets.UTF_8);
        Map<String, String> h1 = new LinkedHashMap<>();
        h1.put("x-xy-nonce", "n1");
        h1.put("content-type", "application/json");
        // The TreeMap holds the same two headers in sorted order, content-type first, while h1
        // keeps insertion order with the nonce first.
        Map<String, String> h2 = new TreeMap<>(h1);
        String sig = SignatureUtils.generateSignature("POST", h1, "/api/meeting", body, "s3cret");
        assertEquals(32, sig.length());
        assertEquals(sig, SignatureUtils.generateSignature("POST", h2, "/api/meeting", body, "s3cret"));
        // A HashMap copy with one header value changed and the body unchanged.
        Map<String, String> h3 = new HashMap<>(h1);
        h3.put("x-xy-nonce", "n2");
        assertNotEquals(sig, SignatureUtils.generateSignature("POST", h3, "/api/meeting", body, "s3cret"));
        assertNotEquals(sig, SignatureUtils.generateSignature("POST", h1, "/api/meeting", "{\"a\":2}".getBytes(StandardCharsets.UTF_8), "s3cret"));
        // h1 is changed only after h2 and h3 were copied from it, so those copies do not have this
        // header.
        h1.put("x-xy-signtype", "HMAC_SHA256");
        // With x-xy-signtype HMAC_SHA256 the signature is 64 characters long instead of 32.
        assertEquals(64, SignatureUtils.generateSignature("POST", h1, "/api/meeting", body, "s3cret").length());
    }
}
