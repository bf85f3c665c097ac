/*
 * Declares insert and lookup of a UserInfo by pttNumber, either once or as observable LiveData.
 */
package com.velverex.app_base.database.room;

import androidx.lifecycle.LiveData;

import com.velverex.app_base.pojo.UserInfo;

public interface UserInfoDao {

    public void insert(UserInfo userInfo);

    public LiveData<UserInfo> queryLiveUser(String pttNumber);

    public UserInfo queryUserByPttNum(String pttNumber);
}
