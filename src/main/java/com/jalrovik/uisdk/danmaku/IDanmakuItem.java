package com.jalrovik.uisdk.danmaku;

import android.graphics.Canvas;

/**
 * One line of on-screen comments (danmaku) drawn over the meeting video.
 */
public interface IDanmakuItem {
    void doDraw(Canvas canvas);

    boolean isOut();

    void release();

    float getWidth();

    float getHeight();

    void updateDanmaku(DanmakuCommand command);

    void sizeChanged(int width, int height);
}
