/*
 * Reads crash records with one blocking select on the caller's thread, turning each row into a
 * CrashInfo through the shared cursor helpers.
 */
package com.velverex.app_base.database.room;

import static com.velverex.app_base.database.room.DaoSupport.string;

import androidx.room.RoomDatabase;

import com.velverex.app_base.database.bean.CrashInfo;

import java.util.List;

/**
 * Reads the `crash_info` table.
 */
public final class CrashInfoDao_Impl implements CrashInfoDao {
  private final RoomDatabase __db;

  public CrashInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<CrashInfo> query() {
    // Reads every row; id, content and time may each come back null.
    return DaoSupport.list(__db, DaoSupport.query("select * from crash_info"),
        c -> new CrashInfo(DaoSupport.longValue(c, "id"), string(c, "content"), string(c, "time")));
  }
}
