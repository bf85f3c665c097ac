/*
 * Holds app-wide folder paths, server URLs and device codes. The folders are built from ROOT_DIR
 * on external storage when the object first initializes. Since later fields read ROOT_DIR and
 * YFILE_DIR only at that time, assigning ROOT_DIR afterwards leaves them unchanged. IP and GAIP
 * are instead read from saved preferences on every access.
 */
package com.velverex.app_base.constants

import com.blankj.utilcode.util.PathUtils
import com.calvolia.common.utils.SpUtils
import com.velverex.app_base.utils.AppConstant

object ConstantsGlobal {
    @JvmField
    var ROOT_DIR: String = PathUtils.getExternalStoragePath() + "/Velverex"

    @JvmField
    var RECORD_ROOT_PATH: String = ROOT_DIR + "/Record"
    @JvmField
    var DOWNLOAD_DIR: String = ROOT_DIR + "/Download"
    @JvmField
    var IMAGE_LAWPIC: String = ROOT_DIR + "/LawPic"
    @JvmField
    var IMAGE_LAWVIDEO: String = ROOT_DIR + "/LawVideo"
    @JvmField
    var IMAGE_DIR: String = ROOT_DIR + "/Image"
    @JvmField
    var CROP_DIR: String = ROOT_DIR + "/Crop"
    @JvmField
    var CRASH_DIR: String = ROOT_DIR + "/Crash"
    @JvmField
    var SIGN_DIR: String = ROOT_DIR + "/Sign"

    //录音文件存储路径
    @JvmField
    var RECORD_PATH: String = ROOT_DIR + "/Chat/Record"

    // 录制视频存储路径
    @JvmField
    var VIDEO_PATH: String = ROOT_DIR + "/Chat/Video"

    //视频截图
    var VIDEO_SCREEN_SHOT: String = ROOT_DIR + "/Screenshot"

    // 文件管理相关
    @JvmField
    var YFILE_DIR: String = ROOT_DIR + "/YFile"
    @JvmField
    var TEMP_DIR: String = ROOT_DIR + "/TEMP"
    @JvmField
    var YFILE_RECENT_DIR: String = YFILE_DIR + "/Recent"
    @JvmField
    var YFILE_FILE_DIR: String = YFILE_DIR + "/File"
    /**
     * The appended path has no leading slash, so the API address must end with "/". The address is
     * read once at initialization, and the file id goes at the end of the URL.
     */
    @JvmField
    var FILE_DOWNLOAD: String = AppConstant.getApiAddress() + "api/blade-resource/oss/endpoint/downloadFile?fileId="
    @JvmField
    var VIDEO_PREVIEW: String = AppConstant.getApiAddress() + "api/blade-resource/oss/endpoint/movePreview?fileId="

    /**
     * This getter runs on every read, returning the saved ptt_ip value or a fixed default when
     * nothing is stored.
     */
    val IP: String get() = SpUtils.getString("ptt_ip", "203.0.113.10:3002")
    val GAIP: String get() = SpUtils.getString("ptt_gaip", "203.0.113.20:8768/ap_3002")
    @JvmField
    var PHONE_DEVICEID: String = "42010313031317"
    @JvmField
    var PHONE_DEVICEID_GONGAN: String = "42011215031315"
}
