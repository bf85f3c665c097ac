/* Stand-in API server (see ApiServer): moments (the circle). Categories from the seed's circleTypes dictionary;
 * posts newest first per category, paged from page 0; details with likes and comments; likes toggle per user;
 * comments and posts are deleted by their owner only; a forward is a new post of the forwarder quoting the original.
 * A post's files are file ids (type "1" picture, "3" video); the seed's circleFiles are served by downloadFile. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

final class Circle {
    private Circle() {
    }

    static void register(ApiServer s) {
        List<JsonObject> posts = new CopyOnWriteArrayList<>();
        AtomicLong ids = new AtomicLong(1000);
        for (JsonElement e : s.seed.getAsJsonArray("circlePosts")) posts.add(0, e.getAsJsonObject().deepCopy());
        ApiServer.Handler download = s.open.get("/oss/endpoint/downloadFile");
        s.open.put("/oss/endpoint/downloadFile", r -> {
            JsonElement f = s.seed.getAsJsonObject("circleFiles").get(r.param("fileId"));
            return f != null ? f.getAsString().getBytes(StandardCharsets.UTF_8) : download.handle(r);
        });
        s.routes.put("/api/blade-system/dict/dictionary", r -> {
            JsonArray d = s.seed.getAsJsonObject("dictionaries").getAsJsonArray(String.valueOf(r.param("code")));
            if (d == null) throw new ApiServer.ApiError(200, 400, "字典不存在");
            return d;
        });
        s.routes.put("/zyq/zyqMain/queryPage/v2", r -> {
            JsonArray mine = new JsonArray();
            for (JsonObject p : posts) if (ApiServer.str(p, "type").equals(r.param("type"))) mine.add(p);
            int size = Integer.parseInt(r.params.getOrDefault("pageSize", "5")), from = Integer.parseInt(r.params.getOrDefault("pageNum", "0")) * size;
            JsonArray out = new JsonArray();
            for (int i = from; i < Math.min(mine.size(), from + size); i++) out.add(mine.get(i));
            return out;
        });
        s.routes.put("/zyq/zyqMain/queryId/v2", r -> post(posts, r.param("id")));
        s.routes.put("/zyq/zyqMain/delMain/v2", r -> {
            JsonObject p = post(posts, r.param("id"));
            owner(r, ApiServer.str(p, "userId"));
            posts.remove(p);
            return new JsonObject();
        });
        s.routes.put("/zyq/zyqMain/add/v2", r -> {
            JsonObject in = JsonParser.parseString(r.body).getAsJsonObject();
            owner(r, ApiServer.str(in, "userId"));
            if (ApiServer.str(in, "content").isBlank() && in.getAsJsonArray("imgList").isEmpty() && in.getAsJsonArray("videoList").isEmpty()) {
                throw new ApiServer.ApiError(200, 400, "内容不能为空");
            }
            JsonObject p = newPost(s, ids, in, ApiServer.str(in, "type"));
            JsonArray files = new JsonArray();
            for (String kind : new String[]{"imgList", "videoList"}) {
                for (JsonElement f : in.getAsJsonArray(kind)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("path", f.getAsString());
                    o.addProperty("type", kind.equals("imgList") ? "1" : "3");
                    files.add(o);
                }
            }
            p.add("fileList", files);
            posts.add(0, p);
            return new JsonObject();
        });
        s.routes.put("/zyq/zyqMain/forward/v2", r -> {
            JsonObject in = JsonParser.parseString(r.body).getAsJsonObject();
            owner(r, ApiServer.str(in, "userId"));
            JsonObject from = post(posts, ApiServer.str(in, "id"));
            JsonObject p = newPost(s, ids, in, ApiServer.str(from, "type"));
            p.addProperty("content", ApiServer.str(in, "content") + "//@" + ApiServer.str(from, "username") + ":" + ApiServer.str(from, "content"));
            if (from.has("fileList")) p.add("fileList", from.getAsJsonArray("fileList").deepCopy());
            posts.add(0, p);
            return new JsonObject();
        });
        s.routes.put("/zyq/zyqMain/like/v2", r -> {
            JsonObject in = JsonParser.parseString(r.body).getAsJsonObject();
            owner(r, ApiServer.str(in, "userId"));
            JsonArray likes = post(posts, ApiServer.str(in, "mainId")).getAsJsonArray("likeList");
            for (JsonElement e : likes) {
                if (ApiServer.str(e.getAsJsonObject(), "userId").equals(ApiServer.str(in, "userId"))) {
                    likes.remove(e);
                    return new JsonObject();
                }
            }
            JsonObject like = new JsonObject();
            like.addProperty("userId", ApiServer.str(in, "userId"));
            like.addProperty("userName", ApiServer.str(in, "userName"));
            likes.add(like);
            return new JsonObject();
        });
        s.routes.put("/zyq/zyqMain/comment/v2", r -> {
            JsonObject in = JsonParser.parseString(r.body).getAsJsonObject();
            owner(r, ApiServer.str(in, "commentUserId"));
            if (ApiServer.str(in, "content").isBlank()) throw new ApiServer.ApiError(200, 400, "评论不能为空");
            JsonObject c = in.deepCopy();
            c.addProperty("id", "c" + ids.incrementAndGet());
            post(posts, ApiServer.str(in, "mainId")).getAsJsonArray("commentVos").add(c);
            return new JsonObject();
        });
        s.routes.put("/zyq/zyqMain/delComment/v2", r -> {
            for (JsonObject p : posts) {
                for (JsonElement e : p.getAsJsonArray("commentVos")) {
                    if (ApiServer.str(e.getAsJsonObject(), "id").equals(r.param("id"))) {
                        owner(r, ApiServer.str(e.getAsJsonObject(), "commentUserId"));
                        p.getAsJsonArray("commentVos").remove(e);
                        return new JsonObject();
                    }
                }
            }
            throw new ApiServer.ApiError(200, 400, "评论不存在");
        });
    }

    private static JsonObject newPost(ApiServer s, AtomicLong ids, JsonObject in, String type) {
        JsonObject p = new JsonObject();
        p.addProperty("id", String.valueOf(ids.incrementAndGet()));
        for (String k : new String[]{"userId", "username", "userPic", "content", "address"}) p.addProperty(k, ApiServer.str(in, k));
        p.addProperty("type", type);
        p.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        p.add("likeList", new JsonArray());
        p.add("commentVos", new JsonArray());
        return p;
    }

    private static JsonObject post(List<JsonObject> posts, String id) throws ApiServer.ApiError {
        for (JsonObject p : posts) if (ApiServer.str(p, "id").equals(id)) return p;
        throw new ApiServer.ApiError(200, 400, "动态不存在");
    }

    private static void owner(ApiServer.Req r, String userId) throws ApiServer.ApiError {
        if (!ApiServer.str(r.user, "userId").equals(userId)) throw new ApiServer.ApiError(200, 403, "无权操作");
    }
}
