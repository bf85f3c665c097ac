/*
 * JNI bindings to the native EVRC codec library, which is loaded once when the class is first
 * used; the encoder and decoder have separate init calls, and each method returns the native int
 * result.
 */
package com.normetix.audio;

public class EVRC {
    // 静态加载EVRC_CODEC_ANDROID库
    static {
        // If the library cannot be found, loadLibrary throws and the class fails to initialise.
        System.loadLibrary("EVRC_CODEC_ANDROID");
    }

    /**
     * 获取编码解码版本信息
     */
    public static native int GetVer();

    /**
     * 编码初始化
     */
    public static native int Enc_Init();

    /**
     * 带参数编码
     */
    public static native int Encoder_Proc_Parm(short[] pwdataPnt, byte[] pbbitPnt, short noutBytes, int preProcess, int radioType, int rateMode, int pfIsEVRCMVersion);

    /**
     * 编码
     */
    public static native int Encoder_Proc(short[] pwdataPnt, byte[] pbbitPnt, short noutBytes);

    /**
     * 初始化解码
     */
    public static native int Dec_Init(int frameCheckMethod);

    /**
     * 解码
     */
    public static native int Decoder_Proc(byte[] pbbitPnt, int pneqBitsAccessedOutPnt, int pngoodFrameFlg, short[] pwOutputPnt, int decodeId);
}
