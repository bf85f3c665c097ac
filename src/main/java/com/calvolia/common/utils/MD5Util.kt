/*
 * Hashes a string into lowercase hex text. md5 encodes the input as UTF-8 and digests it with
 * MessageDigest, then hands the 16 digest bytes to bytesToHexString, which returns 32 characters.
 */
package com.calvolia.common.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object MD5Util {
    @JvmStatic
    fun md5(MStr: String): String {
        return try {
            val md = MessageDigest.getInstance("MD5")
            md.update(MStr.toByteArray(Charsets.UTF_8))
            bytesToHexString(md.digest())
        } catch (e: NoSuchAlgorithmException) {
            // If no MD5 provider exists, the decimal String.hashCode is returned instead, which is
            // neither 32 characters long nor always positive.
            MStr.hashCode().toString()
        }
    }

    /**
     * 将字节数组转换为16进制字符串
     *
     * @param bytes 字节数组
     * @return 16进制字符串
     */
    private fun bytesToHexString(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            // Masking with 0xFF keeps -1 as ff instead of ffffffff. A lone digit such as a gets a
            // leading 0, so every byte gives two characters.
            val hex = Integer.toHexString(b.toInt() and 0xFF)
            if (hex.length == 1) {
                sb.append('0')
            }
            sb.append(hex)
        }
        return sb.toString()
    }
}
