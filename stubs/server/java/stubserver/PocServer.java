/*
 * Stand-in for the push-to-talk (PoC) server (ConstantsGlobal.IP/GAIP, "ws://host/ws"), which can't be
 * had. It listens on 127.0.0.1 only and speaks the app's own protocol: JSON frames {id,msg,data,uid,token}
 * (ids as in com.priverel.utils.MessengerUtil), binary voice frames "ap11" + RTP, and GPS datagrams over
 * UDP. Users are seed.json's (pttNum/pttPassword), the talk groups are its own (GROUPS). It checks logins
 * and tokens, keeps who listens to which group, sets up single calls (asks the callee, answers the caller,
 * tells both parties when it ends), grants the floor of a call to one talker at a time (others queue), relays
 * the talker's voice to the call's other parties, and passes on media messages, notices, SOS and dispatch lists.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PocServer {
    public static final int PORT = 13002, GPS_PORT = 13003;
    /** The app's password salt (PocCfgManager.PASSWORD_SALT): the client sends md5(md5(password) + salt). */
    static final String SALT = "PASSWORD_SALT_PLACEHOLDER";
    /** Talk groups: id, number, name, priority, member pttNums. */
    static final String[][] GROUPS = {{"1", "12844", "指挥中心对讲组", "5", "60001,60002,60003"},
            {"2", "12845", "一中队对讲组", "7", "60002,60003"}};
    private static PocServer running;

    /** A logged-in client. */
    static final class Session {
        final WebSocket ws;
        JsonObject user;
        String token;
        final Set<Integer> listening = new LinkedHashSet<>();
        final Set<String> dispatch = new LinkedHashSet<>();
        Session(WebSocket ws) {
            this.ws = ws;
        }
        String num() {
            return ApiServer.str(user, "pttNum");
        }
        int id() {
            return Integer.parseInt(ApiServer.str(user, "userId"));
        }
    }

    /** A group's talk or a single call: its parties, the floor holder and the queue. */
    static final class Call {
        final int id;
        final String[] group;
        final Set<Session> parties = new LinkedHashSet<>();
        Session holder, caller;
        int requestId;
        final ArrayDeque<Session> queue = new ArrayDeque<>();
        Call(int id, String[] group) {
            this.id = id;
            this.group = group;
        }
    }

    final JsonObject seed;
    final Map<String, Session> online = new HashMap<>();
    final Map<Integer, Call> calls = new HashMap<>();
    /** Video and VoIP calls by cCallID: caller, callee. */
    final Map<String, Session[]> sessions = new HashMap<>();
    /** Last GPS report per pttNum: latitude, longitude. */
    public final Map<String, double[]> positions = new ConcurrentHashMap<>();
    public final List<String> log = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextCall = 20001;
    private DatagramSocket gps;

    private final WebSocketServer server;
    private final CountDownLatch started = new CountDownLatch(1);

    public PocServer(JsonObject seed, int port) {
        this.seed = seed;
        server = new WebSocketServer(new InetSocketAddress("127.0.0.1", port)) {
            @Override
            public void onStart() {
                started.countDown();
            }

            @Override
            public void onOpen(WebSocket ws, ClientHandshake hs) {
                if (!hs.getResourceDescriptor().endsWith("/ws")) ws.close(1008, "no such path");
                else ws.setAttachment(new Session(ws));
            }

            @Override
            public void onClose(WebSocket ws, int code, String reason, boolean remote) {
                closed(ws);
            }

            @Override
            public void onError(WebSocket ws, Exception e) {
                log("error " + e);
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                text(ws, text);
            }

            @Override
            public void onMessage(WebSocket ws, ByteBuffer frame) {
                voice(ws, frame);
            }
        };
        server.setReuseAddr(true);
    }

    /** Starts the stand-in (once per JVM) on PORT with the GPS listener on GPS_PORT. */
    public static synchronized PocServer start() throws Exception {
        if (running != null) return running;
        PocServer s = new PocServer(ApiServer.loadSeed(), PORT);
        s.server.start();
        s.gps = new DatagramSocket(new InetSocketAddress("127.0.0.1", GPS_PORT));
        Thread t = new Thread(s::receiveGps, "poc-gps");
        t.setDaemon(true);
        t.start();
        s.started.await(5, TimeUnit.SECONDS);
        return running = s;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("poc stand-in on ws://127.0.0.1:" + PORT + "/ws, gps udp " + GPS_PORT);
    }

    synchronized void log(String line) {
        log.add(line);
        System.out.println("[poc] " + line);
    }

    /** Whether the user (pttNum) has a session. */
    public synchronized boolean isOnline(String num) {
        return online.containsKey(num);
    }

    synchronized void closed(WebSocket ws) {
        Session s = ws.getAttachment();
        if (s != null && s.user != null) leave(s);
    }

    synchronized void text(WebSocket ws, String text) {
        Session s = ws.getAttachment();
        if (s == null) return;
        JsonObject req = ApiServer.GSON.fromJson(text, JsonObject.class);
        int id = req.get("id").getAsInt();
        JsonObject d = req.has("data") && req.get("data").isJsonObject() ? req.getAsJsonObject("data") : new JsonObject();
        if (id == 1) {
            login(s, d);
            return;
        }
        if (s.user == null || !s.token.equals(ApiServer.str(req, "token"))) {
            log("refused " + id + ": not logged in or wrong token");
            return;
        }
        log(s.num() + " -> " + id + " " + d);
        switch (id) {
            case 2: send(s, 102, o("nRetCode", 0)); leave(s); break;
            case 999: send(s, 998, o("nRetCode", 0)); break;
            case 3: queryGroups(s); break;
            case 4: monitor(s, d); break;
            case 8: callApply(s, d); break;
            case 304: answered(s, d); break;
            case 5: speakApply(s, i(d, "nCallID")); break;
            case 6: speakRelease(s, i(d, "nCallID")); break;
            case 9: callRelease(s, d); break;
            case 12: mediaMsg(s, d); break;
            case 601: for (Session o : online.values()) if (o != s) send(o, 306, d); break;
            case 605: sos(s, d); break;
            case 603: dispatch(s, d); break;
            case 701: case 801: invite(s, id, d); break;
            default: if (id > 701 && id <= 712 || id > 801 && id <= 814) relay(s, id, d); break;
        }
    }

    /** Voice: only the floor holder's frames go on, stamped with the call and the talker, to the call's other parties. */
    synchronized void voice(WebSocket ws, ByteBuffer frame) {
        Session s = ws.getAttachment();
        if (s == null) return;
        byte[] b = new byte[frame.remaining()];
        frame.get(b);
        if (b.length < 20 || b[0] != 'a' || b[1] != 'p' || (b[4] & 0xc0) != 0x80 || (b[4] & 0x0f) < 1) return;
        for (Call c : calls.values()) {
            if (c.holder != s) continue;
            ByteBuffer.wrap(b).putInt(12, s.id()).putInt(16, c.id);
            for (Session p : c.parties) if (p != s) p.ws.send(b);
        }
    }

    private void login(Session s, JsonObject d) {
        String num = ApiServer.str(d, "cUserNumber");
        JsonObject user = null;
        for (JsonElement e : seed.getAsJsonArray("users")) if (num.equals(ApiServer.str(e.getAsJsonObject(), "pttNum"))) user = e.getAsJsonObject();
        int ret = user == null ? 1 : !md5(md5(ApiServer.str(user, "pttPassword")) + SALT).equals(ApiServer.str(d, "cPassword")) ? 2 : 0;
        log("login " + num + " -> " + ret);
        JsonObject r = o("nRetCode", ret);
        if (ret == 0) {
            Session old = online.get(num);
            if (old != null && old != s) {
                send(old, 206, o("nReasonCode", 1, "cToken", old.token));
                leave(old);
            }
            s.user = user;
            byte[] t = new byte[16];
            random.nextBytes(t);
            s.token = md5(Arrays.toString(t));
            online.put(num, s);
            r = o("nRetCode", 0, "nUserID", s.id(), "cUserNumber", num, "cUserName", ApiServer.str(user, "realName"),
                    "cToken", s.token, "cGisIP", "127.0.0.1", "nGisPort", GPS_PORT, "nHeartbeatTime", 30,
                    "nAudioBufferTime", 160, "nPriority", 5, "cServerTime", String.valueOf(System.currentTimeMillis()));
        }
        send(s, 101, r);
    }

    /** Logout or a dropped link: the session leaves its calls, handing on the floor. */
    private void leave(Session s) {
        if (online.get(s.num()) == s) online.remove(s.num());
        for (Call c : new ArrayList<>(calls.values())) {
            if (c.group == null && c.parties.contains(s)) endCall(c, s);
            else quit(c, s);
        }
        s.listening.clear();
    }

    private void queryGroups(Session s) {
        JsonArray list = new JsonArray();
        for (String[] g : GROUPS) {
            if (!member(g, s)) continue;
            list.add(o("nId", Integer.parseInt(g[0]), "cName", g[2], "cNumber", g[1], "nSystemID", 1,
                    "nPriority", Integer.parseInt(g[3]), "nType", 0, "nOwnerId", 0));
        }
        JsonObject r = o("nRetCode", 0);
        r.add("lGroupList", list);
        send(s, 103, r);
    }

    /** nGroupHostType 1 starts listening to the group, 0 stops it. */
    private void monitor(Session s, JsonObject d) {
        String num = ApiServer.str(d, "cGroupNumber");
        String[] g = group(num);
        int ret = g == null ? 2 : !member(g, s) ? 4 : 0;
        int callId = g == null ? 0 : Integer.parseInt(g[1]);
        if (ret == 0 && i(d, "nGroupHostType") != 0) {
            s.listening.add(callId);
            groupCall(g).parties.add(s);
        } else if (ret == 0) {
            s.listening.remove(callId);
            quit(groupCall(g), s);
        }
        send(s, 104, o("nCallID", callId, "cGroupNumber", num, "nCallMode", i(d, "nCallMode"),
                "nGroupHostType", i(d, "nGroupHostType"), "nRetCode", ret));
    }

    /** nCallMode 0 joins a group's talk; 1 calls a user, who is asked (204) before the caller is answered. */
    private void callApply(Session s, JsonObject d) {
        int req = i(d, "nRequsetID"), mode = i(d, "nCallMode");
        if (mode == 0) {
            String[] g = group(first(d, "lGroupNumList"));
            int ret = g == null ? 2 : !member(g, s) ? 4 : 0;
            if (ret == 0) groupCall(g).parties.add(s);
            send(s, 108, o("nRequsetID", req, "nCallMode", 0, "nCallID", ret == 0 ? Integer.parseInt(g[1]) : 0, "nRetCode", ret));
            return;
        }
        String num = first(d, "lUserNumList");
        boolean known = false;
        for (JsonElement e : seed.getAsJsonArray("users")) known |= num.equals(ApiServer.str(e.getAsJsonObject(), "pttNum"));
        Session callee = online.get(num);
        int ret = !known ? 1 : callee == null ? 6 : callee == s || inSingleCall(callee) ? 5 : 0;
        if (ret != 0) {
            send(s, 108, o("nRequsetID", req, "nCallMode", mode, "nCallID", 0, "nRetCode", ret));
            return;
        }
        Call c = new Call(nextCall++, null);
        c.caller = s;
        c.requestId = req;
        c.parties.add(s);
        c.parties.add(callee);
        calls.put(c.id, c);
        send(callee, 204, o("nCallID", c.id, "nCallMode", mode, "nCallingUserID", s.id(), "cCallingUserNum", s.num(),
                "cCallingUserName", ApiServer.str(s.user, "realName"), "nCallingUserType", 0));
    }

    /** The callee's answer to 204: 0 takes the call, anything else refuses it (the caller hears "busy"). */
    private void answered(Session s, JsonObject d) {
        Call c = calls.get(i(d, "nCallID"));
        if (c == null || c.caller == null || !c.parties.contains(s)) return;
        int ret = i(d, "nRetCode") == 0 ? 0 : 5;
        if (ret != 0) calls.remove(c.id);
        send(c.caller, 108, o("nRequsetID", c.requestId, "nCallMode", i(d, "nCallMode"), "nCallID", ret == 0 ? c.id : 0, "nRetCode", ret));
        c.caller = null;
    }

    /** 0: the floor is the caller's; 2: someone else talks, the caller waits in line; 1: no such call for him. */
    private void speakApply(Session s, int id) {
        Call c = call(id);
        int ret;
        if (c == null || (c.group != null ? !member(c.group, s) : !c.parties.contains(s))) ret = 1;
        else if (c.holder == null || c.holder == s) {
            ret = 0;
            c.parties.add(s);
            c.holder = s;
        } else {
            ret = 2;
            if (!c.queue.contains(s)) c.queue.add(s);
        }
        send(s, 105, o("nCallID", c == null ? id : c.id, "nRetCode", ret));
        if (ret == 0) granted(c, s, false);
    }

    /** Tells the call's parties (and the talker himself when he waited in line) who has the floor now (201). */
    private void granted(Call c, Session talker, boolean toTalker) {
        JsonObject n = o("nCallID", c.id, "nCallingUserID", talker.id(), "cCallingUserNum", talker.num(),
                "cCallingUserName", ApiServer.str(talker.user, "realName"), "nCallingUserType", 0,
                "nPriority", c.group == null ? 5 : Integer.parseInt(c.group[3]));
        for (Session p : c.parties) if (toTalker || p != talker) send(p, 201, n);
    }

    private void speakRelease(Session s, int id) {
        Call c = call(id);
        boolean held = c != null && c.holder == s, queued = c != null && c.queue.remove(s);
        send(s, 106, o("nCallID", c == null ? id : c.id, "nRetCode", held || queued ? 0 : 1));
        if (held) floorFree(c, s);
    }

    /** The floor is free again: the others hear the release, the next in line gets it (and is told with 201). */
    private void floorFree(Call c, Session last) {
        c.holder = null;
        for (Session p : c.parties) if (p != last) send(p, 202, o("nCallID", c.id, "nForceRelease", 0, "cCallingUserNum", last.num()));
        Session next = c.queue.poll();
        if (next != null) {
            c.holder = next;
            granted(c, next, true);
        }
    }

    private void callRelease(Session s, JsonObject d) {
        Call c = call(i(d, "nCallID"));
        int ret = c != null && c.parties.contains(s) ? 0 : 1;
        send(s, 109, o("nCallID", i(d, "nCallID"), "nOperationType", i(d, "nOperationType"), "nRetCode", ret));
        if (ret == 0 && c.group == null) endCall(c, s);
        else if (ret == 0 && !s.listening.contains(c.id)) quit(c, s);
    }

    /** A single call ends: both parties are told (205). */
    private void endCall(Call c, Session by) {
        calls.remove(c.id);
        for (Session p : c.parties) send(p, 205, o("nCallID", c.id, "nRetCode", 0));
        if (c.caller != null && c.caller != by) send(c.caller, 108, o("nRequsetID", c.requestId, "nCallMode", 1, "nCallID", 0, "nRetCode", 6));
    }

    /** A party leaves a group's talk: out of the queue, and the floor is handed on if it held it. */
    private void quit(Call c, Session s) {
        c.queue.remove(s);
        c.parties.remove(s);
        if (c.holder == s) floorFree(c, s);
    }

    /** A media message to a user (called type 0/2) or to groups; the sender is answered 112. */
    private void mediaMsg(Session s, JsonObject d) {
        d.addProperty("nCallingUserID", s.id());
        d.addProperty("cCallingUserNum", s.num());
        d.addProperty("cCallingUserName", ApiServer.str(s.user, "realName"));
        Set<Session> to = new LinkedHashSet<>();
        int type = i(d, "nCalledType");
        if (type == 0 || type == 2) {
            to.add(online.get(ApiServer.str(d, "cCalledUserNum")));
            for (String n : strings(d, "lUserNumList")) to.add(online.get(n));
        } else {
            List<String> groups = strings(d, "lGroupNumList");
            groups.add(ApiServer.str(d, "cCalledGroupNum"));
            for (String n : groups) {
                String[] g = group(n);
                if (g != null) for (Session o : online.values()) if (member(g, o)) to.add(o);
            }
        }
        to.remove(null);
        to.remove(s);
        for (Session o : to) send(o, 12, d);
        send(s, 112, o("nRetCode", 0, "cMsgIndex", ApiServer.str(d, "cMsgIndex")));
    }

    private void sos(Session s, JsonObject d) {
        String[] g = group(ApiServer.str(d, "cCalledGroupNum"));
        d.addProperty("cCallingUserNum", s.num());
        if (g != null) for (Session o : online.values()) if (o != s && member(g, o)) send(o, 605, d);
    }

    /** Dispatch list: nOperationType 1 adds the user, 0 removes it; the answer (607) is the list. */
    private void dispatch(Session s, JsonObject d) {
        String num = ApiServer.str(d, "cCalledUserNum");
        if (i(d, "nOperationType") == 0) s.dispatch.remove(num);
        else if (online.containsKey(num)) s.dispatch.add(num);
        JsonObject r = o("nOperationType", i(d, "nOperationType"));
        r.add("lUserNumList", ApiServer.GSON.toJsonTree(s.dispatch));
        send(s, 607, r);
    }

    /** A video (701) or VoIP (801) call goes to the called user; an offline one is answered 480. */
    private void invite(Session s, int id, JsonObject d) {
        Session callee = online.get(ApiServer.str(d, "cCalledUserNum"));
        String callId = ApiServer.str(d, "cCallID");
        if (callee == null) {
            send(s, id + 1, o("cCallID", callId, "nRetCode", 480));
            return;
        }
        d.addProperty("cCallingUserNum", s.num());
        d.addProperty("cCallingUserName", ApiServer.str(s.user, "realName"));
        sessions.put(callId, new Session[]{s, callee});
        send(callee, id, d);
    }

    /** Answers, acks, cancels, byes and controls of a call go to its other party; a bye or a final refusal ends it. */
    private void relay(Session s, int id, JsonObject d) {
        String callId = ApiServer.str(d, "cCallID");
        Session[] pair = sessions.get(callId);
        if (pair == null || pair[0] != s && pair[1] != s) return;
        send(pair[0] == s ? pair[1] : pair[0], id, d);
        int kind = id % 100, code = i(d, "nRetCode");
        if (kind == 4 || kind == 5 || kind == 6 || kind == 2 && code >= 300) sessions.remove(callId);
    }

    /** GPS datagrams: type 7, length, then TLVs (4 number, 15 latitude, 13 longitude, in 1e-5 degrees). */
    private void receiveGps() {
        byte[] buf = new byte[2048];
        while (!gps.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                gps.receive(p);
                ByteBuffer b = ByteBuffer.wrap(p.getData(), 0, p.getLength());
                if (b.getShort() != 7) continue;
                b.getShort();
                String num = null;
                double lat = 0, lng = 0;
                while (b.remaining() >= 4) {
                    int type = b.getShort(), len = b.getShort() - 4;
                    byte[] v = new byte[len];
                    b.get(v);
                    if (type == 4) num = new String(v, StandardCharsets.UTF_8);
                    if (type == 15) lat = ByteBuffer.wrap(v).getInt() / 1e5;
                    if (type == 13) lng = ByteBuffer.wrap(v).getInt() / 1e5;
                }
                if (num != null) positions.put(num, new double[]{lat, lng});
            } catch (IOException | RuntimeException e) {
                if (!gps.isClosed()) log("gps " + e);
            }
        }
    }

    // ---- helpers ----

    private Call call(int id) {
        Call c = calls.get(id);
        if (c != null) return c;
        for (String[] g : GROUPS) if (g[0].equals(String.valueOf(id)) || g[1].equals(String.valueOf(id))) return groupCall(g);
        return null;
    }

    private Call groupCall(String[] g) {
        return calls.computeIfAbsent(Integer.parseInt(g[1]), k -> new Call(k, g));
    }

    private boolean inSingleCall(Session s) {
        for (Call c : calls.values()) if (c.group == null && c.parties.contains(s)) return true;
        return false;
    }

    static String[] group(String num) {
        for (String[] g : GROUPS) if (g[1].equals(num)) return g;
        return null;
    }

    static boolean member(String[] g, Session s) {
        return Arrays.asList(g[4].split(",")).contains(s.num());
    }

    static int i(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> l = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) l.add(e.getAsString());
        return l;
    }

    static String first(JsonObject o, String key) {
        List<String> l = strings(o, key);
        return l.isEmpty() ? "" : l.get(0);
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], ApiServer.GSON.toJsonTree(kv[k + 1]));
        return o;
    }

    private void send(Session s, int id, JsonObject data) {
        JsonObject f = new JsonObject();
        f.addProperty("msg", "");
        f.addProperty("id", id);
        f.add("data", data);
        if (s.ws.isOpen()) s.ws.send(f.toString());
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
