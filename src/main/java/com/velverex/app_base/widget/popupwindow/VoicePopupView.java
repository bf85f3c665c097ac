/*
 * In onCreate, builds a MediaPlayer for the given address, prepares it asynchronously and starts
 * playback once it is ready, showing the duration in whole seconds. The prepared flag keeps the
 * replay icon inactive until then. The close button dismisses the popup, and onDismiss releases
 * the player.
 */
package com.velverex.app_base.widget.popupwindow;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.velverex.app_base.R;

import java.io.IOException;

/**
 * Plays a voice recording from its address; tapping the audio icon plays it again, the close icon
 * stops it.
 */
public class VoicePopupView extends CenterPopupView {
    private final String url;
    private MediaPlayer player;
    private boolean prepared;

    public VoicePopupView(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_voice;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTimeLength = findViewById(R.id.tv_time_length);
        ImageView ivAudioIcon = findViewById(R.id.iv_audio_icon);
        findViewById(R.id.btn_del).setOnClickListener(v -> dismiss());
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(mp -> {
                prepared = true;
                // The duration in milliseconds is rounded to seconds: 4600 ms gives 4.6, shown as
                // 5".
                tvTimeLength.setText(String.format("%s\"", Math.round(mp.getDuration() / 1000f)));
                mp.start();
            });
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            ToastUtils.showShort("语音无法播放");
        }
        ivAudioIcon.setOnClickListener(v -> {
            // A replay starts from the beginning and only once playback has stopped; taps while it
            // is playing are ignored.
            if (prepared && !player.isPlaying()) {
                player.seekTo(0);
                player.start();
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (player != null) {
            player.release();
            // Cleared so that nothing uses the player after it has been released.
            player = null;
        }
    }
}
