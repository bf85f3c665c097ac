/*
 * Stores the user record and reads it back by userId as LiveData, or by pttNum with a blocking
 * lookup. The insertion adapter binds eighteen values in the same order as its column list, and
 * ROW reads the same eighteen columns by name. A new column must therefore be added to the query,
 * the bind array and the mapper together.
 */
package com.velverex.app_base.database.room;

import static com.velverex.app_base.database.room.DaoSupport.query;
import static com.velverex.app_base.database.room.DaoSupport.string;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velverex.app_base.pojo.UserInfo;

/**
 * Maps UserInfo rows of the `user_info` table (the logged-in user), keyed by userId.
 */
public final class UserInfoDao_Impl implements UserInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserInfo> __insertionAdapterOfUserInfo;

  /**
   * Every field may be null; getColumnIndexOrThrow turns a missing column into an error rather
   * than a null.
   */
  private static final DaoSupport.Row<UserInfo> ROW = c -> {
    UserInfo item = new UserInfo();
    item.setUserId(string(c, "userId"));
    item.setAccount(string(c, "account"));
    item.setRealName(string(c, "realName"));
    item.setAvatar(string(c, "avatar"));
    item.setPhone(string(c, "phone"));
    item.setPoliceNo(string(c, "policeNo"));
    item.setIdCard(string(c, "idCard"));
    item.setDeptId(string(c, "deptId"));
    item.setDeptName(string(c, "deptName"));
    item.setExtDeptId(string(c, "extDeptId"));
    item.setPostName(string(c, "postName"));
    item.setTenantId(string(c, "tenantId"));
    item.setRoleId(string(c, "roleId"));
    item.setPttNum(string(c, "pttNum"));
    item.setPttPassword(string(c, "pttPassword"));
    item.setLoginToken(string(c, "loginToken"));
    item.setFavorite(string(c, "favorite"));
    item.setInitials(string(c, "initials"));
    return item;
  };

  public UserInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_info` (`userId`,`account`,`realName`,`avatar`,`phone`,`policeNo`,`idCard`,`deptId`,`deptName`,`extDeptId`,`postName`,`tenantId`,`roleId`,`pttNum`,`pttPassword`,`loginToken`,`favorite`,`initials`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        // Position i in this array binds placeholder i + 1, so it must follow the column list
        // above.
        Object[] values = {value.getUserId(), value.getAccount(), value.getRealName(), value.getAvatar(),
            value.getPhone(), value.getPoliceNo(), value.getIdCard(), value.getDeptId(), value.getDeptName(),
            value.getExtDeptId(), value.getPostName(), value.getTenantId(), value.getRoleId(), value.getPttNum(),
            value.getPttPassword(), value.getLoginToken(), value.getFavorite(), value.getInitials()};
        for (int i = 0; i < values.length; i++) {
          DaoSupport.bind(stmt, i + 1, values[i]);
        }
      }
    };
  }

  @Override
  public void insert(final UserInfo userInfo) {
    __db.assertNotSuspendingTransaction();
    // INSERT OR REPLACE, so storing the same user again replaces the previous row.
    __db.runInTransaction(() -> __insertionAdapterOfUserInfo.insert(userInfo));
  }

  /**
   * Every caller passes the user id (UserHelper.getUserId), so the row is matched on userId.
   */
  @Override
  public LiveData<UserInfo> queryLiveUser(final String userId) {
    // The SQL has no limit, but liveFirst stops after the first row and emits null when none
    // matches.
    return DaoSupport.liveFirst(__db, "user_info", query("select * from user_info where userId = ?", userId), ROW);
  }

  @Override
  public UserInfo queryUserByPttNum(final String pttNumber) {
    // Blocking; null when no row has this pttNum.
    return DaoSupport.first(__db, query("select * from user_info where pttNum = ? limit 1", pttNumber), ROW);
  }
}
