/*
 * Runs the SQL behind ConversationInfoDao. A Room insertion adapter writes whole rows with INSERT
 * OR REPLACE, and ROW turns each cursor row back into a Conversation through its all-fields
 * constructor. Queries and single-column updates go through DaoSupport helpers. The LiveData list
 * and the blocking list share one query string, so both filter and sort the same way.
 */
package com.velverex.app_base.database.room;

import static com.velverex.app_base.database.room.DaoSupport.longValue;
import static com.velverex.app_base.database.room.DaoSupport.query;
import static com.velverex.app_base.database.room.DaoSupport.string;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velverex.app_base.database.bean.Conversation;

import java.util.List;

/**
 * Maps Conversation rows of the `conversation` table. chatId is unique, so inserting a
 * conversation for a chat that already has one replaces it.
 */
public final class ConversationInfoDao_Impl implements ConversationInfoDao {
  /**
   * Shared by queryLiveData and queryListData so the two cannot drift apart; rows with equal time
   * strings are left in whatever order SQLite returns.
   */
  private static final String VISIBLE = "select * from conversation where isDelete = '0' order by time desc";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Conversation> __insertionAdapterOfConversation;

  /**
   * Arguments must follow the constructor's order; the compiler only catches type mismatches, so
   * swapping two String columns, such as name and head_pic, compiles and mixes them up.
   */
  private static final DaoSupport.Row<Conversation> ROW = c -> new Conversation(longValue(c, "id"),
      string(c, "chatId"), string(c, "cmd"), string(c, "sendId"), string(c, "head_pic"), string(c, "name"),
      DaoSupport.intValue(c, "fire") != 0, string(c, "groupType"), string(c, "type"), string(c, "msg_type"),
      string(c, "at"), string(c, "message"), string(c, "time"), string(c, "draft"),
      DaoSupport.intValue(c, "unread"), string(c, "photo"), string(c, "disturb"), string(c, "isDelete"));

  public ConversationInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversation = new EntityInsertionAdapter<Conversation>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE on the unique chatId overwrites the whole row, so an insert also resets draft
        // and unread to whatever the new object carries.
        return "INSERT OR REPLACE INTO `conversation` (`id`,`chatId`,`cmd`,`sendId`,`head_pic`,`name`,`fire`,`groupType`,`type`,`msg_type`,`at`,`message`,`time`,`draft`,`unread`,`photo`,`disturb`,`isDelete`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conversation value) {
        // values[i] fills parameter i + 1, so this array's order must match the column list above.
        Object[] values = {value.getId(), value.getChatId(), value.getCmd(), value.getSendId(),
            value.getHead_pic(), value.getName(), value.isFire(), value.getGroupType(), value.getType(),
            value.getMsg_type(), value.getAt(), value.getMessage(), value.getTime(), value.getDraft(),
            value.getUnread(), value.getPhoto(), value.getDisturb(), value.getIsDelete()};
        for (int i = 0; i < values.length; i++) {
          DaoSupport.bind(stmt, i + 1, values[i]);
        }
      }
    };
  }

  @Override
  public void insert(final Conversation conversation) {
    __db.assertNotSuspendingTransaction();
    __db.runInTransaction(() -> __insertionAdapterOfConversation.insert(conversation));
  }

  @Override
  public Conversation queryByChatId(final String chatId) {
    // chatId is unique, so limit 1 never drops a match.
    return DaoSupport.first(__db, query("select * from conversation where chatId = ? limit 1", chatId), ROW);
  }

  @Override
  public List<Conversation> querySList() {
    return DaoSupport.list(__db, query("select * from conversation where type = 'S'"), ROW);
  }

  @Override
  public LiveData<List<Conversation>> queryLiveData() {
    return DaoSupport.liveList(__db, "conversation", query(VISIBLE), ROW);
  }

  @Override
  public List<Conversation> queryListData() {
    return DaoSupport.list(__db, query(VISIBLE), ROW);
  }

  @Override
  public LiveData<String> queryMaxUnreadCount() {
    // In SQL, sum over no rows is NULL, which is why the value is null while no visible row
    // exists.
    return DaoSupport.liveFirst(__db, "conversation",
        query("select sum(unread) from conversation where isDelete = '0'"), DaoSupport::firstString);
  }

  @Override
  public void updateDraftByChatId(final String chatId, final String draft) {
    // Changes only draft; no row is created when the chatId is not stored yet.
    DaoSupport.execute(__db, "update conversation set draft = ? where chatId = ?", draft, chatId);
  }

  @Override
  public void updateUnreadByChatId(final String chatId, final String unread) {
    // SQLite's integer affinity stores a numeric string such as "3" as the number 3, so
    // sum(unread) still adds it.
    DaoSupport.execute(__db, "update conversation set unread = ? where chatId = ?", unread, chatId);
  }
}
