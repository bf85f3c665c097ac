/*
 * Room DAO for the ChatGroupInfo table. It writes with replace-on-conflict, updates the joined
 * flag and deletes rows by group_id, and reads either once or through LiveData, which emits again
 * whenever the table changes.
 */
package com.velverex.app_base.database.room;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.velverex.app_base.database.bean.ChatGroupInfo;

import java.util.List;

/**
 * 聊天群信息
 */

@Dao
public interface ChatGroupInfoDao {


    /**
     * REPLACE deletes any row with the same primary key and inserts the new one, so re-inserting a
     * group overwrites it.
     */
    @Insert(onConflict = REPLACE)
    void insert(List<ChatGroupInfo> list);

    @Insert(onConflict = REPLACE)
    void insert(ChatGroupInfo ChatGroupInfo);

    @Delete
    int delete(ChatGroupInfo ChatGroupInfo);

    /**
     * If no row has this group_id, nothing changes and no error is raised.
     */
    @Query("UPDATE  ChatGroupInfo SET joined= :status WHERE group_id = :groupId")
    void updateById(int status, String groupId);

    @Query("DELETE  FROM ChatGroupInfo  WHERE group_id = :groupId")
    void deleteById(String groupId);

    /**
     * The LiveData emits null while no row matches this group_id.
     */
    @Query("SELECT * FROM ChatGroupInfo  WHERE group_id = :groupId ")
    LiveData<ChatGroupInfo> queryLivedata(String groupId);

    /**
     * A synchronous read that returns null when the group is absent; main-thread use is allowed
     * only because AppDatabase enables main-thread queries.
     */
    @Query("SELECT * FROM ChatGroupInfo WHERE group_id = :groupId")
    ChatGroupInfo queryByGroupId(String groupId);

    @Query("SELECT * FROM ChatGroupInfo")
    LiveData<List<ChatGroupInfo>> queryLivedataList();


}
