/*
 * Keeps a map centre as longitude and latitude and draws every added shape in an inner View that
 * projects coordinates linearly around that centre at SCALE pixels per degree. Public methods
 * change the shared centre or the shape lists and then call redraw. The inner view reads the same
 * fields in onDraw and shifts the centre while dragging. Shapes are untyped Object arrays, so the
 * index layout used by each add method must match the casts in onDraw and onTouchEvent.
 */
package com.velverex.mapbox.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.bean.LocationBean;
import com.velverex.app_base.event.MapEvents;
import com.velverex.app_base.map.MapFragment;
import com.velverex.app_base.map.SelectLocationBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The map screen. Its Mapbox renderer and tiles (mapBoxUrl) are not served here, so a plain canvas stands
 * in for them: it keeps the centre, the own location, the selected place, markers, lines and circles,
 * draws them around the centre, moves with a drag (then tells the screen where its centre is) and reports
 * marker taps and long presses.
 */
public class MapBoxMapFragment extends MapFragment {
    /** Pixels per degree on the plain canvas. */
    private static final float SCALE = 20000f;
    private double centerLon, centerLat;
    private SelectLocationBean selected;
    private final List<Object[]> markers = new ArrayList<>();
    private final List<Object[]> fills = new ArrayList<>();
    private final List<Object[]> lines = new ArrayList<>();
    private MapView mapView;

    @Override
    protected View getRootView(ViewGroup container) {
        mapView = new MapView(container != null ? container.getContext() : mActivity);
        return mapView;
    }

