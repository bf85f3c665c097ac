/*
 * Stores H5AppInfo records in the app_info table of a RoomDatabase and reads them back. The
 * constructor builds one insertion adapter. Both insert overloads share its INSERT OR REPLACE
 * statement and its bind order, and each wraps the write in a transaction. getH5AppInfoByAppId
 * maps the first matching row onto a new H5AppInfo one column at a time. h5appUpdateTime returns
 * the highest updateTime value. Both read methods close their cursor and release their query in a
 * finally block.
 */
package com.velverex.app_base.database.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velverex.app_base.pojo.H5AppInfo;

import java.util.Collections;
import java.util.List;

public final class H5AppInfoDao_Impl implements H5AppInfoDao {
  /**
   * Database handle that every query and transaction in this class runs against; the insertion
   * adapter is bound to the same instance.
   */
  private final RoomDatabase __db;

  /**
   * Single reusable insert helper; the placeholder positions in its SQL must stay in step with the
   * bind indices 1 through 27 used in bind.
   */
  private final EntityInsertionAdapter<H5AppInfo> __insertionAdapterOfH5AppInfo;

  /**
   * The adapter is built once here, so every later insert reuses the same statement text instead
   * of rebuilding it per call.
   */
  public H5AppInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfH5AppInfo = new EntityInsertionAdapter<H5AppInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite delete an existing row that conflicts on a unique or primary key
        // and insert the new one, so re-inserting a record updates it instead of failing; there
        // are 27 columns and 27 placeholders.
        return "INSERT OR REPLACE INTO `app_info` (`id`,`appId`,`appName`,`appTitle`,`appType`,`appIcon`,`appStatus`,`appDescribe`,`packageName`,`lastVersion`,`versionDescribe`,`startClass`,`createTime`,`updateTime`,`md5`,`downloadUrl`,`isDeleted`,`kind`,`kindName`,`tenantId`,`hostUrl`,`packageUrl`,`developers`,`appSize`,`downloadCount`,`type`,`flag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, H5AppInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          // The boxed Long id is unboxed only after the null check, which avoids a
          // NullPointerException when id is unset.
          stmt.bindLong(1, value.getId());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppId());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppName());
        }
        if (value.getAppTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppTitle());
        }
        if (value.getAppType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppType());
        }
        if (value.getAppIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppIcon());
        }
        if (value.getAppStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAppStatus());
        }
        // The getter getAppDescrible feeds the column appDescribe at position 8; renaming either
        // side must keep this pairing and the matching read in getH5AppInfoByAppId.
        if (value.getAppDescrible() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAppDescrible());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPackageName());
        }
        if (value.getLastVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLastVersion());
        }
        if (value.getVersionDescrible() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVersionDescrible());
        }
        if (value.getStartClass() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStartClass());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUpdateTime());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMd5());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDownloadUrl());
        }
        // isDeleted has no null branch, so the getter yields a plain number here and the column
        // always receives a value.
        stmt.bindLong(17, value.getIsDeleted());
        if (value.getKind() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getKind());
        }
        if (value.getKindName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getKindName());
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTenantId());
        }
        if (value.getHostUrl() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getHostUrl());
        }
        if (value.getPackageUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPackageUrl());
        }
        if (value.getDevelopers() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDevelopers());
        }
        if (value.getAppSize() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAppSize());
        }
        if (value.getDownloadCount() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDownloadCount());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; on read any non-zero value becomes true, so a stored 1
        // comes back true and 0 comes back false.
        _tmp = value.isType() ? 1 : 0;
        stmt.bindLong(26, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFlag() ? 1 : 0;
        stmt.bindLong(27, _tmp_1);
      }
    };
  }

  @Override
  public void insert(final H5AppInfo h5AppInfo) {
    // Refuses to run while the calling thread holds a suspending transaction, then opens a
    // blocking one around the write.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfH5AppInfo.insert(h5AppInfo);
      // Marking success before endTransaction is what commits; if insert throws, this line is
      // skipped and endTransaction in finally rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<H5AppInfo> h5AppInfoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfH5AppInfo.insert(h5AppInfoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public H5AppInfo getH5AppInfoByAppId(final String appId) {
    final String _sql = "select * from app_info where appId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (appId == null) {
      // A null appId binds NULL, and appId=NULL is never true in SQL, so this case always yields
      // no row and a null result.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    __db.assertNotSuspendingTransaction();
    // false asks for a plain cursor rather than one copied into memory, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read; getColumnIndexOrThrow
      // throws if the table lacks one of these columns, which surfaces schema drift early.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfAppTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "appTitle");
      final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appType");
      final int _cursorIndexOfAppIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "appIcon");
      final int _cursorIndexOfAppStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "appStatus");
      final int _cursorIndexOfAppDescrible = CursorUtil.getColumnIndexOrThrow(_cursor, "appDescribe");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfLastVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVersion");
      final int _cursorIndexOfVersionDescrible = CursorUtil.getColumnIndexOrThrow(_cursor, "versionDescribe");
      final int _cursorIndexOfStartClass = CursorUtil.getColumnIndexOrThrow(_cursor, "startClass");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfKindName = CursorUtil.getColumnIndexOrThrow(_cursor, "kindName");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfHostUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "hostUrl");
      final int _cursorIndexOfPackageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "packageUrl");
      final int _cursorIndexOfDevelopers = CursorUtil.getColumnIndexOrThrow(_cursor, "developers");
      final int _cursorIndexOfAppSize = CursorUtil.getColumnIndexOrThrow(_cursor, "appSize");
      final int _cursorIndexOfDownloadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadCount");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final H5AppInfo _result;
      // Only the first row is mapped; if several rows share the appId the others are ignored, and
      // an empty cursor leads to the null result below.
      if(_cursor.moveToFirst()) {
        _result = new H5AppInfo();
        final Long _tmpId;
        // Each nullable column is checked with isNull before reading, so a NULL in the table
        // reaches the setter as null instead of a default such as 0 or an empty string.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpAppId;
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        }
        _result.setAppId(_tmpAppId);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _result.setAppName(_tmpAppName);
        final String _tmpAppTitle;
        if (_cursor.isNull(_cursorIndexOfAppTitle)) {
          _tmpAppTitle = null;
        } else {
          _tmpAppTitle = _cursor.getString(_cursorIndexOfAppTitle);
        }
        _result.setAppTitle(_tmpAppTitle);
        final String _tmpAppType;
        if (_cursor.isNull(_cursorIndexOfAppType)) {
          _tmpAppType = null;
        } else {
          _tmpAppType = _cursor.getString(_cursorIndexOfAppType);
        }
        _result.setAppType(_tmpAppType);
        final String _tmpAppIcon;
        if (_cursor.isNull(_cursorIndexOfAppIcon)) {
          _tmpAppIcon = null;
        } else {
          _tmpAppIcon = _cursor.getString(_cursorIndexOfAppIcon);
        }
        _result.setAppIcon(_tmpAppIcon);
        final String _tmpAppStatus;
        if (_cursor.isNull(_cursorIndexOfAppStatus)) {
          _tmpAppStatus = null;
        } else {
          _tmpAppStatus = _cursor.getString(_cursorIndexOfAppStatus);
        }
        _result.setAppStatus(_tmpAppStatus);
        final String _tmpAppDescrible;
        if (_cursor.isNull(_cursorIndexOfAppDescrible)) {
          _tmpAppDescrible = null;
        } else {
          _tmpAppDescrible = _cursor.getString(_cursorIndexOfAppDescrible);
        }
        _result.setAppDescrible(_tmpAppDescrible);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _result.setPackageName(_tmpPackageName);
        final String _tmpLastVersion;
        if (_cursor.isNull(_cursorIndexOfLastVersion)) {
          _tmpLastVersion = null;
        } else {
          _tmpLastVersion = _cursor.getString(_cursorIndexOfLastVersion);
        }
        _result.setLastVersion(_tmpLastVersion);
        final String _tmpVersionDescrible;
        if (_cursor.isNull(_cursorIndexOfVersionDescrible)) {
          _tmpVersionDescrible = null;
        } else {
          _tmpVersionDescrible = _cursor.getString(_cursorIndexOfVersionDescrible);
        }
        _result.setVersionDescrible(_tmpVersionDescrible);
        final String _tmpStartClass;
        if (_cursor.isNull(_cursorIndexOfStartClass)) {
          _tmpStartClass = null;
        } else {
          _tmpStartClass = _cursor.getString(_cursorIndexOfStartClass);
        }
        _result.setStartClass(_tmpStartClass);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _result.setCreateTime(_tmpCreateTime);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        _result.setMd5(_tmpMd5);
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        _result.setDownloadUrl(_tmpDownloadUrl);
        final int _tmpIsDeleted;
        // isDeleted is read with getInt and no null check, matching the unconditional bind on
        // insert.
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        _result.setIsDeleted(_tmpIsDeleted);
        final String _tmpKind;
        if (_cursor.isNull(_cursorIndexOfKind)) {
          _tmpKind = null;
        } else {
          _tmpKind = _cursor.getString(_cursorIndexOfKind);
        }
        _result.setKind(_tmpKind);
        final String _tmpKindName;
        if (_cursor.isNull(_cursorIndexOfKindName)) {
          _tmpKindName = null;
        } else {
          _tmpKindName = _cursor.getString(_cursorIndexOfKindName);
        }
        _result.setKindName(_tmpKindName);
        final String _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        }
        _result.setTenantId(_tmpTenantId);
        final String _tmpHostUrl;
        if (_cursor.isNull(_cursorIndexOfHostUrl)) {
          _tmpHostUrl = null;
        } else {
          _tmpHostUrl = _cursor.getString(_cursorIndexOfHostUrl);
        }
        _result.setHostUrl(_tmpHostUrl);
        final String _tmpPackageUrl;
        if (_cursor.isNull(_cursorIndexOfPackageUrl)) {
          _tmpPackageUrl = null;
        } else {
          _tmpPackageUrl = _cursor.getString(_cursorIndexOfPackageUrl);
        }
        _result.setPackageUrl(_tmpPackageUrl);
        final String _tmpDevelopers;
        if (_cursor.isNull(_cursorIndexOfDevelopers)) {
          _tmpDevelopers = null;
        } else {
          _tmpDevelopers = _cursor.getString(_cursorIndexOfDevelopers);
        }
        _result.setDevelopers(_tmpDevelopers);
        final String _tmpAppSize;
        if (_cursor.isNull(_cursorIndexOfAppSize)) {
          _tmpAppSize = null;
        } else {
          _tmpAppSize = _cursor.getString(_cursorIndexOfAppSize);
        }
        _result.setAppSize(_tmpAppSize);
        final String _tmpDownloadCount;
        if (_cursor.isNull(_cursorIndexOfDownloadCount)) {
          _tmpDownloadCount = null;
        } else {
          _tmpDownloadCount = _cursor.getString(_cursorIndexOfDownloadCount);
        }
        _result.setDownloadCount(_tmpDownloadCount);
        final boolean _tmpType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        // Any non-zero integer maps to true, so a value of 2 written by another writer would also
        // read back as true.
        _tmpType = _tmp != 0;
        _result.setType(_tmpType);
        final boolean _tmpFlag;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFlag);
        _tmpFlag = _tmp_1 != 0;
        _result.setFlag(_tmpFlag);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally runs even when mapping
      // throws; the statement must not be touched after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String h5appUpdateTime() {
    final String _sql =
        "select updateTime from app_info  order by updateTime desc limit 1";
    // Zero bound arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // SQLite sorts NULL below every other value, so NULLs come last in descending order; this
        // branch is reached only when every updateTime is NULL.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are required because every column maps directly to a string, an integer or
   * a boolean stored as an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
