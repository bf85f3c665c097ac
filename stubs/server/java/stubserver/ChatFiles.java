/*
 * Stand-in API server (see ApiServer): the file service for chat media and H5 uploads. upload takes a
 * multipart form (any number of file parts) and answers one {fileId, fileName, fileSize, url} per file;
 * v2/uploadSlice puts a large file together from its signed slices; downloadFile / movePreview give the bytes.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ChatFiles {
    private static final Pattern NAME = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    private final ApiServer api;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, byte[][]> slices = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

    private ChatFiles(ApiServer api) {
        this.api = api;
    }

    static void register(ApiServer s) {
        ChatFiles f = new ChatFiles(s);
        s.routes.put("/api/blade-falcon/file/upload", f::upload);
        s.routes.put("/api/blade-falcon/file/v2/uploadSlice", f::slice);
        s.open.put("/oss/endpoint/downloadFile", f::download);
        s.open.put("/oss/endpoint/movePreview", f::download);
    }

    /** The request body's bytes. */
    private static byte[] raw(ApiServer.Req r) {
        return r.raw;
    }

    private JsonObject store(ApiServer.Req r, String name, byte[] data) {
        String id = String.valueOf(ids.incrementAndGet());
        files.put(id, data);
        JsonObject o = new JsonObject();
        o.addProperty("fileId", id);
        o.addProperty("fileName", name);
        o.addProperty("fileSize", String.valueOf(data.length));
        o.addProperty("url", "http://" + r.headers.getOrDefault("host", "127.0.0.1:" + ApiServer.PORT) + "/oss/endpoint/downloadFile?fileId=" + id);
        api.log("file stored " + o);
        return o;
    }

    private Object upload(ApiServer.Req r) throws ApiServer.ApiError {
        JsonArray out = new JsonArray();
        for (Object[] part : parts(r)) if (part[1] != null) out.add(store(r, (String) part[1], (byte[]) part[2]));
        if (out.size() == 0) throw Chat.bad("没有上传文件");
        return out;
    }

    /** One slice: sliceTotal, sliceCurr (1-based), fileName, uploadTime, digitalSign = md5(tenantId + uploadTime + fileName). */
    private Object slice(ApiServer.Req r) throws ApiServer.ApiError {
        String name = r.params.getOrDefault("fileName", ""), time = r.params.getOrDefault("uploadTime", "");
        String sign = r.params.getOrDefault("digitalSign", "");
        String tenant = ApiServer.str(api.seed.getAsJsonObject("tenant"), "tenantId");
        if (!md5(tenant + time + name).equalsIgnoreCase(sign)) throw Chat.bad("签名错误");
        int total, curr;
        try {
            total = Integer.parseInt(r.params.get("sliceTotal"));
            curr = Integer.parseInt(r.params.get("sliceCurr"));
        } catch (NumberFormatException e) {
            throw Chat.bad("分片序号错误");
        }
        if (total < 1 || curr < 1 || curr > total) throw Chat.bad("分片序号错误");
        byte[] data = null;
        for (Object[] part : parts(r)) if (part[1] != null) data = (byte[]) part[2];
        if (data == null) throw Chat.bad("没有上传文件");
        byte[][] all = slices.computeIfAbsent(sign, k -> new byte[total][]);
        JsonObject out;
        synchronized (all) {
            all[curr - 1] = data;
            for (byte[] b : all) {
                if (b == null) {
                    out = new JsonObject();
                    out.addProperty("full", false);
                    return out;
                }
            }
            slices.remove(sign);
        }
        int size = 0;
        for (byte[] b : all) size += b.length;
        byte[] file = new byte[size];
        int at = 0;
        for (byte[] b : all) {
            System.arraycopy(b, 0, file, at, b.length);
            at += b.length;
        }
        out = store(r, name, file);
        out.addProperty("full", true);
        return out;
    }

    private Object download(ApiServer.Req r) throws ApiServer.ApiError {
        byte[] data = files.get(String.valueOf(r.param("fileId")));
        if (data == null) throw new ApiServer.ApiError(404, 404, "文件不存在");
        return data;
    }

    /** The parts of a multipart/form-data body: {field name, file name or null, bytes}. */
    static List<Object[]> parts(ApiServer.Req r) throws ApiServer.ApiError {
        String type = r.headers.getOrDefault("content-type", "");
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || at < 0) throw Chat.bad("需要 multipart/form-data");
        byte[] body = raw(r), delim = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        List<Object[]> out = new ArrayList<>();
        int i = indexOf(body, delim, 0);
        while (i >= 0) {
            int start = i + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, ("\r\n" + new String(delim, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || next < 0 || headEnd > next) throw Chat.bad("multipart 格式错误");
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher n = NAME.matcher(head), f = FILENAME.matcher(head);
            out.add(new Object[]{n.find() ? n.group(1) : "", f.find() ? f.group(1) : null, Arrays.copyOfRange(body, headEnd + 4, next)});
            i = next + 2;
        }
        return out;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
