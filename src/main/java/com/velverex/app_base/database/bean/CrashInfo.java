/*
 * Stores one crash log row with its content and time; there are no setters, so the constructor
 * sets every field, and a null id lets Room's autoGenerate assign one on insert.
 */
package com.velverex.app_base.database.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A crash log kept until it is uploaded.
 */
@Entity(tableName = "crash_info")
public class CrashInfo {

    @PrimaryKey(autoGenerate = true)
    private Long id;
    private String content;
    private String time;

    public CrashInfo(Long id, String content, String time) {
        this.id = id;
        this.content = content;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
