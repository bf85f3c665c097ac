// Stands in for okhttps-stomp 3.4's Stomp: a STOMP 1.2 client speaking text frames over the served okhttps WebSocket (WHttpTask).
package com.ejlchina.stomp;

import com.ejlchina.okhttps.OnCallback;
import com.ejlchina.okhttps.WHttpTask;
import com.ejlchina.okhttps.WebSocket;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okio.ByteString;

public class Stomp {
    private final WHttpTask task;
    private final Map<String, OnCallback<Message>> subscribers = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger();
    private WebSocket ws;
    private String connectFrame;
    private String disconnectReceipt;
    private volatile boolean connected, connecting;
    private boolean opening;
    private OnCallback<Stomp> onConnected;
    private OnCallback<WebSocket.Close> onDisconnected;
    private OnCallback<Throwable> onException;
    private OnCallback<Message> onError;

    private Stomp(WHttpTask task) {
        this.task = task;
        // A STOMP heart-beat is a bare end-of-line.
        if (task.pingSupplier() == null) task.pingSupplier(() -> ByteString.encodeUtf8("\n"));
        task.setOnOpen((socket, result) -> {
            if (current(socket)) socket.send(connectFrame);
        }).setOnMessage((socket, msg) -> {
            if (current(socket)) receive(msg.toBytes());
        }).setOnException((socket, e) -> {
            if (!ended(socket)) return;
            if (onException != null) onException.on(e);
        });
        // The server closing ends the session at once: the close is answered and reported without waiting for onClosed.
        WebSocket.Listener<WebSocket.Close> closed = (socket, close) -> {
            if (!ended(socket)) return;
            if (onDisconnected != null) onDisconnected.on(close);
        };
        task.setOnClosing(closed).setOnClosed(closed);
    }

    public static Stomp over(WHttpTask task) {
        return new Stomp(task);
    }

    public Stomp setOnConnected(OnCallback<Stomp> onConnected) {
        this.onConnected = onConnected;
        return this;
    }

    public Stomp setOnDisconnected(OnCallback<WebSocket.Close> onDisconnected) {
        this.onDisconnected = onDisconnected;
        return this;
    }

    public Stomp setOnException(OnCallback<Throwable> onException) {
        this.onException = onException;
        return this;
    }

