/*
 * Describes one camera entry through public fields that are read and written directly, and adds a
 * comparator that orders entries by distance.
 */
package com.velverex.app_base.bean.msg;

import java.io.Serializable;
import java.util.Comparator;

public class CameraBean implements Serializable {

    public String camera_rtsp;
    public String FL;
    public String PCSID;
    public String PHONE;
    public String NAME;
    public double gps_w;
    public double gps_h;
    public String ADDRESS;
    public boolean isSelected = false;
    /**
     * Sort key for DistanceComparator; it is 0 until assigned.
     */
    public int distance;
    public String isCollection;
    public String status;
    public String PUID;
    public String ptz_type;

    /**
     * Sorts ascending, nearest first: distances 5 and 12 give -1, and equal distances give 0.
     */
    public static class DistanceComparator implements Comparator<CameraBean> {

        @Override
        public int compare(CameraBean t1, CameraBean t2) {
            if (t1.distance > t2.distance) {
                return 1;
            } else if (t1.distance < t2.distance) {
                return -1;
            }
            return 0;
        }

    }

}
