/*
 * Holds a place's name, address, distance and two coordinate pairs, lng/lat and wgslng/wgslat, all
 * as strings with getters only.
 */
package com.velverex.app_base.bean;

/**
 * A place from the location search (/geoapi/app/v1/loc/search); distance in whole metres.
 */
public class PoiBean {
    private String name;
    private String address;
    /**
     * A string, so callers must parse it before comparing; as text, "90" sorts after "120".
     */
    private String distance;
    private String lng;
    private String lat;
    private String wgslng;
    private String wgslat;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public String getWgslng() {
        return wgslng;
    }

    public String getWgslat() {
        return wgslat;
    }
}
