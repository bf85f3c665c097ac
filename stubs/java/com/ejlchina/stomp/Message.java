// Stands in for okhttps-stomp 3.4's Message: a STOMP frame (command, headers, body).
package com.ejlchina.stomp;

import java.util.List;

public class Message {
    private final String command;
    private final List<Header> headers;
    private final String payload;

    public Message(String command, List<Header> headers, String payload) {
        this.command = command;
        this.headers = headers;
        this.payload = payload;
    }

    public String getCommand() {
        return command;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public String getPayload() {
        return payload;
    }

    /** The first value of the header named key (STOMP 1.2: the first occurrence wins), or null. */
    public String headerValue(String key) {
        if (headers != null) {
            for (Header h : headers) {
                if (h.getKey().equals(key)) return h.getValue();
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return command + " " + headers + " " + payload;
    }
}
