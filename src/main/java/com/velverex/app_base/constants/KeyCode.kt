/*
 * Lists the string keys under which user data, login state, location, settings, push rings, file
 * mode, PTT state and video playback values are saved or passed. Each constant is only a key name;
 * the data lives wherever callers store it. Renaming the string, not the constant, makes data
 * saved under the old key unreadable. Grouping is by the comments only, and the values follow no
 * single naming pattern.
 */
package com.velverex.app_base.constants

object KeyCode {
    //用户信息缓存Key
    const val USER_ID: String = "user_id"
    /**
     * The user profile and token keys share the user_ prefix, so lookups must use these exact
     * lowercase strings.
     */
    const val USER_NAME: String = "user_name"
    const val USER_PHONE: String = "user_phone"
    const val USER_POLICE_NUM: String = "user_police_num"
    const val USER_ID_CARD: String = "user_id_card"
    const val USER_INFO: String = "user_info"
    const val USER_AVATAR: String = "user_avatar"
    const val USER_DEPART_ID: String = "user_depart_id"
    const val USER_DEPART_NAME: String = "user_depart_name"
    const val USER_ACCESS_TOKEN: String = "user_access_token"
    const val USER_TOKEN_TYPE: String = "user_token_type"
    const val USER_LOGIN_STATUS: String = "user_login_status"

    //用户IM
    const val USER_ACCOUNT: String = "user_account"
    const val USER_PASSWORD: String = "user_password"

    /**
     * Like CONFIG_MODE, these values are the constant name itself in upper case, spelling
     * included. Correcting the spelling would change the stored key.
     */
    const val GPS_LATITUDE_CILCK: String = "GPS_LATITUDE_CILCK"
    const val GPS_LONGITUDE_CILCK: String = "GPS_LONGITUDE_CILCK"

    //用户指纹
    const val USER_FINGERPRINT: String = "user_fingerprint"
    const val USER_FINGERPRINT_INFO: String = "user_fingerprint_info"

    //摇一摇
    const val APP_SHAKE_SWITCH: String = "appShockKEY"
    /**
     * The two switch keys use camel case with a KEY suffix, unlike the snake_case keys nearby.
     * Only the string value must match saved data, not the constant name.
     */
    const val APP_VOICE_SWITCH: String = "appVoiceKEY"

    //当前位置经纬度
    const val GPS_LAT: String = "gps_lat"
    const val GPS_LNG: String = "gps_lng"
    const val SYSTEM_LOCATION_SHARE: String = "system_location_share"
    const val USER_SEARCH_HISTORY: String = "user_search_history"

    //功能设置
    const val MSG_HISTORY_QID: String = "msg_history_qid"
    const val LOGIN_HISTORY: String = "login_history"
    const val MSG_SCREEN_INFO: String = "msg_screen_info"
    const val APP_CONFIG: String = "app_config"
    const val CONFIG_MODE: String = "CONFIG_MODE"
    const val H5_TEST_URL: String = "h5_test_url"
    /**
     * The value mixes in a capital V, and exact-string lookups must keep it.
     */
    const val USER_FLOAT_VIEW: String = "user_float_View"
    const val WEBCAM_MODE: String = "webcam_mode"

    //推送
    const val USER_RINGING_CHAT: String = "user_ringing_chat"
    const val USER_RINGING_APP: String = "user_ringing_app"


    //定位共享默认坐标点
    const val LOCATION_DEFAULT_LAT: String = "default_latitude"
    /**
     * The default coordinates and the selected send coordinates use different keys, so saving one
     * pair never overwrites the other.
     */
    const val LOCATION_DEFAULT_LNG: String = "default_longitude"

    //定位共享选择坐标点
    const val LOCATION_LAT: String = "send_latitude"
    const val LOCATION_LNG: String = "send_longitude"
    const val LOCATION_CITY: String = "send_detail_city"
    const val LOCATION_ADS: String = "send_adsname"

    //文件发送/浏览
    const val FILE_TYPE: String = "file_flag"
    const val FILE_SEND: String = "send_file"
    const val FILE_BROWSE: String = "browse_file"

    // 群组默认呼叫
    const val PTT_TYPE: String = "ptt_type"
    const val PTT_SINGLE: String = "ptt_single"
    const val PTT_SINGLE_SUCCESS: String = "ptt_single_success"
    const val PTT_CONNECT: String = "ptt_connect"
    const val PTT_NUM: String = "ptt_num"
    /**
     * The value keeps the spelling defult. Stored data is found by this exact text.
     */
    const val PTT_DEFULT_GROUP: String = "ptt_defult_group"

    // app_config信息 key
    const val JS_METHOD_NAME: String = "js_method_name"
    /**
     * The section comment places these keys among the app_config keys, but each is its own string
     * and is not prefixed with app_config.
     */
    const val CHAT_ID: String = "chat_id"

    // 播放视频
    const val PLAYER_VIDEO_ADDRESS: String = "video_address"
    /**
     * Player values drop the player_ part, e.g. PLAYER_VIDEO_IP maps to video_ip, so code using
     * the raw text must write video_ip.
     */
    const val PLAYER_VIDEO_IP: String = "video_ip"
    const val PLAYER_VIDEO_RTSP: String = "video_rtsp"
    const val PLAYER_VIDEO_NAME: String = "video_name"
    const val PLAYER_VIDEO_ID: String = "video_id"
}
