package com.velverex.app_base.event;

import com.velverex.app_base.bean.YFile;

/**
 * File picking events: 1 local file tapped (matched by path), 2 cloud file tapped (matched by id),
 * 3 list changed (reload), 4 folder left.
 */
public class YFileEvent {
    public int type;
    public YFile item;
    /** JSON of an uploaded file, for the constructor that carries it. */
    public String json;

    public YFileEvent(int type) {
        this.type = type;
    }

    public YFileEvent(int type, YFile item) {
        this.type = type;
        this.item = item;
    }

    public YFileEvent(String json) {
        this.json = json;
    }
}
