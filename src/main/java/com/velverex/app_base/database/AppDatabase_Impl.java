/*
 * Opens the app's SQLite database through Room. createOpenHelper wires up a RoomOpenHelper whose
 * delegate runs the CREATE statements on first creation and drops every table in TABLES on a
 * destructive migration. The delegate also passes create, open and destructive-migration events on
 * to the configured callbacks. TABLES is shared by the drop step, the invalidation tracker and
 * clearAllTables, so all three see the same table set. Each DAO accessor builds its _Impl on the
 * first call and caches it in a volatile field guarded by double-checked locking, and later calls
 * return that same instance.
 */
package com.velverex.app_base.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.velverex.app_base.database.room.ConversationInfoDao;
import com.velverex.app_base.database.room.ConversationInfoDao_Impl;
import com.velverex.app_base.database.room.MsgInfoDao;
import com.velverex.app_base.database.room.MsgInfoDao_Impl;
import com.velverex.app_base.database.room.CrashInfoDao;
import com.velverex.app_base.database.room.CrashInfoDao_Impl;
import com.velverex.app_base.database.room.UserInfoDao;
import com.velverex.app_base.database.room.UserInfoDao_Impl;
import com.velverex.app_base.database.room.DepartInfoDao;
import com.velverex.app_base.database.room.DepartInfoDao_Impl;
import com.velverex.app_base.database.room.PersonInfoDao;
import com.velverex.app_base.database.room.PersonInfoDao_Impl;
import com.velverex.app_base.database.room.ChatGroupInfoDao;
import com.velverex.app_base.database.room.ChatGroupInfoDao_Impl;
import com.velverex.app_base.database.room.PttGroupInfoDao;
import com.velverex.app_base.database.room.PttGroupInfoDao_Impl;
import com.velverex.app_base.database.room.H5AppInfoDao;
import com.velverex.app_base.database.room.H5AppInfoDao_Impl;
import com.velverex.app_base.database.room.MsgAppInfoDao;
import com.velverex.app_base.database.room.MsgAppInfoDao_Impl;

import java.util.HashMap;
import java.util.List;

