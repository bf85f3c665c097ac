/*
 * Declares map operations that subclasses implement (self-location, moving to a location, adding
 * markers and lines, setting location info) and holds three listener callbacks in public fields
 * with setters. The listener fields start null and are only filled by the setters, so code that
 * fires them has to check for null first. Callers register listeners through the setters before
 * the map raises events.
 */
package com.velverex.app_base.map;

import android.graphics.Bitmap;

import com.calvolia.common.ui.RxBaseFragment;

import java.util.List;

public abstract class MapFragment extends RxBaseFragment {
    public MapMarkClickListener mapMarkClickListener;
    public MapMarkLongClickListener mapMarkLongClickListener;
    public MapLoadingCompleteListener mapLoadingCompleteListener;

    public abstract void locationSelf();

    public abstract void moveToLocation(SelectLocationBean location);

    /**
     * Latitude comes before longitude here; since both are doubles, swapping them still compiles
     * and places the marker elsewhere.
     */
    public abstract void addMarker(double lat, double lon, String title, String content, Bitmap pic);

    public abstract void addLine(List<SelectLocationBean> starts, String lineColor);

    public abstract void setLocationInfo(SelectLocationBean selectLocation);

    public void setMapMarkClickListener(MapMarkClickListener mapMarkClickListener) {
        this.mapMarkClickListener = mapMarkClickListener;
    }

    public void setMapMarkLongClickListener(MapMarkLongClickListener mapMarkLongClickListener) {
        this.mapMarkLongClickListener = mapMarkLongClickListener;
    }

    public void setMapLoadingCompleteListener(MapLoadingCompleteListener mapLoadingCompleteListener) {
        this.mapLoadingCompleteListener = mapLoadingCompleteListener;
    }

    public interface MapMarkClickListener {
        void onMarkClick(double lat, double lon, String title, String address);
    }

    public interface MapMarkLongClickListener {
        void onMarkLongClick(double lat, double lon);
    }

    public interface MapLoadingCompleteListener {
        void loadCompleted();
    }
}
