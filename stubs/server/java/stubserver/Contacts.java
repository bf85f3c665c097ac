/*
 * Stand-in API server (see ApiServer): the contacts directory. Favourites per user (seed "favorites":
 * {userId: [friendId...]}), the department tree of the seed's "departments" (top level per organisation type
 * in seed "organTypes"), persons by department, and each user's own contact groups (seed "contactGroups").
 * A user's extDeptId (the tree's department id of the user) is the user's deptId.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Contacts {
    private final ApiServer s;

    private Contacts(ApiServer s) {
        this.s = s;
    }

    static void register(ApiServer s) {
        Contacts c = new Contacts(s);
        for (JsonElement e : s.users()) {
            JsonObject u = e.getAsJsonObject();
            if (!u.has("extDeptId")) u.addProperty("extDeptId", ApiServer.str(u, "deptId"));
        }
        for (String key : new String[]{"favorites", "organTypes"}) if (!s.seed.has(key)) s.seed.add(key, new JsonObject());
        if (!s.seed.has("contactGroups")) s.seed.add("contactGroups", new JsonArray());
        s.routes.put("/api/blade-system/dept/selectFriend", r -> c.persons(c.favorites(c.me(r)), c.me(r)));
        s.routes.put("/api/blade-system/dept/addFriend", c::addFriend);
        s.routes.put("/api/blade-system/selectCollectionStatus", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("status", c.favorites(c.me(r)).contains(r.param("userId")) ? "1" : "2");
            return o;
        });
        s.routes.put("/api/blade-system/dept/selectPersonByOrgId", r -> {
            List<String> ids = new ArrayList<>();
            for (JsonElement e : s.users()) if (ApiServer.str(e.getAsJsonObject(), "deptId").equals(r.param("orgId"))) ids.add(ApiServer.str(e.getAsJsonObject(), "userId"));
            return c.persons(ids, c.me(r));
        });
        s.routes.put("/api/blade-system/dept/selectDepartmentByOrgId", r -> c.children(r.param("orgId")));
        s.routes.put("/api/blade-system/dept/selectDepartmentByAddress", r -> {
            JsonArray out = new JsonArray();
            JsonElement ids = s.seed.getAsJsonObject("organTypes").get(String.valueOf(r.param("type")));
            if (ids != null) for (JsonElement id : ids.getAsJsonArray()) out.add(c.organ(c.dept(id.getAsString()), false));
            return out;
        });
        s.routes.put("/api/blade-system/groupingManage/selectGroupingList", r -> {
            JsonArray out = new JsonArray();
            synchronized (c) {
                for (JsonElement e : c.groups()) if (ApiServer.str(e.getAsJsonObject(), "userId").equals(c.me(r))) out.add(c.groupView(e.getAsJsonObject()));
            }
            return out;
        });
        s.routes.put("/api/blade-system/groupingManage/saveOrUpdate", c::saveGroup);
        s.routes.put("/api/blade-system/groupingManage/updateUser", r -> {
            JsonObject b = Chat.body(r);
            synchronized (c) {
                JsonObject g = c.group(r, ApiServer.str(b, "id"));
                JsonArray ids = new JsonArray();
                for (String id : ApiServer.str(b, "userIds").split(",")) if (s.userById(id.trim()) != null && !ids.contains(new JsonPrimitive(id.trim()))) ids.add(id.trim());
                g.add("userIds", ids);
                return c.groupView(g);
            }
        });
        s.routes.put("/api/blade-system/groupingManage/deleteGroup", r -> {
            synchronized (c) {
                c.groups().remove(c.group(r, r.param("id")));
            }
            return true;
        });
        s.routes.put("/api/blade-system/groupingManage/selectUserListById", r -> {
            synchronized (c) {
                return c.persons(ids(c.group(r, r.param("id"))), c.me(r));
            }
        });
    }

    /** The caller: the session's user (the app's userId parameter names the same user). */
    private String me(ApiServer.Req r) {
        return ApiServer.str(r.user, "userId");
    }

    private synchronized List<String> favorites(String userId) {
        JsonArray a = s.seed.getAsJsonObject("favorites").getAsJsonArray(userId);
        List<String> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    /** type 1 adds friendId to the caller's favourites, 2 removes it. */
    private synchronized Object addFriend(ApiServer.Req r) throws ApiServer.ApiError {
        String me = me(r), friend = r.param("friendId");
        if (friend == null || s.userById(friend) == null) throw Chat.bad("用户不存在");
        if (friend.equals(me)) throw Chat.bad("不可以收藏自己");
        List<String> list = favorites(me);
        list.remove(friend);
        if ("1".equals(r.param("type"))) list.add(friend);
        else if (!"2".equals(r.param("type"))) throw Chat.bad("type 只能是 1 或 2");
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        s.seed.getAsJsonObject("favorites").add(me, a);
        return true;
    }

    /** The users of the ids, with favorite "1" for the viewer's favourites, in the order of their initials. */
    private List<JsonObject> persons(List<String> ids, String viewer) {
        List<String> fav = favorites(viewer);
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject u = s.userById(id);
            if (u == null) continue;
            JsonObject o = ApiServer.publicUser(u);
            o.addProperty("favorite", fav.contains(id) ? "1" : "0");
            out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject o) -> ApiServer.str(o, "initials")).thenComparing(o -> ApiServer.str(o, "realName")));
        return out;
    }

    private JsonObject dept(String id) throws ApiServer.ApiError {
        for (JsonElement e : s.seed.getAsJsonArray("departments")) if (ApiServer.str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw Chat.bad("部门不存在: " + id);
    }

    /** The department itself (its own persons) first, then its sub-departments (all persons below them). */
    private JsonArray children(String orgId) throws ApiServer.ApiError {
        JsonArray out = new JsonArray();
        out.add(organ(dept(orgId), true));
        for (JsonElement e : s.seed.getAsJsonArray("departments")) if (ApiServer.str(e.getAsJsonObject(), "parentId").equals(orgId)) out.add(organ(e.getAsJsonObject(), false));
        return out;
    }

    private JsonObject organ(JsonObject d, boolean own) {
        JsonObject o = new JsonObject();
        o.addProperty("id", ApiServer.str(d, "id"));
        o.addProperty("deptName", ApiServer.str(d, "deptName"));
        o.addProperty("parentId", ApiServer.str(d, "parentId"));
        o.addProperty("count", count(ApiServer.str(d, "id"), own));
        return o;
    }

    private int count(String deptId, boolean own) {
        int n = 0;
        for (JsonElement e : s.users()) if (ApiServer.str(e.getAsJsonObject(), "deptId").equals(deptId)) n++;
        if (!own) for (JsonElement e : s.seed.getAsJsonArray("departments")) {
            if (ApiServer.str(e.getAsJsonObject(), "parentId").equals(deptId)) n += count(ApiServer.str(e.getAsJsonObject(), "id"), false);
        }
        return n;
    }

    private JsonArray groups() {
        return s.seed.getAsJsonArray("contactGroups");
    }

    /** One of the caller's own groups. */
    private JsonObject group(ApiServer.Req r, String id) throws ApiServer.ApiError {
        for (JsonElement e : groups()) {
            JsonObject g = e.getAsJsonObject();
            if (ApiServer.str(g, "id").equals(id) && ApiServer.str(g, "userId").equals(ApiServer.str(r.user, "userId"))) return g;
        }
        throw Chat.bad("分组不存在");
    }

    private static List<String> ids(JsonObject g) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("userIds")) out.add(e.getAsString());
        return out;
    }

    /** A group as the app's OrganInfo: id, deptName (and name), count, groupMember. */
    private JsonObject groupView(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", ApiServer.str(g, "id"));
        o.addProperty("name", ApiServer.str(g, "name"));
        o.addProperty("deptName", ApiServer.str(g, "name"));
        List<JsonObject> members = persons(ids(g), ApiServer.str(g, "userId"));
        o.addProperty("count", members.size());
        o.add("groupMember", ApiServer.GSON.toJsonTree(members));
        return o;
    }

    /** Body {name} makes a new group of the caller, {id, name} renames one; answers the group. */
    private synchronized Object saveGroup(ApiServer.Req r) throws ApiServer.ApiError {
        JsonObject b = Chat.body(r);
        String name = ApiServer.str(b, "name").trim();
        if (name.isEmpty()) throw Chat.bad("请输入分组名");
        JsonObject g;
        if (ApiServer.str(b, "id").isEmpty()) {
            g = new JsonObject();
            g.addProperty("id", String.valueOf(System.nanoTime()));
            g.addProperty("userId", ApiServer.str(r.user, "userId"));
            g.add("userIds", new JsonArray());
            groups().add(g);
        } else {
            g = group(r, ApiServer.str(b, "id"));
        }
        g.addProperty("name", name);
        return groupView(g);
    }
}
