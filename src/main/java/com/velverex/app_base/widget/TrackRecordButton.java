/*
 * Registers itself and a callback with RecordManager.INSTANCE.record when constructed. The
 * callbacks switch the label between the hold prompt and the release prompt, and pass the finished
 * file's path to the listener. The recording length given to onRecordFinish is not passed on.
 */
package com.velverex.app_base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.velverex.app_base.utils.RecordManager;

/**
 * Hold to record, release to finish: the recorded file is reported to the listener.
 */
public class TrackRecordButton extends AppCompatButton {
    private OnFinishedRecordListener onFinishedRecordListener;

    public TrackRecordButton(Context context) {
        this(context, null);
    }

    public TrackRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住录音");
        RecordManager.INSTANCE.record(this, new RecordManager.RecordCallback() {
            @Override
            public void onRecordStart() {
                setText("松开结束");
            }

            @Override
            public void onRecordFinish(String voicePath, int voiceTime) {
                setText("按住录音");
                // The listener can be set at any time or never; a recording that finishes with no
                // listener set only resets the label.
                if (onFinishedRecordListener != null) {
                    onFinishedRecordListener.onFinishedRecord(voicePath);
                }
            }
        });
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        this.onFinishedRecordListener = listener;
    }

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath);
    }
}
