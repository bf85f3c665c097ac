package com.velverex.app_base.database.room;

import com.velverex.app_base.database.bean.DepartInfo;

import java.util.List;

public interface DepartInfoDao {

    void insert(List<DepartInfo> departInfos);

    /**
     * The latest updateTime stored, null while the table is empty.
     */
    String queryUpdateTime();
}
