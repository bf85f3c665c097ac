package com.velverex.app_base.bean;

import java.io.Serializable;
import java.util.Comparator;

/**
 * A camera found by "shake": position (gps_h longitude, gps_w latitude), state "ON"/off and ids.
 */
public class ShakeCameraModel implements Serializable {
    public String NAME;
    public String ADDRESS;
    public String PCSID;
    public String PUID;
    public String status;
    public double gps_h;
    public double gps_w;
    public int distance;

    /**
     * Nearest first.
     */
    public static class DistanceComparator implements Comparator<ShakeCameraModel> {
        @Override
        public int compare(ShakeCameraModel t1, ShakeCameraModel t2) {
            return Integer.compare(t1.distance, t2.distance);
        }
    }
}
