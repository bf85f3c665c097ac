/* Stand-in API server (see ApiServer): the talk group a user listens to, from the PoC stand-in's groups (PocServer.GROUPS). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

final class PocGroups {
    private PocGroups() {
    }

    static void register(ApiServer s) {
        // the first talk group the signed-in user belongs to, as his listened and connected one; null when none
        s.routes.put("/api/message/selectListeningGroup", r -> {
            for (String[] g : PocServer.GROUPS) {
                if (!Arrays.asList(g[4].split(",")).contains(ApiServer.str(r.user, "pttNum"))) continue;
                JsonArray ids = new JsonArray();
                for (JsonElement e : s.users()) if (Arrays.asList(g[4].split(",")).contains(ApiServer.str(e.getAsJsonObject(), "pttNum"))) ids.add(ApiServer.str(e.getAsJsonObject(), "userId"));
                JsonObject o = PocServer.o("groupId", g[0], "pttGroupId", g[0], "pttNum", g[1], "groupName", g[2],
                        "priority", g[3], "isListen", "1", "isConnect", "1", "userCount", String.valueOf(ids.size()));
                o.add("userids", ids);
                return o;
            }
            return null;
        });
    }
}
