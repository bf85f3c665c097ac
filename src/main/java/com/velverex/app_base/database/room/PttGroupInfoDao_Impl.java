/*
 * Stores, removes and reads PttGroupInfo rows in the ptt_group table of a Room database,
 * implementing PttGroupInfoDao. The constructor builds two adapters once, and every write reuses
 * them: an insertion adapter that binds all 22 columns into an INSERT OR REPLACE statement, and a
 * deletion adapter that binds only the id. Each write method wraps its adapter call in a
 * transaction on the shared RoomDatabase, so a failing write leaves the table as it was. The three
 * read methods each acquire a pooled query, resolve every column index by name, copy each row
 * field by field into a new PttGroupInfo, then close the cursor and release the query in a finally
 * block. The userids list is the only field that is not stored as it is: the same
 * StringArrayConverter instance turns it into one string on write and back into a list on read.
 */
package com.velverex.app_base.database.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velverex.app_base.database.converter.StringArrayConverter;
import com.velverex.app_base.pojo.PttGroupInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every field below is final and set once at construction, so all calls on one instance share the
 * same database handle, adapters and converter.
 */
@SuppressWarnings("unchecked")
public final class PttGroupInfoDao_Impl implements PttGroupInfoDao {
  /**
   * Database handle used for every transaction and query here; each method first asserts that the
   * calling thread is not inside a suspending transaction before touching it.
   */
  private final RoomDatabase __db;

  /**
   * Shared by insert and insertSingle, so a single object and a list follow the same column order
   * and the same replace-on-conflict rule.
   */
  private final EntityInsertionAdapter<PttGroupInfo> __insertionAdapterOfPttGroupInfo;

  /**
   * Used only by delete; it matches rows on id alone, so the other field values on the passed
   * object play no part in choosing the row to remove.
   */
  private final EntityDeletionOrUpdateAdapter<PttGroupInfo> __deletionAdapterOfPttGroupInfo;

  /**
   * One converter instance serves the insert binding and all three readers, so the string written
   * for userids is always read back by the same conversion logic; changing its format affects rows
   * already stored.
   */
  private final StringArrayConverter __stringArrayConverter = new StringArrayConverter();

