package com.torrerio.imobilelite.maps;

import org.apache.http.HttpEntity;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

public class Util {

    public static HttpEntity newJsonUTF8StringEntity(String json) {
        return new StringEntity(json, ContentType.APPLICATION_JSON);
    }

    /**
     * POSTs the entity and returns the response body; timeoutMs &lt;= 0 keeps the client's defaults.
     * An HTTP error status is thrown as IOException.
     */
    public static String post(String url, HttpEntity entity, int timeoutMs) throws IOException {
        HttpPost post = new HttpPost(url);
        post.setEntity(entity);
        if (timeoutMs > 0) {
            post.setConfig(RequestConfig.custom().setConnectTimeout(timeoutMs).setSocketTimeout(timeoutMs).build());
        }
        try (CloseableHttpClient client = HttpClients.createDefault();
             CloseableHttpResponse response = client.execute(post)) {
            String body = response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), "UTF-8");
            int status = response.getStatusLine().getStatusCode();
            if (status >= 400) {
                throw new IOException("HTTP " + status + ": " + body);
            }
            return body;
        }
    }
}
