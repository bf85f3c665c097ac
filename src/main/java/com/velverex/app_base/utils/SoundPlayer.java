/*
 * Plays one raw sound at a time through a single MediaPlayer, which is released when the sound
 * finishes or when the next one starts.
 */
package com.velverex.app_base.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays short prompt sounds from raw resources, one at a time.
 */
public class SoundPlayer {
    private static SoundPlayer instance;
    private MediaPlayer player;

    public static synchronized SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    public synchronized void startPlayVoice(Context context, int rawId) {
        stop();
        player = MediaPlayer.create(context, rawId);
        // MediaPlayer.create returns null when the resource cannot be prepared, and then nothing
        // plays.
        if (player == null) return;
        player.setOnCompletionListener(mp -> stop());
        player.start();
    }

    private synchronized void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
