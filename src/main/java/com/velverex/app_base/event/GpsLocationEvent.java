/*
 * Reports a location status code, optionally with coordinates; the one-argument constructor leaves
 * longitude and latitude at their default 0.0.
 */
package com.velverex.app_base.event;

public class GpsLocationEvent {
    public int status;

    public double longitude;// 经度
    public double latitude;// 纬度

    public GpsLocationEvent(int status) {
        this.status = status;
    }

    public GpsLocationEvent(double longitude, double latitude, int status) {
        this.status = status;
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
