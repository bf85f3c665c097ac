/*
 * Runs the SQL behind ChatGroupInfoDao. Writes go through two Room adapters built once in the
 * constructor. Reads map cursor rows with the shared ROW function through DaoSupport helpers.
 * Inserts and entity deletes assert they are not inside a suspending transaction and run in
 * runInTransaction; the joined update and the delete by group_id go through DaoSupport.execute.
 * LiveData queries pass the ChatGroupInfo table name to DaoSupport along with the query.
 */
package com.velverex.app_base.database.room;

import static com.velverex.app_base.database.room.DaoSupport.query;
import static com.velverex.app_base.database.room.DaoSupport.string;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velverex.app_base.database.bean.ChatGroupInfo;

import java.util.List;

/**
 * Implements the annotated ChatGroupInfoDao on the `ChatGroupInfo` table with the interface's own
 * SQL. group_id is unique, so inserting a group that is already stored replaces its row.
 */
public final class ChatGroupInfoDao_Impl implements ChatGroupInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChatGroupInfo> __insertionAdapterOfChatGroupInfo;

  private final EntityDeletionOrUpdateAdapter<ChatGroupInfo> __deletionAdapterOfChatGroupInfo;

  /**
   * Reads columns by name, so renaming a column means changing it here and in the insert SQL;
   * group_id is the only column whose name differs from its field.
   */
  private static final DaoSupport.Row<ChatGroupInfo> ROW = c -> {
    ChatGroupInfo item = new ChatGroupInfo();
    item.setId(DaoSupport.longValue(c, "id"));
    item.setGroupId(string(c, "group_id"));
    item.setGroupName(string(c, "groupName"));
    item.setAdmin(string(c, "admin"));
    item.setCreateTime(string(c, "createTime"));
    item.setUpdateTime(string(c, "updateTime"));
    item.setUserCount(DaoSupport.intValue(c, "userCount"));
    item.setNotice(string(c, "notice"));
    item.setNoticeUserid(string(c, "noticeUserid"));
    item.setNoticeUsername(string(c, "noticeUsername"));
    item.setType(string(c, "type"));
    item.setUserids(string(c, "userids"));
    item.setDisturbing(DaoSupport.intValue(c, "disturbing"));
    item.setIsDelete(string(c, "isDelete"));
    item.setJoined(DaoSupport.intValue(c, "joined"));
    return item;
  };

  public ChatGroupInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatGroupInfo = new EntityInsertionAdapter<ChatGroupInfo>(__db) {
      @Override
      public String createQuery() {
        // The column order must match the values array in bind, position for position. OR REPLACE
        // means a conflict on the unique group_id, or on id, deletes the old row and writes this
        // one in full.
        return "INSERT OR REPLACE INTO `ChatGroupInfo` (`id`,`group_id`,`groupName`,`admin`,`createTime`,`updateTime`,`userCount`,`notice`,`noticeUserid`,`noticeUsername`,`type`,`userids`,`disturbing`,`isDelete`,`joined`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatGroupInfo value) {
        // values[i] fills parameter i + 1 because SQLite parameters start at 1; for example
        // getGroupId() at index 1 fills the second ?, the group_id column.
        Object[] values = {value.getId(), value.getGroupId(), value.getGroupName(), value.getAdmin(),
            value.getCreateTime(), value.getUpdateTime(), value.getUserCount(), value.getNotice(),
            value.getNoticeUserid(), value.getNoticeUsername(), value.getType(), value.getUserids(),
            value.getDisturbing(), value.getIsDelete(), value.getJoined()};
        for (int i = 0; i < values.length; i++) {
          DaoSupport.bind(stmt, i + 1, values[i]);
        }
      }
    };
    this.__deletionAdapterOfChatGroupInfo = new EntityDeletionOrUpdateAdapter<ChatGroupInfo>(__db) {
      @Override
      public String createQuery() {
        // Matches on the primary key only, so the object's id must equal the stored row's id.
        return "DELETE FROM `ChatGroupInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatGroupInfo value) {
        DaoSupport.bind(stmt, 1, value.getId());
      }
    };
  }

  @Override
  public void insert(final List<ChatGroupInfo> list) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction, so an exception part-way rolls back every row of
    // this call.
    __db.runInTransaction(() -> __insertionAdapterOfChatGroupInfo.insert(list));
  }

  @Override
  public void insert(final ChatGroupInfo chatGroupInfo) {
    __db.assertNotSuspendingTransaction();
    __db.runInTransaction(() -> __insertionAdapterOfChatGroupInfo.insert(chatGroupInfo));
  }

  @Override
  public int delete(final ChatGroupInfo chatGroupInfo) {
    __db.assertNotSuspendingTransaction();
    // Returns the number of rows deleted, 0 when no row has that id.
    return __db.runInTransaction(() -> __deletionAdapterOfChatGroupInfo.handle(chatGroupInfo));
  }

  @Override
  public void updateById(final int status, final String groupId) {
    // Changes only joined; the other columns stay as stored, and an unknown groupId updates
    // nothing.
    DaoSupport.execute(__db, "UPDATE  ChatGroupInfo SET joined= ? WHERE group_id = ?", status, groupId);
  }

  @Override
  public void deleteById(final String groupId) {
    // Filters on group_id, so unlike delete(ChatGroupInfo) it needs no stored id.
    DaoSupport.execute(__db, "DELETE  FROM ChatGroupInfo  WHERE group_id = ?", groupId);
  }

  @Override
  public LiveData<ChatGroupInfo> queryLivedata(final String groupId) {
    // group_id is unique, so this query yields at most one row.
    return DaoSupport.liveFirst(__db, "ChatGroupInfo",
        query("SELECT * FROM ChatGroupInfo  WHERE group_id = ? ", groupId), ROW);
  }

  @Override
  public ChatGroupInfo queryByGroupId(final String groupId) {
    return DaoSupport.first(__db, query("SELECT * FROM ChatGroupInfo WHERE group_id = ?", groupId), ROW);
  }

  @Override
  public LiveData<List<ChatGroupInfo>> queryLivedataList() {
    // No WHERE clause: rows come back whatever their isDelete or joined values.
    return DaoSupport.liveList(__db, "ChatGroupInfo", query("SELECT * FROM ChatGroupInfo"), ROW);
  }
}
