/*
 * Turns each received LineMessage into a Path in the palette's pixel space and hands it to
 * PaletteView.addLine, which stores the line and redraws. drawLineMessages feeds a list through
 * the same steps, one message at a time. Scaling uses the view's current size, so the view should
 * be laid out first.
 */
package com.jalrovik.uisdk.annotation;

import android.graphics.Path;
import android.graphics.PointF;

import com.valvirex.sdk.model.LineMessage;

import java.util.List;

/**
 * Draws the annotation lines other participants send onto a PaletteView, scaling their
 * fractional points to the view's size.
 */
public class PalettePresenter {
    private final PaletteView paletteView;

    public PalettePresenter(PaletteView paletteView) {
        this.paletteView = paletteView;
    }

    public void drawLineMessage(LineMessage message) {
        List<PointF> points = message.getPoints();
        // A message without points adds nothing, so no empty line is stored.
        if (points == null || points.isEmpty()) {
            return;
        }
        // Points are fractions of the view: (0.5, 0.25) on an 800×600 view lands at (400, 150).
        // Before layout the size is 0, so every point collapses to the origin.
        int w = paletteView.getWidth(), h = paletteView.getHeight();
        Path path = new Path();
        path.moveTo(points.get(0).x * w, points.get(0).y * h);
        for (int i = 1; i < points.size(); i++) {
            path.lineTo(points.get(i).x * w, points.get(i).y * h);
        }
        paletteView.addLine(path, message.getColor(), message.getWidth());
    }

    public void drawLineMessages(List<LineMessage> messages) {
        for (LineMessage message : messages) {
            drawLineMessage(message);
        }
    }
}