/**
 * Hand-kept counterpart of what Room's annotation processor would generate for AppDatabase (no
 * processor runs in this build): the schema of the ten entity tables and one lazily created DAO
 * of each kind. Schema changes need a new version and identity hash.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * One name for each table made in CREATE; indexes are not listed. Dropping, the invalidation
   * tracker and clearAllTables all read this array, so a table added to CREATE but not here is
   * neither dropped, observed nor cleared.
   */
  private static final String[] TABLES = {"conversation", "crash_info", "msg_info", "user_info", "depart_info", "person_info", "ChatGroupInfo", "app_info", "ptt_group", "msg_app_info"};

  /**
   * These run in this order, with each index right after its table, since an index needs its table
   * to exist. The unique indexes allow one row per conversation.chatId and per
   * ChatGroupInfo.group_id, so a second insert with the same value conflicts.
   */
  private static final String[] CREATE = {
      "CREATE TABLE IF NOT EXISTS `conversation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `chatId` TEXT, `cmd` TEXT, `sendId` TEXT, `head_pic` TEXT, `name` TEXT, `fire` INTEGER NOT NULL, `groupType` TEXT, `type` TEXT, `msg_type` TEXT, `at` TEXT, `message` TEXT, `time` TEXT, `draft` TEXT, `unread` INTEGER NOT NULL, `photo` TEXT, `disturb` TEXT, `isDelete` TEXT)",
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_conversation_chatId` ON `conversation` (`chatId`)",
      "CREATE TABLE IF NOT EXISTS `crash_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `content` TEXT, `time` TEXT)",
      "CREATE TABLE IF NOT EXISTS `msg_info` (`localId` INTEGER, `sid` TEXT, `rid` TEXT, `msgId` INTEGER NOT NULL, `mtype` TEXT, `data` TEXT, `cmd` TEXT, `fire` INTEGER NOT NULL, `time` TEXT, `updateTime` TEXT, `type` TEXT, `status` INTEGER, `isRead` INTEGER, `readUsers` TEXT, PRIMARY KEY(`localId`))",
      "CREATE TABLE IF NOT EXISTS `user_info` (`userId` TEXT NOT NULL, `account` TEXT, `realName` TEXT, `avatar` TEXT, `phone` TEXT, `policeNo` TEXT, `idCard` TEXT, `deptId` TEXT, `deptName` TEXT, `extDeptId` TEXT, `postName` TEXT, `tenantId` TEXT, `roleId` TEXT, `pttNum` TEXT, `pttPassword` TEXT, `loginToken` TEXT, `favorite` TEXT, `initials` TEXT, PRIMARY KEY(`userId`))",
      "CREATE TABLE IF NOT EXISTS `depart_info` (`id` TEXT NOT NULL, `deptName` TEXT, `updateTime` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `person_info` (`userId` TEXT NOT NULL, `account` TEXT, `name` TEXT, `realName` TEXT, `avatar` TEXT, `phone` TEXT, `policeNo` TEXT, `deptId` TEXT, `tenantName` TEXT, `pttNum` TEXT, `pcPttNum` TEXT, `initials` TEXT, `createTime` TEXT, `updateTime` TEXT, PRIMARY KEY(`userId`))",
      "CREATE TABLE IF NOT EXISTS `ChatGroupInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `group_id` TEXT, `groupName` TEXT, `admin` TEXT, `createTime` TEXT, `updateTime` TEXT, `userCount` INTEGER NOT NULL, `notice` TEXT, `noticeUserid` TEXT, `noticeUsername` TEXT, `type` TEXT, `userids` TEXT, `disturbing` INTEGER NOT NULL, `isDelete` TEXT, `joined` INTEGER NOT NULL)",
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_ChatGroupInfo_group_id` ON `ChatGroupInfo` (`group_id`)",
      "CREATE TABLE IF NOT EXISTS `app_info` (`id` INTEGER, `appId` TEXT, `appName` TEXT, `appTitle` TEXT, `appType` TEXT, `appIcon` TEXT, `appStatus` TEXT, `appDescribe` TEXT, `packageName` TEXT, `lastVersion` TEXT, `versionDescribe` TEXT, `startClass` TEXT, `createTime` TEXT, `updateTime` TEXT, `md5` TEXT, `downloadUrl` TEXT, `isDeleted` INTEGER NOT NULL, `kind` TEXT, `kindName` TEXT, `tenantId` TEXT, `hostUrl` TEXT, `packageUrl` TEXT, `developers` TEXT, `appSize` TEXT, `downloadCount` TEXT, `type` INTEGER NOT NULL, `flag` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `ptt_group` (`id` INTEGER, `groupId` TEXT, `groupName` TEXT, `admin` TEXT, `createTime` TEXT, `updateTime` TEXT, `userCount` TEXT, `notice` TEXT, `noticeUserid` TEXT, `noticeUsername` TEXT, `tenantId` TEXT, `isNoDisturb` TEXT, `taskId` TEXT, `taskContent` TEXT, `status` TEXT, `isCollection` TEXT, `isListen` TEXT, `isConnect` TEXT, `pttNum` TEXT, `userids` TEXT, `pttGroupId` TEXT, `priority` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `msg_app_info` (`msgId` INTEGER NOT NULL, `title` TEXT, `text` TEXT, `time` TEXT, `source` TEXT, `address` TEXT, `file` TEXT, `openCmd` TEXT, `ringtone` TEXT, `buttonOkStatus` INTEGER, `buttonCancelStatus` INTEGER, PRIMARY KEY(`msgId`))"
  };

  /**
   * Volatile, so another thread that reads the field after the double-checked write sees a fully
   * built DAO and not a partly constructed one.
   */
  private volatile ConversationInfoDao _conversationInfoDao;

  private volatile MsgInfoDao _msgInfoDao;

  private volatile CrashInfoDao _crashInfoDao;

  private volatile UserInfoDao _userInfoDao;

  private volatile DepartInfoDao _departInfoDao;

  private volatile PersonInfoDao _personInfoDao;

  private volatile ChatGroupInfoDao _chatGroupInfoDao;

  private volatile PttGroupInfoDao _pttGroupInfoDao;

  private volatile H5AppInfoDao _h5AppInfoDao;

  private volatile MsgAppInfoDao _msgAppInfoDao;

  /**
   * Version 1 is passed to the delegate, with the same identity hash as both the current and the
   * legacy hash; RoomOpenHelper checks the stored hash against these when it opens an existing
   * file.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The callbacks are read once here and captured by the delegate, so the same list is told of
    // create, open and destructive migration.
    final List<? extends RoomDatabase.Callback> _callbacks = config.callbacks;
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Each statement uses IF NOT EXISTS, so running it on a database that already has the
        // table leaves that table as it is.
        for (String _sql : CREATE) {
          db.execSQL(_sql);
        }
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Only the listed tables are dropped, and SQLite drops their indexes with them; callbacks
        // hear onDestructiveMigration after all the drops.
        for (String _table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
        for (RoomDatabase.Callback _callback : _callbacks) {
          _callback.onDestructiveMigration(db);
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Runs after the tables are made for a new file, so callbacks can put data into them.
        for (RoomDatabase.Callback _callback : _callbacks) {
          _callback.onCreate(db);
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is set first, then the invalidation tracker starts on the same connection, and
        // only then do the callbacks run, so a callback can query through this database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        for (RoomDatabase.Callback _callback : _callbacks) {
          _callback.onOpen(db);
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before a migration runs; the CREATE list makes no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Reports the schema as valid without reading db, so no table or column comparison takes
        // place on open.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9dc59a7511f9d200ed99a1103dc38a2e", "9dc59a7511f9d200ed99a1103dc38a2e");
    // The open helper gets the configured name and this callback; the factory in config decides
    // which SQLite implementation is used.
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because CREATE defines no shadow tables or views; every table in TABLES
    // is tracked for changes.
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // false: there are no foreign keys to handle, so each table in TABLES is emptied without
    // turning foreign-key checks off.
    performClear(false, TABLES);
  }


  @Override
  public ConversationInfoDao conversationInfoDao() {
    // The first check skips the lock once the DAO exists; the second, inside the lock, stops two
    // racing callers from each building one.
    if (_conversationInfoDao == null) {
      synchronized (this) {
        if (_conversationInfoDao == null) {
          _conversationInfoDao = new ConversationInfoDao_Impl(this);
        }
      }
    }
    return _conversationInfoDao;
  }

  @Override
  public MsgInfoDao msgInfoDao() {
    // Same double-checked pattern for the message DAO, locking on this database.
    if (_msgInfoDao == null) {
      synchronized (this) {
        if (_msgInfoDao == null) {
          _msgInfoDao = new MsgInfoDao_Impl(this);
        }
      }
    }
    return _msgInfoDao;
  }

  @Override
  public CrashInfoDao crashMsgInfoDao() {
    // crashMsgInfoDao returns the CrashInfoDao, built once like the others.
    if (_crashInfoDao == null) {
      synchronized (this) {
        if (_crashInfoDao == null) {
          _crashInfoDao = new CrashInfoDao_Impl(this);
        }
      }
    }
    return _crashInfoDao;
  }

  @Override
  public UserInfoDao userInfoDao() {
    // Every accessor locks on the same object, so building one DAO briefly blocks the first call
    // of any other.
    if (_userInfoDao == null) {
      synchronized (this) {
        if (_userInfoDao == null) {
          _userInfoDao = new UserInfoDao_Impl(this);
        }
      }
    }
    return _userInfoDao;
  }

  @Override
  public DepartInfoDao departInfoDao() {
    // Each _Impl constructor receives this database instance.
    if (_departInfoDao == null) {
      synchronized (this) {
        if (_departInfoDao == null) {
          _departInfoDao = new DepartInfoDao_Impl(this);
        }
      }
    }
    return _departInfoDao;
  }

  @Override
  public PersonInfoDao personInfoDao() {
    if (_personInfoDao == null) {
      synchronized (this) {
        if (_personInfoDao == null) {
          _personInfoDao = new PersonInfoDao_Impl(this);
        }
      }
    }
    return _personInfoDao;
  }

  @Override
  public ChatGroupInfoDao chatGroupInfoDao() {
    if (_chatGroupInfoDao == null) {
      synchronized (this) {
        if (_chatGroupInfoDao == null) {
          _chatGroupInfoDao = new ChatGroupInfoDao_Impl(this);
        }
      }
    }
    return _chatGroupInfoDao;
  }

  @Override
  public PttGroupInfoDao pttGroupInfoDao() {
    if (_pttGroupInfoDao == null) {
      synchronized (this) {
        if (_pttGroupInfoDao == null) {
          _pttGroupInfoDao = new PttGroupInfoDao_Impl(this);
        }
      }
    }
    return _pttGroupInfoDao;
  }

  @Override
  public H5AppInfoDao h5AppInfoDao() {
    if (_h5AppInfoDao == null) {
      synchronized (this) {
        if (_h5AppInfoDao == null) {
          _h5AppInfoDao = new H5AppInfoDao_Impl(this);
        }
      }
    }
    return _h5AppInfoDao;
  }

  @Override
  public MsgAppInfoDao msgAppInfoDao() {
    if (_msgAppInfoDao == null) {
      synchronized (this) {
        if (_msgAppInfoDao == null) {
          _msgAppInfoDao = new MsgAppInfoDao_Impl(this);
        }
      }
    }
    // Later calls return the cached instance without locking.
    return _msgAppInfoDao;
  }
}
