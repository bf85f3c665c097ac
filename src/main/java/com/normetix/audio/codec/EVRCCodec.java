/*
 * Adapts the static EVRC native calls to ICodec and allocates fixed-size buffers for each frame:
 * 24 bytes from encode and 160 samples from decode.
 */
package com.normetix.audio.codec;

import com.normetix.audio.EVRC;

public class EVRCCodec implements ICodec {

    @Override
    public void encodeInit() {
        EVRC.Enc_Init();
    }

    @Override
    public void decodeInit(int frameCheckMethod) {
        EVRC.Dec_Init(frameCheckMethod);
    }

    @Override
    public byte[] encode(short[] pwdataPnt) {
        byte[] pbbitPnt = new byte[24];
        EVRC.Encoder_Proc(pwdataPnt, pbbitPnt, (short) 24);
        return pbbitPnt;
    }

    @Override
    public short[] decode(byte[] pbbitPnt, int decodeId) {
        short[] pwOutputPnt = new short[160];
        // Passes the whole input length and a pngoodFrameFlg of 1; the int result is dropped, and
        // the filled array is what the method returns.
        EVRC.Decoder_Proc(pbbitPnt, pbbitPnt.length, 1, pwOutputPnt, decodeId);
        return pwOutputPnt;
    }
}
