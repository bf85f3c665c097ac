/*
 * Passes the start and stop of reception for a call to the AudioDecoder singleton; run has an
 * empty body and isRunning is not changed here.
 */
package com.normetix.audio.receiver;

public class AudioReceiver implements Runnable {
    boolean isRunning = false;

    String LOG = "AudioReceiver";

    public void startRecieving(int callid, int dstID) {
        AudioDecoder dec = AudioDecoder.getInstance();
        dec.startDecoding(callid,dstID);
    }

    public void stopReceiving(int callid) {
        AudioDecoder dec = AudioDecoder.getInstance();
        dec.stopDecoding(callid);
    }

    @Override
    public void run() {
    }

}
