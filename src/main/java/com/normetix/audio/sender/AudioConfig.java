/*
 * Fixes the capture settings for sending: a voice-communication source at 8000 Hz, mono, 16-bit
 * PCM, the same format that AudioPlayer plays.
 */
package com.normetix.audio.sender;

import android.media.AudioFormat;
import android.media.MediaRecorder;

public class AudioConfig {
    public static final int audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
    //采样率
    public static final int sampleRateInHz = 8000;
    //录音的声道，单声道
    public static final int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    //量化的精度
    public static final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

}
