/*
 * A plain holder for the shared player list that ties one call id to its player, its current
 * talker and its status.
 */
package com.normetix.audio.receiver;

/**
 * The player of one call, the talker (subId) it plays and its status (1 active, 0 stopping).
 */
public class AudioplayerEntity {
    private int callId;
    private int subId;
    /**
     * Stays 0 (stopping) until it is set, which is also what a blank entry from AudioWrapper
     * reports.
     */
    private int status;
    /**
     * Can be null, as in a blank entry made for a call that has no player.
     */
    private AudioPlayer audioPlayer;

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public AudioPlayer getAudioPlayer() {
        return audioPlayer;
    }

    public void setAudioPlayer(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }
}
