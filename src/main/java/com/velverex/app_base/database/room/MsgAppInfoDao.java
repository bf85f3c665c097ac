/*
 * Declares the data access contract for MsgAppInfo rows: batch insert, update, page reads by start
 * and size, a PagingSource, lookup by message id, a count and the last message id.
 */
package com.velverex.app_base.database.room;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;

import com.velverex.app_base.database.bean.MsgAppInfo;

import java.util.List;

public interface MsgAppInfoDao {

    public void insert(List<MsgAppInfo> list);

    public void update(MsgAppInfo msgAppInfo);

    public List<MsgAppInfo> queryData(int pageStart,int pageSize);

    public LiveData<List<MsgAppInfo>> queryLiveData(int pageStart,int pageSize);

    public PagingSource<Integer, MsgAppInfo> queryPagingData();

    public MsgAppInfo queryByMsgId(Long msgId);

    public int countSum();

    public long queryLastMsgId();

}
