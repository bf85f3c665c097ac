/*
 * LiveData observer that unwraps a GcHttpResult and routes it to onSuccess with non-null data, or
 * to onError with a message.
 */
package com.calvolia.common.kotlin.net

import android.text.TextUtils
import androidx.lifecycle.Observer

abstract class GcLiveDataObserver<T> : Observer<GcHttpResult<T>> {
    override fun onChanged(result: GcHttpResult<T>) {
        result.run {
            if (success) {
                if (data == null) {
                    onError("接口返回数据为空")
                } else {
                    onSuccess(data!!)
                }
            } else {
                var msg = msg
                // An empty or null server message falls back to a generic text, so onError always
                // gets something to show.
                if (TextUtils.isEmpty(msg)) {
                    msg = "获取数据失败"
                }
                onError(msg)
            }
        }
    }

    abstract fun onSuccess(t: T)
    abstract fun onError(msg: String)

}
