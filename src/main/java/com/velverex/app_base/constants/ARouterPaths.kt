/*
 * Names the route path strings for screens and entry points, one constant per destination, so
 * callers use a name instead of retyping the path. Each path starts with a group segment such as
 * /func, /pad, /map, /newapp, /nusdk, /xysdk or /sysdk, followed by more segments. No code runs
 * here. The strings only matter when some caller matches them elsewhere, so a path must be changed
 * everywhere it is used.
 */
package com.velverex.app_base.constants

/**
 * Every entry is a const val, so its string is copied into calling code at compile time, and
 * changing a path means rebuilding those callers. Paths are written out, not built from the names.
 * FUNC_APP_SHAKE and its result sit under /map, FUNC_APP_UPLOAD_LOCAL_FILE has no /app segment,
 * and XY_RECEIVE_CALL, XY_VIDEO_CALL and XY_MEETING use /sysdk while the other XY_ entries use
 * /xysdk.
 */
object ARouterPaths {
    /**
     * // 城指家园主页
     */
    const val FUNC_MAIN = "/func/main"

    /**
     * // 平板入口
     */
    const val FUNC_PAD_MAIN = "/func/pad/main"

    /**
     * // 顶部控制入口
     */
    const val FUNC_H5_TOP = "/func/h5/top"

    /**
     * // 地图控制入口
     */
    const val FUNC_H5_MAP = "/func/h5/map"

    /**
     * // app第三方入口
     */
    const val FUNC_H5_APP = "/func/h5/app"

    /**
     * // 上报入口
     */
    const val FUNC_H5_REPORT = "/func/h5/report"

    /**
     * // 二维码扫码结果
     */
    const val FUNC_APP_SCAN_CODE = "/func/app/scan/code"

    /**
     * // 文件选择结果
     */
    const val FUNC_APP_UPLOAD_LOCAL_FILE = "/func/upload/local/file"

    /**
     * // 二维码生成展示
     */
    const val FUNC_APP_CODE_SHOW = "/func/app/code/show"

    /**
     * // 摇一摇
     */
    const val FUNC_APP_SHAKE = "/map/func/app/shake"

    /**
     * // 摇一摇结果
     */
    const val FUNC_APP_SHAKE_RESULT = "/map/func/app/shake/result"

    /**
     * // 录制播放视频
     */
    const val FUNC_PLAY_VIDEO_RTSP = "/func/play/video/rtsp"

    /**
     * // 拍摄上传
     */
    const val FUNC_APP_SCAN_CARD = "/func/app/scan/card"

    /**
     * // 平板登录
     */
    const val PAD_APP_LOGIN = "/pad/app/login"

    /**
     * // 平板IP配置
     */
    const val PAD_EDIT_IP = "/pad/editip"

    // 嘟嘟通话界面
    const val VOIP_ACTIVITY: String = "/newapp/voip"

    // nusdk主页面
    const val NUSDK_MAIN: String = "/nusdk/mainActivity"

    // 地图选择位置
    const val MAP_SELECT_LOCATION: String = "/newapp/map/selectActivity"

    // 地图展示位置
    const val MAP_SHOW_LOCATION: String = "/newapp/map/showActivity"

    // 云洲界面
    /**主界面*/
    const val XY_MAIN = "/xysdk/mainActivity"

    /**收到呼叫*/
    const val XY_RECEIVE_CALL = "/sysdk/ReceiveCallActivity"

    /**收到通知*/
    const val XY_RECEIVE_INVITATIONS = "/xysdk/receiveInvitations"

    /**发送通知*/
    const val XY_SEND_INVITATIONS = "/xysdk/sendInvitations"

    /**聊天*/
    const val XY_CHAT_SINGLE_ACTIVITY = "/xysdk/xyChatSingle"

    /**视频呼叫*/
    const val XY_VIDEO_CALL = "/sysdk/VideoCallActivity"

    /***会议 */
    const val XY_MEETING = "/sysdk/MeetingActivity"

    //报警处理
    const val ALARM_POLICE_SIGN = "/newapp/police/sign"
}
