/*
 * Runs network calls that return GcHttpResult and sorts each result by status code. request runs a
 * suspend block, passes its response through execute, and sends the data to a success callback or
 * any failure to a toast plus an error callback, then calls finish. execute and requestFlow use
 * the same code table. Codes 0, 200 and 20000 succeed. Codes 400–403, 405 and 406 open the login
 * route and wipe stored preferences before throwing, and every other code just throws
 * ResponseThrowable.
 */
package com.velverex.app_base.net

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.calvolia.common.kotlin.net.GcHttpResult
import com.calvolia.common.utils.SpUtils
import com.velverex.app_base.net.exception.ExceptionHandle
import com.velverex.app_base.net.exception.ResponseThrowable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object GcHttp {

    suspend fun <T> request(
        block: suspend () -> GcHttpResult<T>,
        success: (data: T) -> Unit,
        error: (e: ResponseThrowable) -> Unit = {},
        finish: () -> Unit = {}
    ) {
        // runCatching catches every Throwable, and cancellation is rethrown, so a failed block and a
        // non-success code thrown from execute both end in executeError; finish then runs on every
        // path except cancellation.
        kotlin.runCatching {
            block()
        }.onSuccess { response ->
            runCatching {
                // A non-success code makes execute throw, and the inner runCatching turns that
                // into the same error path as a failed block.
                execute(response) { data ->
                    success(data)
                }
            }.onFailure {
                if (it is CancellationException) throw it
                executeError(error, ExceptionHandle.handleException(it))
            }
        }.onFailure {
            if (it is CancellationException) throw it
            executeError(error, ExceptionHandle.handleException(it))
        }
        finish()
    }

    private fun executeError(error: (e: ResponseThrowable) -> Unit, responseThrowable: ResponseThrowable) {
        val errorMsg = responseThrowable.errorMsg
        // When errorMsg is null the fixed fallback text is shown, and the toast appears before the
        // caller's error callback runs.
        ToastUtils.showShort(errorMsg ?: "请求出现错误")
        error(responseThrowable)
    }

    suspend fun <T> execute(response: GcHttpResult<T>, success: suspend CoroutineScope.(data: T) -> Unit) {
        coroutineScope { // 使用 coroutineScope 创建新的协程作用域，处理异步操作的成功失败
            when (response.code) {
                0, 200, 20000->{
                    // success runs with the new scope as receiver, so any children it launches
                    // finish before execute returns.
                    success(this, response.data) // 执行成功处理
                }
                // 404 is not in this list, so a 404 takes the else branch and throws without going
                // to login.
                400, 401, 402, 403, 405, 406 -> {
                    // 需要重新登陆
                    val gotoLogin = ARouter.getInstance().build("/pad/app/login")
                    // The new task and cleared task flags remove the existing back stack, so the
                    // user cannot go back from the login screen.
                    gotoLogin.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    gotoLogin.navigation()

                    SpUtils.clear()
                    SpUtils.putBoolean("gc_portal_user", "user_login_status", false)
                    SpUtils.clear("gc_portal_user")
                    throw ResponseThrowable(response.code, response.msg, response.msg)
                }
                else -> {
                    throw ResponseThrowable(response.code, response.msg, response.msg)
                }
            }
        }
    }

    suspend fun <T> requestFlow(
        request: () -> GcHttpResult<T>
    ): Flow<GcHttpResult<T>> {
        return flow {
            // request is not a suspend function, but flowOn below moves it and the navigation onto
            // the IO dispatcher.
            val result = request()
            // 状态码表示请求正常时直接发射出去，否则抛出 ResponseThrowable
            when (result.code) {
                0, 200, 20000 -> {
                    emit(result)
                }
                400, 401, 402, 403, 405, 406 -> {
                    // 需要重新登陆
                    val gotoLogin = ARouter.getInstance().build("/pad/app/login")
                    gotoLogin.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    gotoLogin.navigation()

                    SpUtils.clear()
                    SpUtils.putBoolean("gc_portal_user", "user_login_status", false)
                    SpUtils.clear("gc_portal_user")
                    throw ResponseThrowable(result.code, result.msg, result.msg)
                }
                else -> {
                    // The exception goes to the collector, which must catch it. requestFlow itself
                    // shows no toast.
                    throw ResponseThrowable(result.code, result.msg, result.msg)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

}
