/* Stand-in API server (see ApiServer): QR code contents. A model of the seed's qrcodeModels turns the caller's
 * "k=v,.." parameters into the command text the app's scanner runs (GcCommand's {"commandType","commandUrl"}). */
package stubserver;

import com.google.gson.JsonObject;

final class Codes {
    private Codes() {
    }

    static void register(ApiServer s) {
        s.routes.put("/api/blade-qrcode/qrcode/genQrcode", r -> {
            JsonObject model = s.seed.getAsJsonObject("qrcodeModels").getAsJsonObject(String.valueOf(r.param("modelId")));
            if (model == null) throw new ApiServer.ApiError(200, 400, "二维码模板不存在");
            String param = String.valueOf(r.param("param"));
            for (String key : ApiServer.str(model, "required").split(",")) {
                if (!param.matches("(.*,)?" + key + "=[^,]+(,.*)?")) throw new ApiServer.ApiError(200, 400, "缺少参数:" + key);
            }
            JsonObject command = new JsonObject();
            command.addProperty("commandType", ApiServer.str(model, "commandType"));
            command.addProperty("commandUrl", param);
            JsonObject o = new JsonObject();
            o.addProperty("data", command.toString());
            return o;
        });
    }
}
