package com.velverex.app_base.map;

/**
 * A point on the map (WGS84 longitude/latitude), optionally named; distance in whole metres as text.
 */
public class SelectLocationBean {
    public double longitude;
    public double latitude;
    public String name;
    public String address;
    public String distance;
    public boolean selected;

    public SelectLocationBean(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public SelectLocationBean(double longitude, double latitude, String name, String address) {
        this(longitude, latitude);
        this.name = name;
        this.address = address;
    }
}
