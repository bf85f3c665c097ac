/* Stand-in API server (see ApiServer): the H5 mini-app store. An app's record (seed h5Apps, then packaged apps) with the md5 and
 * download address of its package, the package zip built from its files (seed h5AppPackages), and the use log. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Store {
    private Store() {
    }

    static void register(ApiServer s) {
        Map<String, byte[]> zips = new ConcurrentHashMap<>();
        Map<String, JsonObject> packages = new ConcurrentHashMap<>();
        for (JsonElement e : s.seed.getAsJsonArray("h5AppPackages")) {
            JsonObject p = e.getAsJsonObject();
            String path = "/h5app/" + ApiServer.str(p, "appId") + "/" + ApiServer.str(p, "version") + "/vue.zip";
            zips.put(path, zip(p.getAsJsonObject("files")));
            packages.put(ApiServer.str(p, "appId"), p);
            s.open.put(path, r -> zips.get(r.path));
        }
        // the app's record; an app unknown to the store is appId -1, an app with no package uploaded is id -1
        s.routes.put("/api/blade-app/Store/selectAppByAppId", r -> {
            JsonArray apps = apps(s);
            for (int i = 0; i < apps.size(); i++) {
                JsonObject o = apps.get(i).getAsJsonObject();
                if (!ApiServer.str(o, "appId").equals(r.param("appId"))) continue;
                JsonObject p = packages.get(ApiServer.str(o, "appId"));
                if (p == null) {
                    o.addProperty("id", -1);
                    return o;
                }
                String path = "/h5app/" + ApiServer.str(p, "appId") + "/" + ApiServer.str(p, "version") + "/vue.zip";
                o.addProperty("id", i + 1);
                // the md5 the upload recorded; a package damaged since keeps its old record
                o.addProperty("md5", p.has("md5") ? ApiServer.str(p, "md5") : md5(zips.get(path)));
                o.addProperty("appSize", zips.get(path).length);
                o.addProperty("downloadUrl", "http://" + r.headers.get("host") + path);
                return o;
            }
            JsonObject none = new JsonObject();
            none.addProperty("id", -1);
            none.addProperty("appId", "-1");
            return none;
        });
        s.routes.put("/api/blade-log/app_use/saveLogin", r -> {
            JsonObject p = JsonParser.parseString(r.body).getAsJsonObject();
            s.log("app use of " + ApiServer.str(r.user, "userId") + ": " + ApiServer.str(p, "appId") + " " + ApiServer.str(p, "appName"));
            return new JsonObject();
        });
    }

    /** The store's apps (also the list sync's): the listed H5 apps, then packaged apps the list does not show;
     *  a packaged app's lastVersion is its package's version. */
    static JsonArray apps(ApiServer s) {
        JsonArray apps = s.seed.getAsJsonArray("h5Apps").deepCopy();
        for (JsonElement e : s.seed.getAsJsonArray("h5AppPackages")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject a = null;
            for (JsonElement l : apps) {
                if (ApiServer.str(l.getAsJsonObject(), "appId").equals(ApiServer.str(p, "appId"))) a = l.getAsJsonObject();
            }
            if (a == null) {
                a = p.deepCopy();
                a.remove("files");
                apps.add(a);
            }
            a.addProperty("lastVersion", ApiServer.str(p, "version"));
        }
        return apps;
    }

    private static byte[] zip(JsonObject files) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bo)) {
            for (Map.Entry<String, JsonElement> f : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(f.getKey()));
                zip.write(f.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bo.toByteArray();
    }

    static String md5(byte[] b) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(b)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
