/*
 * Plays one looping ringtone from a raw resource through a single static MediaPlayer. Calling
 * ringStartControl(true) starts the ringtone unless it is already playing, building a fresh player
 * each time. Calling ringStartControl(false) stops and releases the player and clears the field,
 * so the next start builds a new one.
 */
package com.priverel.utils;

import android.media.MediaPlayer;

import com.priverel.RtcManager;
import com.priverel.poc.R;

/**
 * 接通电话播放音乐控制
 */
public class RingControl {
    private static MediaPlayer mMediaPlayer = null;
    static {
        // A player is created here only if the context is already set when the class loads;
        // otherwise the field stays null until the first start.
        if (RtcManager.mContext != null){
            mMediaPlayer = MediaPlayer.create(RtcManager.mContext, R.raw.anpuring);    //铃声来自于你的资源文件夹
        }
    }
    /**
     * 铃声开始控制
     *
     * @param isUse true 开启  false 关闭
     */
    public static void  ringStartControl(boolean isUse) {
        try{
            if (!isUse) {
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
            } else {
                if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
                    // Leaves a ring that is already playing untouched instead of restarting it.
                    return;
                }
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                }
                // If create returns null, the next line throws. The outer catch prints the
                // exception and nothing plays.
                mMediaPlayer = MediaPlayer.create(RtcManager.mContext, R.raw.anpuring);    //铃声来自于你的资源文件夹
                mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        try {
                            if (mMediaPlayer != null) {
                                mMediaPlayer.release();
                                mMediaPlayer = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Returning false reports the error as unhandled to MediaPlayer after the
                        // player has been released and cleared.
                        return false;
                    }
                });
                mMediaPlayer.setLooping(true);
                mMediaPlayer.start();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
