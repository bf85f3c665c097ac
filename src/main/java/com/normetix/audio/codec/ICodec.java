/*
 * Frame codec contract: encoder and decoder init, PCM-to-bytes encode and bytes-to-PCM decode.
 */
package com.normetix.audio.codec;

public interface ICodec {

    public void encodeInit();

    public void decodeInit(int frameCheckMethod);

    public byte[] encode(short[] pwdataPnt);

    public short[] decode(byte[] pbbitPnt, int decodeId);
}
