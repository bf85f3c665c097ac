/*
 * Stores chat message rows in the msg_info table through Room and reads them back as MsgInfo
 * objects. Writes take three forms: an insertion adapter that binds all fourteen columns, a
 * deletion adapter keyed on localId, and shared prepared statements for fixed updates and deletes.
 * Each write runs inside its own database transaction. Blocking reads take a pooled
 * RoomSQLiteQuery, bind their arguments by position, copy each cursor row column by column into a
 * new MsgInfo, and then close the cursor and release the query. Two queries return a PagingSource
 * and one returns LiveData; these keep their bound statement and run it again whenever msg_info
 * changes.
 */
package com.velverex.app_base.database.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velverex.app_base.database.bean.MsgInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements MsgInfoDao over a single RoomDatabase. Every statement object is built once in the
 * constructor and shared by all calls made on this instance, so the instance should live as long
 * as the database it wraps.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MsgInfoDao_Impl implements MsgInfoDao {
  // Database that every call runs against. It supplies the transactions that wrap each write and
  // the invalidation tracker that drives the LiveData and paging queries.
  private final RoomDatabase __db;

  // Writes one MsgInfo, or each element of a list, as a full row. Both insert overloads share it,
  // so rows written through either path get the same column values.
  private final EntityInsertionAdapter<MsgInfo> __insertionAdapterOfMsgInfo;

  // Removes the row whose localId matches the given entity. Only delete(MsgInfo) uses it.
  private final EntityDeletionOrUpdateAdapter<MsgInfo> __deletionAdapterOfMsgInfo;

  // Reusable compiled UPDATE for readSMsg. A caller must acquire it, bind all three arguments and
  // release it, in that order, before anyone else can reuse the same compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfReadSMsg;

  // Reusable compiled DELETE for deleteMsgById, acquired and released around each call in the same
  // way as the other shared statements.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMsgById;

  // Reusable compiled DELETE for deleteFailMsg. It has no arguments, so the same statement runs
  // unchanged on every call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFailMsg;

  // Each createQuery below only supplies SQL text. The statements are compiled lazily the first
  // time they are acquired, so constructing this class reads and writes no table.
  public MsgInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMsgInfo = new EntityInsertionAdapter<MsgInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a new row which conflicts with an existing row on a unique or key
        // constraint replaces the old row instead of failing, so inserting a message again
        // overwrites every column of the old row. The order of the column list fixes the bind
        // indices 1 to 14 used below; reordering one without the other would write values into the
        // wrong columns.
        return "INSERT OR REPLACE INTO `msg_info` (`localId`,`sid`,`rid`,`msgId`,`mtype`,`data`,`cmd`,`fire`,`time`,`updateTime`,`type`,`status`,`isRead`,`readUsers`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgInfo value) {
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        if (value.getSid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSid());
        }
        if (value.getRid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRid());
        }
        // msgId is bound as a number with no null branch, so every inserted row gets a numeric
        // msgId. The deletes and range updates below that compare msgId depend on this.
        stmt.bindLong(4, value.getMsgId());
        if (value.getMtype() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMtype());
        }
        if (value.getData() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getData());
        }
        if (value.getCmd() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCmd());
        }
        final int _tmp;
        // SQLite has no boolean type, so fire is written as 1 or 0. Every reader in this class
        // turns any non-zero value back into true.
        _tmp = value.isFire() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUpdateTime());
        }
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(12);
        } else {
          // status is stored as an integer when present. deleteFailMsg compares it with 3, so the
          // integer form matters for that match.
          stmt.bindLong(12, value.getStatus());
        }
        if (value.getIsRead() == null) {
          stmt.bindNull(13);
        } else {
          // isRead is bound as an integer here, while readSMsg writes the literal '1'; the readers
          // map the column through getInt either way.
          stmt.bindLong(13, value.getIsRead());
        }
        if (value.getReadUsers() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getReadUsers());
        }
      }
    };
    // The deletion adapter looks only at localId; every other field of the passed MsgInfo is
    // ignored when it picks the row.
    this.__deletionAdapterOfMsgInfo = new EntityDeletionOrUpdateAdapter<MsgInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `msg_info` WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgInfo value) {
        // A null localId binds NULL, and "localId = NULL" is never true in SQL, so such a delete
        // removes nothing and returns 0.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
      }
    };
    this.__preparedStmtOfReadSMsg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The arguments are bound in the order sid, rid, msgId bound. Only rows going from that
        // sid to that rid change, not the reverse pair, and every row with msgId up to and
        // including the bound is set. For example, a bound of 50 updates msgIds 0, 48 and 50 but
        // not 51.
        final String _query = "update msg_info set isRead = '1' where sid =? and rid=? and msgId<=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMsgById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row that carries the given msgId, not just the first, because there is no
        // LIMIT.
        final String _query = "delete from msg_info where msgId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFailMsg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes only rows that never received a msgId and whose status is 3. msgId is a NOT
        // NULL column that the insert adapter writes as 0 until the server answers, so 0 marks
        // them. Rows with a msgId are kept whatever their status.
        final String _query = "delete from msg_info where msgId = 0 and status=3";
        return _query;
      }
    };
  }

  @Override
  public long insert(final MsgInfo msgInfo) {
    // This throws if the caller is inside a suspending (coroutine) transaction, where a blocking
    // call on this thread could deadlock. Every blocking method here starts with the same check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row. Under OR REPLACE this is the id of the new
      // row that replaced any conflicting one.
      long _result = __insertionAdapterOfMsgInfo.insertAndReturnId(msgInfo);
      // Marking success has to happen before endTransaction. If the insert throws, this line is
      // skipped and endTransaction in the finally block rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<MsgInfo> msgInfoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMsgInfo.insert(msgInfoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final MsgInfo msgInfo) {
    // _total collects the row count reported by the adapter: 1 when a row with that localId
    // existed and 0 when none did.
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfMsgInfo.handle(msgInfo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void readSMsg(final String selfId, final String toId, final Long msgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfReadSMsg.acquire();
    int _argIndex = 1;
    if (selfId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, selfId);
    }
    _argIndex = 2;
    if (toId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, toId);
    }
    _argIndex = 3;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, msgId);
    }
    __db.beginTransaction();
    try {
      // The number of rows changed is discarded, so callers cannot tell whether any message was
      // actually marked.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens in finally after endTransaction, so the shared statement becomes available
      // again even when the update throws.
      __preparedStmtOfReadSMsg.release(_stmt);
    }
  }

  @Override
  public void deleteMsgById(final String msgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMsgById.acquire();
    int _argIndex = 1;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
    }
    __db.beginTransaction();
    try {
      // Like the other shared-statement writes, this runs in its own transaction, so a failure
      // leaves the table unchanged.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMsgById.release(_stmt);
    }
  }

  @Override
  public void deleteFailMsg() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFailMsg.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFailMsg.release(_stmt);
    }
  }

  @Override
  public int countSum() {
    final String _sql = "select count(*) from msg_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument keeps the cursor as it is instead of copying it into memory, and null
    // means no cancellation signal. The cursor must be closed before the statement is released,
    // which is the order the finally block keeps.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<MsgInfo> queryLiveDataByMsgId(final String msgId) {
    final String _sql = "select * from msg_info where msgId=? Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    // The false argument means each run does not open a transaction around the query. The
    // table-name array is what ties this LiveData to changes in msg_info.
    return __db.getInvalidationTracker().createLiveData(new String[]{"msg_info"}, false, new Callable<MsgInfo>() {
      @Override
      public MsgInfo call() throws Exception {
        // Every run opens a fresh cursor on the same already-bound statement, so the msgId looked
        // up stays fixed for the life of this LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name rather than assumed from position. A column missing from
          // the select * result fails here at once instead of yielding shifted values.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
          final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
          final int _cursorIndexOfMtype = CursorUtil.getColumnIndexOrThrow(_cursor, "mtype");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
          final int _cursorIndexOfFire = CursorUtil.getColumnIndexOrThrow(_cursor, "fire");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfReadUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "readUsers");
          final MsgInfo _result;
          // LIMIT 1 keeps at most one row. When moveToFirst fails there is no match, and the
          // result is null rather than an empty MsgInfo.
          if(_cursor.moveToFirst()) {
            _result = new MsgInfo();
            final Long _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            }
            _result.setLocalId(_tmpLocalId);
            final String _tmpSid;
            if (_cursor.isNull(_cursorIndexOfSid)) {
              _tmpSid = null;
            } else {
              _tmpSid = _cursor.getString(_cursorIndexOfSid);
            }
            _result.setSid(_tmpSid);
            final String _tmpRid;
            if (_cursor.isNull(_cursorIndexOfRid)) {
              _tmpRid = null;
            } else {
              _tmpRid = _cursor.getString(_cursorIndexOfRid);
            }
            _result.setRid(_tmpRid);
            final long _tmpMsgId;
            // msgId maps straight to a primitive long with no null check, which matches the insert
            // adapter always binding a number for it.
            _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
            _result.setMsgId(_tmpMsgId);
            final String _tmpMtype;
            if (_cursor.isNull(_cursorIndexOfMtype)) {
              _tmpMtype = null;
            } else {
              _tmpMtype = _cursor.getString(_cursorIndexOfMtype);
            }
            _result.setMtype(_tmpMtype);
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            _result.setData(_tmpData);
            final String _tmpCmd;
            if (_cursor.isNull(_cursorIndexOfCmd)) {
              _tmpCmd = null;
            } else {
              _tmpCmd = _cursor.getString(_cursorIndexOfCmd);
            }
            _result.setCmd(_tmpCmd);
            final boolean _tmpFire;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFire);
            // Any non-zero stored value reads as true, so the 1 written by the insert adapter
            // round-trips, and so would any other non-zero integer.
            _tmpFire = _tmp != 0;
            _result.setFire(_tmpFire);
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            _result.setTime(_tmpTime);
            final String _tmpUpdateTime;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmpUpdateTime = null;
            } else {
              _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
            }
            _result.setUpdateTime(_tmpUpdateTime);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
            final Long _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getLong(_cursorIndexOfStatus);
            }
            // status and isRead stay boxed, so a NULL column reaches MsgInfo as null rather than
            // 0.
            _result.setStatus(_tmpStatus);
            final Integer _tmpIsRead;
            if (_cursor.isNull(_cursorIndexOfIsRead)) {
              _tmpIsRead = null;
            } else {
              _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
            }
            _result.setIsRead(_tmpIsRead);
            final String _tmpReadUsers;
            if (_cursor.isNull(_cursorIndexOfReadUsers)) {
              _tmpReadUsers = null;
            } else {
              _tmpReadUsers = _cursor.getString(_cursorIndexOfReadUsers);
            }
            _result.setReadUsers(_tmpReadUsers);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when this callable is garbage collected. Until then
      // it stays bound and is reused by every re-run of the query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public String updateTimeS() {
    final String _sql = "select updateTime from msg_info where type='S' order by updateTime desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // The single selected column is read at index 0 because the query names only updateTime.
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

  @Override
  public String updateTimeG() {
    final String _sql = "select updateTime from msg_info where type='G' order by updateTime desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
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

  @Override
  public MsgInfo queryLastSReadMsg(final String selfId, final String chatId) {
    final String _sql = "select * from msg_info where rid =? and sid =? and type ='S' order by time desc limit 1";
    // The second argument of acquire must equal the number of placeholders in the SQL, here 2, or
    // binding index 2 would fail.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (selfId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, selfId);
    }
    _argIndex = 2;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfMtype = CursorUtil.getColumnIndexOrThrow(_cursor, "mtype");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
      final int _cursorIndexOfFire = CursorUtil.getColumnIndexOrThrow(_cursor, "fire");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfReadUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "readUsers");
      final MsgInfo _result;
      // With LIMIT 1, moveToFirst either lands on the newest matching row or fails, in which case
      // the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new MsgInfo();
        final Long _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        }
        _result.setLocalId(_tmpLocalId);
        final String _tmpSid;
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getString(_cursorIndexOfSid);
        }
        _result.setSid(_tmpSid);
        final String _tmpRid;
        if (_cursor.isNull(_cursorIndexOfRid)) {
          _tmpRid = null;
        } else {
          _tmpRid = _cursor.getString(_cursorIndexOfRid);
        }
        _result.setRid(_tmpRid);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        _result.setMsgId(_tmpMsgId);
        final String _tmpMtype;
        if (_cursor.isNull(_cursorIndexOfMtype)) {
          _tmpMtype = null;
        } else {
          _tmpMtype = _cursor.getString(_cursorIndexOfMtype);
        }
        _result.setMtype(_tmpMtype);
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        _result.setData(_tmpData);
        final String _tmpCmd;
        if (_cursor.isNull(_cursorIndexOfCmd)) {
          _tmpCmd = null;
        } else {
          _tmpCmd = _cursor.getString(_cursorIndexOfCmd);
        }
        _result.setCmd(_tmpCmd);
        final boolean _tmpFire;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFire);
        _tmpFire = _tmp != 0;
        _result.setFire(_tmpFire);
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        _result.setTime(_tmpTime);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final Long _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          // status is read as a Long, matching the integer value the insert adapter binds.
          _tmpStatus = _cursor.getLong(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final Integer _tmpIsRead;
        if (_cursor.isNull(_cursorIndexOfIsRead)) {
          _tmpIsRead = null;
        } else {
          _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
        }
        _result.setIsRead(_tmpIsRead);
        final String _tmpReadUsers;
        if (_cursor.isNull(_cursorIndexOfReadUsers)) {
          _tmpReadUsers = null;
        } else {
          _tmpReadUsers = _cursor.getString(_cursorIndexOfReadUsers);
        }
        _result.setReadUsers(_tmpReadUsers);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MsgInfo queryLastSMsg(final String fromId, final String toId) {
    final String _sql = "select * from msg_info where type ='S' and ((rid =? and sid =?) or (rid =? and sid =?)) order by time desc limit 1";
    // The pooled query is sized for four arguments even though only two distinct values exist,
    // because each placeholder is bound separately.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (fromId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromId);
    }
    _argIndex = 2;
    if (toId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toId);
    }
    _argIndex = 3;
    if (toId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toId);
    }
    _argIndex = 4;
    if (fromId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfMtype = CursorUtil.getColumnIndexOrThrow(_cursor, "mtype");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
      final int _cursorIndexOfFire = CursorUtil.getColumnIndexOrThrow(_cursor, "fire");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfReadUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "readUsers");
      final MsgInfo _result;
      // The row with the greatest time from either direction wins. null means the two ids have no
      // 'S' rows between them.
      if(_cursor.moveToFirst()) {
        _result = new MsgInfo();
        final Long _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        }
        _result.setLocalId(_tmpLocalId);
        final String _tmpSid;
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getString(_cursorIndexOfSid);
        }
        _result.setSid(_tmpSid);
        final String _tmpRid;
        if (_cursor.isNull(_cursorIndexOfRid)) {
          _tmpRid = null;
        } else {
          _tmpRid = _cursor.getString(_cursorIndexOfRid);
        }
        _result.setRid(_tmpRid);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        _result.setMsgId(_tmpMsgId);
        final String _tmpMtype;
        if (_cursor.isNull(_cursorIndexOfMtype)) {
          _tmpMtype = null;
        } else {
          _tmpMtype = _cursor.getString(_cursorIndexOfMtype);
        }
        _result.setMtype(_tmpMtype);
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        _result.setData(_tmpData);
        final String _tmpCmd;
        if (_cursor.isNull(_cursorIndexOfCmd)) {
          _tmpCmd = null;
        } else {
          _tmpCmd = _cursor.getString(_cursorIndexOfCmd);
        }
        _result.setCmd(_tmpCmd);
        final boolean _tmpFire;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFire);
        _tmpFire = _tmp != 0;
        _result.setFire(_tmpFire);
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        _result.setTime(_tmpTime);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final Long _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getLong(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final Integer _tmpIsRead;
        if (_cursor.isNull(_cursorIndexOfIsRead)) {
          _tmpIsRead = null;
        } else {
          _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
        }
        _result.setIsRead(_tmpIsRead);
        final String _tmpReadUsers;
        if (_cursor.isNull(_cursorIndexOfReadUsers)) {
          _tmpReadUsers = null;
        } else {
          _tmpReadUsers = _cursor.getString(_cursorIndexOfReadUsers);
        }
        _result.setReadUsers(_tmpReadUsers);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MsgInfo queryLastGReadMsg(final String chatId) {
    final String _sql = "select * from msg_info where rid =? and type='G' order by time desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfMtype = CursorUtil.getColumnIndexOrThrow(_cursor, "mtype");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
      final int _cursorIndexOfFire = CursorUtil.getColumnIndexOrThrow(_cursor, "fire");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfReadUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "readUsers");
      final MsgInfo _result;
      // null means the group has no 'G' rows at all.
      if(_cursor.moveToFirst()) {
        _result = new MsgInfo();
        final Long _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        }
        _result.setLocalId(_tmpLocalId);
        final String _tmpSid;
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getString(_cursorIndexOfSid);
        }
        _result.setSid(_tmpSid);
        final String _tmpRid;
        if (_cursor.isNull(_cursorIndexOfRid)) {
          _tmpRid = null;
        } else {
          _tmpRid = _cursor.getString(_cursorIndexOfRid);
        }
        _result.setRid(_tmpRid);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        _result.setMsgId(_tmpMsgId);
        final String _tmpMtype;
        if (_cursor.isNull(_cursorIndexOfMtype)) {
          _tmpMtype = null;
        } else {
          _tmpMtype = _cursor.getString(_cursorIndexOfMtype);
        }
        _result.setMtype(_tmpMtype);
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        _result.setData(_tmpData);
        final String _tmpCmd;
        if (_cursor.isNull(_cursorIndexOfCmd)) {
          _tmpCmd = null;
        } else {
          _tmpCmd = _cursor.getString(_cursorIndexOfCmd);
        }
        _result.setCmd(_tmpCmd);
        final boolean _tmpFire;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFire);
        _tmpFire = _tmp != 0;
        _result.setFire(_tmpFire);
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        _result.setTime(_tmpTime);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final Long _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getLong(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final Integer _tmpIsRead;
        if (_cursor.isNull(_cursorIndexOfIsRead)) {
          _tmpIsRead = null;
        } else {
          _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
        }
        _result.setIsRead(_tmpIsRead);
        final String _tmpReadUsers;
        if (_cursor.isNull(_cursorIndexOfReadUsers)) {
          _tmpReadUsers = null;
        } else {
          _tmpReadUsers = _cursor.getString(_cursorIndexOfReadUsers);
        }
        _result.setReadUsers(_tmpReadUsers);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MsgInfo> readGMsg(final String toId, final Long msgId) {
    final String _sql = "select *from msg_info  where rid = ?  and type='G' and msgId<=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (toId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toId);
    }
    _argIndex = 2;
    // A null bound makes "msgId<=?" NULL for every row, so the method returns an empty list rather
    // than null.
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, msgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfMtype = CursorUtil.getColumnIndexOrThrow(_cursor, "mtype");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
      final int _cursorIndexOfFire = CursorUtil.getColumnIndexOrThrow(_cursor, "fire");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfReadUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "readUsers");
      // The list is presized from the cursor count. With no matching rows the loop never runs and
      // an empty list is returned.
      final List<MsgInfo> _result = new ArrayList<MsgInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MsgInfo _item;
        _item = new MsgInfo();
        final Long _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        }
        _item.setLocalId(_tmpLocalId);
        final String _tmpSid;
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getString(_cursorIndexOfSid);
        }
        _item.setSid(_tmpSid);
        final String _tmpRid;
        if (_cursor.isNull(_cursorIndexOfRid)) {
          _tmpRid = null;
        } else {
          _tmpRid = _cursor.getString(_cursorIndexOfRid);
        }
        _item.setRid(_tmpRid);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        _item.setMsgId(_tmpMsgId);
        final String _tmpMtype;
        if (_cursor.isNull(_cursorIndexOfMtype)) {
          _tmpMtype = null;
        } else {
          _tmpMtype = _cursor.getString(_cursorIndexOfMtype);
        }
        _item.setMtype(_tmpMtype);
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        _item.setData(_tmpData);
        final String _tmpCmd;
        if (_cursor.isNull(_cursorIndexOfCmd)) {
          _tmpCmd = null;
        } else {
          _tmpCmd = _cursor.getString(_cursorIndexOfCmd);
        }
        _item.setCmd(_tmpCmd);
        final boolean _tmpFire;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFire);
        _tmpFire = _tmp != 0;
        _item.setFire(_tmpFire);
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final Long _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getLong(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final Integer _tmpIsRead;
        if (_cursor.isNull(_cursorIndexOfIsRead)) {
          _tmpIsRead = null;
        } else {
          _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
        }
        _item.setIsRead(_tmpIsRead);
        final String _tmpReadUsers;
        if (_cursor.isNull(_cursorIndexOfReadUsers)) {
          _tmpReadUsers = null;
        } else {
          _tmpReadUsers = _cursor.getString(_cursorIndexOfReadUsers);
        }
        _item.setReadUsers(_tmpReadUsers);
        // Each row becomes a separate MsgInfo, so callers may change the returned items without
        // affecting one another.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MsgInfo queryByMsgId(final Long msgId) {
    final String _sql = "select * from msg_info where msgId=? Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, msgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfMtype = CursorUtil.getColumnIndexOrThrow(_cursor, "mtype");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
      final int _cursorIndexOfFire = CursorUtil.getColumnIndexOrThrow(_cursor, "fire");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfReadUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "readUsers");
      final MsgInfo _result;
      // LIMIT 1 means that, if several rows share a msgId, one of them is returned without a
      // defined choice between them.
      if(_cursor.moveToFirst()) {
        _result = new MsgInfo();
        final Long _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        }
        _result.setLocalId(_tmpLocalId);
        final String _tmpSid;
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getString(_cursorIndexOfSid);
        }
        _result.setSid(_tmpSid);
        final String _tmpRid;
        if (_cursor.isNull(_cursorIndexOfRid)) {
          _tmpRid = null;
        } else {
          _tmpRid = _cursor.getString(_cursorIndexOfRid);
        }
        _result.setRid(_tmpRid);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        _result.setMsgId(_tmpMsgId);
        final String _tmpMtype;
        if (_cursor.isNull(_cursorIndexOfMtype)) {
          _tmpMtype = null;
        } else {
          _tmpMtype = _cursor.getString(_cursorIndexOfMtype);
        }
        _result.setMtype(_tmpMtype);
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        _result.setData(_tmpData);
        final String _tmpCmd;
        if (_cursor.isNull(_cursorIndexOfCmd)) {
          _tmpCmd = null;
        } else {
          _tmpCmd = _cursor.getString(_cursorIndexOfCmd);
        }
        _result.setCmd(_tmpCmd);
        final boolean _tmpFire;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFire);
        _tmpFire = _tmp != 0;
        _result.setFire(_tmpFire);
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        _result.setTime(_tmpTime);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final Long _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getLong(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final Integer _tmpIsRead;
        if (_cursor.isNull(_cursorIndexOfIsRead)) {
          _tmpIsRead = null;
        } else {
          _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
        }
        _result.setIsRead(_tmpIsRead);
        final String _tmpReadUsers;
        if (_cursor.isNull(_cursorIndexOfReadUsers)) {
          _tmpReadUsers = null;
        } else {
          _tmpReadUsers = _cursor.getString(_cursorIndexOfReadUsers);
        }
        _result.setReadUsers(_tmpReadUsers);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long queryLastMsgId(final String type) {
    final String _sql = "select msgId from msg_info where type =? order by time desc Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is msgId, the only column selected.
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PagingSource<Integer, MsgInfo> querySMsg(final String selfId, final String id) {
    final String _sql = "select * from msg_info where ((sid=? and rid =?) or (sid=? and rid=?) )  and type ='S' order by time desc,localId desc";
    // As in queryLastSMsg, two values fill four placeholders in the order selfId, id, id, selfId
    // to match both directions. When selfId equals id, both branches select the same rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (selfId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, selfId);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 3;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 4;
    if (selfId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, selfId);
    }
    // The table name given here is the one whose changes invalidate the source; the bound
    // statement is kept for every page load.
    return new LimitOffsetPagingSource<MsgInfo>(_statement, __db, "msg_info") {
      @Override
      protected List<MsgInfo> convertRows(Cursor cursor) {
        final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
        final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(cursor, "sid");
        final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(cursor, "rid");
        final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(cursor, "msgId");
        final int _cursorIndexOfMtype = CursorUtil.getColumnIndexOrThrow(cursor, "mtype");
        final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(cursor, "data");
        final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(cursor, "cmd");
        final int _cursorIndexOfFire = CursorUtil.getColumnIndexOrThrow(cursor, "fire");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
        final int _cursorIndexOfReadUsers = CursorUtil.getColumnIndexOrThrow(cursor, "readUsers");
        // The list capacity comes from the page cursor, so it holds at most one page of rows, not
        // the whole conversation.
        final List<MsgInfo> _result = new ArrayList<MsgInfo>(cursor.getCount());
        while(cursor.moveToNext()) {
          final MsgInfo _item;
          _item = new MsgInfo();
          final Long _tmpLocalId;
          if (cursor.isNull(_cursorIndexOfLocalId)) {
            _tmpLocalId = null;
          } else {
            _tmpLocalId = cursor.getLong(_cursorIndexOfLocalId);
          }
          _item.setLocalId(_tmpLocalId);
          final String _tmpSid;
          if (cursor.isNull(_cursorIndexOfSid)) {
            _tmpSid = null;
          } else {
            _tmpSid = cursor.getString(_cursorIndexOfSid);
          }
          _item.setSid(_tmpSid);
          final String _tmpRid;
          if (cursor.isNull(_cursorIndexOfRid)) {
            _tmpRid = null;
          } else {
            _tmpRid = cursor.getString(_cursorIndexOfRid);
          }
          _item.setRid(_tmpRid);
          final long _tmpMsgId;
          _tmpMsgId = cursor.getLong(_cursorIndexOfMsgId);
          _item.setMsgId(_tmpMsgId);
          final String _tmpMtype;
          if (cursor.isNull(_cursorIndexOfMtype)) {
            _tmpMtype = null;
          } else {
            _tmpMtype = cursor.getString(_cursorIndexOfMtype);
          }
          _item.setMtype(_tmpMtype);
          final String _tmpData;
          if (cursor.isNull(_cursorIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = cursor.getString(_cursorIndexOfData);
          }
          _item.setData(_tmpData);
          final String _tmpCmd;
          if (cursor.isNull(_cursorIndexOfCmd)) {
            _tmpCmd = null;
          } else {
            _tmpCmd = cursor.getString(_cursorIndexOfCmd);
          }
          _item.setCmd(_tmpCmd);
          final boolean _tmpFire;
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfFire);
          _tmpFire = _tmp != 0;
          _item.setFire(_tmpFire);
          final String _tmpTime;
          if (cursor.isNull(_cursorIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = cursor.getString(_cursorIndexOfTime);
          }
          _item.setTime(_tmpTime);
          final String _tmpUpdateTime;
          if (cursor.isNull(_cursorIndexOfUpdateTime)) {
            _tmpUpdateTime = null;
          } else {
            _tmpUpdateTime = cursor.getString(_cursorIndexOfUpdateTime);
          }
          _item.setUpdateTime(_tmpUpdateTime);
          final String _tmpType;
          if (cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = cursor.getString(_cursorIndexOfType);
          }
          _item.setType(_tmpType);
          final Long _tmpStatus;
          if (cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = cursor.getLong(_cursorIndexOfStatus);
          }
          _item.setStatus(_tmpStatus);
          final Integer _tmpIsRead;
          if (cursor.isNull(_cursorIndexOfIsRead)) {
            _tmpIsRead = null;
          } else {
            _tmpIsRead = cursor.getInt(_cursorIndexOfIsRead);
          }
          _item.setIsRead(_tmpIsRead);
          final String _tmpReadUsers;
          if (cursor.isNull(_cursorIndexOfReadUsers)) {
            _tmpReadUsers = null;
          } else {
            _tmpReadUsers = cursor.getString(_cursorIndexOfReadUsers);
          }
          _item.setReadUsers(_tmpReadUsers);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, MsgInfo> queryGMsg(final String id) {
    final String _sql = "select * from msg_info where rid = ? and type ='G' order by time desc,localId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Only one argument is bound, so the same group id is used for every page this source loads.
    return new LimitOffsetPagingSource<MsgInfo>(_statement, __db, "msg_info") {
      @Override
      protected List<MsgInfo> convertRows(Cursor cursor) {
        final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
        final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(cursor, "sid");
        final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(cursor, "rid");
        final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(cursor, "msgId");
        final int _cursorIndexOfMtype = CursorUtil.getColumnIndexOrThrow(cursor, "mtype");
        final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(cursor, "data");
        final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(cursor, "cmd");
        final int _cursorIndexOfFire = CursorUtil.getColumnIndexOrThrow(cursor, "fire");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
        final int _cursorIndexOfReadUsers = CursorUtil.getColumnIndexOrThrow(cursor, "readUsers");
        final List<MsgInfo> _result = new ArrayList<MsgInfo>(cursor.getCount());
        while(cursor.moveToNext()) {
          final MsgInfo _item;
          _item = new MsgInfo();
          final Long _tmpLocalId;
          if (cursor.isNull(_cursorIndexOfLocalId)) {
            _tmpLocalId = null;
          } else {
            _tmpLocalId = cursor.getLong(_cursorIndexOfLocalId);
          }
          _item.setLocalId(_tmpLocalId);
          final String _tmpSid;
          if (cursor.isNull(_cursorIndexOfSid)) {
            _tmpSid = null;
          } else {
            _tmpSid = cursor.getString(_cursorIndexOfSid);
          }
          _item.setSid(_tmpSid);
          final String _tmpRid;
          if (cursor.isNull(_cursorIndexOfRid)) {
            _tmpRid = null;
          } else {
            _tmpRid = cursor.getString(_cursorIndexOfRid);
          }
          _item.setRid(_tmpRid);
          final long _tmpMsgId;
          _tmpMsgId = cursor.getLong(_cursorIndexOfMsgId);
          _item.setMsgId(_tmpMsgId);
          final String _tmpMtype;
          if (cursor.isNull(_cursorIndexOfMtype)) {
            _tmpMtype = null;
          } else {
            _tmpMtype = cursor.getString(_cursorIndexOfMtype);
          }
          _item.setMtype(_tmpMtype);
          final String _tmpData;
          if (cursor.isNull(_cursorIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = cursor.getString(_cursorIndexOfData);
          }
          _item.setData(_tmpData);
          final String _tmpCmd;
          if (cursor.isNull(_cursorIndexOfCmd)) {
            _tmpCmd = null;
          } else {
            _tmpCmd = cursor.getString(_cursorIndexOfCmd);
          }
          _item.setCmd(_tmpCmd);
          final boolean _tmpFire;
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfFire);
          _tmpFire = _tmp != 0;
          _item.setFire(_tmpFire);
          final String _tmpTime;
          if (cursor.isNull(_cursorIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = cursor.getString(_cursorIndexOfTime);
          }
          _item.setTime(_tmpTime);
          final String _tmpUpdateTime;
          if (cursor.isNull(_cursorIndexOfUpdateTime)) {
            _tmpUpdateTime = null;
          } else {
            _tmpUpdateTime = cursor.getString(_cursorIndexOfUpdateTime);
          }
          _item.setUpdateTime(_tmpUpdateTime);
          final String _tmpType;
          if (cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = cursor.getString(_cursorIndexOfType);
          }
          _item.setType(_tmpType);
          final Long _tmpStatus;
          if (cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = cursor.getLong(_cursorIndexOfStatus);
          }
          _item.setStatus(_tmpStatus);
          final Integer _tmpIsRead;
          if (cursor.isNull(_cursorIndexOfIsRead)) {
            _tmpIsRead = null;
          } else {
            _tmpIsRead = cursor.getInt(_cursorIndexOfIsRead);
          }
          _item.setIsRead(_tmpIsRead);
          final String _tmpReadUsers;
          if (cursor.isNull(_cursorIndexOfReadUsers)) {
            _tmpReadUsers = null;
          } else {
            _tmpReadUsers = cursor.getString(_cursorIndexOfReadUsers);
          }
          _item.setReadUsers(_tmpReadUsers);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public int queryGroupUnread(final String groupId, final String userId) {
    // Counts group messages in groupId that userId did not send and that userId has not read.
    // readUsers, a JSON array of ids, is searched for the quoted id. For example, userId "12" is
    // found in ["3","12","40"], so that row is treated as read, but userId "1" is not. The
    // explicit "readUsers is null" branch is needed because
    // NOT LIKE on NULL yields NULL, not true, and those rows would otherwise drop out of the
    // count. Rows whose sid is NULL are never counted, because "sid != ?" is not true for NULL. If
    // userId is null, both comparisons yield NULL and the result is 0.
    final String _sql = "select COUNT(*) from msg_info where rid=? and  sid !=? and (readUsers not like '%\"'||? ||'\"%' or readUsers is null) ";
    // Three placeholders take two parameters: userId is bound twice, once for "sid !=" and once
    // inside the LIKE pattern, since each placeholder is bound separately. The query has no type
    // filter, so any row whose rid equals groupId counts.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // COUNT(*) always returns one row, so the 0 in the else branch is only a fallback.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, because every field maps directly to a long, string or 0/1
  // integer as bound and read above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
