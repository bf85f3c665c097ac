package com.calvolia.common.net;

/** An error reported by the server (RxObserver shows "服务器错误"). */
public class ServerException extends RuntimeException {
    public ServerException(String message) {
        super(message);
    }
}
