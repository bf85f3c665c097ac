/* Stand-in for a GIS REST service (127.0.0.1:18090, loopback only), in the JSON the com.torrerio client decodes.
 * Surface analysis: POST .../spatialanalyst/datasets/{dataset}/{isoline|isoregion}.json (the dataset's points from the
 * seed's gisDatasets) or .../spatialanalyst/geometry/{method}.json (points and zValues in the body); it counts the
 * contour levels of the z range at extractParameter.interval, keeps the result dataset and answers {succeed, message, dataset}.
 * Measure: GET .../maps/{map}/distance.json|area.json?point2Ds=[..]&unit=METER answers {distance, area, unit} (plane metres).
 * Errors answer {"error":{"code","errorMsg"}} with the HTTP status. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every path goes through one handler on a loopback HttpServer that starts in the constructor; the
 * handler counts and records each request, then chooses surface analysis or measurement by
 * matching the path against two patterns. Any RuntimeException thrown while routing or computing
 * becomes an error object, with status 404 when its message starts with "404" and 400 otherwise.
 * Surface analysis reads z values from the named dataset (the third entry of each point) or from
 * the body, needs a positive interval and at least three values, and stores the levels in results.
 * Measurement sums the segment lengths between successive points and a shoelace area over the
 * closed ring, giving -1 for the field not asked for.
 */
public class GisServer {
    public static final int PORT = 18090;
    private static final Pattern SURFACE = Pattern.compile(".*/spatialanalyst/(?:datasets/([^/]+)|geometry)/(isoline|isoregion)\\.json");
    private static final Pattern MEASURE = Pattern.compile(".*/maps/[^/]+/(distance|area)\\.json");
    private final JsonObject datasets;
    private final HttpServer http;
    /** Result datasets made by the analyses: name to its contour levels. */
    public final Map<String, JsonArray> results = new ConcurrentHashMap<>();
    public final AtomicInteger requests = new AtomicInteger();
    public volatile String lastRequest;

    public GisServer(JsonObject datasets) throws IOException {
        this.datasets = datasets;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static GisServer start() throws IOException {
        return new GisServer(ApiServer.loadSeed().getAsJsonObject("gisDatasets"));
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        requests.incrementAndGet();
        lastRequest = ex.getRequestMethod() + " " + ex.getRequestURI();
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = new HashMap<>();
        ApiServer.parseForm(ex.getRequestURI().getRawQuery(), q);
        String body = new String(ApiServer.readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        int status = 200;
        JsonObject out;
        try {
            Matcher s = SURFACE.matcher(path), m = MEASURE.matcher(path);
            if (s.matches()) out = surface(s.group(1), s.group(2), JsonParser.parseString(body).getAsJsonObject());
            else if (m.matches()) out = measure(m.group(1), JsonParser.parseString(q.getOrDefault("point2Ds", "[]")).getAsJsonArray(), q.getOrDefault("unit", "METER"));
            else throw new IllegalArgumentException("404 资源不存在: " + path);
        } catch (RuntimeException e) {
            String msg = String.valueOf(e.getMessage());
            status = msg.startsWith("404") ? 404 : 400;
            out = new JsonObject();
            JsonObject err = new JsonObject();
            err.addProperty("code", status);
            err.addProperty("errorMsg", msg);
            out.add("error", err);
        }
        System.out.println("[gis] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        byte[] b = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private JsonObject surface(String dataset, String method, JsonObject p) {
        JsonArray z = new JsonArray();
        if (dataset != null) {
            JsonObject d = datasets.getAsJsonObject(java.net.URLDecoder.decode(dataset, StandardCharsets.UTF_8));
            if (d == null) throw new IllegalArgumentException("404 数据集不存在: " + dataset);
            for (JsonElement e : d.getAsJsonArray("points")) z.add(e.getAsJsonArray().get(2));
        } else {
            z = p.getAsJsonArray("zValues");
            if (z == null || p.getAsJsonArray("points") == null || z.size() != p.getAsJsonArray("points").size()) throw new IllegalArgumentException("points 与 zValues 个数不一致");
        }
        JsonObject extract = p.has("extractParameter") && p.get("extractParameter").isJsonObject() ? p.getAsJsonObject("extractParameter") : new JsonObject();
        double interval = extract.has("interval") ? extract.get("interval").getAsDouble() : 0;
        if (interval <= 0 || z.size() < 3) throw new IllegalArgumentException("需要正的等值距和至少三个点");
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (JsonElement e : z) {
            min = Math.min(min, e.getAsDouble());
            max = Math.max(max, e.getAsDouble());
        }
        JsonArray levels = new JsonArray();
        for (double v = Math.ceil(min / interval) * interval; v <= max; v += interval) levels.add(v);
        JsonObject setting = p.has("resultSetting") && p.get("resultSetting").isJsonObject() ? p.getAsJsonObject("resultSetting") : new JsonObject();
        String name = (setting.has("dataset") ? setting.get("dataset").getAsString() : method + "_" + results.size()) + "@SpatialAnalyst";
        results.put(name, levels);
        JsonObject o = new JsonObject();
        o.addProperty("succeed", true);
        o.addProperty("message", levels.size() + " " + method + "s");
        o.addProperty("dataset", name);
        return o;
    }

    private static JsonObject measure(String kind, JsonArray pts, String unit) {
        if (!"METER".equals(unit)) throw new IllegalArgumentException("unsupported unit: " + unit);
        double distance = 0, area = 0;
        for (int i = 0; i < pts.size(); i++) {
            JsonObject a = pts.get(i).getAsJsonObject(), b = pts.get((i + 1) % pts.size()).getAsJsonObject();
            double ax = a.get("x").getAsDouble(), ay = a.get("y").getAsDouble(), bx = b.get("x").getAsDouble(), by = b.get("y").getAsDouble();
            if (i + 1 < pts.size()) distance += Math.hypot(bx - ax, by - ay);
            area += ax * by - bx * ay;
        }
        JsonObject o = new JsonObject();
        o.addProperty("distance", kind.equals("distance") ? distance : -1);
        o.addProperty("area", kind.equals("area") ? Math.abs(area) / 2 : -1);
        o.addProperty("unit", unit);
        return o;
    }
}
