/*
 * Tracks the device position through one LocationManager provider and shares each fix three ways:
 * it is saved to preferences, posted as a sticky event, then handed to the caller's listener.
 * register replaces any earlier registration, so only one listener gets updates at a time, and
 * unregister stops them. The manager and listener are static fields that both calls share.
 */
package com.velverex.app_base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.event.GpsLocationEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Device position updates (GPS and network). Each fix is stored as "gps_lat"/"gps_lng" (WGS84) and
 * posted as a sticky GpsLocationEvent with status 1 before the listener hears of it.
 */
public class LocationUtils {
    private static LocationManager locationManager;
    private static LocationListener locationListener;

    @SuppressLint("MissingPermission")
    public static boolean register(long minTime, long minDistance, OnLocationChangeListener listener) {
        // Drops the previous listener first, so repeated register calls do not stack update
        // streams.
        unregister();
        locationManager = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) return false;
        // GPS is used when it is enabled, otherwise the network provider. If that is off too,
        // register returns false and requests nothing.
        String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        if (!locationManager.isProviderEnabled(provider)) return false;
        // The cached last fix is saved and reported at once, before any new update arrives.
        Location last = locationManager.getLastKnownLocation(provider);
        if (last != null) {
            save(last);
            listener.getLastKnownLocation(last);
        }
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                save(location);
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String p, int status, Bundle extras) {
                listener.onStatusChanged(p, status, extras);
            }

            @Override
            public void onProviderEnabled(String p) {
            }

            @Override
            public void onProviderDisabled(String p) {
            }
        };
        // Updates arrive on the main looper, so the listener runs on the UI thread.
        locationManager.requestLocationUpdates(provider, minTime, minDistance, locationListener, Looper.getMainLooper());
        return true;
    }

    public static void unregister() {
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        locationListener = null;
    }

    private static void save(Location location) {
        // Stored as float, which keeps about seven significant digits, so a longitude of
        // 116.397128 reads back near 116.39713.
        SpUtils.putFloat("gps_lat", (float) location.getLatitude());
        SpUtils.putFloat("gps_lng", (float) location.getLongitude());
        EventBus.getDefault().postSticky(new GpsLocationEvent(location.getLongitude(), location.getLatitude(), 1));
    }

    public interface OnLocationChangeListener {
        void getLastKnownLocation(Location location);

        void onLocationChanged(Location location);

        void onStatusChanged(String provider, int status, Bundle extras);
    }
}
