/*
 * Gson helpers that parse JSON into HttpResult wrappers, lists or single objects, and serialize
 * objects back to JSON. The covert methods build generic types at run time with
 * ParameterizedTypeImpl, because a Class alone cannot describe HttpResult<T> or
 * HttpResult<List<T>>. On a parse failure those two show a toast and return an empty HttpResult
 * instead of throwing. Each call creates a new Gson with default settings.
 */
package com.calvolia.common.net;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonUtils {

    public static <T> HttpResult<T> covertObject(JsonElement response, Class<T> clazz) {
        Type type = new ParameterizedTypeImpl(HttpResult.class, new Class[]{clazz});
        HttpResult<T> responseModel = null;
        try {
            responseModel = new Gson().fromJson(response, type);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            ToastUtils.showShort("转化数据出现错误,请联系管理员");
            responseModel = new HttpResult<>();
        }
        return responseModel;
    }

    public static <T> HttpResult<List<T>> covertArray(JsonElement response, Class<T> clazz) {
        Type type = null;
        // Nests two parameterized types: with clazz User, for example, the result type is
        // HttpResult<List<User>>.
        type = new ParameterizedTypeImpl(HttpResult.class, new Type[]{new ParameterizedTypeImpl(List.class, new Class[]{clazz})});
        HttpResult<List<T>> responseModel = null;
        try {
            responseModel = new Gson().fromJson(response, type);
        } catch (Exception e) {
            ToastUtils.showShort("转化数据出现错误,请联系管理员");
            responseModel = new HttpResult<>();
        }

        return responseModel;
    }

    public static <T> List<T> toList(String json, Class<T> clazz) {
        Type type = new ParameterizedTypeImpl(List.class, new Class[]{clazz});
        // Unlike jsonToList, a malformed string throws from here instead of yielding an empty
        // list.
        return new Gson().fromJson(json, type);
    }

    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        try {
            // Elements are converted one at a time, and only JsonSyntaxException is caught.
            // Malformed input returns the elements parsed before the error, which is an empty list
            // if the whole string fails to parse.
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            for (final JsonElement elem : array) {
                list.add(new Gson().fromJson(elem, cls));
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * list 转 json
     */
    public static <T> String listToJson(List<T> data) {
        Gson gson = new Gson();
        return gson.toJson(data);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        Gson gson = new Gson();
        return gson.fromJson(json, classOfT);
    }

    public static String toJson(Object bean) {
        Gson gson = new Gson();
        return gson.toJson(bean);
    }
}
