/*
 * Holds one department row with a name and update time, keyed by the department's own id string;
 * the table has no other index.
 */
package com.velverex.app_base.database.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A department as synchronised from the server (dept/listForLastTime).
 */
@Entity(tableName = "depart_info")
public class DepartInfo {

    /**
     * Not generated, so the id must be set before insert, and a second row with the same id
     * conflicts with the stored one.
     */
    @PrimaryKey
    @NonNull
    private String id;
    private String deptName;
    private String updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
