/*
 * Describes a server error by numeric code, message and debug log, filled either from explicit
 * values or from a SealedError's code and error text.
 */
package com.velverex.app_base.net.exception

/**
 * des 服务器异常拦截类
 */
class ResponseThrowable : Exception {
    var errorCode: Int
    var errorMsg: String?

    // 错误的测试log 方便定位
    var errorLog: String?

    constructor(errorCode: Int, errorMsg: String?, errorLog:String? = "") : super(errorMsg) {
        this.errorCode = errorCode
        this.errorMsg = errorMsg
        this.errorLog = errorLog
    }

    /**
     * super() gets no message, so the Exception message is null; read errorMsg instead.
     */
    constructor(sealedError: SealedError, errorLog:String? = "") : super() {
        this.errorLog = errorLog
        this.errorCode = sealedError.code
        this.errorMsg = sealedError.error
    }
}
