/*
 * Stand-in API server (see ApiServer): each user's cloud drive. Folders and file entries are kept in memory
 * (seeded from seed "yfiles"); file contents are stored on disk under target/stubserver-yfile, one file per md5,
 * so checkByMd5 can tell whether an entry already holds a content and link it without a second transfer
 * (a content left on disk by an earlier run, which no entry holds, does not count).
 * Entries have the app's YFile shape: yFileId, tableId, name, type ("0" folder, "1" file), suffix, fileSize,
 * fileMd5, downloadUrl, updateTime.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class Files {
    static final Path STORE = Paths.get("target", "stubserver-yfile");
    private final Map<Long, JsonObject> entries = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();

    static void register(ApiServer s) {
        Files f = new Files();
        if (s.seed.has("yfiles")) for (JsonElement e : s.seed.getAsJsonArray("yfiles")) {
            JsonObject o = e.getAsJsonObject();
            if ("0".equals(ApiServer.str(o, "type"))) f.entry(ApiServer.str(o, "userId"), ApiServer.str(o, "parentId"), ApiServer.str(o, "name"), ApiServer.str(o, "yFileId"), null);
            else f.file(ApiServer.str(o, "userId"), ApiServer.str(o, "parentId"), ApiServer.str(o, "name"), ApiServer.str(o, "content").getBytes(StandardCharsets.UTF_8));
        }
        s.routes.put("/oss/endpoint/openDirectory", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : f.entries.values()) if (f.mine(r, o) && ApiServer.str(o, "parentId").equals(r.param("fileId"))) out.add(view(r, o));
            out.sort(Comparator.comparing((JsonObject o) -> ApiServer.str(o, "type")).thenComparing(o -> ApiServer.str(o, "name")));
            return out;
        });
        s.routes.put("/oss/endpoint/createDirectory", r -> {
            String name = r.params.getOrDefault("dirName", "").trim();
            if (name.isEmpty()) throw Chat.bad("请输入文件夹名称");
            return view(r, f.entry(me(r), f.folder(r, r.param("parentId")), name, null, null));
        });
        s.routes.put("/oss/endpoint/deleteFile", r -> {
            JsonArray body;
            try {
                body = com.google.gson.JsonParser.parseString(r.body).getAsJsonArray();
            } catch (RuntimeException e) {
                throw Chat.bad("请求体不是JSON数组");
            }
            int n = 0;
            for (JsonElement e : body) for (JsonElement id : e.getAsJsonObject().getAsJsonArray("tableIds")) n += f.delete(r, id.getAsLong());
            return n;
        });
        s.routes.put("/oss/endpoint/checkByMd5", r -> {
            String md5 = r.params.getOrDefault("md5", "").toLowerCase();
            if (md5.isEmpty() || f.entries.values().stream().noneMatch(o -> md5.equals(ApiServer.str(o, "fileMd5")))) {
                JsonObject none = new JsonObject();
                none.addProperty("fileMd5", md5);
                return none;
            }
            return view(r, f.entry(me(r), f.folder(r, r.param("parentId")), r.params.getOrDefault("fileName", md5), null, md5));
        });
        s.routes.put("/oss/endpoint/put-file-attach-by-name", r -> {
            String parent = "0", name = null;
            byte[] data = null;
            for (Object[] p : ChatFiles.parts(r)) {
                if ("file".equals(p[0]) && p[1] != null) data = (byte[]) p[2];
                else if ("fileName".equals(p[0])) name = new String((byte[]) p[2], StandardCharsets.UTF_8);
                else if ("parentId".equals(p[0])) parent = new String((byte[]) p[2], StandardCharsets.UTF_8);
            }
            if (data == null || name == null || name.isEmpty()) throw Chat.bad("没有上传文件");
            return view(r, f.file(me(r), f.folder(r, parent), name, data));
        });
        ApiServer.Handler chat = s.open.get("/oss/endpoint/downloadFile");
        s.open.put("/oss/endpoint/downloadFile", r -> {
            for (JsonObject o : f.entries.values()) {
                if ("1".equals(ApiServer.str(o, "type")) && ApiServer.str(o, "yFileId").equals(r.param("fileId"))) {
                    try {
                        return java.nio.file.Files.readAllBytes(STORE.resolve(ApiServer.str(o, "fileMd5")));
                    } catch (IOException e) {
                        throw new ApiServer.ApiError(404, 404, "文件不存在");
                    }
                }
            }
            if (chat == null) throw new ApiServer.ApiError(404, 404, "文件不存在");
            return chat.handle(r);
        });
    }

    private static String me(ApiServer.Req r) {
        return ApiServer.str(r.user, "userId");
    }

    private boolean mine(ApiServer.Req r, JsonObject o) {
        return ApiServer.str(o, "userId").equals(me(r));
    }

    /** The caller's folder of the id ("0" or none: the root). */
    private String folder(ApiServer.Req r, String id) throws ApiServer.ApiError {
        if (id == null || id.isEmpty() || id.equals("0")) return "0";
        for (JsonObject o : entries.values()) if (mine(r, o) && "0".equals(ApiServer.str(o, "type")) && ApiServer.str(o, "yFileId").equals(id)) return id;
        throw Chat.bad("文件夹不存在");
    }

    /** A file entry whose content is stored by its md5. */
    private JsonObject file(String userId, String parentId, String name, byte[] data) {
        String md5 = md5(data);
        try {
            java.nio.file.Files.createDirectories(STORE);
            java.nio.file.Files.write(STORE.resolve(md5), data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return entry(userId, parentId, name, null, md5);
    }

    /** A new entry of the user; md5 null: a folder; yFileId null: a new one. */
    private JsonObject entry(String userId, String parentId, String name, String yFileId, String md5) {
        long size = 0;
        long id = ids.incrementAndGet();
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("parentId", parentId.isEmpty() ? "0" : parentId);
        o.addProperty("tableId", id);
        o.addProperty("yFileId", yFileId == null || yFileId.isEmpty() ? "y" + id : yFileId);
        o.addProperty("name", name);
        o.addProperty("type", md5 == null ? "0" : "1");
        int dot = name.lastIndexOf('.');
        o.addProperty("suffix", md5 == null || dot < 0 ? "" : name.substring(dot).toLowerCase());
        if (md5 != null) {
            try {
                size = java.nio.file.Files.size(STORE.resolve(md5));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            o.addProperty("fileMd5", md5);
        }
        o.addProperty("fileSize", size);
        o.addProperty("updateTime", Chat.now());
        entries.put(id, o);
        return o;
    }

    /** Removes the caller's entry (a folder with all it holds) and the contents no entry uses any more. */
    private int delete(ApiServer.Req r, long tableId) {
        JsonObject o = entries.get(tableId);
        if (o == null || !mine(r, o)) return 0;
        entries.remove(tableId);
        int n = 1;
        if ("0".equals(ApiServer.str(o, "type"))) {
            for (JsonObject c : new ArrayList<>(entries.values())) {
                if (ApiServer.str(c, "parentId").equals(ApiServer.str(o, "yFileId"))) n += delete(r, c.get("tableId").getAsLong());
            }
        } else {
            String md5 = ApiServer.str(o, "fileMd5");
            boolean used = false;
            for (JsonObject c : entries.values()) used |= md5.equals(ApiServer.str(c, "fileMd5"));
            try {
                if (!used) java.nio.file.Files.deleteIfExists(STORE.resolve(md5));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return n;
    }

    private static JsonObject view(ApiServer.Req r, JsonObject o) {
        JsonObject v = o.deepCopy();
        if ("1".equals(ApiServer.str(o, "type"))) {
            v.addProperty("downloadUrl", "http://" + r.headers.getOrDefault("host", "127.0.0.1:" + ApiServer.PORT)
                    + "/oss/endpoint/downloadFile?fileId=" + ApiServer.str(o, "yFileId"));
        }
        return v;
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
