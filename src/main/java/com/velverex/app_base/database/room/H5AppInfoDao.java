/*
 * Stores H5AppInfo records singly or in bulk, finds one by appId, and reads an update time.
 */
package com.velverex.app_base.database.room;

import com.velverex.app_base.pojo.H5AppInfo;

import java.util.List;

public interface H5AppInfoDao {

    void insert(H5AppInfo h5AppInfo);

    void insert(List<H5AppInfo> h5AppInfoList);

    H5AppInfo getH5AppInfoByAppId(String appId);

    String h5appUpdateTime();
}
