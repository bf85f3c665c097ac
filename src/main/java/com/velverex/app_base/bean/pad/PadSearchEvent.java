package com.velverex.app_base.bean.pad;

/**
 * The contacts search text changed.
 */
public class PadSearchEvent {
    public String key;

    public PadSearchEvent(String key) {
        this.key = key;
    }
}
