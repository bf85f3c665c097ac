/*
 * Declares access to PersonInfo records: batch insert, lookups by department, user id, phone and
 * several numbers, a LiveData view of one user, a keyword search and the latest update time.
 */
package com.velverex.app_base.database.room;

import androidx.lifecycle.LiveData;

import com.velverex.app_base.database.bean.PersonInfo;

import java.util.List;

public interface PersonInfoDao {

    void insert(List<PersonInfo> personInfos);

    List<PersonInfo> queryPersonByDepartId(String departId);

    PersonInfo queryByUserId(String userId);

    LiveData<PersonInfo> queryLiveData(String userId);

    String queryPersonInfoUpdateTime();

    PersonInfo queryByPttNum(String pttNumber);

    PersonInfo queryByPhone(String phone);

    PersonInfo queryByPcPttNum(String pcPttNum);

    PersonInfo queryByPoliceNo(String policeNo);

    List<PersonInfo> searchPerson(String keyword);

}
