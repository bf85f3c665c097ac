/* Stand-in API server (see ApiServer): the main screen's menus with each user's saved order, web links,
 * the app store's release with its downloadable apk, H5 app records, ringtones, heartbeats, client and HTTP error logs. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Builds all of its routes in one call to register, reading menus, web apps and releases from the
 * server's seed. Saved menu orders and voice settings live only in two maps created inside that
 * call, keyed by userId plus ":" plus type and by userId. Menus and web apps are granted by
 * matching a role id against each record's roleIds, which are removed from deep copies before
 * answering. Menus without a saved position rank Integer.MAX_VALUE and keep seed order because
 * List.sort is stable. The newest release per package and client type is chosen by versionCode;
 * its download address points at an /apk/ route registered for each seeded release, whose body apk
 * rebuilds on every request, and fileSize is that body's length.
 */
final class Home {
    private Home() {
    }

    static void register(ApiServer s) {
        Map<String, List<String>> orders = new ConcurrentHashMap<>();
        Map<String, JsonObject> voices = new ConcurrentHashMap<>();
        // the user's menus of that type: the saved order first, then the role's menus not in it, in seed order
        s.routes.put("/api/blade-app/appmenu/selectMyAppMenu/v2", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("appMenus")) {
                JsonObject m = e.getAsJsonObject();
                if (granted(m, ApiServer.str(r.user, "roleId"))) mine.add(m);
            }
            List<String> order = orders.getOrDefault(ApiServer.str(r.user, "userId") + ":" + r.param("type"), List.of());
            mine.sort((a, b) -> Integer.compare(rank(order, a), rank(order, b)));
            JsonArray out = new JsonArray();
            for (JsonObject m : mine) {
                JsonObject o = m.deepCopy();
                o.remove("roleIds");
                out.add(o);
            }
            return out;
        });
        s.routes.put("/api/blade-app/appmenu/updateMyAppMenu/v2", r -> {
            List<String> ids = new ArrayList<>();
            for (String id : String.valueOf(r.param("appIds")).split(",")) if (!id.isBlank()) ids.add(id.trim());
            orders.put(ApiServer.str(r.user, "userId") + ":" + r.param("type"), ids);
            return new JsonObject();
        });
        s.routes.put("/api/blade-app/webapp/getWeb", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("webApps")) {
                JsonObject w = e.getAsJsonObject();
                for (String role : String.valueOf(r.param("roleIds")).split(",")) {
                    if (granted(w, role)) {
                        JsonObject o = w.deepCopy();
                        o.remove("roleIds");
                        out.add(o);
                        break;
                    }
                }
            }
            return out;
        });
        // the newest release of the package for the client type, with its download address on this server
        s.routes.put("/api/blade-app/Store/getConstantAppData", r -> {
            JsonObject latest = null;
            for (JsonElement e : s.seed.getAsJsonArray("appReleases")) {
                JsonObject a = e.getAsJsonObject();
                if (ApiServer.str(a, "packageName").equals(r.param("packageName")) && ApiServer.str(a, "clientType").equals(r.param("clientType"))
                        && (latest == null || a.get("versionCode").getAsInt() > latest.get("versionCode").getAsInt())) latest = a;
            }
            if (latest == null) throw new ApiServer.ApiError(200, 400, "应用不存在");
            JsonObject info = new JsonObject();
            for (String k : new String[]{"versionCode", "versionName", "appDescribe", "uploadTime"}) info.addProperty(k, ApiServer.str(latest, k));
            info.addProperty("fileSize", apk(latest).length);
            info.addProperty("downloadUrl", "http://" + r.headers.get("host") + "/apk/" + ApiServer.str(latest, "fileName"));
            JsonObject config = new JsonObject();
            config.addProperty("isInternetApp", ApiServer.str(latest, "isInternetApp"));
            JsonObject o = new JsonObject();
            o.add("app_info", info);
            o.add("app_configuration", config);
            return o;
        });
        for (JsonElement e : s.seed.getAsJsonArray("appReleases")) {
            JsonObject a = e.getAsJsonObject();
            s.open.put("/apk/" + ApiServer.str(a, "fileName"), r -> apk(a));
        }
        s.routes.put("/api/blade-app/bladeApp/appinfo/listForLastTime", r -> {
            JsonArray changed = Directory.since(Store.apps(s), r.param("lastTime"));
            ApiServer.Req paging = new ApiServer.Req(r.method, r.path);
            paging.params.put("pageNum", r.params.getOrDefault("current", "1"));
            paging.params.put("pageSize", r.params.getOrDefault("size", "500"));
            return Directory.page(changed, paging);
        });
        s.routes.put("/api/blade-app/gcsUserVoice/getUserVoice", r -> voices.getOrDefault(String.valueOf(r.param("userId")), new JsonObject()));
        s.routes.put("/api/blade-app/gcsUserVoice/updateUserVoice", r -> {
            JsonObject p = JsonParser.parseString(r.body).getAsJsonObject();
            JsonObject v = new JsonObject();
            for (JsonElement e : p.getAsJsonArray("sounds")) {
                v.addProperty(ApiServer.str(e.getAsJsonObject(), "type"), ApiServer.str(e.getAsJsonObject(), "sound"));
            }
            voices.put(ApiServer.str(p, "userId"), v);
            return new JsonObject();
        });
        s.routes.put("/api/blade-falcon/userstatistics/sendHeartbeat", r -> {
            s.log("heartbeat of " + ApiServer.str(r.user, "userId") + ": " + r.body);
            return new JsonObject();
        });
        // the app reports every HTTP error it meets
        s.routes.put("/api/blade-log/gcslog/server/upMyLog", r -> {
            for (JsonElement e : JsonParser.parseString(r.body).getAsJsonObject().getAsJsonArray("logs")) {
                JsonObject l = e.getAsJsonObject();
                s.log("http error of " + ApiServer.str(l, "userId") + ": " + ApiServer.str(l, "status") + " " + ApiServer.str(l, "httpUrl"));
            }
            return new JsonObject();
        });
        s.routes.put("/api/blade-log/gcslog/server/upMyClientLog", r -> {
            JsonArray logs = JsonParser.parseString(r.body).getAsJsonObject().getAsJsonArray("logs");
            for (JsonElement e : logs) {
                String text = new String(java.util.Base64.getMimeDecoder().decode(ApiServer.str(e.getAsJsonObject(), "content")), StandardCharsets.UTF_8);
                s.log("client log of " + ApiServer.str(r.user, "userId") + " at " + ApiServer.str(e.getAsJsonObject(), "times") + ": " + text);
            }
            return new JsonObject();
        });
    }

    private static boolean granted(JsonObject o, String roleId) {
        for (JsonElement e : o.getAsJsonArray("roleIds")) if (e.getAsString().equals(roleId)) return true;
        return false;
    }

    private static int rank(List<String> order, JsonObject menu) {
        int i = order.indexOf(ApiServer.str(menu, "id"));
        return i < 0 ? Integer.MAX_VALUE : i;
    }

    /** The release's package file: a zip naming the package and version (the store holds no real build here). */
    static byte[] apk(JsonObject release) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bo)) {
            zip.putNextEntry(new ZipEntry("META-INF/release.properties"));
            zip.write(("package=" + ApiServer.str(release, "packageName") + "\nversionCode=" + ApiServer.str(release, "versionCode")
                    + "\nversionName=" + ApiServer.str(release, "versionName") + "\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bo.toByteArray();
    }
}