    public Stomp setOnError(OnCallback<Message> onError) {
        this.onError = onError;
        return this;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    /** Opens a new WebSocket (closing any earlier one) and sends CONNECT with these headers once it is open. */
    public synchronized void connect(List<Header> headers) {
        List<Header> all = new ArrayList<>();
        all.add(new Header("accept-version", "1.2"));
        all.add(new Header("host", URI.create(task.getUrl()).getHost()));
        all.add(new Header("heart-beat", task.pingSeconds() * 1000 + "," + task.pongSeconds() * 1000));
        if (headers != null) all.addAll(headers);
        connectFrame = frame(new Message("CONNECT", all, null));
        subscribers.clear();
        connected = false;
        connecting = true;
        task.close(1000, "reconnect");
        opening = true;
        try {
            ws = task.listen();
        } finally {
            opening = false;
        }
    }

    /** Subscribes with a fresh id; MESSAGE frames for that id go to callback. */
    public void subscribe(String destination, List<Header> headers, OnCallback<Message> callback) {
        String id = String.valueOf(nextId.incrementAndGet());
        subscribers.put(id, callback);
        List<Header> all = new ArrayList<>();
        all.add(new Header("id", id));
        all.add(new Header("destination", destination));
        all.add(new Header("ack", "auto"));
        if (headers != null) all.addAll(headers);
        send(new Message("SUBSCRIBE", all, null));
    }

    public void send(Message message) {
        WebSocket socket;
        synchronized (this) {
            socket = ws;
        }
        if (socket != null) socket.send(frame(message));
    }

    /** Sends DISCONNECT; force closes the socket at once instead of waiting for the server's RECEIPT. */
    public void disconnect(boolean force) {
        boolean wasConnected;
        synchronized (this) {
            wasConnected = connected;
            if (ws == null) return;
            if (wasConnected) {
                disconnectReceipt = "disconnect-" + nextId.incrementAndGet();
                List<Header> h = new ArrayList<>();
                h.add(new Header("receipt", disconnectReceipt));
                ws.send(frame(new Message("DISCONNECT", h, null)));
            }
        }
        if (force || !wasConnected) close();
    }

    /** okhttps reports no close for a socket the task closes itself, so onDisconnected is called here. */
    private void close() {
        synchronized (this) {
            if (ws == null) return;
            connected = connecting = false;
            subscribers.clear();
            ws = null;
            task.close(1000, "disconnect");
        }
        if (onDisconnected != null) onDisconnected.on(new WebSocket.Close(1000, "disconnect"));
    }

    /** True for the socket of the latest connect (or, while listen() is running, the one it is opening) until it is closed here. */
    private synchronized boolean current(WebSocket socket) {
        return socket == ws || opening;
    }

    private synchronized boolean ended(WebSocket socket) {
        if (!current(socket)) return false;
        connected = connecting = false;
        ws = null;
        task.close(1000, "closed");
        return true;
    }

    private void receive(byte[] data) {
        int pos = 0;
        while (pos < data.length) {
            if (data[pos] == '\n' || data[pos] == '\r') {
                pos++;
                continue;
            }
            int eol = indexOf(data, (byte) '\n', pos);
            if (eol < 0) return;
            String command = line(data, pos, eol);
            boolean unescape = !"CONNECTED".equals(command);
            List<Header> headers = new ArrayList<>();
            pos = eol + 1;
            while ((eol = indexOf(data, (byte) '\n', pos)) >= 0) {
                String line = line(data, pos, eol);
                pos = eol + 1;
                if (line.isEmpty()) break;
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String key = line.substring(0, colon), value = line.substring(colon + 1);
                headers.add(unescape ? new Header(unescape(key), unescape(value)) : new Header(key, value));
            }
            Message message = new Message(command, headers, null);
            String length = message.headerValue("content-length");
            int end = length != null ? Math.min(pos + Integer.parseInt(length.trim()), data.length) : indexOf(data, (byte) 0, pos);
            if (end < 0) end = data.length;
            dispatch(new Message(command, headers, new String(data, pos, end - pos, StandardCharsets.UTF_8)));
            pos = end + 1;
        }
    }

    private void dispatch(Message message) {
        switch (message.getCommand()) {
            case "CONNECTED":
                connected = true;
                connecting = false;
                if (onConnected != null) onConnected.on(this);
                break;
            case "MESSAGE":
                OnCallback<Message> callback = subscribers.get(String.valueOf(message.headerValue("subscription")));
                if (callback != null) callback.on(message);
                break;
            case "ERROR":
                if (onError != null) onError.on(message);
                break;
            case "RECEIPT":
                if (disconnectReceipt != null && disconnectReceipt.equals(message.headerValue("receipt-id"))) close();
                break;
        }
    }

    private static String frame(Message m) {
        boolean escape = !"CONNECT".equals(m.getCommand());
        StringBuilder sb = new StringBuilder(m.getCommand()).append('\n');
        if (m.getHeaders() != null) {
            for (Header h : m.getHeaders()) {
                sb.append(escape ? escape(h.getKey()) : h.getKey()).append(':').append(escape ? escape(h.getValue()) : h.getValue()).append('\n');
            }
        }
        String body = m.getPayload() == null ? "" : m.getPayload();
        if (!body.isEmpty() && m.headerValue("content-length") == null) {
            sb.append("content-length:").append(body.getBytes(StandardCharsets.UTF_8).length).append('\n');
        }
        return sb.append('\n').append(body).append('\0').toString();
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n").replace(":", "\\c");
    }

    private static String unescape(String s) {
        if (s.indexOf('\\') < 0) return s;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 == s.length()) {
                sb.append(c);
                continue;
            }
            char n = s.charAt(++i);
            sb.append(n == 'r' ? '\r' : n == 'n' ? '\n' : n == 'c' ? ':' : n);
        }
        return sb.toString();
    }

    private static String line(byte[] data, int from, int eol) {
        int end = eol > from && data[eol - 1] == '\r' ? eol - 1 : eol;
        return new String(data, from, end - from, StandardCharsets.UTF_8);
    }

    private static int indexOf(byte[] data, byte b, int from) {
        for (int i = from; i < data.length; i++) {
            if (data[i] == b) return i;
        }
        return -1;
    }
}
