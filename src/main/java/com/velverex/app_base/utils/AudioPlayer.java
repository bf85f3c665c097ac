/*
 * Plays audio through one shared MediaPlayer held by a lazily created singleton. On first use each
 * play method creates the player with an error listener that resets it; later calls reset the
 * existing player. It then sets a new source and starts, so a new call stops whatever was playing.
 * pause and resume share a flag, so resume restarts only what pause stopped. release drops the
 * player, so the next call builds a new one.
 */
package com.velverex.app_base.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * 播放音乐类
 */
public class AudioPlayer {
  /**
   * Created on the first getInstance call, without locking.
   */
  private static AudioPlayer instance = null;
  /**
   * Set by pause and cleared by resume.
   */
  private boolean isPause; // 定义是否暂停的标志位
  private MediaPlayer mMediaPlayer;

  public static AudioPlayer getInstance() {
    if (instance == null) {
      instance = new AudioPlayer();
    }
    return instance;
  }

  /**
   * 播放本地音频
   *
   * @param filePath 音频地址
   */
  public void playSound(String filePath, MediaPlayer.OnCompletionListener completionListener) {
    if (mMediaPlayer == null) {
      mMediaPlayer = new MediaPlayer();
      // Returning false from onError makes MediaPlayer call the completion listener, so callers
      // learn of errors through it.
      mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
          mMediaPlayer.reset();
          return false;
        }
      });
    } else {
      // reset returns a used player to the idle state, which setDataSource requires.
      mMediaPlayer.reset();
    }
    try {
      mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mMediaPlayer.setOnCompletionListener(completionListener);
      mMediaPlayer.setDataSource(filePath);
      mMediaPlayer.prepare();
      // On any exception nothing plays, and the completion listener is told at once.
      mMediaPlayer.start();
    } catch (Exception e) {
      e.printStackTrace();
      if (completionListener != null) {
        completionListener.onCompletion(mMediaPlayer);
      }
    }
  }

  /**
   * 播放本地音频
   *
   * @param context 上下文
   * @param uri 音频uri
   */
  public void playSound(Context context, Uri uri, MediaPlayer.OnCompletionListener completionListener) {
    if (mMediaPlayer == null) {
      mMediaPlayer = new MediaPlayer();
      mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
          mMediaPlayer.reset();
          return false;
        }
      });
    } else {
      mMediaPlayer.reset();
    }
    try {
      mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mMediaPlayer.setOnCompletionListener(completionListener);
      // Reads a content or file Uri through the context.
      mMediaPlayer.setDataSource(context, uri);
      mMediaPlayer.prepare();
      mMediaPlayer.start();
    } catch (Exception e) {
      // Unlike the path version, this one does not print the exception.
      if (completionListener != null) {
        completionListener.onCompletion(mMediaPlayer);
      }
    }
  }

  /**
   * 异步播放网络音频
   *
   * @param filePath 音频地址
   */
  public void playAsyncSound(String filePath, MediaPlayer.OnCompletionListener completionListener) {
    if (mMediaPlayer == null) {
      mMediaPlayer = new MediaPlayer();
      mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
          mMediaPlayer.reset();
          return false;
        }
      });
    } else {
      mMediaPlayer.reset();
    }
    try {
      mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mMediaPlayer.setOnCompletionListener(completionListener);
      mMediaPlayer.setDataSource(filePath);
      // prepareAsync returns at once and playback starts in the prepared listener, so loading from
      // the network does not block the calling thread.
      mMediaPlayer.prepareAsync();
      mMediaPlayer.setOnPreparedListener(mediaPlayer -> {
        mediaPlayer.start();
      });
    } catch (Exception e) {
      if (completionListener != null) {
        completionListener.onCompletion(mMediaPlayer);
      }
    }
  }

  /**
   * 开始播放
   *
   * @param filePath 文件地址
   */
  public void startPlay(String filePath) {
    // Sets no completion listener, so whichever one was set last stays in place; failures are only
    // printed.
    if (mMediaPlayer == null) {
      mMediaPlayer = new MediaPlayer();
      mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
          mMediaPlayer.reset();
          return false;
        }
      });
    } else {
      mMediaPlayer.reset();
    }
    try {
      mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mMediaPlayer.setDataSource(filePath);
      mMediaPlayer.prepare();
      mMediaPlayer.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 播放完成后的回调
   *
   * @param completionListener 播放完成监听
   */
  public void setCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
    // Creates the player if needed, so a listener can be set before startPlay; the other play
    // methods replace it with their own.
    if (mMediaPlayer == null) {
      mMediaPlayer = new MediaPlayer();
      mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
          mMediaPlayer.reset();
          return false;
        }
      });
    }
    mMediaPlayer.setOnCompletionListener(completionListener);
  }

  /**
   * 获取播放音频文件的长度
   *
   * @param filePath 音频地址
   */
  public float getAudioLength(String filePath) {
    // Returns 0 when the source cannot be read or prepared.
    float allTime = 0;
    MediaPlayer player = new MediaPlayer();
    try {
      player.setDataSource(filePath);
      player.prepare();
      // Float division keeps the fraction, so 2500 ms gives 2.5.
      allTime = player.getDuration() / 1000f;
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (SecurityException e) {
      e.printStackTrace();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      // A separate player measures the length and is released here, so the shared player and any
      // playback in progress are not touched.
      player.release();
    }
    return allTime;
  }

  public void pause() {
    // A pause is done only while audio is playing, so calling this while idle leaves isPause
    // false.
    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
      mMediaPlayer.pause();
      isPause = true;
    }
  }

  public void resume() {
    // Restarts only if pause set the flag.
    if (mMediaPlayer != null && isPause) {
      mMediaPlayer.start();
      isPause = false;
    }
  }

  public void release() {
    if (mMediaPlayer != null) {
      mMediaPlayer.release();
      // Setting the field to null makes the next call build and configure a new player.
      mMediaPlayer = null;
    }
  }

  public void stop() {
    if (mMediaPlayer != null) {
      // Leaves the player stopped; the next play method resets it before reusing it.
      mMediaPlayer.stop();
    }
  }

  public boolean isPlay() {
    // Returns false when no player exists.
    return mMediaPlayer != null ? mMediaPlayer.isPlaying() : false;
  }
}
