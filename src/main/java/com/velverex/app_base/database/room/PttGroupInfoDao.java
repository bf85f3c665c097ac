/*
 * Declares storage for PttGroupInfo rows: batch and single insert, listing, deletion, and lookups
 * of the online group or of a group by number.
 */
package com.velverex.app_base.database.room;

import com.velverex.app_base.pojo.PttGroupInfo;

import java.util.List;

public interface PttGroupInfoDao {
    public void insert(List<PttGroupInfo> pttGroupInfos);

    public List<PttGroupInfo> queryListGroup();

    public void insertSingle(PttGroupInfo pttGroupInfo);

    public int delete(PttGroupInfo pttGroupInfo);

    public PttGroupInfo queryOnlineGroup();

    public PttGroupInfo queryPttGroupByNumber(String groupNumber);
}
