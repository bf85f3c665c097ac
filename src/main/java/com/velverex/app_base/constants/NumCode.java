package com.velverex.app_base.constants;

public class NumCode {

    /**
     * 功能区相关选择-从3w开始
     */
    public static final int FUNC_CHOOSE_FILE = 31000;//选择文件
    /**
     * Function-area codes start at 31000 and rise by one each. Each value must stay unique, since
     * callers tell the codes apart only by number.
     */
    public static final int FUNC_CHOOSE_IMAGE = 31001;//选择图片
    public static final int FUNC_CHOOSE_VIDEO = 31002;//选择视频
    public static final int FUNC_CHOOSE_VOICE = 31003;//选择语音
    public static final int FUNC_CHOOSE_UPLOAD_FILE = 31004;//选择上传文件
    public static final int FUNC_CHOOSE_UPLOAD_NATIVE_FILE = 31005;//选择上传本地文件
    public static final int FUNC_CHOOSE_UPLOAD_LOCAL_FILE = 31006;//上传本地文件
    public static final int FUNC_SHAKE_CARD = 31007;//摇一摇
    public static final int FUNC_CHOOSE_PSERSON = 31008;//选择联系人

    /**
     * 聊天相关
     */
    public final static int CHAT_MEDIA = 1;
    /**
     * Chat codes skip 2: CHAT_MEDIA is 1, CHAT_FILE 3 and CHAT_LOCATION 4.
     */
    public final static int CHAT_FILE = 3;
    public final static int CHAT_LOCATION = 4;

}
