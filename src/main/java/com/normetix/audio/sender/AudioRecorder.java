/*
 * Captures microphone audio as 16-bit PCM and feeds it to the AudioEncoder singleton, tagged with
 * a call id. startRecording builds or reuses an AudioRecord, sets isRecording and hands this
 * object to CustomThreadPool, whose thread runs the read loop in run. Either stopRecording
 * overload clears the volatile flag. The loop then calls StopSpeak and releases the recorder.
 * Under this object's monitor it nulls audioRecord and calls notifyAll, which wakes any
 * startRecording waiting to replace it.
 */
package com.normetix.audio.sender;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.priverel.RtcManager;
import com.priverel.poc.manager.PocObserveManager;
import com.priverel.poc.manager.SettingManager;
import com.priverel.utils.CustomThreadPool;
import com.normetix.audio.AudioWrapper;
import com.normetix.message.AudioProc;

public class AudioRecorder implements Runnable {


    /**
     * Shorts requested per read, so each chunk handed to the encoder holds at most 160 samples.
     */
    private static final int BUFFER_FRAME_SIZE = 160;
    private AudioRecord audioRecord;

    private short[] samples;
    private volatile boolean isRecording = false;
    private int audioBufSize = 0;
    private int bufferRead = 0;
    /**
     * Mic source the current audioRecord was built with; the next start compares it with
     * SettingManager to decide whether to rebuild.
     */
    private int lastStateSet;

    private AudioWrapper.OnStopRecordListener onStopRecordListener;

    private int callId;

    /**
     * Bound to the main looper so the toast posted from the pool thread in run is shown on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public void startRecording(int callId) {
        this.callId = callId;

        // 8 kHz, mono, 16-bit PCM
        audioBufSize = AudioRecord.getMinBufferSize(8000, 2, 2);

        if (audioBufSize == AudioRecord.ERROR_BAD_VALUE) {
            return;
        }
        Log.i("xuws", "audioBufSize = " + audioBufSize);

        // getMinBufferSize returns bytes and each sample takes two, so a 640-byte minimum gives
        // 320 shorts.
        samples = new short[audioBufSize / 2];
        try {
            synchronized (this) { while (audioRecord != null && !isRecording) wait(); } // a stopped recording still winding down
            if (audioRecord == null) {
                lastStateSet = SettingManager.getInstance().getPocMic();
                audioRecord = new AudioRecord(lastStateSet, 8000, 2, 2, audioBufSize);
            } else {
                int currentState = SettingManager.getInstance().getPocMic();
                // This branch is reached only when audioRecord is non-null and isRecording is set,
                // because the wait above exits on nothing else; a changed source forces a rebuild.
                if (lastStateSet != currentState) {
                    if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                        isRecording = false;
                        // wait until the recording thread has released the recorder
                        synchronized (this) {
                            while (audioRecord != null) wait();
                        }
                    }
                    audioRecord = new AudioRecord(currentState, 8000, 2, 2, audioBufSize);
                    lastStateSet = currentState;
                } else {
                    // With the same source, an uninitialized recorder is rebuilt with the default
                    // source; otherwise the call returns and the running loop keeps going.
                    if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                        audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 8000, 2, 2, audioBufSize);
                        lastStateSet = MediaRecorder.AudioSource.DEFAULT;
                    } else {
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure ends here with a toast and no loop started, including an interrupted
            // wait or a constructor exception.
            PocObserveManager.getInstance().forToast("录音初始化失败,请检查权限");
            return;
        }

        // Set before submitting, since run leaves its loop at once if the flag is false.
        isRecording = true;

        CustomThreadPool.getInstance().execute(this);
    }

    public void stopRecording() {
        Log.i("xuws", "stopRecording");
        isRecording = false;

    }

    public void stopRecording(AudioWrapper.OnStopRecordListener onStopRecordListener) {

        // The listener is kept after the run ends, so it is also called at the end of later runs
        // unless replaced.
        this.onStopRecordListener = onStopRecordListener;
        Log.i("xuws", "stopRecording");
        isRecording = false;

    }

    public boolean isRecording() {
        Log.i("xuws", "isRecording=" + isRecording);
        return isRecording;
    }


    @Override
    public void run() {
        AudioEncoder encoder = AudioEncoder.getInstance();
        encoder.startEncoding();
        try {
            Log.e("xuws", " startRecording before" + audioRecord);
            audioRecord.startRecording();
            Log.e("xuws", " startRecording after" + audioRecord);
            while (isRecording) {
                // read returns up to 160 shorts; zero or negative error codes are not forwarded to
                // the encoder.
                bufferRead = audioRecord.read(samples, 0, BUFFER_FRAME_SIZE);
                Log.i("xuws", "bufferRead=" + bufferRead);
                if (bufferRead > 0) {
                    encoder.addData(samples, bufferRead, callId);
                }

            }

            // On a normal exit the native layer is told speaking stopped for this call before the
            // recorder is stopped and released.
            AudioProc.StopSpeak(callId);
            audioRecord.stop();
            audioRecord.release();
        } catch (Exception e) {
            e.printStackTrace();
            if (audioRecord != null) {
                audioRecord.release();
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(RtcManager.mContext, "录音权限未打开", Toast.LENGTH_SHORT).show();
                }
            });
        } finally {
            if (null != onStopRecordListener) {
                onStopRecordListener.audioStoped();
            }
            synchronized (this) {
                audioRecord = null;
                notifyAll();
            }

        }

        Log.e("audiorecorder", "encoder.stopEncoding()");
        // Runs after the finally block, so the encoder is stopped on both the normal and the
        // exception path.
        encoder.stopEncoding();


    }
}
