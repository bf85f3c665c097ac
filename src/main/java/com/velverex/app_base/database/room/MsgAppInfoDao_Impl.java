/*
 * Persists message records and reads them back newest first, as plain lists, as LiveData that
 * re-runs on table changes, or as a PagingSource. Writes use Room adapters inside transactions.
 * Blocking reads go through DaoSupport, which releases each pooled statement after use. The
 * LiveData and paging queries keep their statement for their lifetime. ROW and bindAll share one
 * column order, so the insert, the update and every select map fields the same way.
 */
package com.velverex.app_base.database.room;

import static com.velverex.app_base.database.room.DaoSupport.query;
import static com.velverex.app_base.database.room.DaoSupport.string;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velverex.app_base.database.bean.MsgAppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps MsgAppInfo rows of the `msg_app_info` table, keyed by msgId, newest (highest msgId) first.
 */
public final class MsgAppInfoDao_Impl implements MsgAppInfoDao {
  /**
   * Column list for the insert; its order must match bindAll and the eleven placeholders.
   */
  private static final String COLUMNS = "`msgId`,`title`,`text`,`time`,`source`,`address`,`file`,`openCmd`,`ringtone`,`buttonOkStatus`,`buttonCancelStatus`";

  /**
   * The first pageStart pages of pageSize rows; pageStart 1 with pageSize 20 gives the newest 20.
   */
  private static final String PAGES = "select * from msg_app_info order by msgId desc limit ? * ?";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MsgAppInfo> __insertionAdapterOfMsgAppInfo;

  private final EntityDeletionOrUpdateAdapter<MsgAppInfo> __updateAdapterOfMsgAppInfo;

  /**
   * Shared cursor mapper. Each column is looked up by name and may be null, and a column missing
   * from the cursor throws rather than giving null.
   */
  private static final DaoSupport.Row<MsgAppInfo> ROW = c -> {
    MsgAppInfo item = new MsgAppInfo();
    item.setMsgId(DaoSupport.longValue(c, "msgId"));
    item.setTitle(string(c, "title"));
    item.setText(string(c, "text"));
    item.setTime(string(c, "time"));
    item.setSource(string(c, "source"));
    item.setAddress(string(c, "address"));
    item.setFile(string(c, "file"));
    item.setOpenCmd(string(c, "openCmd"));
    item.setRingtone(string(c, "ringtone"));
    item.setButtonOkStatus(DaoSupport.intValue(c, "buttonOkStatus"));
    item.setButtonCancelStatus(DaoSupport.intValue(c, "buttonCancelStatus"));
    return item;
  };

  private static void bindAll(SupportSQLiteStatement stmt, MsgAppInfo value) {
    // Values in COLUMNS order. DaoSupport.bind picks the SQL type from each value's runtime type,
    // so a null getter result is stored as NULL.
    Object[] values = {value.getMsgId(), value.getTitle(), value.getText(), value.getTime(), value.getSource(),
        value.getAddress(), value.getFile(), value.getOpenCmd(), value.getRingtone(), value.getButtonOkStatus(),
        value.getButtonCancelStatus()};
    for (int i = 0; i < values.length; i++) {
      DaoSupport.bind(stmt, i + 1, values[i]);
    }
  }

  public MsgAppInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMsgAppInfo = new EntityInsertionAdapter<MsgAppInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `msg_app_info` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgAppInfo value) {
        bindAll(stmt, value);
      }
    };
    this.__updateAdapterOfMsgAppInfo = new EntityDeletionOrUpdateAdapter<MsgAppInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `msg_app_info` SET `msgId` = ?,`title` = ?,`text` = ?,`time` = ?,`source` = ?,`address` = ?,`file` = ?,`openCmd` = ?,`ringtone` = ?,`buttonOkStatus` = ?,`buttonCancelStatus` = ? WHERE `msgId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgAppInfo value) {
        bindAll(stmt, value);
        // The WHERE placeholder comes after the eleven SET values, so the row is located by the
        // entity's own msgId.
        stmt.bindLong(12, value.getMsgId());
      }
    };
  }

  @Override
  public void insert(final List<MsgAppInfo> list) {
    __db.assertNotSuspendingTransaction();
    // All items are written in one transaction; an existing row with the same key is replaced by
    // the new one.
    __db.runInTransaction(() -> __insertionAdapterOfMsgAppInfo.insert(list));
  }

  @Override
  public void update(final MsgAppInfo msgAppInfo) {
    __db.assertNotSuspendingTransaction();
    // handle runs the UPDATE for this entity; nothing changes when no stored row has its msgId.
    __db.runInTransaction(() -> __updateAdapterOfMsgAppInfo.handle(msgAppInfo));
  }

  @Override
  public List<MsgAppInfo> queryData(final int pageStart, final int pageSize) {
    // Example: pageStart 2 and pageSize 20 bind limit 2 * 20, returning the 40 newest rows, not
    // rows 21 to 40.
    return DaoSupport.list(__db, query(PAGES, pageStart, pageSize), ROW);
  }

  @Override
  public LiveData<List<MsgAppInfo>> queryLiveData(final int pageStart, final int pageSize) {
    // Both arguments are bound once, so the observed window keeps its size for the LiveData's
    // life. The table name tells the invalidation tracker which writes trigger a re-run.
    return DaoSupport.liveList(__db, "msg_app_info", query(PAGES, pageStart, pageSize), ROW);
  }

  @Override
  public PagingSource<Integer, MsgAppInfo> queryPagingData() {
    // LimitOffsetPagingSource adds its own limit and offset to this ordered query and is
    // invalidated by writes to msg_app_info.
    return new LimitOffsetPagingSource<MsgAppInfo>(query("select * from msg_app_info order by msgId desc"),
        __db, "msg_app_info") {
      @Override
      protected List<MsgAppInfo> convertRows(Cursor cursor) {
        // Converts only the rows of the page cursor that the paging source hands in.
        List<MsgAppInfo> result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
          result.add(ROW.read(cursor));
        }
        return result;
      }
    };
  }

  @Override
  public MsgAppInfo queryByMsgId(final Long msgId) {
    // A null msgId binds NULL, and msgId = NULL matches no row in SQL, so the result is then null.
    return DaoSupport.first(__db, query("select * from msg_app_info where msgId = ? limit 1", msgId), ROW);
  }

  @Override
  public int countSum() {
    // count(*) always yields exactly one row, so first never returns null here and the unboxing to
    // int does not meet an empty result.
    return DaoSupport.first(__db, query("select count(*) from msg_app_info"), c -> c.getInt(0));
  }

  /**
   * 0 while the table is empty.
   */
  @Override
  public long queryLastMsgId() {
    // Only the top msgId is read, since the order is descending.
    Long last = DaoSupport.first(__db, query("select msgId from msg_app_info order by msgId desc limit 1"),
        c -> c.getLong(0));
    return last == null ? 0 : last;
  }
}
