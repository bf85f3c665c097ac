/*
 * Generic Gson envelope for API replies; each field also accepts the alternate server names
 * listed, so differing backends parse into the same msg, code and data.
 */
package com.calvolia.common.kotlin.net

import com.google.gson.annotations.SerializedName

/**
 * success is true only for code 200 or 2000; any other code, including -1, counts as failure.
 */
data class GcHttpResult<T>(@SerializedName(
    value = "msg",
    alternate = ["message", "resultmessage"]
) var msg: String = "请求失败",
                           @SerializedName(
                               value = "code",
                               alternate = ["resultcode", "errCode", "errorCode"]
                           ) var code: Int = -1,
                           @SerializedName(
                               value = "data",
                               alternate = [
                                   "dataList", "response", "result", "rows", "list", "focalGroupName", "CommandPlateVo"
                               ]
                           ) var data: T) {
    //检查请求返回结果
    val success: Boolean
        get() = code == 200 || code == 2000
}
