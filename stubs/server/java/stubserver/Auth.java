/* Stand-in API server (see ApiServer): tokens, password and SMS-code login, QR login sessions. */
package stubserver;

import com.google.gson.JsonObject;

final class Auth {
    private Auth() {
    }

    static void register(ApiServer s) {
        // a stored token is still valid: the splash screen skips the login
        s.open.put("/api/blade-auth/oauth/check", r -> {
            String userId = s.tokens.get(String.valueOf(r.param("token")));
            if (userId == null) throw new ApiServer.ApiError(401, 401, "令牌已失效");
            JsonObject o = new JsonObject();
            o.addProperty("userId", userId);
            return o;
        });
        s.routes.put("/api/blade-auth/oauth/logout/app", r -> {
            s.tokens.values().removeIf(id -> id.equals(ApiServer.str(r.user, "userId")));
            return new JsonObject();
        });
    }
}
