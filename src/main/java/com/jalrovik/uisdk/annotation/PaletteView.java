/*
 * Keeps two parallel lists, one Path and one Paint per line. onDraw walks them in order, so later
 * lines paint over earlier ones. Lines arrive through addLine, either from PalettePresenter or
 * from a finger stroke started in onTouchEvent. A stroke is stored on touch-down and then grown in
 * place, so redraws show it while it is being drawn. Erasing and clearAll always remove from both
 * lists together, which keeps their indexes matched.
 */
package com.jalrovik.uisdk.annotation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Annotation layer over shared content: keeps the lines drawn here or received, and while drawing
 * is enabled lets a finger draw (MODE_DRAW) or wipe out whole lines it touches (MODE_ERASER).
 */
public class PaletteView extends View {
    public static final int MODE_DRAW = 1;
    public static final int MODE_ERASER = 2;
    /**
     * Margin in pixels around a line's bounds that still counts as touching that line while
     * erasing.
     */
    private static final int TOUCH_SLOP = 24;
    /**
     * Index i of paths and index i of paints belong to the same line, so every add and remove must
     * touch both lists.
     */
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private int mode = MODE_DRAW;
    private boolean enableDraw;
    private static final int PEN_COLOR = Color.RED;
    private static final float PEN_WIDTH = 6f;
    /**
     * The stroke the finger is drawing, or null between strokes. It is the same object already
     * stored in paths.
     */
    private Path current;
    /**
     * The previous touch point, which serves as the control point when smoothing the stroke.
     */
    private float lastX, lastY;

    public PaletteView(Context context) {
        super(context);
    }

    public PaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setEnableDraw(boolean enableDraw) {
        this.enableDraw = enableDraw;
    }

    public boolean isEnableDraw() {
        return enableDraw;
    }

    /**
     * Each line gets its own Paint, so colour and width can differ per line. The path is kept by
     * reference, so later changes to it show on the next draw.
     */
    public void addLine(Path path, int color, float width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paths.add(path);
        paints.add(paint);
        invalidate();
    }

    public void clearAll() {
        paths.clear();
        paints.clear();
        current = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while drawing is off lets the touches reach the views beneath.
        if (!enableDraw) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        // Every event of the gesture (down, move and up) erases at its point, so dragging wipes
        // each line it crosses.
        if (mode == MODE_ERASER) {
            eraseAt(x, y);
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The path is added at touch-down, so it shows while the finger moves rather than
                // only after lifting.
                current = new Path();
                current.moveTo(x, y);
                addLine(current, PEN_COLOR, PEN_WIDTH);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    // Curves to the midpoint of the previous and current points, with the previous
                    // point as control, which smooths the stroke. For example, last (10,10) and
                    // now (20,30) gives a curve ending at (15,20).
                    current.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    invalidate();
                }
                break;
            // Up, cancel and any other action end the stroke with a straight segment to the final
            // point. This closes the gap the midpoint curves leave.
            default:
                if (current != null) {
                    current.lineTo(x, y);
                    current = null;
                    invalidate();
                }
                break;
        }
        // Stored after every draw-mode event, including down, so the first move curves from the
        // touch-down point.
        lastX = x;
        lastY = y;
        return true;
    }

    private void eraseAt(float x, float y) {
        RectF bounds = new RectF();
        // Walks backwards so that removing index i does not shift the entries still to be checked.
        for (int i = paths.size() - 1; i >= 0; i--) {
            // The test uses the path's bounding box, not the stroke itself. A touch anywhere
            // inside the box plus the slop erases the line, such as the middle of a drawn circle.
            paths.get(i).computeBounds(bounds, true);
            bounds.inset(-TOUCH_SLOP, -TOUCH_SLOP);
            if (bounds.contains(x, y)) {
                paths.remove(i);
                paints.remove(i);
                invalidate();
            }
        }
    }
}
