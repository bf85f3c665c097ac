package com.fy.baselibrary.utils.security;

import android.util.Base64;

import java.io.FileOutputStream;
import java.io.IOException;

public class EncodeUtils {

    /** Writes the bytes of a base64 text (a "data:...;base64," prefix is skipped) to the file at path. */
    public static void decoderBase64File(String base64, String path) throws IOException {
        byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(bytes);
        }
    }
}
