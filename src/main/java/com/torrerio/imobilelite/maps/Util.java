/*
 * Holds two HTTP helpers. newJsonUTF8StringEntity wraps a JSON string as an application/json
 * entity. post() sends any entity over HttpURLConnection and returns the body decoded as UTF-8, or
 * throws IOException when the status is 400 or more.
 */
package com.torrerio.imobilelite.maps;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Util {

    public static HttpEntity newJsonUTF8StringEntity(String json) {
        return new StringEntity(json, ContentType.APPLICATION_JSON);
    }

    /**
     * POSTs the entity and returns the response body; timeoutMs &lt;= 0 keeps the connection's defaults.
     * An HTTP error status is thrown as IOException.
     */
    public static String post(String url, HttpEntity entity, int timeoutMs) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // The header is taken from the entity, so an entity from newJsonUTF8StringEntity goes out
        // as application/json with its UTF-8 charset.
        connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
        if (timeoutMs > 0) {
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
        }
        // The body is written and the stream closed before getResponseCode(), which completes the
        // request and reads the status.
        try (OutputStream out = connection.getOutputStream()) {
            entity.writeTo(out);
        }
        int status = connection.getResponseCode();
        // For a status of 400 and up getInputStream() throws, so the error stream is read instead;
        // it can be null when there is no body.
        try (InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
            String body = in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (status >= 400) {
                // For example, a 404 with body "not found" becomes IOException "HTTP 404: not
                // found"; a missing body appears as "null".
                throw new IOException("HTTP " + status + ": " + body);
            }
            return body;
        } finally {
            // Runs whether the body is returned or an exception is thrown, so the connection is
            // released on both paths.
            connection.disconnect();
        }
    }
}
