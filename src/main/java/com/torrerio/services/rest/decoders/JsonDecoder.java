/*
 * Turns JSON text into a bean or a list of beans using one shared Gson instance, and rethrows
 * Gson's parse errors as org.json JSONException so that callers deal with a single checked type.
 */
package com.torrerio.services.rest.decoders;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;

import java.util.List;

/**
 * Decodes ".json" REST resources into beans.
 */
public class JsonDecoder {
    private final Gson gson = new Gson();

    public <T> T toObject(String json, Class<T> clazz) throws JSONException {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        }
    }

    public <T> List<T> toList(String json, Class<T> clazz) throws JSONException {
        try {
            // TypeToken.getParameterized builds List<clazz> at run time; with a plain List.class,
            // Gson would produce maps instead of beans.
            return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        }
    }
}