    @Override
    public void initView() {
        // The post runs the load callback once the view is attached, on a later main-thread pass
        // rather than inside initView.
        mapView.post(() -> {
            if (mapLoadingCompleteListener != null) mapLoadingCompleteListener.loadCompleted();
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void locationSelf() {
        // Reads the last stored position under gps_lng and gps_lat; with nothing stored it centres
        // on 0, 0.
        moveToLocation(new SelectLocationBean(SpUtils.getFloat("gps_lng", 0f), SpUtils.getFloat("gps_lat", 0f)));
    }

    @Override
    public void moveToLocation(SelectLocationBean location) {
        centerLon = location.longitude;
        centerLat = location.latitude;
        redraw();
    }

    @Override
    public void addMarker(double lon, double lat, String title, String content, Bitmap pic) {
        // Index layout is {lon, lat, title, content, pic}; onDraw and the tap test read the fields
        // by position.
        markers.add(new Object[]{lon, lat, title, content, pic});
        redraw();
    }

    public void addLine(List<SelectLocationBean> points) {
        addLine(points, "#3F7BFD");
    }

    @Override
    public void addLine(List<SelectLocationBean> points, String lineColor) {
        if (points == null) return;
        // The points are copied, so later changes to the caller's list do not alter the drawn
        // line; parseColor throws on colour text it cannot read.
        lines.add(new Object[]{new ArrayList<>(points), Color.parseColor(lineColor)});
        redraw();
    }

    /** A circle of radius metres around the point. */
    public void addFill(double lon, double lat, int radius, String color) {
        fills.add(new Object[]{lon, lat, radius, Color.parseColor(color)});
        redraw();
    }

    /**
     * Removes markers and circles only; lines stay.
     */
    public void clearSymbolMap() {
        markers.clear();
        fills.clear();
        redraw();
    }

    @Override
    public void setLocationInfo(SelectLocationBean selectLocation) {
        // A null selection removes the red dot without moving the map.
        selected = selectLocation;
        if (selectLocation != null) moveToLocation(selectLocation);
    }

    public LocationBean getMapCenterLonLat() {
        return new LocationBean(centerLon, centerLat);
    }

    private void redraw() {
        if (mapView != null) mapView.invalidate();
    }

    private class MapView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private long downAt;
        private float lastX, lastY;
        private boolean dragged;

        MapView(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE4));
        }

        private float x(double lon) {
            // For example, a longitude 0.001 east of the centre lands 0.001 × 20000 = 20 px right
            // of the middle.
            return getWidth() / 2f + (float) ((lon - centerLon) * SCALE);
        }

        private float y(double lat) {
            // Screen Y grows downward, so latitudes north of the centre are subtracted to land
            // above the middle.
            return getHeight() / 2f - (float) ((lat - centerLat) * SCALE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Fills are drawn first, so lines, the selected dot and markers paint over them.
            for (Object[] f : fills) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor((int) f[3]);
                // Set after setColor, because setColor also replaces the alpha.
                paint.setAlpha(80);
                // Turns metres into degrees at 111000 per degree and then into pixels, so a 100 m
                // radius is about 18 px.
                canvas.drawCircle(x((double) f[0]), y((double) f[1]), (int) f[2] / 111000f * SCALE, paint);
            }
            paint.setAlpha(255);
            paint.setStrokeWidth(6);
            for (Object[] l : lines) {
                paint.setColor((int) l[1]);
                List<?> points = (List<?>) l[0];
                // Joins each pair of consecutive points; a list with fewer than two points draws
                // nothing.
                for (int i = 1; i < points.size(); i++) {
                    SelectLocationBean a = (SelectLocationBean) points.get(i - 1), b = (SelectLocationBean) points.get(i);
                    canvas.drawLine(x(a.longitude), y(a.latitude), x(b.longitude), y(b.latitude), paint);
                }
            }
            if (selected != null) {
                paint.setColor(Color.RED);
                canvas.drawCircle(x(selected.longitude), y(selected.latitude), 12, paint);
            }
            for (Object[] m : markers) {
                Bitmap pic = (Bitmap) m[4];
                if (pic != null) {
                    // The bitmap's bottom centre sits on the coordinate.
                    canvas.drawBitmap(pic, x((double) m[0]) - pic.getWidth() / 2f, y((double) m[1]) - pic.getHeight(), null);
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downAt = event.getEventTime();
                dragged = false;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Any pixel of movement counts as a drag, so the release that follows never
                // reports a tap.
                dragged |= event.getX() != lastX || event.getY() != lastY;
                // The centre moves against the finger so the content follows it: moving 20 px
                // right lowers the longitude by 0.001.
                centerLon -= (event.getX() - lastX) / SCALE;
                centerLat += (event.getY() - lastY) / SCALE;
                redraw();
            } else if (event.getAction() == MotionEvent.ACTION_UP && dragged) {
                EventBus.getDefault().post(new MapEvents.CenterTipAnimation(new SelectLocationBean(centerLon, centerLat)));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Inverts x() and y() to get the coordinate under the finger.
                double lon = centerLon + (event.getX() - getWidth() / 2f) / SCALE;
                double lat = centerLat - (event.getY() - getHeight() / 2f) / SCALE;
                // A press held over 500 ms reports that coordinate as a long press and skips the
                // marker test.
                if (event.getEventTime() - downAt > 500) {
                    if (mapMarkLongClickListener != null) mapMarkLongClickListener.onMarkLongClick(lon, lat);
                    return true;
                }
                // Walks from the newest marker, which is drawn on top, and stops at the first hit
                // even when no listener is set.
                for (int i = markers.size() - 1; i >= 0; i--) {
                    Object[] m = markers.get(i);
                    // The hit box is 80 px wide and is centred 20 px above the anchor: for an
                    // anchor at y 500, touches between y 440 and 520, both exclusive, count as
                    // hits.
                    if (Math.abs(x((double) m[0]) - event.getX()) < 40 && Math.abs(y((double) m[1]) - event.getY() - 20) < 40) {
                        if (mapMarkClickListener != null) {
                            mapMarkClickListener.onMarkClick((double) m[0], (double) m[1], (String) m[2], (String) m[3]);
                        }
                        return true;
                    }
                }
            }
            // Every event that falls through, down included, becomes the base for the next move
            // step.
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
    }
}
