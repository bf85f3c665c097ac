/*
 * Defines the codes that chat code sends and switches on: chat kind, command codes, the message
 * subtypes grouped in CMD_1_MTYPE and CMD_300_MTYPE, left and right view types, and send states.
 * The nested interfaces keep their codes in companion objects, so they are read as
 * ChatConstants.CMD_1_MTYPE.MTYPE_S.
 */
package com.velverex.app_base.constants

/**
 * The command codes are strings, so they are compared by text, not by number. For example, "3" and
 * "300" never match each other.
 */
object ChatConstants {

    // 单聊/群聊
    const val TYPE_S: String = "S"
    const val TYPE_G: String = "G"

    /**
     * 信令
     */

    /** 点击上线信令 */
    const val CMD_100 = "100"

    /** 退出信令 */
    const val CMD_200 = "200"

    /** 消息 */
    const val CMD_3 = "3"

    /**发送回执 */
    const val CMD_4 = "4"

    /** 等待对方接收回执 */
    const val CMD_8 = "8"


    /**
     * 下线信令
     * */
    const val CMD_300 = "300"

    /**
     * 特殊表情 - 戳一戳
     */
    const val atMd5 = "DC19A96DA94DC4AFB8961C17426757EA"


    /**
     * 定义一个通知包的id
     */
    const val NOTIFY_MSG = 13107


    /**
     * MTYPE_GROUP_1 to MTYPE_GROUP_7 all begin with GROUP, as MTYPE_GROUP does. A
     * startsWith("GROUP") test matches all eight, so only exact equality tells them apart.
     */
    interface CMD_1_MTYPE {
        companion object {
            // 群聊:
            const val MTYPE_GROUP: String = "GROUP"

            const val MTYPE_GROUP_1: String = "GROUP_1"
            const val MTYPE_GROUP_2: String = "GROUP_2"
            const val MTYPE_GROUP_3: String = "GROUP_3"
            const val MTYPE_GROUP_4: String = "GROUP_4"
            const val MTYPE_GROUP_5: String = "GROUP_5"
            const val MTYPE_GROUP_6: String = "GROUP_6"
            const val MTYPE_GROUP_7: String = "GROUP_7"

            // 撤回
            const val MTYPE_R: String = "RECALL"

            /**
             * The single-letter codes L, S, D, T, P, V and Z are all different, but a prefix test
             * on "S" also matches MTYPE_SYSTEM. Also, MTYPE_S has the same text as TYPE_S.
             */
            const val MTYPE_L: String = "L"

            //单聊: 系列 - 开头
            const val MTYPE_S: String = "S"


            //单聊: D = 文件、T=语音、P=图片、V=视频 -- 开头
            const val MTYPE_D: String = "D"
            const val MTYPE_T: String = "T"
            const val MTYPE_P: String = "P"
            const val MTYPE_V: String = "V"

            // 系统消息
            const val MTYPE_SYSTEM: String = "SYSTEM"

            // z位置
            const val MTYPE_Z: String = "Z"

            // c音视频
            const val MTYPE_COMMON: String = "COMMON"
        }
    }

    /**
     * The reasons reuse "1", "2" and "3", and "3" also equals CMD_3. A value only means offline,
     * forced out or kicked when it is read alongside command 300.
     */
    interface CMD_300_MTYPE {
        companion object {
            /**
             * 离线
             */
            const val MTYPE_1: String = "1"

            /**
             * 被顶掉，强制下线
             */
            const val MTYPE_2: String = "2"

            /**
             * 被踢
             */
            const val MTYPE_3: String = "3"
        }
    }

    /**
     * 消息显示类型
     */
    // left
    const val MSG_L_TEXT: Int = 1001 //文本消息
    /**
     * Left types run from 1001 to 1009 and right types from 2001 to 2009, with the same last digit
     * for the same content. So a right type is its left type plus 1000, e.g. MSG_L_VOICE 1004 and
     * MSG_R_VOICE 2004.
     */
    const val MSG_L_IMG: Int = 1002 //图片类型消息
    const val MSG_L_VIDEO: Int = 1003 //视频
    const val MSG_L_VOICE: Int = 1004 //语音消息
    const val MSG_L_LOCATION: Int = 1005 //地址
    const val MSG_L_FILE: Int = 1006 //文件
    const val MSG_L_COMMON: Int = 1007 //公共
    const val MSG_L_OTHER: Int = 1008 //其他消息
    const val MSG_L_EXCLUSIVE: Int = 1009 //地图

    // right
    const val MSG_R_TEXT: Int = 2001 //文本类型消息
    const val MSG_R_IMG: Int = 2002 //图片消息
    const val MSG_R_VIDEO: Int = 2003 //视频
    const val MSG_R_VOICE: Int = 2004 //语音消息
    const val MSG_R_LOCATION: Int = 2005 //地址
    const val MSG_R_FILE: Int = 2006 //文件
    const val MSG_R_COMMON: Int = 2007 //公共
    const val MSG_R_OTHER: Int = 2008 //其他消息
    const val MSG_R_EXCLUSIVE: Int = 2009 //地图

    /**
     * 消息发送状态
     */
    const val MSG_SEND_SUCCESS: Long = 0x1 //发送成功
    /**
     * The send states are Long, not Int, with values 1 to 3. No state uses 0.
     */
    const val MSG_SEND_FAILED: Long = 0x2 //发送失败
    const val MSG_SEND_ING: Long = 0x3 //发送中
}
