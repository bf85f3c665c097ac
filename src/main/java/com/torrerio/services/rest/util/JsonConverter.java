package com.torrerio.services.rest.util;

import com.google.gson.Gson;

/**
 * JSON of the REST beans (public fields). A string or enum value is written as its bare text,
 * so it can stand in a URL path.
 */
public class JsonConverter {
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        if (value instanceof CharSequence || value instanceof Enum) {
            return value.toString();
        }
        return GSON.toJson(value);
    }

    public <T> T to(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
