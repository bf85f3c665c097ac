/*
 * Carries a list of ShakeCameraModel results, stored by reference in a public field.
 */
package com.velverex.app_base.event;

import com.velverex.app_base.bean.ShakeCameraModel;

import java.util.List;

public class ShakeResultEvent {

    public List<ShakeCameraModel> list;

    public ShakeResultEvent(List<ShakeCameraModel> list) {
        this.list = list;
    }
}
