/*
 * Builds one shared Retrofit setup that API interfaces are turned into services from. The first
 * instanceRetrofit call creates an OkHttp builder with ten-second timeouts, a header interceptor,
 * body logging and certificate-based TLS, then wraps its client in Retrofit with Gson and RxJava2
 * support against the configured API address. Later calls append their interceptors to that same
 * builder, so they stay in every client built after them.
 */
package com.velverex.app_base.net

import com.calvolia.common.kotlin.net.interceptor.RequestHeaderInterceptor
import com.calvolia.common.net.CustomTrust
import com.velverex.app_base.utils.AppConstant
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class GcHttpManager {

    companion object {
        /**
         * SYNCHRONIZED lazy init means threads racing on first access still get a single manager.
         */
        val instance: GcHttpManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            GcHttpManager()
        }
    }

    /**
     * The builder itself is kept, not just its client, so later interceptors can be appended and a
     * new client built.
     */
    private  var okHttpBuilder: OkHttpClient.Builder? = null
    private var retrofit: Retrofit? = null
    private val interceptorHashSet: HashSet<Interceptor> = HashSet()

    /**
     * 初始化retrofit
     */
    private fun initHttpBuilder(okHttpClientBuild : OkHttpClient.Builder.() -> Unit) {
        val certificates = CustomTrust.getCertificates()
        val builder = OkHttpClient.Builder()
            .readTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(RequestHeaderInterceptor()) //添加请求头
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
            //https
            .sslSocketFactory(certificates.sslSocketFactory(), certificates.trustManager)

        // Runs after the defaults, so the caller's settings replace any timeout or TLS value set
        // above.
        okHttpClientBuild.invoke(builder)
        this.okHttpBuilder = builder

        //添加拦截器
        if(interceptorHashSet.isNotEmpty()) {
            interceptorHashSet.forEach {
                okHttpBuilder?.addInterceptor(it)
            }
        }

        // Callbacks of enqueued calls run on one dedicated background thread.
        retrofit = Retrofit.Builder()
            .client(okHttpBuilder!!.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .callbackExecutor(Executors.newSingleThreadExecutor())
            .baseUrl(AppConstant.getApiAddress())
            .build()
    }

    /**
     * 设置retrofit
     */
    fun <T> instanceRetrofit(
        apiClass: Class<T>,
        interceptor: MutableList<Interceptor> = mutableListOf(),
        netInterceptor: MutableList<Interceptor> = mutableListOf()
    ) : T{
        // Only the first call builds the client and Retrofit; later calls reuse the same Retrofit,
        // rebuilt on a new client when they bring interceptors.
        if (okHttpBuilder == null) {
            initHttpBuilder {}
        }
        interceptor.forEach {
            okHttpBuilder?.addInterceptor(it)
        }
        netInterceptor.forEach {
            okHttpBuilder?.addNetworkInterceptor(it)
        }
        if (interceptor.isNotEmpty() || netInterceptor.isNotEmpty()) {
            // newBuilder keeps the converter, adapter, executor and base URL and swaps only the
            // client.
            retrofit = retrofit!!.newBuilder().client(okHttpBuilder!!.build()).build()
        }

        // Retrofit hands back a new proxy of apiClass on each call.
        return retrofit!!.create(apiClass)
    }
}
