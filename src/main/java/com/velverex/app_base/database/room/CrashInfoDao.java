/*
 * Read contract for stored crash records, returned all at once.
 */
package com.velverex.app_base.database.room;

import com.velverex.app_base.database.bean.CrashInfo;

import java.util.List;

public interface CrashInfoDao {

    List<CrashInfo> query();
}
