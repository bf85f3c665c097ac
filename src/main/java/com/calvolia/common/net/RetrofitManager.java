/*
 * Holds one Retrofit API service, built on first use and shared by all callers. It uses Gson
 * conversion and RxJava2 call adaptation over an OkHttp client with fixed timeouts, header and
 * error interceptors, body logging and custom TLS trust. Both the manager and the service use
 * double-checked locking on volatile fields, so concurrent first calls create only one of each.
 */
package com.calvolia.common.net;

import com.calvolia.common.kotlin.net.interceptor.RequestHeaderInterceptor;
import com.calvolia.common.utils.LogUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.tls.HandshakeCertificates;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit+RxJava+okhttp3的二次封装
 */

public class RetrofitManager {

    /**
     * In seconds; the read value also serves as the write timeout.
     */
    private static final long READ_TIMEOUT = 30L;
    private static final long CONNECT_TIMEOUT = 5L;

    private static volatile RetrofitManager instance;
    private volatile HttpApi httpApi;

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    private RetrofitManager() {
    }


    /**
     * Built once, and later calls return the cached service, so the client settings here last for
     * the life of the process. Passing false means this service always uses the logging and
     * custom-trust client, not the download one.
     */
    public HttpApi createApiService() {
        if (httpApi == null) {
            synchronized (RetrofitManager.class) {
                if (httpApi == null) {
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl("https://square.github.io/retrofit/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .client(getOkHttpClient(false,null))
                            .build();
                    httpApi = retrofit.create(HttpApi.class);
                }
            }
        }
        return httpApi;
    }

    /**
     * The download branch adds a progress interceptor for the listener. The other branch adds
     * logging to LogUtils and installs the SSL socket factory and trust manager from CustomTrust.
     */
    private OkHttpClient getOkHttpClient(boolean isDownLoadFile,DownloadProgressListener listener) {
        OkHttpClient.Builder builder = getClientBuilder();
        if (isDownLoadFile) {
            return builder.addInterceptor(new DownloadInterceptor(listener)).build();
        } else {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor((it) -> LogUtils.i("OkHttp", it));
            HandshakeCertificates certificates = CustomTrust.getCertificates();
            // BODY level logs full request and response bodies, multipart uploads included.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
            builder.sslSocketFactory(certificates.sslSocketFactory(), certificates.trustManager());
            return builder.build();
        }

    }

    /**
     * Interceptors run in the order added: RequestHeaderInterceptor before ErrorResInterceptor,
     * and both before any logging or download interceptor added later.
     */
    private OkHttpClient.Builder getClientBuilder(){
        return new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new RequestHeaderInterceptor())
                .addInterceptor(new ErrorResInterceptor())
                .followRedirects(true)
                .retryOnConnectionFailure(true);
    }
}
