/*
 * Mutable holder for one location report: a number, a seconds-based timestamp, status, radius,
 * speed, direction, latitude and longitude with their type flags, a report mode and an address.
 * The constructor fills every field except nResult, which starts at 0 and changes only through
 * setnResult. Each getter returns its field as stored and each setter overwrites it with no
 * checks, so the ranges given in the field comments (status 1 or 0, dir 0 to 359, longType 0 or 1,
 * mode 0 to 2) are not enforced here. Callers must check them when reading.
 */
package com.priverel.poc.bean;

public class GpsNotifyBean {
    /**
     * Not a constructor parameter, so a freshly built bean always reports 0 here until setnResult
     * is called.
     */
    private int nResult = 0;
    private String number;      //(UTF-8)       the number of location msg.
    /**
     * Held in seconds, not milliseconds, so multiply by 1000 before handing it to java.util.Date
     * or similar APIs; for example 1700000000 becomes 1700000000000 ms.
     */
    private long locTime;       //              UTC time(System.currentTimeMillis()/1000)
    private int status;       //              the location msg status, 1: valid, 0: invalid, reserved for extern
    private int radius;         //              the radius of the circle in meters
    private int speed;          //              speed value and unit(k/h)
    private int dir;          //              in the range of [0-359]
    private int laType;
    private double latitude;
    private int longType;     //              0: East longtitude; 1: West longtitude
    /**
     * The hemisphere flag lives apart in longType, and no getter or setter converts between that
     * flag and the sign of this value.
     */
    private double longitude;
    private int circle;
    private int mode;         //              0: GPS location; 1: Placed location；2: WIFI location
    private String address; //              the name of location

    /**
     * Nine of the thirteen parameters are ints or doubles in a long run (status through mode), so
     * swapping two of them still compiles and silently stores the wrong value; keep argument order
     * exactly as declared.
     */
    public GpsNotifyBean(String number, long locTime, int status, int radius, int speed, int dir, int laType, double latitude, int longType, double longitude, int circle, int mode, String address) {
        this.number = number;
        this.locTime = locTime;
        this.status = status;
        this.radius = radius;
        this.speed = speed;
        this.dir = dir;
        this.laType = laType;
        this.latitude = latitude;
        this.longType = longType;
        this.longitude = longitude;
        this.circle = circle;
        this.mode = mode;
        this.address = address;
    }

    /**
     * Returns 0 unless setnResult has been called, because the constructor never sets this field.
     */
    public int getnResult() {
        return nResult;
    }

    public void setnResult(int nResult) {
        this.nResult = nResult;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public long getLocTime() {
        return locTime;
    }

    public void setLocTime(long locTime) {
        this.locTime = locTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getDir() {
        return dir;
    }

    public void setDir(int dir) {
        this.dir = dir;
    }

    public int getLaType() {
        return laType;
    }

    public void setLaType(int laType) {
        this.laType = laType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getLongType() {
        return longType;
    }

    public void setLongType(int longType) {
        this.longType = longType;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getCircle() {
        return circle;
    }

    public void setCircle(int circle) {
        this.circle = circle;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
