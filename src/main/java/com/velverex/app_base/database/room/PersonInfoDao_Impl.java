/*
 * Stores person records and finds them by department, by one of several identifiers, or by a
 * search pattern. Bulk inserts run in one transaction through a Room adapter whose binding order
 * mirrors its column list. Every read maps rows with the shared ROW mapper. Single lookups run
 * blocking through DaoSupport.first, while queryLiveData keeps its statement bound and re-runs
 * whenever person_info changes.
 */
package com.velverex.app_base.database.room;

import static com.velverex.app_base.database.room.DaoSupport.query;
import static com.velverex.app_base.database.room.DaoSupport.string;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velverex.app_base.database.bean.PersonInfo;

import java.util.List;

/**
 * Maps PersonInfo rows of the `person_info` table, keyed by userId. Single lookups return the
 * first match or null.
 */
public final class PersonInfoDao_Impl implements PersonInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PersonInfo> __insertionAdapterOfPersonInfo;

  /**
   * Maps all fourteen columns by name; each may be null, and a column absent from the cursor
   * throws.
   */
  private static final DaoSupport.Row<PersonInfo> ROW = c -> {
    PersonInfo item = new PersonInfo();
    item.setUserId(string(c, "userId"));
    item.setAccount(string(c, "account"));
    item.setName(string(c, "name"));
    item.setRealName(string(c, "realName"));
    item.setAvatar(string(c, "avatar"));
    item.setPhone(string(c, "phone"));
    item.setPoliceNo(string(c, "policeNo"));
    item.setDeptId(string(c, "deptId"));
    item.setTenantName(string(c, "tenantName"));
    item.setPttNum(string(c, "pttNum"));
    item.setPcPttNum(string(c, "pcPttNum"));
    item.setInitials(string(c, "initials"));
    item.setCreateTime(string(c, "createTime"));
    item.setUpdateTime(string(c, "updateTime"));
    return item;
  };

  public PersonInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPersonInfo = new EntityInsertionAdapter<PersonInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `person_info` (`userId`,`account`,`name`,`realName`,`avatar`,`phone`,`policeNo`,`deptId`,`tenantName`,`pttNum`,`pcPttNum`,`initials`,`createTime`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersonInfo value) {
        // The order must match the column list in createQuery: fourteen values for fourteen
        // placeholders, value i binding placeholder i + 1.
        Object[] values = {value.getUserId(), value.getAccount(), value.getName(), value.getRealName(),
            value.getAvatar(), value.getPhone(), value.getPoliceNo(), value.getDeptId(), value.getTenantName(),
            value.getPttNum(), value.getPcPttNum(), value.getInitials(), value.getCreateTime(), value.getUpdateTime()};
        for (int i = 0; i < values.length; i++) {
          DaoSupport.bind(stmt, i + 1, values[i]);
        }
      }
    };
  }

  @Override
  public void insert(final List<PersonInfo> personInfos) {
    __db.assertNotSuspendingTransaction();
    // One transaction for the whole list; a conflicting row is replaced, not rejected.
    __db.runInTransaction(() -> __insertionAdapterOfPersonInfo.insert(personInfos));
  }

  @Override
  public List<PersonInfo> queryPersonByDepartId(final String departId) {
    // Returns an empty list, not null, when no person has this departId.
    return DaoSupport.list(__db, query("select * from person_info where deptId = ?", departId), ROW);
  }

  @Override
  public PersonInfo queryByUserId(final String userId) {
    // limit 1 means only one row is read even when userId repeats.
    return DaoSupport.first(__db, query("select * from person_info where userId = ? limit 1", userId), ROW);
  }

  @Override
  public LiveData<PersonInfo> queryLiveData(final String userId) {
    // Re-reads at most the first matching row each time person_info changes; the LiveData holds
    // null when nothing matches.
    return DaoSupport.liveFirst(__db, "person_info",
        query("select * from person_info where userId = ? limit 1", userId), ROW);
  }

  @Override
  public String queryPersonInfoUpdateTime() {
    // Newest updateTime by descending sort; null for an empty table or a NULL value.
    return DaoSupport.first(__db,
        query("select updateTime from person_info order by updateTime desc limit 1"), DaoSupport::firstString);
  }

  @Override
  public PersonInfo queryByPttNum(final String pttNumber) {
    // Like the other single lookups below, a null argument binds NULL and so matches no row.
    return DaoSupport.first(__db, query("select * from person_info where pttNum = ? limit 1", pttNumber), ROW);
  }

  @Override
  public PersonInfo queryByPhone(final String phone) {
    return DaoSupport.first(__db, query("select * from person_info where phone = ? limit 1", phone), ROW);
  }

  @Override
  public PersonInfo queryByPcPttNum(final String pcPttNum) {
    return DaoSupport.first(__db, query("select * from person_info where pcPttNum = ? limit 1", pcPttNum), ROW);
  }

  @Override
  public PersonInfo queryByPoliceNo(final String policeNo) {
    return DaoSupport.first(__db, query("select * from person_info where policeNo = ? limit 1", policeNo), ROW);
  }

  /**
   * keyword is a LIKE pattern such as "%li%", matched against name, pinyin initials and phone.
   */
  @Override
  public List<PersonInfo> searchPerson(final String keyword) {
    // The same pattern is bound to all three placeholders, and a row matching any one column is
    // returned once. Example: '%138%' matches a phone containing 138 even if realName and initials
    // do not.
    return DaoSupport.list(__db, query("select * from person_info where realName like ? or initials like ? or phone like ?",
        keyword, keyword, keyword), ROW);
  }
}
