/*
 * Room database over ten entity tables, with FileBean and string-list columns stored as JSON text
 * through the two listed converters. getInstance builds one shared instance under sLock and hands
 * it to every caller. The file name includes the stored tenant id and the current user id, so each
 * tenant and user pair gets its own database. clear closes that instance and drops it, so the next
 * getInstance opens the file for whoever is then logged in.
 */
package com.velverex.app_base.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.database.bean.ChatGroupInfo;
import com.velverex.app_base.database.bean.Conversation;
import com.velverex.app_base.database.bean.CrashInfo;
import com.velverex.app_base.database.bean.DepartInfo;
import com.velverex.app_base.pojo.H5AppInfo;
import com.velverex.app_base.database.bean.MsgAppInfo;
import com.velverex.app_base.database.bean.MsgInfo;
import com.velverex.app_base.database.bean.PersonInfo;
import com.velverex.app_base.pojo.PttGroupInfo;
import com.velverex.app_base.pojo.UserInfo;
import com.velverex.app_base.database.converter.PictureToStringConverter;
import com.velverex.app_base.database.converter.StringArrayConverter;
import com.velverex.app_base.database.room.ChatGroupInfoDao;
import com.velverex.app_base.database.room.ConversationInfoDao;
import com.velverex.app_base.database.room.CrashInfoDao;
import com.velverex.app_base.database.room.DepartInfoDao;
import com.velverex.app_base.database.room.H5AppInfoDao;
import com.velverex.app_base.database.room.MsgAppInfoDao;
import com.velverex.app_base.database.room.MsgInfoDao;
import com.velverex.app_base.database.room.PersonInfoDao;
import com.velverex.app_base.database.room.PttGroupInfoDao;
import com.velverex.app_base.database.room.UserInfoDao;
import com.velverex.app_base.pojo.UserHelper;

/**
 * The version is 1 and the builder adds no migration, so changing any listed entity's columns
 * needs a version bump and a migration path, or Room refuses to open the existing file.
 */
@Database(entities = {
        Conversation.class,
        CrashInfo.class,
        MsgInfo.class,
        UserInfo.class,
        DepartInfo.class,
        PersonInfo.class,
        ChatGroupInfo.class,
        H5AppInfo.class,
        PttGroupInfo.class,
        MsgAppInfo.class}, version = 1, exportSchema = false)
@TypeConverters({PictureToStringConverter.class, StringArrayConverter.class})
public abstract class AppDatabase extends RoomDatabase {
    // Guards the null check and the build in getInstance, so two threads cannot each build a
    // database.
    private static final Object sLock = new Object();

    public abstract ConversationInfoDao conversationInfoDao();

    public abstract MsgInfoDao msgInfoDao();

    public abstract CrashInfoDao crashMsgInfoDao();

    public abstract UserInfoDao userInfoDao();

    public abstract DepartInfoDao departInfoDao();

    public abstract PersonInfoDao personInfoDao();

    public abstract ChatGroupInfoDao chatGroupInfoDao();

    public abstract PttGroupInfoDao pttGroupInfoDao();

    public abstract H5AppInfoDao h5AppInfoDao();

    public abstract MsgAppInfoDao msgAppInfoDao();

    // The shared database; it is set in getInstance and reset to null by clear.
    private static AppDatabase INSTANCE;

    public static AppDatabase getInstance(Context context) {
        synchronized (sLock) {
            if (INSTANCE == null) {

                // With tenantId "t1" and user "u9" the file is "room19_t1_u9". The application
                // context keeps the static instance from holding an Activity.
                // allowMainThreadQueries lets synchronous DAO calls, such as those in DbHelper,
                // run on the UI thread.
                INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                        AppDatabase.class,
                        String.format("room19_%s_%s", SpUtils.getString("tenantId"), UserHelper.instance().getUserId()))
                        .allowMainThreadQueries()
                        .build();
            }
            return INSTANCE;
        }
    }

    public void clear(){
        // Closes and drops the static reference and does not take sLock. The next getInstance builds a
        // database for the then-current tenant and user.
        if (INSTANCE != null) {
            // After close, any DAO taken from this instance must not be used again; fetch a new
            // one through getInstance.
            INSTANCE.close();
        }
        INSTANCE = null;
    }


}
