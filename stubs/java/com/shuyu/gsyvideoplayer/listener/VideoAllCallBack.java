// Stand-in for GSYVideoPlayer com.shuyu.gsyvideoplayer.listener.VideoAllCallBack: the playback events the stand-in player reports.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPrepared(String url);

    void onAutoComplete(String url);
}
