package com.torrerio.services.rest;

import java.io.Serializable;

/**
 * Outcome of a REST call as the server sends it (Java-serialised or JSON); error is set when it failed.
 */
public class MethodResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public boolean succeed;
    public HttpError error;

    public HttpError getError() {
        return error;
    }

    public static class HttpError implements Serializable {
        private static final long serialVersionUID = 1L;
        public int code;
        public String errorMsg;

        public int getCode() {
            return code;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }
}
