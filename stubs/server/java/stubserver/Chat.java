/*
 * Stand-in API server (see ApiServer): chat messages. It stores what the app sends (single chat S, group
 * chat G, app notices cmd 200), gives them ids and times, pushes them to the recipients through the
 * MessageServer, pages the history, syncs changes since a time, recalls and burns messages, records read
 * receipts (STOMP readMessage) and tells the senders (pass-through cmd 300, msgType 1).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Chat {
    final ApiServer api;
    final MessageServer ws;
    final ChatGroups groups;
    /** Every message in msgId order; readUser lists who read it. */
    private final List<JsonObject> messages = new ArrayList<>();
    private long lastId = System.currentTimeMillis();

    private Chat(ApiServer api) {
        this.api = api;
        this.ws = new MessageServer(api, this);
        this.groups = new ChatGroups(this);
        // optional seed "appMessages": [{toId, title, text, ...}]
        if (api.seed.get("appMessages") instanceof JsonArray) {
            for (JsonElement e : api.seed.getAsJsonArray("appMessages")) {
                JsonObject info = e.getAsJsonObject().deepCopy();
                String to = ApiServer.str(info, "toId");
                info.remove("toId");
                appMessage(to, info);
            }
        }
    }

    static void register(ApiServer s) {
        Chat c = new Chat(s);
        s.routes.put("/api/message/sendTalkMessage", r -> c.send(r, "S"));
        s.routes.put("/api/message/sendGroupMessage", r -> c.send(r, "G"));
        s.routes.put("/api/message/getTalkMsgHistory", r -> c.history(r, "S"));
        s.routes.put("/api/message/getGroupMsgHistory", r -> c.history(r, "G"));
        s.routes.put("/api/message/synSystemMsgHistory", r -> c.history(r, "SYSTEM"));
        s.routes.put("/api/message/synUpdateMsg", c::updates);
        s.routes.put("/api/message/cancelAndDeleteMsg", c::recall);
        s.routes.put("/api/blade-message/message/deleteMessage", c::burn);
        s.routes.put("/api/message/v1/cmdRequest", c::cmdRequest);
        c.groups.register(s);
        ChatFiles.register(s);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    synchronized long nextId() {
        lastId = Math.max(lastId + 1, System.currentTimeMillis());
        return lastId;
    }

    static ApiServer.ApiError bad(String msg) {
        return new ApiServer.ApiError(200, 400, msg);
    }

    static ApiServer.ApiError forbidden(String msg) {
        return new ApiServer.ApiError(200, 403, msg);
    }

    static JsonObject body(ApiServer.Req r) throws ApiServer.ApiError {
        try {
            return JsonParser.parseString(r.body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw bad("请求体不是JSON对象");
        }
    }

    static long num(JsonObject o, String key) throws ApiServer.ApiError {
        String v = o == null ? "" : ApiServer.str(o, key);
        try {
            return v.isEmpty() ? 0 : Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw bad(key + " 不是数字: " + v);
        }
    }

    String name(String userId) {
        JsonObject u = api.userById(userId);
        return u == null ? userId : ApiServer.str(u, "realName");
    }

    List<String> members(String groupId) {
        return groups.members(groupId);
    }

    /** Stores a new message; localId null: the message id. */
    synchronized JsonObject store(String chatType, String cmd, String from, String to, String msgType, String content,
                                  JsonElement localId, boolean fire, String extras) {
        JsonObject m = new JsonObject();
        long id = nextId();
        m.addProperty("msgId", id);
        if (localId == null || localId.isJsonNull()) m.addProperty("localId", id);
        else m.add("localId", localId);
        m.addProperty("cmd", cmd);
        m.addProperty("chatType", chatType);
        m.addProperty("fromId", from);
        m.addProperty("toId", to);
        m.addProperty("msgType", msgType);
        m.addProperty("content", content);
        m.addProperty("fireMsg", fire);
        m.addProperty("createTime", now());
        m.addProperty("updateTime", ApiServer.str(m, "createTime"));
        m.addProperty("isRead", 0);
        m.add("readUser", new JsonArray());
        if (extras != null) m.addProperty("extras", extras);
        messages.add(m);
        api.log("chat stored " + m);
        return m;
    }

    /** The message as the viewer gets it: in a group, isRead says whether the viewer sent or read it. */
    static JsonObject view(JsonObject m, String viewer) {
        JsonObject v = m.deepCopy();
        if ("G".equals(ApiServer.str(m, "chatType"))) {
            boolean read = viewer.equals(ApiServer.str(m, "fromId")) || m.getAsJsonArray("readUser").toString().contains("\"" + viewer + "\"");
            v.addProperty("isRead", read ? 1 : 0);
        }
        return v;
    }

    /** Who gets a chat message live: the peer, or the group's other members. */
    List<String> recipients(JsonObject m) {
        String from = ApiServer.str(m, "fromId"), to = ApiServer.str(m, "toId");
        if (!"G".equals(ApiServer.str(m, "chatType"))) return Collections.singletonList(to);
        List<String> out = new ArrayList<>(members(to));
        out.remove(from);
        return out;
    }

    void pushAll(JsonObject m, List<String> to) {
        for (String u : to) ws.push(u, view(m, u));
    }

    private synchronized JsonObject find(long msgId) {
        for (JsonObject m : messages) if (ApiServer.str(m, "msgId").equals(String.valueOf(msgId))) return m;
        return null;
    }

    synchronized List<JsonObject> visibleTo(String viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : messages) if ("100".equals(ApiServer.str(m, "cmd")) && visible(m, viewer)) out.add(view(m, viewer));
        return out;
    }

    private boolean visible(JsonObject m, String viewer) {
        String type = ApiServer.str(m, "chatType"), from = ApiServer.str(m, "fromId"), to = ApiServer.str(m, "toId");
        if ("G".equals(type)) return members(to).contains(viewer);
        return viewer.equals(to) || "S".equals(type) && viewer.equals(from);
    }

    // ---- routes ----

    /** sendTalkMessage / sendGroupMessage: the app's MsgData; answers the stored message (its msgId). */
    private Object send(ApiServer.Req r, String chatType) throws ApiServer.ApiError {
        JsonObject in = body(r);
        String me = ApiServer.str(r.user, "userId"), to = ApiServer.str(in, "toId"), msgType = ApiServer.str(in, "msgType");
        if (!me.equals(ApiServer.str(in, "fromId"))) throw forbidden("发送人与登录用户不符");
        if (msgType.isEmpty()) throw bad("消息类型为空");
        if ("S".equals(chatType) && api.userById(to) == null) throw bad("接收人不存在");
        if ("G".equals(chatType) && !members(to).contains(me)) throw forbidden("您不在该群聊中");
        JsonObject m = store(chatType, "100", me, to, msgType, ApiServer.str(in, "content"), in.get("localId"),
                "true".equals(ApiServer.str(in, "fireMsg")), in.has("extras") ? ApiServer.str(in, "extras") : null);
        pushAll(m, recipients(m));
        return view(m, me);
    }

    /**
     * History pages: {fromId, toId, msgId, orderType, size}. toId names the peer or group ("" all of the
     * caller's); desc gives messages older than msgId, newest first, asc those newer; msgId 0 has no bound.
     * SYSTEM: the caller's app notices.
     */
    private synchronized Object history(ApiServer.Req r, String chatType) throws ApiServer.ApiError {
        JsonObject in = body(r);
        String me = ApiServer.str(r.user, "userId"), from = ApiServer.str(in, "fromId"), to = ApiServer.str(in, "toId");
        if (!from.isEmpty() && !from.equals(me)) throw forbidden("无权查看他人消息");
        if ("SYSTEM".equals(chatType) && !to.isEmpty() && !to.equals(me)) throw forbidden("无权查看他人消息");
        if ("G".equals(chatType) && !to.isEmpty() && !members(to).contains(me)) throw forbidden("您不在该群聊中");
        long cursor = num(in, "msgId");
        boolean asc = "asc".equalsIgnoreCase(ApiServer.str(in, "orderType"));
        long size = in.has("size") ? num(in, "size") : 20;
        JsonArray out = new JsonArray();
        for (int i = 0; i < messages.size() && out.size() < size; i++) {
            JsonObject m = messages.get(asc ? i : messages.size() - 1 - i);
            long id = m.get("msgId").getAsLong();
            if (cursor != 0 && (asc ? id <= cursor : id >= cursor)) continue;
            if (!chatType.equals(ApiServer.str(m, "chatType")) || !visible(m, me)) continue;
            if ("S".equals(chatType) && !to.isEmpty()
                    && !to.equals(me.equals(ApiServer.str(m, "fromId")) ? ApiServer.str(m, "toId") : ApiServer.str(m, "fromId"))) continue;
            if ("G".equals(chatType) && !to.isEmpty() && !to.equals(ApiServer.str(m, "toId"))) continue;
            out.add(view(m, me));
        }
        return out;
    }

    /** synUpdateMsg: {userId, typeParams: {S, G, SYSTEM: time}}: the caller's messages changed after each time. */
    private synchronized Object updates(ApiServer.Req r) throws ApiServer.ApiError {
        JsonObject in = body(r);
        String me = ApiServer.str(r.user, "userId");
        String user = ApiServer.str(in, "userId");
        if (!user.isEmpty() && !user.equals(me)) throw forbidden("无权查看他人消息");
        JsonObject since = in.has("typeParams") ? in.getAsJsonObject("typeParams") : new JsonObject();
        JsonObject out = new JsonObject();
        JsonArray talk = new JsonArray(), group = new JsonArray(), system = new JsonArray();
        for (JsonObject m : messages) {
            String type = ApiServer.str(m, "chatType"), time = ApiServer.str(m, "updateTime");
            if (!since.has(type) || time.compareTo(ApiServer.str(since, type)) <= 0 || !visible(m, me)) continue;
            if ("S".equals(type)) talk.add(view(m, me));
            else if ("G".equals(type)) group.add(view(m, me));
            else system.add(appInfo(m));
        }
        out.add("talkMessageList", talk);
        out.add("groupMessageList", group);
        out.add("systemMessageList", system);
        return out;
    }

    /** cancelAndDeleteMsg: {msgId, chatType, fromId, fromName, toId, localId}; the sender's message is replaced by a RECALL notice. */
    private Object recall(ApiServer.Req r) throws ApiServer.ApiError {
        JsonObject in = body(r);
        String me = ApiServer.str(r.user, "userId");
        long id = num(in, "msgId");
        JsonObject m = find(id);
        if (m == null || !"100".equals(ApiServer.str(m, "cmd"))) throw bad("消息不存在");
        if (!me.equals(ApiServer.str(m, "fromId"))) throw forbidden("只能撤回自己发送的消息");
        synchronized (this) {
            messages.remove(m);
        }
        String who = ApiServer.str(in, "fromName").isEmpty() ? name(me) : ApiServer.str(in, "fromName");
        JsonObject n = store(ApiServer.str(m, "chatType"), "100", me, ApiServer.str(m, "toId"), "RECALL", who + "撤回了一条消息",
                null, false, String.valueOf(id));
        pushAll(n, recipients(n));
        return view(n, me);
    }

    /** deleteMessage?msgId=: a burn-after-reading message is deleted once read. */
    private Object burn(ApiServer.Req r) throws ApiServer.ApiError {
        String me = ApiServer.str(r.user, "userId");
        long id;
        try {
            id = Long.parseLong(String.valueOf(r.param("msgId")));
        } catch (NumberFormatException e) {
            throw bad("msgId 不是数字");
        }
        JsonObject m = find(id);
        if (m == null) throw bad("消息不存在");
        if (!visible(m, me)) throw forbidden("无权删除该消息");
        if (!m.get("fireMsg").getAsBoolean()) throw bad("不是阅后即焚消息");
        synchronized (this) {
            messages.remove(m);
        }
        JsonObject out = new JsonObject();
        out.addProperty("msgId", id);
        return out;
    }

    /** v1/cmdRequest: {id, type}: the caller accepts (1) or refuses (2) an app notice that has those buttons. */
    private Object cmdRequest(ApiServer.Req r) throws ApiServer.ApiError {
        JsonObject in = body(r);
        String me = ApiServer.str(r.user, "userId");
        long type = num(in, "type");
        JsonObject m = find(num(in, "id"));
        if (m == null || !"200".equals(ApiServer.str(m, "cmd")) || !me.equals(ApiServer.str(m, "toId"))) throw bad("消息不存在");
        if (type != 1 && type != 2) throw bad("未知的处理类型");
        synchronized (this) {
            JsonObject info = JsonParser.parseString(ApiServer.str(m, "content")).getAsJsonObject();
            if (!info.has("buttonOkStatus") && !info.has("buttonCancelStatus")) throw bad("该消息无需处理");
            String key = type == 1 ? "buttonOkStatus" : "buttonCancelStatus";
            if (ApiServer.str(info, key).equals("1")) throw bad("已处理");
            info.addProperty(key, 1);
            m.addProperty("content", info.toString());
            m.addProperty("updateTime", now());
        }
        api.log("chat cmdRequest " + me + " " + type + " " + m);
        return appInfo(m);
    }

    // ---- for the message server and tests ----

    /** An app notice: its fields (title, text, time, source, address, fileBean, openCmd, ringtone, button states) are the content. */
    JsonObject appMessage(String toUserId, JsonObject info) {
        JsonObject c = info.deepCopy();
        if (!c.has("time")) c.addProperty("time", now());
        JsonObject m = store("SYSTEM", "200", "system", toUserId, "SYSTEM", c.toString(), null, false, null);
        ws.push(toUserId, view(m, toUserId));
        return m;
    }

    /** The notice as MsgAppInfo: its content with the message id. */
    static JsonObject appInfo(JsonObject m) {
        JsonObject o = JsonParser.parseString(ApiServer.str(m, "content")).getAsJsonObject();
        o.add("msgId", m.get("msgId"));
        return o;
    }

    /** readMessage from the reader: {chatType, fromId, toId, msgId, ...}. Marks up to msgId read and tells the senders. */
    void read(String reader, JsonObject in) {
        String type = ApiServer.str(in, "chatType"), from = ApiServer.str(in, "fromId"), to = ApiServer.str(in, "toId");
        long upTo;
        try {
            upTo = num(in, "msgId");
        } catch (ApiServer.ApiError e) {
            return;
        }
        boolean group = "G".equals(type);
        if (group && !members(to).contains(reader)) return;
        String now = now();
        synchronized (this) {
            for (JsonObject m : messages) {
                if (!type.equals(ApiServer.str(m, "chatType")) || m.get("msgId").getAsLong() > upTo) continue;
                String sender = ApiServer.str(m, "fromId");
                boolean mine = group ? to.equals(ApiServer.str(m, "toId")) && !sender.equals(reader)
                        : sender.equals(from) && reader.equals(ApiServer.str(m, "toId"));
                JsonArray readers = m.getAsJsonArray("readUser");
                if (!mine || readers.toString().contains("\"" + reader + "\"")) continue;
                readers.add(reader);
                if (!group) m.addProperty("isRead", 1);
                m.addProperty("updateTime", now);
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("cmd", "300");
        p.addProperty("msgType", "1");
        p.addProperty("chatType", type);
        p.addProperty("fromId", reader);
        p.addProperty("toId", group ? to : reader);
        p.addProperty("content", group ? reader : from);
        p.addProperty("msgId", upTo);
        p.addProperty("createTime", now);
        if (!group) {
            ws.push(from, p);
        } else {
            for (String u : members(to)) if (!u.equals(reader)) ws.push(u, p);
        }
    }
}
