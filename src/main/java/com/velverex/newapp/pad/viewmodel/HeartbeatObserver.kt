/*
 * Logs each successful heartbeat reply at debug level; nothing else reads it.
 */
package com.velverex.newapp.pad.viewmodel

import com.calvolia.common.utils.LogUtils
import com.calvolia.common.net.RxObserver
import com.google.gson.JsonElement

class HeartbeatObserver : RxObserver() {
    override fun onSuccess(t: JsonElement) {
        LogUtils.d("LOG_COMMONON   心跳成功 $t")
    }
}
