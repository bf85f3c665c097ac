/*
 * Runs network requests for view models on the IO dispatcher and turns the outcome into one of two
 * callbacks. getData wraps the request in a flow, maps any thrown exception to a message through
 * getErrorMsg, and then checks the success flag and data of the result. apiService is one lazily
 * made instance shared by all subclasses.
 */
package com.velverex.newapp.kotlin.base

import android.net.ParseException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvolia.common.kotlin.net.GcHttpResult
import com.calvolia.common.kotlin.net.GcRetrofitManager
import com.velverex.newapp.kotlin.net.GcApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException

open class GcBaseViewModel : ViewModel() {

    companion object{
        //简单管理对象一直复用值
        val apiService by lazy { GcRetrofitManager.manager().getApiService<GcApiService>(GcApiService::class.java) }
    }

    /**
     * 可以重复使用的请求
     * @params request suspend 函数内部执行请求。返回泛型数据协程
     * @params response 成功获得数据回调
     * @params error 失败的信息回调
     */
    fun<T:Any> getData(request: suspend CoroutineScope.() -> GcHttpResult<T>, response: (T) -> Unit, error: (String) -> Unit) {
        /**
         * viewModelScope ViewModel的scope
         *                viewModel清除时生命销毁（可以避免资源未及时回收导致的内存泄漏）
         *                scope默认工作线程Dispatchers.main
         */
        viewModelScope.launch {
            // flow 内传入的suspend()函数，其内部函数 request 可以执行在IO协程上
            flow { emit(request()) }
                .flowOn(Dispatchers.IO)//flowOn对以上内容的执行进行IO操作
                .catch { error(getErrorMsg(it))  }//flow流在执行过程如果发生异常走catch的error回调
                .collect {
                    // A successful result with non-null data goes to response. A successful result
                    // with null data goes to error with a fixed message, and a failed result goes
                    // to error with the server's msg.
                    if(it.success){
                        if (it.data == null){
                            error("返回结果为空")
                        }else{
                            response(it.data!!)
                        }
                    }else{
                        error(it.msg)
                    }
                }
        }

    }
    /*simple error msg*/
    private fun getErrorMsg(throwable: Throwable): String {
        // Branches are tried in order and the first match wins. In Retrofit, HttpException is a
        // RuntimeException, and SocketTimeoutException is an InterruptedIOException, so each sits
        // above its parent type; for example, a 404 response gives "网络错误:404".
        return when (throwable) {
            //HttpException: retrofit请求出现的错误信息
            is HttpException -> "网络错误:${throwable.code()}"
            //RuntimeException: 未捕获异常
            is RuntimeException -> "服务器错误"
            //ParseException: 数据解析异常
            is ParseException -> "服务数据解析失败"
            //ConnectException: 连接错误
            is ConnectException -> "连接失败"
            //SocketTimeoutException: （网络）套接字超时异常
            is SocketTimeoutException -> "连接超时"
            //InterruptedIOException: IO中断
            is InterruptedIOException -> "访问失败：${throwable.message}"
            else -> "接口返回异常"
        }
    }
}
