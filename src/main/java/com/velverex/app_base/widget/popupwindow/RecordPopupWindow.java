/*
 * Centered dialog holding a TrackRecordButton. When a recording finishes, it passes the audio file
 * path to the listener set through setOnRecordFinishListener and closes itself.
 */
package com.velverex.app_base.widget.popupwindow;

import android.content.Context;

import com.velverex.app_base.R;
import com.velverex.app_base.widget.TrackRecordButton;
import com.lxj.xpopup.core.CenterPopupView;

public class RecordPopupWindow extends CenterPopupView {
    OnRecordFinishListener onRecordFinishListener;
    TrackRecordButton trackRecordButton;
    public RecordPopupWindow(Context context) {
        super(context);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_record;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        trackRecordButton=(TrackRecordButton)findViewById(R.id.ibtn_popup_record_play);
        trackRecordButton.setOnFinishedRecordListener(new TrackRecordButton.OnFinishedRecordListener() {
            @Override
            public void onFinishedRecord(String audioPath) {
                // The listener may be unset; the dialog still closes once the recording finishes.
                if(onRecordFinishListener!=null){
                    onRecordFinishListener.onRecordFinish(audioPath);
                }
                dismiss();
            }
        });
    }
    /**
     * The field is read only when onFinishedRecord fires, so the listener must be set before the
     * recording ends.
     */
    public void setOnRecordFinishListener(OnRecordFinishListener onRecordFinishListener) {

        this.onRecordFinishListener = onRecordFinishListener;
    }
    public interface OnRecordFinishListener {
        void onRecordFinish(String audioPath);
    }
}
