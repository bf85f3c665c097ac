/* Stand-in API server (see ApiServer): users, departments and groups from the seed data. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

final class Directory {
    private Directory() {
    }

    static void register(ApiServer s) {
        s.routes.put("/api/blade-user/getUserInfo", r -> {
            String id = r.param("userId");
            JsonObject u = id == null || id.isEmpty() ? r.user : s.userById(id);
            if (u == null) throw new ApiServer.ApiError(200, 400, "用户不存在");
            return ApiServer.publicUser(u);
        });
        s.routes.put("/api/blade-user/listForLastTime", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.users()) {
                JsonObject u = ApiServer.publicUser(e.getAsJsonObject());
                u.addProperty("tenantName", ApiServer.str(s.seed.getAsJsonObject("tenant"), "tenantName"));
                out.add(u);
            }
            return page(since(out, r.param("lastTime")), r);
        });
        s.routes.put("/api/blade-system/dept/listForLastTime",
                r -> page(since(s.seed.getAsJsonArray("departments"), r.param("lastTime")), r));
        // the body is the user id itself
        s.routes.put("/api/message/getGroupsConfigByUserId", r -> {
            String userId = r.body.replace("\"", "").trim();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("groups")) {
                if (e.getAsJsonObject().getAsJsonArray("userids").toString().contains("\"" + userId + "\"")) out.add(e);
            }
            return out;
        });
    }

    /** Records changed after lastTime (epoch millis; "0" or none: all). */
    static JsonArray since(JsonArray all, String lastTime) throws ApiServer.ApiError {
        long last = lastTime == null || lastTime.isEmpty() ? 0 : Long.parseLong(lastTime);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        JsonArray out = new JsonArray();
        try {
            for (JsonElement e : all) {
                if (f.parse(ApiServer.str(e.getAsJsonObject(), "updateTime")).getTime() > last) out.add(e);
            }
        } catch (ParseException e) {
            throw new ApiServer.ApiError(500, 500, e.getMessage());
        }
        return out;
    }

    /** pageNum is 1-based. */
    static JsonArray page(JsonArray all, ApiServer.Req r) {
        int num = Integer.parseInt(r.params.getOrDefault("pageNum", "1"));
        int size = Integer.parseInt(r.params.getOrDefault("pageSize", "1000"));
        JsonArray out = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) out.add(all.get(i));
        return out;
    }
}
