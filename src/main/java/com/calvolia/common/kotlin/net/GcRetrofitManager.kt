/*
 * Lazily created singleton that builds one Retrofit service per interface and caches it by the
 * interface's simple name. initService must run for an interface before getApiService asks for it,
 * or getApiService throws. Each initService call builds a fresh OkHttpClient with 15-second
 * timeouts, the certificate trust from CustomTrust, and the shared header, logging and error
 * interceptors, followed by any extra interceptors passed in.
 */
package com.calvolia.common.kotlin.net

import com.calvolia.common.kotlin.net.interceptor.RequestHeaderInterceptor
import com.calvolia.common.net.CustomTrust
import com.calvolia.common.net.ErrorResInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class GcRetrofitManager private constructor() {

    /**
     * Keyed by Class.simpleName; calling initService again with the same name replaces the stored
     * service.
     */
    private var serviceMap = ConcurrentHashMap<String, Any>()

    companion object {
        @JvmStatic
        fun manager() = managerLazy.value
        // Kotlin lazy is synchronized by default, so concurrent first calls to manager() still get
        // one instance.
        private val managerLazy: Lazy<GcRetrofitManager> = lazy {
            GcRetrofitManager()
        }
    }

    fun <T : Any> getApiService(t: Class<T>): T {
        val key = t.simpleName
        if (serviceMap[key] == null) {
            throw (RuntimeException("请先初始化service：$key"))
        }
        // The cast relies on initService having stored the proxy made for the same interface under
        // this name.
        return serviceMap[key]!! as T
    }

    fun initService(baseUrl: String, t: Class<*>, interceptors: List<Interceptor>? = null) {
        val initHttpClient = initHttpClient(interceptors)
        val key = t.simpleName
        val retrofit =
            Retrofit.Builder().client(initHttpClient).baseUrl(baseUrl).addConverterFactory(
                GsonConverterFactory.create()
            ).addCallAdapterFactory(
                RxJava2CallAdapterFactory.create()
            ).build()
        val service = retrofit.create(t)!!
        serviceMap[key] = service
    }

    private fun initHttpClient(interceptors: List<Interceptor>?): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        val sslParams = CustomTrust.getCertificates()
        //信任自定义证书，并校验主机名
        val builder = OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
            .callTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(RequestHeaderInterceptor())
            .addInterceptor(loggingInterceptor)
            .addInterceptor(ErrorResInterceptor())
            .sslSocketFactory(sslParams.sslSocketFactory(), sslParams.trustManager)
        if (interceptors != null && interceptors.isNotEmpty()) {
            for (interceptor in interceptors) {
                // Extra interceptors run after the built-in ones, since OkHttp calls application
                // interceptors in the order they were added.
                builder.addInterceptor(interceptor)
            }
        }
        return builder.build()
    }
}
