package com.calvolia.common;

import java.io.IOException;

/**
 * A failure found before or instead of a server answer (e.g. no network), with its own code.
 * An IOException, so OkHttp hands it to the caller's onError.
 */
public class CustomException extends IOException {
    private final int code;

    public CustomException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
