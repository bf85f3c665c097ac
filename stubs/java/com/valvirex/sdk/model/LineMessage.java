// Stands in for the video-meeting SDK's annotation stroke (the SDK is not served): one line drawn
// by a participant, its points given as fractions (0..1) of the shared content's width and height.
package com.valvirex.sdk.model;

import android.graphics.PointF;

import java.util.List;

public class LineMessage {
    private final List<PointF> points;
    private final int color;
    private final float width;

    public LineMessage(List<PointF> points, int color, float width) {
        this.points = points;
        this.color = color;
        this.width = width;
    }

    public List<PointF> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
