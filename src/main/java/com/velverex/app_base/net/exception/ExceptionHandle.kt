/*
 * Maps any request failure to a ResponseThrowable whose kind comes from SealedError, keeping the
 * original message.
 */
package com.velverex.app_base.net.exception

import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * Turns any failure of a request into a ResponseThrowable carrying code and text for the user.
 */
object ExceptionHandle {

    fun handleException(e: Throwable?): ResponseThrowable {
        val log = e?.message
        // Branches are tested top to bottom. A ResponseThrowable passes through unchanged, so
        // mapping twice gives the same result. A null e leaves log null and lands in UNKNOWN, as
        // does any unlisted type, for example a plain IOException.
        return when (e) {
            is ResponseThrowable -> e
            is HttpException -> ResponseThrowable(SealedError.HTTP_ERROR, log)
            is JsonParseException, is JSONException, is android.net.ParseException -> ResponseThrowable(SealedError.PARSE_ERROR, log)
            is SocketTimeoutException -> ResponseThrowable(SealedError.TIMEOUT_ERROR, log)
            is SSLException -> ResponseThrowable(SealedError.SSL_ERROR, log)
            is ConnectException, is UnknownHostException -> ResponseThrowable(SealedError.NETWORK_ERROR, log)
            else -> ResponseThrowable(SealedError.UNKNOWN, log)
        }
    }
}
