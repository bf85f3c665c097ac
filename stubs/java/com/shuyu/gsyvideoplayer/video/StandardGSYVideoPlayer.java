// Stand-in for GSYVideoPlayer com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer: plays through the platform
// VideoView (with a MediaController for play/pause/seek), shows the thumb until the video is ready, and has a top bar
// with back button and title plus a fullscreen button. setUp's cacheWithPlay is not used: it plays the url as given.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private final FrameLayout thumb;
    private final TextView title;
    private final ImageView back, fullscreen;
    private String url;
    private VideoAllCallBack callBack;
    private int pausedAt = -1;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        thumb = new FrameLayout(context);
        // Play, pause and seeking come from the platform MediaController, shown on touch, not from
        // GSYVideoPlayer's own start button, seek bar and time labels.
        videoView.setMediaController(new MediaController(context));
        videoView.setOnPreparedListener(mp -> {
            thumb.setVisibility(GONE);
            if (callBack != null) callBack.onPrepared(url);
        });
        videoView.setOnCompletionListener(mp -> {
            if (callBack != null) callBack.onAutoComplete(url);
        });
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        bar.addView(back);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(pad, 0, pad, 0);
        bar.addView(title);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        fullscreen = new ImageView(context);
        fullscreen.setImageResource(android.R.drawable.ic_menu_zoom);
        fullscreen.setPadding(pad, pad, pad, pad);
        fullscreen.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
                ((Activity) getContext()).getWindow().setFlags(lp.flags ^ WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        });
        addView(fullscreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setThumbImageView(View view) {
        thumb.removeAllViews();
        thumb.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() {
        return title;
    }

    public ImageView getFullscreenButton() {
        return fullscreen;
    }

    public ImageView getBackButton() {
        return back;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title.setText(title);
        return true;
    }

    public void startPlayLogic() {
        // Here several players can play at the same time. In GSYVideoPlayer the shared
        // GSYVideoManager holds one playback, so starting a player stops the one that was playing.
        GSYVideoManager.register(this);
        videoView.setVideoPath(url);
        videoView.start();
    }

    public void onVideoPause() {
        if (videoView.isPlaying()) {
            pausedAt = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    public void onVideoResume() {
        if (pausedAt >= 0) {
            videoView.seekTo(pausedAt);
            videoView.start();
            pausedAt = -1;
        }
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    /** Stops playback and frees the player (GSYVideoManager.releaseAllVideos). */
    public void release() {
        videoView.stopPlayback();
        pausedAt = -1;
    }
}
