/*
 * Defines storage folders under a Velverex folder at the external storage root, plus address
 * prefixes for file download and video preview.
 */
package com.velverex.app_base.constants;

import com.blankj.utilcode.util.PathUtils;
import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.utils.AppConstant;

public interface GlobalConstants {
    /**
     * Interface fields are static and final, so each value here is computed once, when the
     * interface is first initialized.
     */
    String ROOT_DIR = PathUtils.getExternalStoragePath() + "/Velverex";//项目跟目录
    String RECORD_ROOT_PATH = ROOT_DIR + "/Record";
    String DOWNLOAD_DIR = ROOT_DIR + "/Download";//下载目录
    String IMAGE_DIR = ROOT_DIR + "/Image";//图片目录
    String CROP_DIR = ROOT_DIR + "/Crop";//缓存文件目录
    String CRASH_DIR = ROOT_DIR + "/Crash";//崩溃信息保存
    String RECORD_PATH = ROOT_DIR + "/Chat/Record";//录音目录
    String VIDEO_PATH = ROOT_DIR + "/Chat/Video";//视频目录
    /**
     * Reads tenantId only at that moment, so a tenantId stored later leaves this path unchanged.
     */
    String H5_APP_DOWNLOAD_DIR = ROOT_DIR + "/APP/" + SpUtils.getString("tenantId");//h5 应用打开 app 目录
    String VIDEO_SCREEN_SHOT = ROOT_DIR + "/Screenshot";//视频截图

    String YFILE_DIR = ROOT_DIR + "/YFile";//云文件目录
    String YFILE_RECENT_DIR = YFILE_DIR + "/Recent";//云文件-最近文件目录
    String YFILE_FILE_DIR = YFILE_DIR + "/File";//云文件-云文件目录

    //api接口拼接
    String FILE_DOWNLOAD = AppConstant.getApiAddress() + "/oss/endpoint/downloadFile?fileId=";
    /**
     * Both prefixes end in "fileId=", so a file id is appended directly. The API address is also
     * captured only once.
     */
    String VIDEO_PREVIEW = AppConstant.getApiAddress() + "/oss/endpoint/movePreview?fileId=";

}
