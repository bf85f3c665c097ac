/*
 * Lazily created singleton that copies contact details into stored conversations.
 * synchronizeConversation reads every conversation and looks each one up as a person by its chat
 * id. When a person is found, it copies that person's avatar and real name into the conversation
 * and writes it back through the conversation DAO.
 */
package com.velverex.app_base.database;

import com.velverex.app_base.MainApplication;
import com.velverex.app_base.database.bean.Conversation;
import com.velverex.app_base.database.bean.PersonInfo;

import java.util.List;

public class DbHelper {

    private static volatile DbHelper instance;

    /**
     * Double-checked locking: the volatile field makes a fully built DbHelper visible to other
     * threads, and the lock stops two threads from creating instances at once.
     */
    public static DbHelper getInstance() {
        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) {
                    instance = new DbHelper();
                }
            }
        }
        return instance;
    }

    private DbHelper() {

    }

    public void synchronizeConversation() {
        List<Conversation> data = AppDatabase.getInstance(MainApplication.getMainInstance()).conversationInfoDao().querySList();
        for (int i = 0; i < data.size(); i++) {
            // This call passes a different context accessor, but getInstance ignores the context
            // once the database exists, so all these calls reach the same database.
            PersonInfo user = AppDatabase.getInstance(MainApplication.mainApplication).personInfoDao().queryByUserId(data.get(i).getChatId());
            // Conversations whose chat id matches no person keep their stored name and picture.
            if (user != null) {
                Conversation conversation = data.get(i);
                conversation.setHead_pic(user.getAvatar());
                conversation.setName(user.getRealName());
                AppDatabase.getInstance(MainApplication.getMainInstance()).conversationInfoDao().insert(conversation);
            }
        }

    }
}
