/*
 * Groups map events: MarkerUpdate is a field-less signal, and CenterTipAnimation carries one
 * SelectLocationBean for the center tip animation.
 */
package com.velverex.app_base.event;

import com.velverex.app_base.map.SelectLocationBean;

public class MapEvents {

    public static class MarkerUpdate {
    }

    public static class CenterTipAnimation {
        public SelectLocationBean location;

        public CenterTipAnimation(SelectLocationBean location) {
            this.location = location;
        }
    }
}
