/*
 * Creates codec instances; each call returns a new EVRCCodec behind the ICodec interface.
 */
package com.normetix.audio.codec;

public class CodecFactory {

    public static ICodec getEVRCCodec() {
        return new EVRCCodec();
    }
}
