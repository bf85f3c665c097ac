/* Stand-in API server (see ApiServer): tokens, password and SMS-code login, QR login sessions. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

final class Auth {
    static final long SMS_LIFETIME_MILLIS = 5 * 60_000;

    private Auth() {
    }

    static void register(ApiServer s) {
        s.open.put("/api/blade-auth/oauth/token", r -> {
            tenant(s, r);
            JsonObject user = login(s, r);
            JsonObject o = new JsonObject();
            o.addProperty("access_token", s.newToken(user));
            o.addProperty("token_type", "bearer");
            o.addProperty("user_id", ApiServer.str(user, "userId"));
            o.addProperty("account", ApiServer.str(user, "account"));
            o.addProperty("tenant_id", ApiServer.str(s.seed.getAsJsonObject("tenant"), "tenantId"));
            return o;
        });
        s.open.put("/api/blade-auth/oauth/sms/send", r -> {
            tenant(s, r);
            String phone = String.valueOf(r.param("phone"));
            if (byPhone(s, phone).size() == 0) throw new ApiServer.ApiError(200, 400, "该手机号未注册");
            String code = String.format("%06d", s.random.nextInt(1_000_000));
            s.smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_LIFETIME_MILLIS)});
            s.log("sms code for " + phone + ": " + code);
            return new JsonObject();
        });
        s.open.put("/api/blade-auth/oauth/qrcode/create", r -> {
            tenant(s, r);
            String uid = UUID.randomUUID().toString().replace("-", "");
            s.qrSessions.put(uid, new ApiServer.QrSession());
            JsonObject o = new JsonObject();
            o.addProperty("uid", uid);
            o.addProperty("data", "gclogin://qrcode?uid=" + uid);
            return o;
        });
        s.open.put("/api/blade-auth/oauth/qrcode/status", r -> {
            ApiServer.QrSession q = live(s, r.param("uid"));
            JsonObject o = new JsonObject();
            o.addProperty("exist", q != null);
            o.addProperty("success", q != null && q.userId != null);
            o.addProperty("userId", q == null ? null : q.userId);
            return o;
        });
        // the phone app of a logged-in user confirms a code it scanned
        s.routes.put("/api/blade-auth/oauth/qrcode/confirm", r -> {
            ApiServer.QrSession q = live(s, r.param("uid"));
            if (q == null) throw new ApiServer.ApiError(200, 400, "二维码已失效");
            q.userId = ApiServer.str(r.user, "userId");
            return new JsonObject();
        });
        // a stored token is still valid: the splash screen skips the login
        s.open.put("/api/blade-auth/oauth/check", r -> {
            String userId = s.tokens.get(String.valueOf(r.param("token")));
            if (userId == null) throw new ApiServer.ApiError(200, 401, "令牌已失效");
            JsonObject o = new JsonObject();
            o.addProperty("userId", userId);
            return o;
        });
        s.routes.put("/api/blade-auth/oauth/logout/app", r -> {
            s.tokens.remove(s.token(r));
            return new JsonObject();
        });
        // the posts of one person (the users sharing the phone), the given user first
        s.routes.put("/api/blade-user/getVirtualUserList", r -> {
            JsonObject me = s.userById(String.valueOf(r.param("userId")));
            if (me == null) throw new ApiServer.ApiError(200, 400, "用户不存在");
            JsonArray out = new JsonArray();
            out.add(ApiServer.publicUser(me));
            for (JsonElement e : byPhone(s, ApiServer.str(me, "phone"))) if (!e.equals(me)) out.add(ApiServer.publicUser(e.getAsJsonObject()));
            return out;
        });
    }

    private static JsonObject login(ApiServer s, ApiServer.Req r) throws ApiServer.ApiError {
        String grant = String.valueOf(r.param("grant_type"));
        String username = String.valueOf(r.param("username"));
        switch (grant) {
            case "password": {
                JsonObject u = byAccount(s, username);
                if (u == null || !passwordMd5(u).equalsIgnoreCase(String.valueOf(r.param("password")))) {
                    throw new ApiServer.ApiError(200, 400, "用户名或密码错误");
                }
                return u;
            }
            case "sms_code": {
                String[] sent = s.smsCodes.get(username);
                if (sent == null || Long.parseLong(sent[1]) < System.currentTimeMillis() || !sent[0].equals(r.param("code"))) {
                    throw new ApiServer.ApiError(200, 400, "验证码错误或已过期");
                }
                s.smsCodes.remove(username);
                return byPhone(s, username).get(0).getAsJsonObject();
            }
            case "qrcode": {
                ApiServer.QrSession q = live(s, r.param("uid"));
                if (q == null || q.userId == null || !q.userId.equals(r.param("userId"))) {
                    throw new ApiServer.ApiError(200, 400, "二维码未确认或已失效");
                }
                s.qrSessions.remove(r.param("uid"));
                return s.userById(q.userId);
            }
            case "switch_post": {
                JsonObject from = s.userById(String.valueOf(r.param("userId")));
                JsonObject to = byAccount(s, username);
                if (from == null || to == null || !ApiServer.str(from, "phone").equals(ApiServer.str(to, "phone"))) {
                    throw new ApiServer.ApiError(200, 400, "无权切换到该岗位");
                }
                return to;
            }
            default:
                throw new ApiServer.ApiError(200, 400, "不支持的登录方式");
        }
    }

    private static void tenant(ApiServer s, ApiServer.Req r) throws ApiServer.ApiError {
        if (!ApiServer.str(s.seed.getAsJsonObject("tenant"), "tenantId").equals(r.param("tenantId"))) {
            throw new ApiServer.ApiError(200, 400, "租户不存在");
        }
    }

    private static ApiServer.QrSession live(ApiServer s, String uid) {
        ApiServer.QrSession q = uid == null ? null : s.qrSessions.get(uid);
        if (q != null && System.currentTimeMillis() - q.created > s.qrLifetimeMillis) {
            s.qrSessions.remove(uid);
            return null;
        }
        return q;
    }

    private static JsonObject byAccount(ApiServer s, String account) {
        for (JsonElement e : s.users()) if (ApiServer.str(e.getAsJsonObject(), "account").equals(account)) return e.getAsJsonObject();
        return null;
    }

    private static JsonArray byPhone(ApiServer s, String phone) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.users()) if (ApiServer.str(e.getAsJsonObject(), "phone").equals(phone)) out.add(e);
        return out;
    }

    /** The MD5 the app sends for the user's password: the seed holds plain text, a changed password only its MD5. */
    static String passwordMd5(JsonObject u) {
        return u.has("passwordMd5") ? ApiServer.str(u, "passwordMd5") : md5(ApiServer.str(u, "password"));
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
