package com.velverex.app_base.utils;

import android.view.View;

/**
 * Hold-to-talk voice recording on a button (recording itself is RecordManager's).
 */
public class VoiceUtils {
    private static VoiceUtils instance;

    public static synchronized VoiceUtils getInstance() {
        if (instance == null) {
            instance = new VoiceUtils();
        }
        return instance;
    }

    public void voice(View button, VoiceCallback callback) {
        RecordManager.INSTANCE.record(button, new RecordManager.RecordCallback() {
            @Override
            public void onRecordStart() {
                callback.onRecodeStart();
            }

            @Override
            public void onRecordFinish(String voicePath, int voiceTime) {
                callback.onFinish(voicePath, voiceTime);
                callback.onFinishedRecord(voicePath, voiceTime);
            }
        });
    }

    /**
     * Implement the steps needed: start, and the finished recording (path, whole seconds) through
     * either onFinish or onFinishedRecord.
     */
    public interface VoiceCallback {
        default void onRecodeStart() {
        }

        default void onFinish(String path, int time) {
        }

        default void onFinishedRecord(String voicePath, int voiceTime) {
        }
    }
}
