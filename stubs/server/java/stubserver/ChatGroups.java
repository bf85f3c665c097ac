/*
 * Stand-in API server (see ApiServer): chat groups, kept in the seed's "groups" (the shape of the app's
 * ChatGroupBean). Each change is stored in the group as a notice message and pushed to the members:
 * GROUP_1 created, GROUP_2 you were removed, GROUP_3 members added, GROUP_4 members removed,
 * GROUP_5 name or announcement changed, GROUP_6 a member quit, GROUP_7 dismissed.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class ChatGroups {
    private final Chat c;

    ChatGroups(Chat c) {
        this.c = c;
    }

    void register(ApiServer s) {
        // the body is the group id itself
        s.routes.put("/api/message/getGroupById", r -> {
            JsonObject g = group(r.body.replace("\"", "").trim());
            return g == null ? null : view(g, me(r));
        });
        s.routes.put("/api/message/saveGroup", this::save);
        s.routes.put("/api/message/groupAddUser", r -> change(r, true));
        s.routes.put("/api/message/groupDeleteUser", r -> change(r, false));
        s.routes.put("/api/message/quitFromGroup", this::quit);
        s.routes.put("/api/message/deleteGroup", this::dismiss);
        s.routes.put("/api/message/updateGroup", this::rename);
        s.routes.put("/api/message/updateGroupMember", this::mute);
        s.routes.put("/api/message/groupNotice", this::notice);
        s.routes.put("/api/blade-system/business/selectGroupBusiness", this::functions);
        s.routes.put("/api/blade-system/business/addGroupBusiness", this::useFunctions);
    }

    /** selectGroupBusiness (form groupId, type, location): the store's H5 apps as the group's functions, isUsing when switched on. */
    private Object functions(ApiServer.Req r) throws ApiServer.ApiError {
        JsonObject g = mine(r, r.param("groupId"), false);
        JsonArray out = new JsonArray();
        synchronized (c) {
            List<String> using = ids(g, "businessIds");
            for (JsonElement e : c.api.seed.getAsJsonArray("h5Apps")) {
                JsonObject app = e.getAsJsonObject(), f = new JsonObject();
                f.addProperty("id", ApiServer.str(app, "appId"));
                f.addProperty("appId", ApiServer.str(app, "appId"));
                f.addProperty("appName", ApiServer.str(app, "appName"));
                f.addProperty("appIconFileId", "");
                f.addProperty("isUsing", using.contains(ApiServer.str(app, "appId")));
                out.add(f);
            }
        }
        return out;
    }

    /** addGroupBusiness (form businessId "id,id", groupId, location): the owner switches the group's functions; the answer is the ids in use. */
    private Object useFunctions(ApiServer.Req r) throws ApiServer.ApiError {
        JsonObject g = mine(r, r.param("groupId"), true);
        JsonArray using = new JsonArray();
        String ids = r.param("businessId");
        if (ids != null) for (String id : ids.split(",")) if (!id.isEmpty()) using.add(id);
        synchronized (c) {
            g.add("businessIds", using);
        }
        return using;
    }

    private JsonArray all() {
        return c.api.seed.getAsJsonArray("groups");
    }

    JsonObject group(String id) {
        synchronized (c) {
            for (JsonElement e : all()) if (ApiServer.str(e.getAsJsonObject(), "groupId").equals(id)) return e.getAsJsonObject();
            return null;
        }
    }

    List<String> members(String id) {
        synchronized (c) {
            JsonObject g = group(id);
            return g == null ? new ArrayList<>() : ids(g, "userids");
        }
    }

    private static List<String> ids(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.get(key) instanceof JsonArray) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }

    private static JsonArray array(Iterable<String> ids) {
        JsonArray a = new JsonArray();
        ids.forEach(a::add);
        return a;
    }

    /** The group as the viewer gets it: member count, and the viewer's own do-not-disturb flag. */
    private JsonObject view(JsonObject g, String viewer) {
        synchronized (c) {
            JsonObject v = g.deepCopy();
            v.remove("noDisturbUserids");
            v.addProperty("userCount", ids(g, "userids").size());
            v.addProperty("isNoDisturb", ids(g, "noDisturbUserids").contains(viewer) ? 1 : 0);
            return v;
        }
    }

    private static String me(ApiServer.Req r) {
        return ApiServer.str(r.user, "userId");
    }

    /** The request's group (groupId, from a JSON body or a form field), of which the caller must be a member (admin: its admin). */
    private JsonObject mine(ApiServer.Req r, JsonObject in, boolean admin) throws ApiServer.ApiError {
        return mine(r, ApiServer.str(in, "groupId"), admin);
    }

    private JsonObject mine(ApiServer.Req r, String groupId, boolean admin) throws ApiServer.ApiError {
        JsonObject g = group(groupId);
        if (g == null) throw Chat.bad("群组不存在");
        if (!members(ApiServer.str(g, "groupId")).contains(me(r))) throw Chat.forbidden("您不在该群聊中");
        if (admin && !me(r).equals(ApiServer.str(g, "admin"))) throw Chat.forbidden("只有群主可以进行此操作");
        return g;
    }

    /** userMembers: [{nickname, userid}] -> the known user ids. */
    private Set<String> userMembers(JsonObject in) throws ApiServer.ApiError {
        Set<String> out = new LinkedHashSet<>();
        if (!(in.get("userMembers") instanceof JsonArray)) throw Chat.bad("userMembers 为空");
        for (JsonElement e : in.getAsJsonArray("userMembers")) {
            String id = ApiServer.str(e.getAsJsonObject(), "userid");
            if (c.api.userById(id) == null) throw Chat.bad("用户不存在: " + id);
            out.add(id);
        }
        return out;
    }

    private String names(Iterable<String> ids) {
        List<String> out = new ArrayList<>();
        ids.forEach(id -> out.add(c.name(id)));
        return String.join("、", out);
    }

    /** A GROUP_n notice stored in the group and pushed to these users but the operator (the creator gets GROUP_1: the app opens the new group's conversation from it). */
    private void event(JsonObject g, String op, String type, String text, List<String> to) {
        JsonObject m = c.store("G", "100", op, ApiServer.str(g, "groupId"), type, text, null, false, null);
        for (String u : to) if (!u.equals(op) || type.equals("GROUP_1")) c.ws.push(u, Chat.view(m, u));
    }

    private void set(JsonObject g, String key, List<String> ids) {
        g.add(key, array(ids));
        g.addProperty("userCount", ids.size());
        g.addProperty("updateTime", Chat.now());
    }

    /** saveGroup: {admin, groupName, type, userMembers}; the creator is a member and the admin. */
    private Object save(ApiServer.Req r) throws ApiServer.ApiError {
        JsonObject in = Chat.body(r);
        String me = me(r), name = ApiServer.str(in, "groupName");
        if (!ApiServer.str(in, "admin").isEmpty() && !me.equals(ApiServer.str(in, "admin"))) throw Chat.forbidden("群主须为当前用户");
        if (name.isEmpty()) throw Chat.bad("群名称为空");
        Set<String> ids = new LinkedHashSet<>();
        ids.add(me);
        ids.addAll(userMembers(in));
        JsonObject g = new JsonObject();
        g.addProperty("groupId", "g" + c.nextId());
        g.addProperty("groupName", name);
        g.addProperty("admin", me);
        g.addProperty("type", ApiServer.str(in, "type"));
        g.addProperty("notice", "");
        g.addProperty("noticeUserid", "");
        g.addProperty("noticeUsername", "");
        g.addProperty("isNoDisturb", 0);
        g.addProperty("createTime", Chat.now());
        g.add("noDisturbUserids", new JsonArray());
        synchronized (c) {
            set(g, "userids", new ArrayList<>(ids));
            all().add(g);
        }
        event(g, me, "GROUP_1", c.name(me) + "创建了群聊", new ArrayList<>(ids));
        return view(g, me);
    }

    /** groupAddUser (any member) / groupDeleteUser (the admin): {groupId, userMembers}. */
    private Object change(ApiServer.Req r, boolean add) throws ApiServer.ApiError {
        JsonObject in = Chat.body(r);
        String me = me(r);
        JsonObject g = mine(r, in, !add);
        List<String> changed = new ArrayList<>(), now;
        synchronized (c) {
            now = ids(g, "userids");
            for (String id : userMembers(in)) {
                if (add ? !now.contains(id) : now.contains(id) && !id.equals(ApiServer.str(g, "admin"))) changed.add(id);
            }
            if (changed.isEmpty()) throw Chat.bad(add ? "所选人员已在群聊中" : "所选人员不在群聊中");
            if (add) now.addAll(changed);
            else now.removeAll(changed);
            set(g, "userids", now);
        }
        if (add) {
            event(g, me, "GROUP_3", c.name(me) + "邀请" + names(changed) + "加入了群聊", now);
        } else {
            event(g, me, "GROUP_2", "您已被" + c.name(me) + "移出群聊", changed);
            event(g, me, "GROUP_4", c.name(me) + "将" + names(changed) + "移出了群聊", now);
        }
        return view(g, me);
    }

    /** quitFromGroup: {userid, nickname, groupId}; an admin who quits hands the group to the next member. */
    private Object quit(ApiServer.Req r) throws ApiServer.ApiError {
        JsonObject in = Chat.body(r);
        String me = me(r);
        if (!me.equals(ApiServer.str(in, "userid"))) throw Chat.forbidden("只能本人退出群聊");
        JsonObject g = mine(r, in, false);
        List<String> now;
        synchronized (c) {
            now = ids(g, "userids");
            now.remove(me);
            set(g, "userids", now);
            if (now.isEmpty()) all().remove(g);
            else if (me.equals(ApiServer.str(g, "admin"))) g.addProperty("admin", now.get(0));
        }
        event(g, me, "GROUP_6", c.name(me) + "退出了群聊", now);
        return view(g, me);
    }

    /** deleteGroup: {groupId, groupName, nickName}; the admin dismisses the group. */
    private Object dismiss(ApiServer.Req r) throws ApiServer.ApiError {
        JsonObject in = Chat.body(r);
        String me = me(r);
        JsonObject g = mine(r, in, true);
        List<String> former = members(ApiServer.str(g, "groupId"));
        synchronized (c) {
            all().remove(g);
        }
        event(g, me, "GROUP_7", c.name(me) + "解散了群聊", former);
        return view(g, me);
    }

    /** updateGroup: {groupId, groupName, nickName}. */
    private Object rename(ApiServer.Req r) throws ApiServer.ApiError {
        JsonObject in = Chat.body(r);
        String me = me(r), name = ApiServer.str(in, "groupName");
        JsonObject g = mine(r, in, false);
        if (name.isEmpty()) throw Chat.bad("群名称为空");
        synchronized (c) {
            g.addProperty("groupName", name);
            g.addProperty("updateTime", Chat.now());
        }
        event(g, me, "GROUP_5", c.name(me) + "将群名称修改为" + name, members(ApiServer.str(g, "groupId")));
        return view(g, me);
    }

    /** updateGroupMember: {userid, groupId, isNoDisturb "1"/"0"}: the caller's own do-not-disturb flag. */
    private Object mute(ApiServer.Req r) throws ApiServer.ApiError {
        JsonObject in = Chat.body(r);
        String me = me(r);
        if (!me.equals(ApiServer.str(in, "userid"))) throw Chat.forbidden("只能设置本人的免打扰");
        JsonObject g = mine(r, in, false);
        synchronized (c) {
            Set<String> quiet = new LinkedHashSet<>(ids(g, "noDisturbUserids"));
            if ("1".equals(ApiServer.str(in, "isNoDisturb"))) quiet.add(me);
            else quiet.remove(me);
            g.add("noDisturbUserids", array(quiet));
        }
        return view(g, me);
    }

    /** groupNotice: {groupId, noticeUserid, notice, noticeUsername}. */
    private Object notice(ApiServer.Req r) throws ApiServer.ApiError {
        JsonObject in = Chat.body(r);
        String me = me(r);
        if (!me.equals(ApiServer.str(in, "noticeUserid"))) throw Chat.forbidden("公告发布人与登录用户不符");
        JsonObject g = mine(r, in, false);
        synchronized (c) {
            g.addProperty("notice", ApiServer.str(in, "notice"));
            g.addProperty("noticeUserid", me);
            g.addProperty("noticeUsername", c.name(me));
            g.addProperty("updateTime", Chat.now());
        }
        event(g, me, "GROUP_5", c.name(me) + "更新了群公告", members(ApiServer.str(g, "groupId")));
        return view(g, me);
    }
}
