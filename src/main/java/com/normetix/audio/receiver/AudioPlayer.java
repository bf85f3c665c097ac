/*
 * Plays one call's received 16-bit mono 8000 Hz PCM frames through an AudioTrack on a pool thread.
 * Producers queue AudioEntity frames into dataList with addData or addBlankData. startPlaying sets
 * isPlaying and submits run to CustomThreadPool. run builds the track, drains the queue in
 * playFromList, notifies the stop listeners, then releases the track and clears the call id of the
 * matching AudioWrapper channel. stopPlaying only clears the flag. A startPlaying call that
 * arrives while a track still exists reuses the running thread through restartPending instead of
 * starting a second one.
 */
package com.normetix.audio.receiver;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.priverel.poc.manager.SettingManager;
import com.priverel.utils.CustomThreadPool;
import com.priverel.utils.LogUtils;
import com.normetix.audio.AudioManagerUtils;
import com.normetix.audio.AudioWrapper;
import com.normetix.audio.codec.CodecProxy;
import com.normetix.message.AudioProc;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AudioPlayer implements Runnable {
    private AudioPlayer audioPlayer;
    String LOG = "AudioPlayer";
    private static final String TAG = "AudioPlayer";
    /**
     * Volatile because startPlaying and stopPlaying write it on caller threads while the playback
     * loop reads it on the pool thread.
     */
    private volatile boolean isPlaying = false;
    int bufferSize;
    private AudioTrack audioTrack = null;
    /**
     * Listeners are called in list order on the pool thread after the play loop ends, before the
     * track is stopped and released.
     */
    public final List<OnStopListener> onStopListener = new ArrayList<>();
    private LoudnessEnhancer loudnessEnhancer;
    /**
     * Set by startPlaying when a track is still alive; run's cleanup reads and clears it under the
     * object lock and resubmits itself only if isPlaying is still true.
     */
    private boolean restartPending = false;

    public void setOnStopListener(OnStopListener onStopListener) {
        this.onStopListener.add(onStopListener);
    }
    /**
     * Inserts at index i so this listener runs at that position; an index outside 0..size throws
     * from List.add.
     */
    public void addOnStopListener (int i,OnStopListener onStopListener) {
        this.onStopListener.add(i,onStopListener);
    }


    public interface OnStopListener{
        void onStop();
    }

    /**
     * Instances come only from createAudioPlayer.
     */
    private AudioPlayer() {

    }

    /**
     * Matches the AudioWrapper channel whose decoder is initialised and later reset, is passed to
     * AudioProc.getData, and is stamped on blank frames.
     */
    private int callId;

    DataOutputStream dataOutputStreamInstance;

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    /**
     * The path is resolved when the object is built; only init touches this file.
     */
    private File pcmFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/test11.pcm");
    private AudioEntity playData;
    private long lastTime = 0;
    private long curTime = 0;

    public static AudioPlayer createAudioPlayer() {
        return new AudioPlayer();
    }

    /**
     * 添加播放数据
     */
    public void addData(short[] audioData, int size) {
        // Copies the first size samples so the caller may reuse its buffer; a size larger than
        // audioData.length makes arraycopy throw.
        short[] data = new short[size];
        System.arraycopy(audioData, 0, data, 0, size);
        AudioEntity audioEntity = new AudioEntity();
        audioEntity.setSize(size);
        audioEntity.setRealData(data);
        dataList.add(audioEntity);
    }

    /**
     * Queued as given, without copying, so the caller must not change it afterwards.
     */
    public void addData(AudioEntity audioEntity) {
        dataList.add(audioEntity);
    }

    /***
     * 添加静默数据
     */
    public void addBlankData(int num) {
        // One entity of 160 zero samples is built and the same object is queued num times; at 8000
        // Hz, 160 samples last 20 ms, so num = 5 adds 100 ms of silence, and num <= 0 adds
        // nothing.
        AudioEntity audioEntity = new AudioEntity();
        audioEntity.setCallID(callId);
        audioEntity.setSize(160);
        short[] blankData = new short[160];
        audioEntity.setRealData(blankData);
        for (int i = 0; i < num; i++) {
            dataList.add(audioEntity);
        }
    }

    public int getDataSize() {
        return dataList.size();
    }

    /***
     * 初始化audioTrack
     * 判断音源选择 是听筒还是扬声器
     * @return 初始化audioTrack 成功 true ；失败false
     */
    private boolean initAudioTrack() {
        Log.e("audioplayer", "initAudioTrack");
        // A negative result is an error code from AudioTrack, so initialisation stops before any
        // track is created.
        bufferSize = android.media.AudioTrack.getMinBufferSize(8000,
                AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize < 0) {
            Log.i(LOG, LOG + "initialize error!");
            return false;
        }
        Log.i(LOG, LOG + "initAudioTrack bufferSize " + bufferSize);

        // audio source for YL-T3_KRDL devices
        if ("YL-T3_KRDL".equals(Build.MODEL)) {
            if (AudioManagerUtils.isBluetoothUsing()) {
                audioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL, 8000,
                        AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT,
                        bufferSize, AudioTrack.MODE_STREAM);
            } else {
                audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8000,
                        AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT,
                        bufferSize, AudioTrack.MODE_STREAM);
            }
        } else {
            // Voice mode 1 selects the voice call stream; Bluetooth in use overrides the choice to
            // voice call after calling openBlueTooth.
            int voiceOutput = SettingManager.getInstance().getVoiceMode();
            //这里可以设置为AudioManager.STREAM_VOICE_CALL
            //“听筒模式”
            int output = AudioManager.STREAM_MUSIC;
            if (voiceOutput == 1)
                output = AudioManager.STREAM_VOICE_CALL;
            if (AudioManagerUtils.isBluetoothUsing()) {
                AudioManagerUtils.openBlueTooth();
                output = AudioManager.STREAM_VOICE_CALL;
            }
            audioTrack = new AudioTrack(output, 8000,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize, AudioTrack.MODE_STREAM);
        }
        audioTrack.setStereoVolume(1.0f, 1.0f);
        // The enhancer is attached to the track's session only when the setting is 1 and the API
        // level is at least 19. A target gain of 2000 millibels adds 20 dB. Any exception is
        // logged and playback continues without it.
        if (SettingManager.getInstance().getLoudUsed() == 1) {
            if (Build.VERSION.SDK_INT >= 19) {
                try {
                    Class.forName("android.media.audiofx.LoudnessEnhancer");
                    loudnessEnhancer = new LoudnessEnhancer(audioTrack.getAudioSessionId());
                    loudnessEnhancer.setEnabled(true);
                    LogUtils.d("loudnessEnhancer target =" + loudnessEnhancer.getTargetGain());
                    loudnessEnhancer.setTargetGain(2000);
                    LogUtils.d("loudnessEnhancer target =" + loudnessEnhancer.getTargetGain() + "SessionId" + audioTrack.getAudioSessionId());
                } catch (Exception e) {
                    Log.e(TAG, "Exception" + e.getMessage());
                }
            }
        }

        try {
            // On a false return, run releases the track and clears isPlaying.
            if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED)
            {
                Log.e("audiotrack", "audioTrack.getState() != STATE_INITIALIZED");
                return false;
            }
            audioTrack.play();
        } catch (Exception e) {
            Log.e("audiotrack", "play() called on uninitialized AudioTrack.");
            return false;
        }

        // Initialises the decoder of the first channel with this call id; if no channel matches,
        // no decoder is initialised but the method still returns true.
        for (int i = 0; i < AudioWrapper.mChannels.size(); i++) {
            if (AudioWrapper
                    .mChannels.get(i).getCallid() == getCallId()) {
                CodecProxy.getInstance().decodeInit(AudioWrapper
                        .mChannels
                        .get(i)
                        .getChannelId());
                break;
            }
        }

        return true;
    }

    private void releaseLoudnessEnhancer() {
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
            loudnessEnhancer = null;
        }
    }

    /**
     * 初始化pcm 文件，用于后期的调试
     */
    public void init() {
        // Closes any earlier stream so a repeated init does not leave it open; the file is then
        // deleted and recreated empty.
        if (dataOutputStreamInstance != null) {
            try {
                dataOutputStreamInstance.close();
            } catch (IOException e) {
                Log.e(LOG, "close pcm stream failed");
            }
        }
        if (pcmFile.exists()) {
            pcmFile.delete();
        }
        try {
            pcmFile.createNewFile();
            Log.e("audioplayer", pcmFile.toString());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot create file: " + pcmFile.toString());
        }
        try {
            dataOutputStreamInstance = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(pcmFile)));
        } catch (FileNotFoundException e) {
            throw new IllegalStateException("Cannot Open File", e);
        }
    }

    /**
     * PCM short 转 byte
     */
    public static byte[] short22byte(short[] s) {
        // Little-endian, low byte first: 0x1234 becomes 0x34 then 0x12. j only reaches the array
        // length after the last sample, so the break ends the loop no sooner than the loop test
        // would.
        byte[] outs = new byte[2 * s.length];
        int  j = 0;
        for (int i = 0; i < s.length; i++) {
            outs[j++] = (byte) (s[i] & 0x00FF);
            outs[j++] = (byte) ((s[i] >> 8) & 0x00FF);
            if (j >= outs.length) {
                break;
            }
        }
        return outs;
    }



    /**** 音频实时播放队列数据*/
    public volatile List<AudioEntity> dataList = Collections.synchronizedList(new LinkedList<AudioEntity>());
    /****
     *播放音频数据
      */
    private void playFromList() throws IOException {
        // Runs while playing or while frames remain, so frames already queued still play after
        // stopPlaying. It exits as soon as AudioWrapper reports recording, which can leave frames
        // in the queue.
        int isLastPackageData = 0;
        while ((isPlaying || dataList.size() > 0) && !AudioWrapper.getInstance().isRecording()) {
            // While playing, more data is requested from AudioProc whenever fewer than 8 frames
            // are queued.
            if (dataList.size() < 8 && isPlaying) {
                isLastPackageData = AudioProc.getData(1 , getCallId());
            }
            if (dataList.size() > 0 ) {
                    playData = dataList.remove(0);
                    Log.i("xuws" , "dataList === " + playData.getSize() + " audiotrack state"+audioTrack.getState());
                // The frame is removed even when player output is disabled, so the queue drains
                // silently.
                if (SettingManager.getInstance().getPocPlayerEnable()) {
                    int ret = audioTrack.write(playData.getRealData(), 0, playData.getSize());
                    Log.i("xuws" , "write data ret "+ret);
                }
            } else {
                // The value returned here and above is only logged.
                isLastPackageData = AudioProc.getData(4 , getCallId());
            }
            Log.e("xuws", "playFromList: isplaying" + isPlaying + "data list  size  " + dataList.size() + " isLastFrame =" + isLastPackageData);

        }
        Log.e("xuws", "after release , the data list  size  " + dataList.size() + " isLastFrame =" + isLastPackageData);
    }

    /**
     * Synchronised with run's cleanup blocks, so the check of audioTrack and the setting of
     * restartPending see one consistent state.
     */
    public synchronized void startPlaying() {
        if (isPlaying) {
            return;
        }

        // A live track means the run thread still owns it. Setting the flag keeps its loop
        // running, or has that thread start playback again after its cleanup if the loop has
        // already ended, so no second thread is started here.
        if (audioTrack != null) {
            Log.e(LOG, " audio track is inusing , resued it, no need to start another thread!");
            isPlaying = true;
            restartPending = true;
            return;
        }

        Log.e("audioplayer", "startPlaying");
        isPlaying = true;
        CustomThreadPool.getInstance().execute(this);
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public void run() {
        // isPlaying is set by startPlaying, so a stop request before or during init still ends
        // the loop.

        if (!initAudioTrack()) {
            Log.e(LOG, LOG + "initialize audio track failed , no audio to play!");
            releaseLoudnessEnhancer();
            synchronized (this) {
                if (audioTrack != null) {
                    audioTrack.release();
                    audioTrack = null;
                }
                isPlaying = false;
            }
            return;
        }

        try {
            playFromList();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so listeners are notified even when playFromList throws.
            for (int i = 0; i < onStopListener.size(); i++){
                onStopListener.get(i).onStop();
            }

            Log.e("PocCallbackCoreHandle", "AudioPlayerEnd" + callId);
        }

        boolean restart = false;
        if (audioTrack != null) {
            Log.e(LOG, " audioplayer run() before stop");
            // An exception from stop or release is logged, and the reference is still cleared
            // below.
            try {
                audioTrack.stop();
                Log.e(LOG, " audioplayer run() after stop");
                audioTrack.release();
                Log.e(LOG, " audioplayer run() after release" + audioTrack);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(LOG, " maybe audiotrack init twice");
            }
            releaseLoudnessEnhancer();
            synchronized (this) {
                audioTrack = null;
                restart = restartPending && isPlaying;
                restartPending = false;
            }
        }else {
            // Reached only when no track exists, in which case no channel is reset and no restart
            // happens.
            return;
        }

        synchronized (this) {
            // Sets the first channel with this call id to -1 so later lookups no longer match it;
            // any restart is submitted after this, while the lock is still held.
            for (int i = 0; i < AudioWrapper.
                    mChannels.size(); i++) {
                if (AudioWrapper.mChannels.get(i).getCallid() == getCallId()) {
                    AudioWrapper.mChannels.get(i).setCallid(-1);
                    break;
                }
            }
            if (restart) {
                CustomThreadPool.getInstance().execute(this);
            }
        }
    }

    /**
     * Not synchronised and only clears the flag; the loop drains the remaining frames, then run
     * performs the cleanup.
     */
    public void stopPlaying() {
        Log.e(LOG, "begin to stop playing in audio player callid=" + getCallId() + "   datalist=" + dataList.size());
        isPlaying = false;
    }

    public static List<Integer> callIDList = Collections.synchronizedList(new ArrayList<Integer>());

}
