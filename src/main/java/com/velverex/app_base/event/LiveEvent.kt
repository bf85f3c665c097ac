/*
 * Gathers shared event tags in one object: string keys for law video, voice and photo recording,
 * SOS, scan-code login, GB28181 connection and PTT events, plus integer PTT speak results 0
 * success, 1 fail, 2 wait, 3 release success, 4 release fail.
 */
package com.velverex.app_base.event

/**
 * Each tag's value equals its name except GB28181_CONEECTED_STATE, whose value lacks _STATE; plain
 * val tags, unlike const val ones, cannot be annotation arguments.
 */
object LiveEvent {

    /**
     * 成功 0
     */
    const val PTT_SPEAK_SUCCESS = 0

    /**
     * GB28181连接状态事件标记
     */
    const val GB28181_CONEECTED_STATE = "GB28181_CONEECTED"

    /**
     * 事件标记
     */
    val LAW_VIDEO_RECORD = "LAW_VIDEO_RECORD"

    /**
     * 事件标记
     */
    val LAW_VOICE_RECORD = "LAW_VOICE_RECORD"

    /**
     * 事件标记
     */
    val LAW_VIDEO_PHOTO = "LAW_VIDEO_PHOTO"

    /**
     * PTT事件标记
     */
    val PTT_CONNECT_STATE = "PTT_CONNECT_STATE"

    /**
     * PTT事件标记
     */
    val PTT_DOWN_SPEAK = "PTT_DOWN_SPEAK"

    /**
     * PTT事件标记
     */
    val PTT_UP_SPEAK = "PTT_UP_SPEAK"

    /**
     * PTT event tag, valued as its own name.
     */
    val PTT_SPEAK_USER = "PTT_SPEAK_USER"

    /**
     * 事件标记
     */
    val LAW_SOS_KEY = "LAW_SOS_KEY"

    /**
     * PTT事件标记
     */
    const val PTT_SPEAK_STATE = "PTT_SPEAK_STATE"

    /**
     * 失败 1
     */
    const val PTT_SPEAK_FAIL = 1


    /**
     * 等待 2
     */
    const val PTT_SPEAK_WAITE = 2
    /**
     * 释放成功 3
     */
    const val PTT_SPEAK_RELEASE_SUCCES = 3

    /**
     * 释放失败 4
     */
    const val PTT_SPEAK_RELEASE_FAIL = 4


    /**
     *扫码登陆事件
     */
    const val SCAN_CODE_LOGIN = "SCAN_CODE_LOGIN"

    /**
     *对讲话者事件
     */
    const val PTT_LISTERNER= "PTT_LISTERNER"

    /**
     *  是否是单独释放事件
     */
    const val PTT_PERSON_RELEASE = "PTT_PERSON_RELEASE"


}
