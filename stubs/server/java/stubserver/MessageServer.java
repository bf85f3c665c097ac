/*
 * Stand-in for the tenant's message server: STOMP 1.2 over WebSocket on 127.0.0.1 (ws://127.0.0.1:18081/ws).
 * A session starts with CONNECT carrying the userId, clientId and Tenant-Id headers the app sends; it may
 * subscribe to its own user destinations /user/{userId}/message (pushed messages) and /user/{userId}/response
 * (answers to its requests), and SEND to readMessage, getOnlineUsersByIds, getAllOnlineUsers and
 * sentTransmissionMessage. Heart-beats are negotiated as in STOMP 1.2; a session that goes silent is closed.
 * A user is online while one of their sessions is connected. Chat keeps the messages and groups.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class MessageServer {
    public static final int PORT = 18081;
    static final String PATH = "/ws";
    /** What this server can send and wants to receive, in ms (CONNECTED heart-beat). */
    static final int BEAT = 10_000;
    private static final Map<ApiServer, MessageServer> BY_API = Collections.synchronizedMap(new WeakHashMap<>());

    final ApiServer api;
    final Chat chat;
    private final Map<WebSocket, Session> sessions = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();
    private WebSocketServer server;
    private ScheduledExecutorService beats;

    /** A STOMP frame: command, headers (the first of a repeated header wins) and body. */
    static final class Frame {
        final String command;
        final Map<String, String> headers = new LinkedHashMap<>();
        String body = "";

        Frame(String command) {
            this.command = command;
        }

        Frame header(String key, String value) {
            headers.putIfAbsent(key, value);
            return this;
        }
    }

    static final class Session {
        final WebSocket conn;
        final String id;
        final ByteArrayOutputStream pending = new ByteArrayOutputStream();
        final Map<String, String> subscriptions = new ConcurrentHashMap<>();
        volatile String userId, clientId;
        volatile long lastIn = System.currentTimeMillis(), lastOut = lastIn, sendEvery, expectEvery;

        Session(WebSocket conn, String id) {
            this.conn = conn;
            this.id = id;
        }
    }

    MessageServer(ApiServer api, Chat chat) {
        this.api = api;
        this.chat = chat;
        BY_API.put(api, this);
    }

    /** The message server that goes with this API server. */
    public static MessageServer of(ApiServer api) {
        return BY_API.get(api);
    }

    public synchronized void listen(int port) throws IOException {
        CountDownLatch started = new CountDownLatch(1);
        Exception[] failure = new Exception[1];
        server = new WebSocketServer(new InetSocketAddress("127.0.0.1", port)) {
            @Override
            public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft, ClientHandshake request)
                    throws InvalidDataException {
                String path = request.getResourceDescriptor().replaceFirst("\\?.*", "");
                if (!PATH.equals(path)) throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "no endpoint at " + path);
                return super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
            }

            @Override
            public void onStart() {
                started.countDown();
            }

            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                sessions.put(conn, new Session(conn, "s" + ids.incrementAndGet()));
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                Session s = sessions.remove(conn);
                if (s != null && s.userId != null) api.log("stomp closed " + s.userId + " " + s.clientId + " " + code);
            }

            @Override
            public void onMessage(WebSocket conn, String text) {
                receive(conn, text.getBytes(StandardCharsets.UTF_8));
            }

            @Override
            public void onMessage(WebSocket conn, ByteBuffer bytes) {
                byte[] b = new byte[bytes.remaining()];
                bytes.get(b);
                receive(conn, b);
            }

            @Override
            public void onError(WebSocket conn, Exception e) {
                if (conn == null) {
                    failure[0] = e;
                    started.countDown();
                } else {
                    api.log("stomp error " + e);
                }
            }
        };
        server.setReuseAddr(true);
        server.setDaemon(true);
        server.start();
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) throw new IOException("message server: " + failure[0], failure[0]);
        beats = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stomp-heart-beat");
            t.setDaemon(true);
            return t;
        });
        beats.scheduleWithFixedDelay(this::beat, 1, 1, TimeUnit.SECONDS);
    }

    public synchronized void stop() {
        if (beats != null) beats.shutdownNow();
        try {
            if (server != null) server.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server = null;
        sessions.clear();
    }

    /** Users with at least one connected session. */
    public Set<String> online() {
        Set<String> out = new TreeSet<>();
        for (Session s : sessions.values()) if (s.userId != null) out.add(s.userId);
        return out;
    }

    /** Stores an app message (cmd 200) for the user and pushes it; info holds the notice's fields (title, text, ...). */
    public JsonObject appMessage(String toUserId, JsonObject info) {
        return chat.appMessage(toUserId, info);
    }

    /** Pass-through (cmd 300) as if the message's fromId had sent it to sentTransmissionMessage from another session. */
    public void transmit(JsonObject msg) {
        transmit(msg, null);
    }

    /** A message as if fromId had sent it through sendTalkMessage (chat type S) or sendGroupMessage (G): stored and pushed. */
    public JsonObject talk(String chatType, String fromId, String toId, String msgType, String content) {
        return talk(chatType, fromId, toId, msgType, content, false);
    }

    /** The same, burn after reading when fire. */
    public JsonObject talk(String chatType, String fromId, String toId, String msgType, String content, boolean fire) {
        JsonObject m = chat.store(chatType, "100", fromId, toId, msgType, content, null, fire, null);
        chat.pushAll(m, chat.recipients(m));
        return m;
    }

    /** A copy of the group as the server keeps it (null once dismissed). */
    public JsonObject group(String groupId) {
        synchronized (chat) {
            JsonObject g = chat.groups.group(groupId);
            return g == null ? null : g.deepCopy();
        }
    }

    /** The chat messages (cmd 100) the server keeps that the user may see, oldest first. */
    public java.util.List<JsonObject> messages(String userId) {
        return chat.visibleTo(userId);
    }

    // ---- delivery ----

    /** A MESSAGE to each subscription of the user's sessions (but except) to /user/{userId}/{topic}. */
    void deliver(String userId, String topic, JsonObject body, Session except) {
        String dest = "/user/" + userId + "/" + topic;
        for (Session s : sessions.values()) {
            if (s == except || !userId.equals(s.userId)) continue;
            s.subscriptions.forEach((sub, d) -> {
                if (d.equals(dest)) message(s, sub, dest, body.toString());
            });
        }
    }

    void push(String userId, JsonObject msg) {
        deliver(userId, "message", msg, null);
    }

    private void message(Session s, String sub, String dest, String body) {
        Frame f = new Frame("MESSAGE").header("subscription", sub).header("message-id", "m" + ids.incrementAndGet())
                .header("destination", dest).header("content-type", "application/json;charset=UTF-8");
        f.body = body;
        send(s, f);
    }

    private void send(Session s, Frame f) {
        boolean escape = !"CONNECTED".equals(f.command);
        StringBuilder sb = new StringBuilder(f.command).append('\n');
        if (!f.body.isEmpty()) f.header("content-length", String.valueOf(f.body.getBytes(StandardCharsets.UTF_8).length));
        f.headers.forEach((k, v) -> sb.append(escape ? escape(k) : k).append(':').append(escape ? escape(v) : v).append('\n'));
        sendRaw(s, sb.append('\n').append(f.body).append('\0').toString());
    }

    private void sendRaw(Session s, String text) {
        if (!s.conn.isOpen()) return;
        s.lastOut = System.currentTimeMillis();
        s.conn.send(text);
    }

    private void beat() {
        long now = System.currentTimeMillis();
        for (Session s : sessions.values()) {
            if (s.userId == null) continue;
            if (s.expectEvery > 0 && now - s.lastIn > 3 * s.expectEvery) {
                api.log("stomp heart-beat lost " + s.userId + " " + s.clientId);
                s.conn.close(CloseFrame.NORMAL, "no heart-beat");
            } else if (s.sendEvery > 0 && now - s.lastOut >= s.sendEvery) {
                sendRaw(s, "\n");
            }
        }
    }

    // ---- frames in ----

    private void receive(WebSocket conn, byte[] data) {
        Session s = sessions.get(conn);
        if (s == null) return;
        s.lastIn = System.currentTimeMillis();
        synchronized (s) {
            s.pending.write(data, 0, data.length);
            byte[] b = s.pending.toByteArray();
            int pos = 0;
            while (conn.isOpen()) {
                while (pos < b.length && (b[pos] == '\n' || b[pos] == '\r')) pos++; // heart-beats
                int end = parse(s, b, pos);
                if (end < 0) break;
                pos = end;
            }
            s.pending.reset();
            if (conn.isOpen()) s.pending.write(b, pos, b.length - pos);
        }
    }

    /** Handles the frame at pos and answers the position after it, or -1 when it is not complete yet. */
    private int parse(Session s, byte[] b, int pos) {
        int headEnd = -1, bodyStart = -1;
        for (int i = pos; i < b.length; i++) {
            if (b[i] == '\n' && i + 1 < b.length && b[i + 1] == '\n') {
                headEnd = i;
                bodyStart = i + 2;
            } else if (b[i] == '\n' && i + 2 < b.length && b[i + 1] == '\r' && b[i + 2] == '\n') {
                headEnd = i;
                bodyStart = i + 3;
            }
            if (headEnd >= 0) break;
        }
        if (headEnd < 0) return -1;
        String[] lines = new String(b, pos, headEnd - pos, StandardCharsets.UTF_8).split("\r?\n");
        Frame f = new Frame(lines[0].trim());
        boolean unescape = !"CONNECT".equals(f.command) && !"STOMP".equals(f.command);
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon < 0) return error(s, "malformed header", lines[i], f);
            String k = lines[i].substring(0, colon), v = lines[i].substring(colon + 1);
            if (unescape) {
                k = unescape(k);
                v = unescape(v);
                if (k == null || v == null) return error(s, "undefined escape sequence", lines[i], f);
            }
            f.header(k, v);
        }
        int bodyEnd;
        String length = f.headers.get("content-length");
        if (length != null) {
            int n;
            try {
                n = Integer.parseInt(length.trim());
            } catch (NumberFormatException e) {
                return error(s, "bad content-length", length, f);
            }
            if (bodyStart + n >= b.length) return -1;
            bodyEnd = bodyStart + n;
            if (b[bodyEnd] != 0) return error(s, "frame does not end with NUL after content-length octets", "", f);
        } else {
            bodyEnd = bodyStart;
            while (bodyEnd < b.length && b[bodyEnd] != 0) bodyEnd++;
            if (bodyEnd == b.length) return -1;
        }
        f.body = new String(b, bodyStart, bodyEnd - bodyStart, StandardCharsets.UTF_8);
        handle(s, f);
        return bodyEnd + 1;
    }

    private void handle(Session s, Frame f) {
        String cmd = f.command;
        if (s.userId == null && !"CONNECT".equals(cmd) && !"STOMP".equals(cmd)) {
            error(s, "not connected", "send CONNECT first", f);
            return;
        }
        switch (cmd) {
            case "CONNECT":
            case "STOMP":
                connect(s, f);
                return;
            // The ack header of SUBSCRIBE is never read, so every subscription behaves as ack mode
            // auto: the MESSAGE frames later sent for it carry no ack header, although STOMP 1.2
            // requires one when a subscription asks for client or client-individual mode.
            case "SUBSCRIBE": {
                String id = f.headers.get("id"), dest = f.headers.get("destination");
                if (id == null || dest == null) {
                    error(s, "SUBSCRIBE needs id and destination", "", f);
                    return;
                }
                if (dest.startsWith("/user/") && !dest.startsWith("/user/" + s.userId + "/")) {
                    error(s, "not your destination", dest, f);
                    return;
                }
                if (s.subscriptions.putIfAbsent(id, dest) != null) {
                    error(s, "subscription id in use", id, f);
                    return;
                }
                break;
            }
            case "UNSUBSCRIBE": {
                String id = f.headers.get("id");
                if (id == null || s.subscriptions.remove(id) == null) {
                    error(s, "no such subscription", String.valueOf(id), f);
                    return;
                }
                break;
            }
            case "SEND":
                if (!request(s, f)) return;
                break;
            // ACK and NACK here only need an id header and then get their receipt; no message is
            // tracked, held or redelivered. In STOMP 1.2, by contrast, a NACK tells the server
            // that the message was not consumed.
            case "ACK":
            case "NACK":
                if (f.headers.get("id") == null) {
                    error(s, cmd + " needs id", "", f);
                    return;
                }
                break;
            case "DISCONNECT":
                receipt(s, f);
                api.log("stomp disconnect " + s.userId + " " + s.clientId);
                s.conn.close(CloseFrame.NORMAL, "disconnect");
                return;
            // BEGIN, COMMIT and ABORT are STOMP 1.2 commands, but this stub sends them here, so a
            // transaction gets an ERROR and the connection closes. A SEND's transaction header is
            // likewise never read.
            default:
                error(s, "unsupported command", cmd, f);
                return;
        }
        receipt(s, f);
    }

    /**
     * This stub accepts CONNECT with only three things: a userId header naming a known user, 1.2
     * among the accepted versions, and a matching or absent Tenant-Id. The host header, which
     * STOMP 1.2 makes required on CONNECT and STOMP frames, is never read or checked. The login
     * and passcode headers are ignored as well.
     */
    private void connect(Session s, Frame f) {
        if (s.userId != null) {
            error(s, "already connected", "", f);
            return;
        }
        String versions = f.headers.getOrDefault("accept-version", "1.0");
        if (!(',' + versions.replace(" ", "") + ',').contains(",1.2,")) {
            error(s, "Supported protocol versions are 1.2", versions, f);
            return;
        }
        String userId = f.headers.get("userId"), tenant = f.headers.get("Tenant-Id");
        if (userId == null || api.userById(userId) == null) {
            error(s, "unknown user", String.valueOf(userId), f);
            return;
        }
        String ourTenant = ApiServer.str(api.seed.getAsJsonObject("tenant"), "tenantId");
        if (tenant != null && !tenant.isEmpty() && !tenant.equals(ourTenant)) {
            error(s, "unknown tenant", tenant, f);
            return;
        }
        long cx = 0, cy = 0;
        String[] hb = f.headers.getOrDefault("heart-beat", "0,0").split(",");
        try {
            cx = Long.parseLong(hb[0].trim());
            cy = Long.parseLong(hb[1].trim());
        } catch (RuntimeException e) {
            error(s, "bad heart-beat", f.headers.get("heart-beat"), f);
            return;
        }
        s.sendEvery = cy == 0 ? 0 : Math.max(BEAT, cy);
        s.expectEvery = cx == 0 ? 0 : Math.max(BEAT, cx);
        s.clientId = f.headers.get("clientId");
        s.userId = userId;
        api.log("stomp connect " + userId + " " + s.clientId);
        send(s, new Frame("CONNECTED").header("version", "1.2").header("heart-beat", BEAT + "," + BEAT)
                .header("session", s.id).header("server", "stubserver/1.0").header("user-name", userId));
    }

    /** SEND: the destination is the request's name (the app prefixes a "/"); answers go to /user/{id}/response. */
    private boolean request(Session s, Frame f) {
        String dest = f.headers.get("destination");
        if (dest == null) {
            error(s, "SEND needs a destination", "", f);
            return false;
        }
        String name = dest.startsWith("/") ? dest.substring(1) : dest;
        JsonObject body;
        try {
            body = JsonParser.parseString(f.body).getAsJsonObject();
        } catch (RuntimeException e) {
            error(s, "body is not a JSON object", f.body, f);
            return false;
        }
        api.log("stomp SEND " + dest + " from " + s.userId + " " + f.body);
        switch (name) {
            case "readMessage":
                chat.read(s.userId, body);
                return true;
            case "getOnlineUsersByIds": {
                Set<String> online = online();
                JsonArray out = new JsonArray();
                if (body.get("users") instanceof JsonArray) {
                    for (JsonElement e : body.getAsJsonArray("users")) if (online.contains(e.getAsString())) out.add(e.getAsString());
                }
                respond(s, name, out);
                return true;
            }
            case "getAllOnlineUsers": {
                JsonArray out = new JsonArray();
                online().forEach(out::add);
                respond(s, name, out);
                return true;
            }
            case "sentTransmissionMessage":
                if (!s.userId.equals(ApiServer.str(body, "fromId")) || !"300".equals(ApiServer.str(body, "cmd"))) {
                    error(s, "a pass-through message needs cmd 300 and the connected user as fromId", f.body, f);
                    return false;
                }
                transmit(body, s);
                return true;
            default:
                error(s, "no such destination", dest, f);
                return false;
        }
    }

    /** A pass-through goes unchanged to the other sessions of toId (chat type S) or of the group's members (G). */
    private void transmit(JsonObject msg, Session from) {
        if (!msg.has("createTime")) msg.addProperty("createTime", Chat.now());
        String to = ApiServer.str(msg, "toId");
        if ("G".equals(ApiServer.str(msg, "chatType"))) {
            for (String u : chat.members(to)) deliver(u, "message", msg, from);
        } else {
            deliver(to, "message", msg, from);
        }
    }

    private void respond(Session s, String destination, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("success", true);
        o.add("data", data);
        o.addProperty("msg", "操作成功");
        o.addProperty("destination", destination);
        String dest = "/user/" + s.userId + "/response";
        s.subscriptions.forEach((sub, d) -> {
            if (d.equals(dest)) message(s, sub, dest, o.toString());
        });
    }

    private void receipt(Session s, Frame f) {
        String r = f.headers.get("receipt");
        if (r != null) send(s, new Frame("RECEIPT").header("receipt-id", r));
    }

    /** Sends ERROR and closes the connection (STOMP 1.2); answers -1 so that parsing stops. */
    private int error(Session s, String message, String detail, Frame f) {
        api.log("stomp ERROR " + message + " " + detail + " (" + s.userId + ")");
        Frame e = new Frame("ERROR").header("message", message).header("content-type", "text/plain");
        if (f.headers.containsKey("receipt")) e.header("receipt-id", f.headers.get("receipt"));
        e.body = detail == null ? "" : detail;
        send(s, e);
        s.conn.close(CloseFrame.NORMAL, message);
        return -1;
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n").replace(":", "\\c");
    }

    /** STOMP 1.2 header unescaping; null for an undefined escape sequence. */
    private static String unescape(String s) {
        if (s.indexOf('\\') < 0) return s;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\') {
                sb.append(c);
                continue;
            }
            if (++i == s.length()) return null;
            char n = s.charAt(i);
            if (n == 'r') sb.append('\r');
            else if (n == 'n') sb.append('\n');
            else if (n == 'c') sb.append(':');
            else if (n == '\\') sb.append('\\');
            else return null;
        }
        return sb.toString();
    }
}
