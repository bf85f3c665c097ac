/* Stand-in API server (see ApiServer): command instructions; an online meeting (type 20) gets a meeting number the video SDK stand-in joins. */
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Meetings {
    /** Instructions created, in order: the request body plus id, creator and meetingNo. */
    public static final List<JsonObject> created = new CopyOnWriteArrayList<>();

    private Meetings() {
    }

    static void register(ApiServer s) {
        s.routes.put("/api/blade-falcon/command/tbInstructions/create", r -> {
            if (!"12".equals(r.headers.get("appid"))) throw new ApiServer.ApiError(400, 400, "appId missing");
            JsonObject inst = ApiServer.GSON.fromJson(r.body, JsonObject.class);
            String id = String.valueOf(created.size() + 1);
            inst.addProperty("id", id);
            inst.addProperty("creator", ApiServer.str(r.user, "userId"));
            inst.addProperty("meetingNo", "20".equals(ApiServer.str(inst, "type")) ? String.valueOf(910000 + created.size() + 1) : "");
            created.add(inst);
            JsonObject m = PocServer.o("id", id, "name", ApiServer.str(inst, "instName"), "meetingNo", ApiServer.str(inst, "meetingNo"),
                    "meetingPassword", "", "type", ApiServer.str(inst, "meetingType"));
            return m;
        });
    }
}
