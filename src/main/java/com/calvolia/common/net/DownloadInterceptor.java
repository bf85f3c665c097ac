/*
 * OkHttp interceptor that passes each response through with its body wrapped, so that every read
 * from the body also tells the listener the bytes read so far, the total length and whether the
 * end was reached.
 */
package com.calvolia.common.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/** Reports the download progress of each response body to the listener. */
public class DownloadInterceptor implements Interceptor {
    private final DownloadProgressListener listener;

    public DownloadInterceptor(DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        return response.newBuilder().body(new ResponseBody() {
            private BufferedSource source;

            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return body.contentLength();
            }

            @Override
            public BufferedSource source() {
                // Created once and then reused, so a single running total covers every read of
                // this body.
                if (source == null) {
                    source = Okio.buffer(new ForwardingSource(body.source()) {
                        long total = 0L;

                        @Override
                        public long read(Buffer sink, long byteCount) throws IOException {
                            long read = super.read(sink, byteCount);
                            // A read of -1 marks the end and adds nothing; a 3000-byte body read
                            // as 2048, 952 and -1 reports (2048, 3000, false), (3000, 3000,
                            // false), then (3000, 3000, true).
                            total += read != -1 ? read : 0;
                            // body.contentLength() is -1 when the length is unknown, and the
                            // listener runs on whatever thread reads the body.
                            listener.update(total, body.contentLength(), read == -1);
                            return read;
                        }
                    });
                }
                return source;
            }
        }).build();
    }
}
