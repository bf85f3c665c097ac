/* Stand-in API server (see ApiServer): place search, device locations and the video cameras from the seed data;
 * the video platform's camera list and channel snapshots (a picture drawn for the camera). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Geo {
    /** The last reported position of each user: {longitude, latitude}. */
    public static final Map<String, double[]> locations = new ConcurrentHashMap<>();
    static final Map<String, JsonArray> browsed = new ConcurrentHashMap<>();

    private Geo() {
    }

    static void register(ApiServer s) {
        ApiServer.Handler places = r -> {
            double lng = num(r, "lng"), lat = num(r, "lat");
            String name = r.params.getOrDefault("name", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("places")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                double d = metres(lng, lat, p.get("wgslng").getAsDouble(), p.get("wgslat").getAsDouble());
                if (name.isEmpty() ? d <= num(r, "distance") * 1000 : ApiServer.str(p, "name").contains(name)) {
                    p.addProperty("distance", String.valueOf(Math.round(d)));
                    found.add(p);
                }
            }
            found.sort((a, b) -> Long.compare(a.get("distance").getAsLong(), b.get("distance").getAsLong()));
            JsonArray all = new JsonArray();
            found.forEach(all::add);
            return Directory.page(all, r);
        };
        s.routes.put("/geoapi/app/v1/loc/search", places);
        s.routes.put("/pub/geoapi/app/v1/loc/search", places);
        s.routes.put("/pub/geoapi/location/updateLocation", r -> {
            JsonObject b = JsonParser.parseString(r.body).getAsJsonObject();
            locations.put(ApiServer.str(b, "userId"), new double[]{b.get("longitude").getAsDouble(), b.get("latitude").getAsDouble()});
            return null;
        });
        ApiServer.Handler nearby = r -> cameras(s, r.user, c -> metres(num(r, "longitude"), num(r, "latitude"),
                c.get("gps_h").getAsDouble(), c.get("gps_w").getAsDouble()) <= num(r, "distance"), num(r, "longitude"), num(r, "latitude"));
        s.routes.put("/api/blade-video/camera/nearbyList", nearby);
        // the video platform's own address (the shake screens' setting video_gbs_host) answers without a token
        s.open.put("/gcsLiveGBS/tChannels/getCameraList", nearby);
        s.routes.put("/api/blade-video/camera/search", r -> cameras(s, r.user, c -> (ApiServer.str(c, "NAME")
                + ApiServer.str(c, "ADDRESS")).contains(r.params.getOrDefault("search", "")), Double.NaN, 0));
        s.routes.put("/api/blade-video/camera/favoriteList", r -> cameras(s, r.user,
                c -> favourites(r.user).contains(c.get("PUID")), Double.NaN, 0));
        // the browsed cameras' records, the latest browsed first
        s.routes.put("/api/blade-video/camera/browseHistory", r -> {
            JsonArray records = browsed.getOrDefault(ApiServer.str(r.user, "userId"), new JsonArray()), out = new JsonArray();
            for (int i = records.size() - 1; i >= 0; i--) {
                String code = ApiServer.str(records.get(i).getAsJsonObject(), "deviceCode");
                for (JsonElement c : cameras(s, r.user, cam -> ApiServer.str(cam, "PUID").equals(code), Double.NaN, 0)) if (!out.contains(c)) out.add(c);
            }
            return out;
        });
        s.routes.put("/api/blade-video/camera/browseAdd", r -> {
            JsonObject record = new JsonObject();
            r.params.forEach(record::addProperty);
            browsed.computeIfAbsent(ApiServer.str(r.user, "userId"), k -> new JsonArray()).add(record);
            return null;
        });
        // the video platform's web address (setting video_web_host): a snapshot of a channel, drawn in the camera's own colour
        s.open.put("/api/v1/device/channelsnap", r -> {
            JsonArray found = cameras(s, null, c -> ApiServer.str(c, "PCSID").equals(r.param("serial")) && ApiServer.str(c, "PUID").equals(r.param("code")), Double.NaN, 0);
            if (found.size() == 0) throw new ApiServer.ApiError(404, 404, "no such channel");
            BufferedImage picture = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
            int colour = ApiServer.str(found.get(0).getAsJsonObject(), "PUID").hashCode() & 0xffffff;
            for (int x = 0; x < 160; x++) for (int y = 0; y < 90; y++) picture.setRGB(x, y, colour);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            try {
                ImageIO.write(picture, "jpeg", jpeg);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return jpeg.toByteArray();
        });
    }

    interface Filter {
        boolean test(JsonObject camera);
    }

    /** The cameras that pass, nearest first when a centre is given, with their distance and the user's favourite flag. */
    static JsonArray cameras(ApiServer s, JsonObject user, Filter filter, double lng, double lat) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("cameras")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (!filter.test(c)) continue;
            if (!Double.isNaN(lng)) c.addProperty("distance", Math.round(metres(lng, lat, c.get("gps_h").getAsDouble(), c.get("gps_w").getAsDouble())));
            c.addProperty("isCollection", user != null && favourites(user).contains(c.get("PUID")) ? "1" : "0");
            found.add(c);
        }
        found.sort((a, b) -> Long.compare(a.has("distance") ? a.get("distance").getAsLong() : 0, b.has("distance") ? b.get("distance").getAsLong() : 0));
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    static JsonArray favourites(JsonObject user) {
        return user.has("cameraFavourites") ? user.getAsJsonArray("cameraFavourites") : new JsonArray();
    }

    static double num(ApiServer.Req r, String name) {
        return Double.parseDouble(r.params.getOrDefault(name, "0"));
    }

    /** Great-circle distance in metres. */
    static double metres(double lng1, double lat1, double lng2, double lat2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
