package com.fy.baselibrary.utils.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {
    private static final String KEY = "YOUR_AES_KEY_16B";

    /**
     * AES (ECB, PKCS5) decryption of base64 text with the app's key; text that does not decrypt
     * (not encrypted) is returned as it is.
     */
    public static String aesDecrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.decode(content, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return content;
        }
    }
}