  /**
   * Takes the database that owns ptt_group; both adapters are created against it here, so this
   * object is tied to that one database for its whole life.
   */
  public PttGroupInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPttGroupInfo = new EntityInsertionAdapter<PttGroupInfo>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind positions below: position 1 is id, 20 is userids and 22
        // is priority, so adding or reordering a column means changing this list, the placeholder
        // count and every bind index together. OR REPLACE makes a row that clashes on the primary
        // key or another unique constraint replace the stored row instead of making the insert
        // fail.
        return "INSERT OR REPLACE INTO `ptt_group` (`id`,`groupId`,`groupName`,`admin`,`createTime`,`updateTime`,`userCount`,`notice`,`noticeUserid`,`noticeUsername`,`tenantId`,`isNoDisturb`,`taskId`,`taskContent`,`status`,`isCollection`,`isListen`,`isConnect`,`pttNum`,`userids`,`pttGroupId`,`priority`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PttGroupInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          // The id is the only field bound as a number; every other field, including counts and
          // flags, is passed as text.
          stmt.bindLong(1, value.getId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupName());
        }
        if (value.getAdmin() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAdmin());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUpdateTime());
        }
        if (value.getUserCount() == null) {
          stmt.bindNull(7);
        } else {
          // userCount is bound as text like the other non-id fields, since getUserCount returns a
          // String; readers get it back with getString rather than as a number.
          stmt.bindString(7, value.getUserCount());
        }
        if (value.getNotice() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNotice());
        }
        if (value.getNoticeUserid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNoticeUserid());
        }
        if (value.getNoticeUsername() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNoticeUsername());
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTenantId());
        }
        if (value.getIsNoDisturb() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIsNoDisturb());
        }
        if (value.getTaskId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTaskId());
        }
        if (value.getTaskContent() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTaskContent());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStatus());
        }
        if (value.getIsCollection() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getIsCollection());
        }
        if (value.getIsListen() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getIsListen());
        }
        if (value.getIsConnect() == null) {
          stmt.bindNull(18);
        } else {
          // isConnect is written as text; queryOnlineGroup later compares it with the string '1',
          // so an object saved with "1" is found by that query while one with "0" or null is not.
          stmt.bindString(18, value.getIsConnect());
        }
        if (value.getPttNum() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPttNum());
        }
        // userids is the one list field: the converter flattens the list into a single string
        // first, and only whether that resulting string is null decides between NULL and text at
        // position 20.
        final String _tmp = __stringArrayConverter.fromList(value.getUserids());
        if (_tmp == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp);
        }
        // pttGroupId and priority come after userids, matching their place at the end of the
        // column list.
        if (value.getPttGroupId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPttGroupId());
        }
        if (value.getPriority() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPriority());
        }
      }
    };
    this.__deletionAdapterOfPttGroupInfo = new EntityDeletionOrUpdateAdapter<PttGroupInfo>(__db) {
      @Override
      public String createQuery() {
        // Removes rows by id only. A null id binds NULL, and `id` = NULL is never true in SQL, so
        // deleting an object whose id is null removes nothing and reports 0.
        return "DELETE FROM `ptt_group` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PttGroupInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final List<PttGroupInfo> groupInfoList) {
    // Fails fast when the calling thread is inside a suspending transaction, which this blocking
    // call cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes each element in list order, so if two elements share a key
      // the later one is the row that remains.
      __insertionAdapterOfPttGroupInfo.insert(groupInfoList);
      // Marking success before endTransaction is what makes the writes commit; if the insert
      // throws, this line is skipped and endTransaction rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both the normal and the exception path so the transaction is never left open; it
      // commits only when the success flag was set above.
      __db.endTransaction();
    }
  }

  @Override
  public void insertSingle(final PttGroupInfo groupInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failure here propagates to the caller after the finally block has rolled the transaction
      // back.
      __insertionAdapterOfPttGroupInfo.insert(groupInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final PttGroupInfo groupInfo) {
    __db.assertNotSuspendingTransaction();
    // Kept outside the try so the count survives past endTransaction and is returned only after
    // the delete has committed.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the id, runs the delete and returns the affected row count; for an id
      // matching one stored row, _total goes from 0 to 1.
      _total +=__deletionAdapterOfPttGroupInfo.handle(groupInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    // Reached only if the transaction ended normally; if handle throws, the exception escapes and
    // nothing is returned.
    return _total;
  }

  @Override
  public PttGroupInfo queryPttGroupByNumber(final String pttNum) {
    final String _sql = "select * from ptt_group where pttNum=? limit 1";
    // Acquires a query from Room's pool sized for one argument; it must be released in the finally
    // block so the pool can hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pttNum is bound as NULL, and pttNum=NULL is never true in SQL, so this method always
    // returns null for a null argument.
    if (pttNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pttNum);
    }
    // Checked after binding but before any database access, so a call from a suspending
    // transaction fails without opening a cursor.
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal; the rows are read
    // straight from this cursor and it is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved by column name once, before any row is read, so the mapping does not
      // depend on column order in the table; a missing column throws here instead of filling the
      // object with wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfUserCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userCount");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfNoticeUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeUserid");
      final int _cursorIndexOfNoticeUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeUsername");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfIsNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "isNoDisturb");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfTaskContent = CursorUtil.getColumnIndexOrThrow(_cursor, "taskContent");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollection");
      final int _cursorIndexOfIsListen = CursorUtil.getColumnIndexOrThrow(_cursor, "isListen");
      final int _cursorIndexOfIsConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnect");
      final int _cursorIndexOfPttNum = CursorUtil.getColumnIndexOrThrow(_cursor, "pttNum");
      final int _cursorIndexOfUserids = CursorUtil.getColumnIndexOrThrow(_cursor, "userids");
      final int _cursorIndexOfPttGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "pttGroupId");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final PttGroupInfo _result;
      // moveToFirst is false for an empty result, which selects the null return; otherwise only
      // the first row is read, which under limit 1 is the only row.
      if(_cursor.moveToFirst()) {
        _result = new PttGroupInfo();
        final Long _tmpId;
        // Each column is tested with isNull first because getLong and getString cannot report NULL
        // as null on their own; this keeps a missing id distinct from an id of 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        // Fields are set through setters one by one, so PttGroupInfo needs a no-argument
        // constructor and a setter for every mapped column.
        _result.setId(_tmpId);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _result.setGroupId(_tmpGroupId);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _result.setGroupName(_tmpGroupName);
        final String _tmpAdmin;
        if (_cursor.isNull(_cursorIndexOfAdmin)) {
          _tmpAdmin = null;
        } else {
          _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
        }
        _result.setAdmin(_tmpAdmin);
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
        final String _tmpUserCount;
        if (_cursor.isNull(_cursorIndexOfUserCount)) {
          _tmpUserCount = null;
        } else {
          _tmpUserCount = _cursor.getString(_cursorIndexOfUserCount);
        }
        _result.setUserCount(_tmpUserCount);
        final String _tmpNotice;
        if (_cursor.isNull(_cursorIndexOfNotice)) {
          _tmpNotice = null;
        } else {
          _tmpNotice = _cursor.getString(_cursorIndexOfNotice);
        }
        _result.setNotice(_tmpNotice);
        final String _tmpNoticeUserid;
        if (_cursor.isNull(_cursorIndexOfNoticeUserid)) {
          _tmpNoticeUserid = null;
        } else {
          _tmpNoticeUserid = _cursor.getString(_cursorIndexOfNoticeUserid);
        }
        _result.setNoticeUserid(_tmpNoticeUserid);
        final String _tmpNoticeUsername;
        if (_cursor.isNull(_cursorIndexOfNoticeUsername)) {
          _tmpNoticeUsername = null;
        } else {
          _tmpNoticeUsername = _cursor.getString(_cursorIndexOfNoticeUsername);
        }
        _result.setNoticeUsername(_tmpNoticeUsername);
        final String _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        }
        _result.setTenantId(_tmpTenantId);
        final String _tmpIsNoDisturb;
        if (_cursor.isNull(_cursorIndexOfIsNoDisturb)) {
          _tmpIsNoDisturb = null;
        } else {
          _tmpIsNoDisturb = _cursor.getString(_cursorIndexOfIsNoDisturb);
        }
        _result.setIsNoDisturb(_tmpIsNoDisturb);
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _result.setTaskId(_tmpTaskId);
        final String _tmpTaskContent;
        if (_cursor.isNull(_cursorIndexOfTaskContent)) {
          _tmpTaskContent = null;
        } else {
          _tmpTaskContent = _cursor.getString(_cursorIndexOfTaskContent);
        }
        _result.setTaskContent(_tmpTaskContent);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final String _tmpIsCollection;
        if (_cursor.isNull(_cursorIndexOfIsCollection)) {
          _tmpIsCollection = null;
        } else {
          _tmpIsCollection = _cursor.getString(_cursorIndexOfIsCollection);
        }
        _result.setIsCollection(_tmpIsCollection);
        final String _tmpIsListen;
        if (_cursor.isNull(_cursorIndexOfIsListen)) {
          _tmpIsListen = null;
        } else {
          _tmpIsListen = _cursor.getString(_cursorIndexOfIsListen);
        }
        _result.setIsListen(_tmpIsListen);
        final String _tmpIsConnect;
        if (_cursor.isNull(_cursorIndexOfIsConnect)) {
          _tmpIsConnect = null;
        } else {
          _tmpIsConnect = _cursor.getString(_cursorIndexOfIsConnect);
        }
        _result.setIsConnect(_tmpIsConnect);
        final String _tmpPttNum;
        if (_cursor.isNull(_cursorIndexOfPttNum)) {
          _tmpPttNum = null;
        } else {
          _tmpPttNum = _cursor.getString(_cursorIndexOfPttNum);
        }
        _result.setPttNum(_tmpPttNum);
        // userids is read as its raw stored string, which may be null, and handed to the same
        // converter that wrote it; how a null string becomes a list is up to the converter.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUserids)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUserids);
        }
        // The list the converter returns is set on the object directly, so the caller receives
        // whatever list instance toList produced.
        final List<String> _tmpUserids = __stringArrayConverter.toList(_tmp);
        _result.setUserids(_tmpUserids);
        final String _tmpPttGroupId;
        if (_cursor.isNull(_cursorIndexOfPttGroupId)) {
          _tmpPttGroupId = null;
        } else {
          _tmpPttGroupId = _cursor.getString(_cursorIndexOfPttGroupId);
        }
        _result.setPttGroupId(_tmpPttGroupId);
        final String _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        }
        _result.setPriority(_tmpPriority);
      } else {
        _result = null;
      }
      // Returned from inside the try, but the finally block still runs first and frees the cursor
      // and query before the caller sees the result.
      return _result;
    } finally {
      // Closing the cursor and then releasing the query frees both even when reading a row throws;
      // _statement must not be touched after release, because the pool may reuse it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PttGroupInfo queryOnlineGroup() {
    // Compares with the string '1', matching how the insert binding writes isConnect as text; rows
    // with isConnect null or "0" are skipped. With no ORDER BY, the choice among several connected
    // rows is left to SQLite.
    final String _sql = "select * from ptt_group where isConnect = '1' limit 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same guard as in the other readers; it runs before the cursor is opened so that nothing
    // needs closing if it throws.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same name-based column lookup as queryPttGroupByNumber; the row mapping below is
      // identical, so a new column has to be added to all three readers as well as to the insert
      // binding.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfUserCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userCount");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfNoticeUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeUserid");
      final int _cursorIndexOfNoticeUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeUsername");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfIsNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "isNoDisturb");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfTaskContent = CursorUtil.getColumnIndexOrThrow(_cursor, "taskContent");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollection");
      final int _cursorIndexOfIsListen = CursorUtil.getColumnIndexOrThrow(_cursor, "isListen");
      final int _cursorIndexOfIsConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnect");
      final int _cursorIndexOfPttNum = CursorUtil.getColumnIndexOrThrow(_cursor, "pttNum");
      final int _cursorIndexOfUserids = CursorUtil.getColumnIndexOrThrow(_cursor, "userids");
      final int _cursorIndexOfPttGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "pttGroupId");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final PttGroupInfo _result;
      // An empty result leaves _result null instead of throwing; a present row is mapped exactly
      // as in queryPttGroupByNumber.
      if(_cursor.moveToFirst()) {
        _result = new PttGroupInfo();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _result.setGroupId(_tmpGroupId);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _result.setGroupName(_tmpGroupName);
        final String _tmpAdmin;
        if (_cursor.isNull(_cursorIndexOfAdmin)) {
          _tmpAdmin = null;
        } else {
          _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
        }
        _result.setAdmin(_tmpAdmin);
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
        final String _tmpUserCount;
        if (_cursor.isNull(_cursorIndexOfUserCount)) {
          _tmpUserCount = null;
        } else {
          _tmpUserCount = _cursor.getString(_cursorIndexOfUserCount);
        }
        _result.setUserCount(_tmpUserCount);
        final String _tmpNotice;
        if (_cursor.isNull(_cursorIndexOfNotice)) {
          _tmpNotice = null;
        } else {
          _tmpNotice = _cursor.getString(_cursorIndexOfNotice);
        }
        _result.setNotice(_tmpNotice);
        final String _tmpNoticeUserid;
        if (_cursor.isNull(_cursorIndexOfNoticeUserid)) {
          _tmpNoticeUserid = null;
        } else {
          _tmpNoticeUserid = _cursor.getString(_cursorIndexOfNoticeUserid);
        }
        _result.setNoticeUserid(_tmpNoticeUserid);
        final String _tmpNoticeUsername;
        if (_cursor.isNull(_cursorIndexOfNoticeUsername)) {
          _tmpNoticeUsername = null;
        } else {
          _tmpNoticeUsername = _cursor.getString(_cursorIndexOfNoticeUsername);
        }
        _result.setNoticeUsername(_tmpNoticeUsername);
        final String _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        }
        _result.setTenantId(_tmpTenantId);
        final String _tmpIsNoDisturb;
        if (_cursor.isNull(_cursorIndexOfIsNoDisturb)) {
          _tmpIsNoDisturb = null;
        } else {
          _tmpIsNoDisturb = _cursor.getString(_cursorIndexOfIsNoDisturb);
        }
        _result.setIsNoDisturb(_tmpIsNoDisturb);
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _result.setTaskId(_tmpTaskId);
        final String _tmpTaskContent;
        if (_cursor.isNull(_cursorIndexOfTaskContent)) {
          _tmpTaskContent = null;
        } else {
          _tmpTaskContent = _cursor.getString(_cursorIndexOfTaskContent);
        }
        _result.setTaskContent(_tmpTaskContent);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final String _tmpIsCollection;
        if (_cursor.isNull(_cursorIndexOfIsCollection)) {
          _tmpIsCollection = null;
        } else {
          _tmpIsCollection = _cursor.getString(_cursorIndexOfIsCollection);
        }
        _result.setIsCollection(_tmpIsCollection);
        final String _tmpIsListen;
        if (_cursor.isNull(_cursorIndexOfIsListen)) {
          _tmpIsListen = null;
        } else {
          _tmpIsListen = _cursor.getString(_cursorIndexOfIsListen);
        }
        _result.setIsListen(_tmpIsListen);
        final String _tmpIsConnect;
        if (_cursor.isNull(_cursorIndexOfIsConnect)) {
          _tmpIsConnect = null;
        } else {
          _tmpIsConnect = _cursor.getString(_cursorIndexOfIsConnect);
        }
        _result.setIsConnect(_tmpIsConnect);
        final String _tmpPttNum;
        if (_cursor.isNull(_cursorIndexOfPttNum)) {
          _tmpPttNum = null;
        } else {
          _tmpPttNum = _cursor.getString(_cursorIndexOfPttNum);
        }
        _result.setPttNum(_tmpPttNum);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUserids)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUserids);
        }
        // As in the other readers, the converter runs even when the stored userids string is null.
        final List<String> _tmpUserids = __stringArrayConverter.toList(_tmp);
        _result.setUserids(_tmpUserids);
        final String _tmpPttGroupId;
        if (_cursor.isNull(_cursorIndexOfPttGroupId)) {
          _tmpPttGroupId = null;
        } else {
          _tmpPttGroupId = _cursor.getString(_cursorIndexOfPttGroupId);
        }
        _result.setPttGroupId(_tmpPttGroupId);
        final String _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        }
        _result.setPriority(_tmpPriority);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Frees the cursor and then returns the pooled query on every exit path, including an
      // exception while mapping the row.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PttGroupInfo> queryListGroup() {
    // No WHERE and no ORDER BY: every row is returned, in whatever order SQLite yields them.
    final String _sql = "select * from ptt_group ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The whole table is read through this one cursor, which stays open until the finally block,
    // even if mapping a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up once for the whole loop rather than per row, since they are the same
      // for every row of one cursor.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfUserCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userCount");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfNoticeUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeUserid");
      final int _cursorIndexOfNoticeUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeUsername");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfIsNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "isNoDisturb");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfTaskContent = CursorUtil.getColumnIndexOrThrow(_cursor, "taskContent");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollection");
      final int _cursorIndexOfIsListen = CursorUtil.getColumnIndexOrThrow(_cursor, "isListen");
      final int _cursorIndexOfIsConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnect");
      final int _cursorIndexOfPttNum = CursorUtil.getColumnIndexOrThrow(_cursor, "pttNum");
      final int _cursorIndexOfUserids = CursorUtil.getColumnIndexOrThrow(_cursor, "userids");
      final int _cursorIndexOfPttGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "pttGroupId");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      // The list is presized to the cursor's row count, so with 5 rows it starts with capacity 5
      // and adding each item never grows the backing array.
      final List<PttGroupInfo> _result = new ArrayList<PttGroupInfo>(_cursor.getCount());
      // A fresh cursor starts before the first row, so moveToNext lands on row one first and
      // returns false after the last; with zero rows the loop body never runs.
      while(_cursor.moveToNext()) {
        final PttGroupInfo _item;
        // A new object for each row; reusing one object would leave every list entry pointing at
        // the same instance holding the last row's values.
        _item = new PttGroupInfo();
        final Long _tmpId;
        // Same null-aware copy as the single-row readers: a NULL id becomes a null Long rather
        // than 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item.setGroupId(_tmpGroupId);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        final String _tmpAdmin;
        if (_cursor.isNull(_cursorIndexOfAdmin)) {
          _tmpAdmin = null;
        } else {
          _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
        }
        _item.setAdmin(_tmpAdmin);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpUserCount;
        if (_cursor.isNull(_cursorIndexOfUserCount)) {
          _tmpUserCount = null;
        } else {
          _tmpUserCount = _cursor.getString(_cursorIndexOfUserCount);
        }
        _item.setUserCount(_tmpUserCount);
        final String _tmpNotice;
        if (_cursor.isNull(_cursorIndexOfNotice)) {
          _tmpNotice = null;
        } else {
          _tmpNotice = _cursor.getString(_cursorIndexOfNotice);
        }
        _item.setNotice(_tmpNotice);
        final String _tmpNoticeUserid;
        if (_cursor.isNull(_cursorIndexOfNoticeUserid)) {
          _tmpNoticeUserid = null;
        } else {
          _tmpNoticeUserid = _cursor.getString(_cursorIndexOfNoticeUserid);
        }
        _item.setNoticeUserid(_tmpNoticeUserid);
        final String _tmpNoticeUsername;
        if (_cursor.isNull(_cursorIndexOfNoticeUsername)) {
          _tmpNoticeUsername = null;
        } else {
          _tmpNoticeUsername = _cursor.getString(_cursorIndexOfNoticeUsername);
        }
        _item.setNoticeUsername(_tmpNoticeUsername);
        final String _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        }
        _item.setTenantId(_tmpTenantId);
        final String _tmpIsNoDisturb;
        if (_cursor.isNull(_cursorIndexOfIsNoDisturb)) {
          _tmpIsNoDisturb = null;
        } else {
          _tmpIsNoDisturb = _cursor.getString(_cursorIndexOfIsNoDisturb);
        }
        _item.setIsNoDisturb(_tmpIsNoDisturb);
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTaskId(_tmpTaskId);
        final String _tmpTaskContent;
        if (_cursor.isNull(_cursorIndexOfTaskContent)) {
          _tmpTaskContent = null;
        } else {
          _tmpTaskContent = _cursor.getString(_cursorIndexOfTaskContent);
        }
        _item.setTaskContent(_tmpTaskContent);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpIsCollection;
        if (_cursor.isNull(_cursorIndexOfIsCollection)) {
          _tmpIsCollection = null;
        } else {
          _tmpIsCollection = _cursor.getString(_cursorIndexOfIsCollection);
        }
        _item.setIsCollection(_tmpIsCollection);
        final String _tmpIsListen;
        if (_cursor.isNull(_cursorIndexOfIsListen)) {
          _tmpIsListen = null;
        } else {
          _tmpIsListen = _cursor.getString(_cursorIndexOfIsListen);
        }
        _item.setIsListen(_tmpIsListen);
        final String _tmpIsConnect;
        if (_cursor.isNull(_cursorIndexOfIsConnect)) {
          _tmpIsConnect = null;
        } else {
          _tmpIsConnect = _cursor.getString(_cursorIndexOfIsConnect);
        }
        _item.setIsConnect(_tmpIsConnect);
        final String _tmpPttNum;
        if (_cursor.isNull(_cursorIndexOfPttNum)) {
          _tmpPttNum = null;
        } else {
          _tmpPttNum = _cursor.getString(_cursorIndexOfPttNum);
        }
        _item.setPttNum(_tmpPttNum);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUserids)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUserids);
        }
        // The converter is called once per row, so its cost grows with the size of the table.
        final List<String> _tmpUserids = __stringArrayConverter.toList(_tmp);
        _item.setUserids(_tmpUserids);
        final String _tmpPttGroupId;
        if (_cursor.isNull(_cursorIndexOfPttGroupId)) {
          _tmpPttGroupId = null;
        } else {
          _tmpPttGroupId = _cursor.getString(_cursorIndexOfPttGroupId);
        }
        _item.setPttGroupId(_tmpPttGroupId);
        final String _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        }
        _item.setPriority(_tmpPriority);
        // Items are appended in cursor order, so the list index matches the order in which rows
        // were read.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to the pool whether the loop finished or threw, so
      // a failed read does not keep either open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the type converters the database must supply to this DAO; it is empty because the
   * StringArrayConverter used here is created directly as a field rather than obtained from the
   * database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
