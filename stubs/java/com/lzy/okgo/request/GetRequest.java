// Stands in for OkGo 3.0.4's GetRequest: headers and tag, then an asynchronous OkHttp GET whose outcome goes to the Callback on the main thread.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Request;

public class GetRequest<T> {
    private final String url;
    private final Headers.Builder headers = new Headers.Builder();
    private Object tag;

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest<T> headers(String key, String value) {
        headers.set(key, value);
        return this;
    }

    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void execute(final Callback<T> callback) {
        Request request = new Request.Builder().url(url).headers(headers.build()).tag(Object.class, tag).get().build();
        OkGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<T>error(-1, e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response r = response) {
                    // Every status outside 200 to 299 is an error here; OkGo reports only 404 and
                    // codes from 500 up as errors and hands the other responses to
                    // convertResponse.
                    if (!r.isSuccessful()) {
                        deliver(callback, Response.<T>error(r.code(), r.message(), new IOException("HTTP " + r.code() + " " + r.message())));
                        return;
                    }
                    T body = callback.convertResponse(r);
                    deliver(callback, Response.success(body, r.code(), r.message()));
                } catch (Throwable t) {
                    deliver(callback, Response.<T>error(response.code(), String.valueOf(t.getMessage()), t));
                }
            }
        });
    }

    private static <T> void deliver(Callback<T> callback, Response<T> response) {
        OkGo.runOnUiThread(() -> {
            if (response.isSuccessful()) callback.onSuccess(response);
            else callback.onError(response);
            callback.onFinish();
        });
    }
}
