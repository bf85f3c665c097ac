/*
 * Stores department rows and reports the newest stored update time. Writes go through one Room
 * insertion adapter inside a transaction; reads run blocking through DaoSupport.
 */
package com.velverex.app_base.database.room;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velverex.app_base.database.bean.DepartInfo;

import java.util.List;

/**
 * Maps DepartInfo rows of the `depart_info` table; a department synchronised again replaces its
 * row.
 */
public final class DepartInfoDao_Impl implements DepartInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DepartInfo> __insertionAdapterOfDepartInfo;

  public DepartInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDepartInfo = new EntityInsertionAdapter<DepartInfo>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that conflicts on a unique key is replaced, not rejected.
        return "INSERT OR REPLACE INTO `depart_info` (`id`,`deptName`,`updateTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DepartInfo value) {
        // The bind order must match the column list in createQuery: id, deptName, updateTime.
        DaoSupport.bind(stmt, 1, value.getId());
        DaoSupport.bind(stmt, 2, value.getDeptName());
        DaoSupport.bind(stmt, 3, value.getUpdateTime());
      }
    };
  }

  @Override
  public void insert(final List<DepartInfo> departInfos) {
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction, so a failure partway rolls back every row.
    __db.runInTransaction(() -> __insertionAdapterOfDepartInfo.insert(departInfos));
  }

  @Override
  public String queryUpdateTime() {
    // Sorted descending and limited to one row; firstString gives null for a NULL updateTime, and
    // first gives null when the table is empty.
    return DaoSupport.first(__db,
        DaoSupport.query("select updateTime from depart_info order by updateTime desc limit 1"),
        DaoSupport::firstString);
  }
}
