/* Stand-in API server (see ApiServer): the Mine panel's settings. A password change checks the old password and keeps
 * only the new one's MD5 (the app sends MD5s); profile changes touch only the caller's own record. */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;

final class Settings {
    private Settings() {
    }

    static void register(ApiServer s) {
        s.routes.put("/api/blade-user/app/updatePassword", r -> {
            JsonObject u = own(s, r.param("userId"), r);
            if (!Auth.passwordMd5(u).equalsIgnoreCase(String.valueOf(r.param("oldPassword")))) throw new ApiServer.ApiError(200, 400, "原密码不正确");
            String md5 = String.valueOf(r.param("newPassword"));
            if (!md5.equalsIgnoreCase(String.valueOf(r.param("newPassword1")))) throw new ApiServer.ApiError(200, 400, "两次输入的密码不一致");
            u.remove("password");
            u.addProperty("passwordMd5", md5.toLowerCase());
            return new JsonObject();
        });
        s.routes.put("/api/blade-user/app/updatePersonInfo", r -> {
            JsonObject p = JsonParser.parseString(r.body).getAsJsonObject();
            JsonObject u = own(s, ApiServer.str(p, "userId"), r);
            for (String k : new String[]{"phone", "avatar"}) if (p.has(k)) u.addProperty(k, ApiServer.str(p, k));
            u.addProperty("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return new JsonObject();
        });
    }

    private static JsonObject own(ApiServer s, String userId, ApiServer.Req r) throws ApiServer.ApiError {
        if (!ApiServer.str(r.user, "userId").equals(userId)) throw new ApiServer.ApiError(200, 403, "只能修改本人信息");
        return r.user;
    }
}
