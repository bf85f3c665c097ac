/*
 * Puts one recording path and many playback paths behind a lazily made singleton. Talking goes to
 * the single AudioRecorder, and listening starts and stops through AudioReceiver for each call id.
 * Player lookups walk AudioDecoder's shared audioplayerEntities list and match on call id, so what
 * they return depends on the entries the decoder side has added.
 */
package com.normetix.audio;

import com.normetix.audio.receiver.AudioDecoder;
import com.normetix.audio.receiver.AudioPlayer;
import com.normetix.audio.receiver.AudioReceiver;
import com.normetix.audio.receiver.AudioplayerEntity;
import com.normetix.audio.receiver.ChannelEntity;
import com.normetix.audio.sender.AudioRecorder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Front of the PoC audio: one recorder for talking, the decoder's per-call players for listening.
 */
public class AudioWrapper {
    /**
     * Decoder channels, filled with 11 entries on the first incoming frame (AudioProc.getRealPcm).
     */
    public static List<ChannelEntity> mChannels = Collections.synchronizedList(new ArrayList<ChannelEntity>());
    /**
     * getInstance is synchronized, so callers racing on the first call still get the same
     * instance.
     */
    private static AudioWrapper audioWrapper;
    /**
     * A single recorder serves every call; startRecord with another call id goes to this same
     * object.
     */
    private final AudioRecorder recorder = new AudioRecorder();
    private final AudioReceiver receiver = new AudioReceiver();

    public interface OnStopRecordListener {
        void audioStoped();
    }

    public static synchronized AudioWrapper getInstance() {
        if (audioWrapper == null) {
            audioWrapper = new AudioWrapper();
        }
        return audioWrapper;
    }

    public boolean isRecording() {
        return recorder.isRecording();
    }

    public void startRecord(int callId) {
        recorder.startRecording(callId);
    }

    public void stopRecord() {
        recorder.stopRecording();
    }

    /**
     * False both when the call has no player entry and when the entry holds no player.
     */
    public boolean isPlaying(int callId) {
        AudioPlayer player = getAudioPlayer(callId);
        return player != null && player.isPlaying();
    }

    public void startListen(int callId, int subId) {
        receiver.startRecieving(callId, subId);
    }

    public void stopListen(int callId) {
        receiver.stopReceiving(callId);
    }

    /**
     * Stops all playback through the decoder singleton, not through this receiver.
     */
    public void stopAllListen() {
        AudioDecoder.getInstance().stopAllDecoding();
    }

    /**
     * Null when no entry matches the call id, or when the entry has no player yet.
     */
    public AudioPlayer getAudioPlayer(int callId) {
        AudioplayerEntity entity = find(callId);
        return entity == null ? null : entity.getAudioPlayer();
    }

    /**
     * The call's player entry; for a call with no player a blank one (subId 0, nobody talking).
     */
    public AudioplayerEntity getAudioPlayerEntity(int callId) {
        AudioplayerEntity entity = find(callId);
        // The blank entry is not added to the shared list, so a later find still misses it. For
        // example, call 5 with no player gives callId 5, subId 0, status 0 and a null player.
        if (entity == null) {
            entity = new AudioplayerEntity();
            entity.setCallId(callId);
        }
        return entity;
    }

    private AudioplayerEntity find(int callId) {
        // Locks the list itself while looping over it, so code that also synchronizes on it cannot
        // change it in the middle of the loop.
        synchronized (AudioDecoder.audioplayerEntities) {
            for (AudioplayerEntity entity : AudioDecoder.audioplayerEntities) {
                // The first entry with a matching call id wins, so any later duplicate is never
                // returned.
                if (entity.getCallId() == callId) {
                    return entity;
                }
            }
        }
        return null;
    }
}
