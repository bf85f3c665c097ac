/*
 * Distinct string keys for a chat's id and type, and for the photo, name and content of a QR code
 * display.
 */
package com.velverex.app_base.constants;

public class IntentConstants {
    /**
     * 聊天id
     */
    public final static String CHAT_CHAT_ID = "chat_id";
    /**
     * 聊天类型
     */
    public final static String CHAT_CHAT_TYPE = "chat_type";

    /**
     * 二维码显示相关
     */
    public final static String CODE_SHOW_PHOTO = "code_show_photo";
    public final static String CODE_SHOW_NAME = "code_show_name";
    public final static String CODE_SHOW_CONTENT = "code_show_content";


}
