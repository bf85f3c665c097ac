package com.velverex.app_base.database.room;

import androidx.lifecycle.LiveData;

import com.velverex.app_base.database.bean.Conversation;

import java.util.List;

/**
 * The chat list. Rows flagged isDelete "1" stay in the table but are left out of the list.
 */
public interface ConversationInfoDao {

    void insert(Conversation conversation);

    Conversation queryByChatId(String chatId);

    /**
     * Every single ("S") chat, deleted or not.
     */
    List<Conversation> querySList();

    /**
     * The visible chat list, newest first; queryListData is its blocking counterpart.
     */
    LiveData<List<Conversation>> queryLiveData();

    List<Conversation> queryListData();

    /**
     * Sum of unread over the visible chat list, null while it is empty.
     */
    LiveData<String> queryMaxUnreadCount();

    void updateDraftByChatId(String chatId, String draft);

    void updateUnreadByChatId(String chatId, String unread);
}
