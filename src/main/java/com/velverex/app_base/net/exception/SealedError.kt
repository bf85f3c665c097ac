package com.velverex.app_base.net.exception

/**
 * Local request failures with their codes and user texts.
 */
sealed class SealedError(val code: Int, val error: String) {
    object UNKNOWN : SealedError(1000, "未知错误")
    object PARSE_ERROR : SealedError(1001, "数据解析错误")
    object NETWORK_ERROR : SealedError(1002, "网络连接失败，请检查网络")
    object HTTP_ERROR : SealedError(1003, "网络请求错误")
    object SSL_ERROR : SealedError(1004, "证书验证失败")
    object TIMEOUT_ERROR : SealedError(1005, "连接超时，请稍后重试")
}
