/*
 * RxJava observer base that passes each non-null value to onSuccess, and sends a null value or any
 * stream error to onError with a short Chinese message; subscription and completion are ignored.
 */
package com.calvolia.common.kotlin.net

import android.net.ParseException
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException

/**
 * 处理网络异常及数据解析异常
 */

abstract class GcObserver<T> : Observer<T> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T?) {
        if (t == null) {
            onError("请求结果为空")
        } else {
            onSuccess(t)
        }
    }

    override fun onError(throwable: Throwable) {
        var errorMsg: String
        // Branches are tested top to bottom, so an exception takes the first type it fits:
        // SocketTimeoutException is caught before the broader InterruptedIOException, and
        // HttpException before RuntimeException.
        when (throwable) {
            is HttpException -> {
                errorMsg = "网络错误:" + throwable.code()
            }
            is RuntimeException -> {
                errorMsg = "服务器错误"
            }
            is ParseException -> {
                //均视为解析错误
                errorMsg = "服务数据解析失败"
            }
            is ConnectException -> {
                errorMsg = "连接失败"
            }
            is SocketTimeoutException -> {
                errorMsg = "连接超时"
            }
            is InterruptedIOException -> {
                // Only this case adds the exception's own message to the text.
                errorMsg = "访问失败：" + throwable.message
            }
            else -> {
                errorMsg = "接口返回异常"
            }
        }
        throwable.printStackTrace()
        onError(errorMsg)
    }

    override fun onComplete() {

    }


    abstract fun onSuccess(t: T)
    abstract fun onError(msg: String)

}
