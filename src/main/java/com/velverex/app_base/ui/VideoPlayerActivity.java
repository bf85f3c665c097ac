/*
 * Shows one video, whose path comes in the "videoPath" intent extra, in a GSY standard player with
 * a cover image, a visible back button and no fullscreen button. A path ending in .mp4, .wav, .avi
 * or .3gp goes to the player unchanged. Any other path names a cached file under
 * GlobalConstants.VIDEO_PATH: the cached copy is played if it exists, otherwise it is downloaded
 * there behind a loading dialog and played once the download succeeds. The activity lifecycle
 * methods pause, resume and release the player.
 */
package com.velverex.app_base.ui;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.FileUtils;
import com.calvolia.common.image.ImageLoader;
import com.calvolia.common.net.DownloadProgressListener;
import com.calvolia.common.net.HttpClient;
import com.calvolia.common.ui.RxBaseActivity;
import com.velverex.app_base.R;
import com.velverex.app_base.constants.GlobalConstants;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * des:短视频播放工具
 */
public class VideoPlayerActivity extends RxBaseActivity {

    StandardGSYVideoPlayer videoPlayer;


    @Override
    public int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    public void initView() {
        videoPlayer = findViewById(R.id.video_player);
        String videoPath = getIntent().getStringExtra("videoPath");
        //增加封面
        ImageView imageView = new ImageView(this);
        // The same path that will be played is handed to ImageLoader to fill the cover view shown
        // before playback starts.
        ImageLoader.get().load(mActivity, imageView, videoPath, true);
        videoPlayer.setThumbImageView(imageView);
        //增加title
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        //隐藏全屏按键
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        //设置返回按键功能
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The path is checked only by its ending: "clip.mp4" plays as given, while a path such as
        // "a?id=abc" falls through to the cache branch.
        if(videoPath!=null&&(videoPath.endsWith(".mp4")||videoPath.endsWith(".wav")||videoPath.endsWith(".avi")||videoPath.endsWith(".3gp"))){
            videoPlayer.setUp(videoPath, true, "查看视频");
            videoPlayer.startPlayLogic();
        }else{
            // The cache name is the text after the last "=" plus ".mp4", so "a?id=abc" gives
            // "abc.mp4"; with no "=" present, lastIndexOf returns -1 and the whole path is used.
            String videoName=videoPath.substring(videoPath.lastIndexOf("=")+1)+".mp4";
            String url="file://"+GlobalConstants.VIDEO_PATH+"/"+videoName;
            boolean b = FileUtils.isFileExists(GlobalConstants.VIDEO_PATH + "/" + videoName);
            if(b){
                videoPlayer.setUp(url, true, "查看视频");
                videoPlayer.startPlayLogic();
            }else{
                showLoadingDialog();
                // The download saves to the same directory and name that the url above points at,
                // so playing url after success plays the new copy.
                HttpClient.get().downloadFile(videoPath, videoName, GlobalConstants.VIDEO_PATH, new DownloadProgressListener() {
                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {

                    }

                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                        // Hands setUp and startPlayLogic to the Android main thread, so the
                        // player's view work runs there whatever thread reports success.
                        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                videoPlayer.setUp(url, true, "查看视频");
                                videoPlayer.startPlayLogic();
                            }
                        });

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish closes the dialog opened before the download started; playback
                        // is started only from onSuccess.
                        closeLoadingDialog();
                    }
                });
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes playback together with the activity.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // GSYVideoManager works on all videos through a static call, so leaving this screen
        // releases every GSY video.
        GSYVideoManager.releaseAllVideos();

    }

    @Override
    public void onBackPressed() {
        // Detaches the player's video callback before the activity goes back.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }
}
