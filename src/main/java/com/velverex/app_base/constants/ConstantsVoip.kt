/*
 * Defines integer codes for a call's media type, its direction and its progress, plus string tags
 * for the floating button. In each integer group, 0 means none.
 */
package com.velverex.app_base.constants

class ConstantsVoip {
    companion object {
        // 通话类型：1=视频、2=语音
        const val PHONE_TYPE_NONE: Int = 0
        const val PHONE_TYPE_VIDEO: Int = 1
        const val PHONE_TYPE_VOICE: Int = 2

        // 呼叫类型：1=来电、2=拨出
        const val CALL_TYPE_NONE: Int = 0
        const val CALL_TYPE_INCOMING: Int = 1
        const val CALL_TYPE_OUTGOING: Int = 2

        // 电话状态：
        const val STATUS_NONE: Int = 0 // 初始状态
        /**
         * Status values rise as a call moves forward, from 0 (initial) through 1 and 2 to 3
         * (connected).
         */
        const val STATUS_RELEASED: Int = 1 // 通话未开始
        const val STATUS_DIALING: Int = 2 // 通话呼叫中
        const val STATUS_CONNECTED: Int = 3 // 通话接通中

        // 悬浮按钮状态
        const val FLOAT_COMING: String = "voip_coming"
        const val FLOAT_ZOOM: String = "voip_zoom"
    }
}
