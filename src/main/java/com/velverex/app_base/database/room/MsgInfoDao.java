/*
 * Declares storage operations for MsgInfo messages keyed by session: paged and single reads,
 * inserts that return a row id for one message, deletes, read marking and unread counts. The G
 * methods take only a sessionId, while the S methods also take an ownId.
 */
package com.velverex.app_base.database.room;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;

import com.velverex.app_base.database.bean.MsgInfo;

import java.util.List;

public interface MsgInfoDao {

    public PagingSource<Integer, MsgInfo> queryGMsg(String sessionId);

    public MsgInfo queryByMsgId(Long msgId);

    /**
     * Takes the message id as a String, whereas queryByMsgId takes a Long; callers must supply the
     * matching type.
     */
    public LiveData<MsgInfo> queryLiveDataByMsgId(String msgId);

    public long insert(MsgInfo msgInfo);

    public void insert(List<MsgInfo> msgInfos);

    public int delete(MsgInfo msgInfo);

    public void deleteMsgById(String sessionId);

    public void deleteFailMsg();

    public long queryLastMsgId(String sessionId);

    public String updateTimeG();

    public MsgInfo queryLastGReadMsg(String sessionId);

    public PagingSource<Integer, MsgInfo> querySMsg(String ownId,String sessionId);

    public MsgInfo queryLastSMsg(String ownId,String sessionId);

    public void readSMsg(String ownId,String sessionId,Long ids);

    public MsgInfo queryLastSReadMsg(String ownId, String sessionId);

    public String updateTimeS();

    public int queryGroupUnread(String sessionId,String ownId);

    public List<MsgInfo> readGMsg(String sessionId,Long ids);

    public int countSum();
}
