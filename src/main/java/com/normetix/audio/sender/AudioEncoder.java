package com.normetix.audio.sender;

import com.normetix.audio.codec.CodecProxy;
import com.normetix.message.AudioProc;

/**
 * Cuts recorded PCM into 160-sample (20 ms) frames, encodes each and hands it to libAudioProc,
 * which packs the RTP and returns it through AudioProc.onRtpReady for the WebSocket. The talking
 * call is already known there (NewSpeak/SetCallID).
 */
public class AudioEncoder {
    private static final int FRAME = 160;
    private static AudioEncoder encoder;
    private final short[] frame = new short[FRAME];
    private int filled;

    public static AudioEncoder getInstance() {
        if (encoder == null) {
            encoder = new AudioEncoder();
        }
        return encoder;
    }

    public synchronized void startEncoding() {
        filled = 0;
        CodecProxy.getInstance().encodeInit();
    }

    public synchronized void addData(short[] data, int size, int callId) {
        int pos = 0;
        while (pos < size) {
            int n = Math.min(FRAME - filled, size - pos);
            System.arraycopy(data, pos, frame, filled, n);
            filled += n;
            pos += n;
            if (filled == FRAME) {
                byte[] encoded = CodecProxy.getInstance().encode(frame);
                AudioProc.SendRTP(encoded, encoded.length, 1);
                filled = 0;
            }
        }
    }

    /**
     * A trailing part frame is dropped.
     */
    public synchronized void stopEncoding() {
        filled = 0;
    }
}
