// Stands in for the video-meeting SDK's render view (the SDK is not served): it shows the video
// source named by setSourceID; with no media engine here it draws the empty (black) frame.
package com.valvirex.sdk.otf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class VideoRenderView extends View {
    private String sourceId;

    public VideoRenderView(Context context) {
        super(context);
    }

    public VideoRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSourceID(String sourceId) {
        this.sourceId = sourceId;
        invalidate();
    }

    /**
     * Draws the current frame of the source again.
     */
    public void requestRender() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
    }
}
