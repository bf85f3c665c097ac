/*
 * Process-wide ICodec that forwards every call to a swappable delegate; the delegate is a new EVRC
 * codec when the proxy is first accessed.
 */
package com.normetix.audio.codec;

public class CodecProxy implements ICodec {
    /**
     * Volatile so the double-checked lock in getInstance gives other threads a fully built
     * instance.
     */
    private volatile static CodecProxy codecProxy;
    private ICodec curCodec;

    public static CodecProxy getInstance() {
        if (codecProxy == null) {
            synchronized (CodecProxy.class) {
                if (codecProxy == null) {
                    codecProxy = new CodecProxy();
                }
            }
        }
        return codecProxy;
    }

    private CodecProxy() {
        curCodec = CodecFactory.getEVRCCodec();
    }

    /**
     * Replaces the delegate for all later calls; the new codec is not initialised here.
     */
    public void setCodec(ICodec codec) {
        this.curCodec = codec;
    }

    @Override
    public void encodeInit() {
        curCodec.encodeInit();
    }

    @Override
    public void decodeInit(int decodeId) {
        curCodec.decodeInit(decodeId);
    }

    @Override
    public byte[] encode(short[] data) {
        return curCodec.encode(data);
    }

    @Override
    public short[] decode(byte[] data, int decodeId) {
        return curCodec.decode(data, decodeId);
    }

}
