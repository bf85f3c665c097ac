package com.velverex.app_base.database.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Statement binding and cursor reading shared by the hand-kept *_Impl DAOs that have no generated
 * counterpart. Queries run blocking on the calling thread, like the generated ones.
 */
final class DaoSupport {

    interface Row<T> {
        T read(Cursor cursor);
    }

    private DaoSupport() {
    }

    static void bind(SupportSQLiteProgram program, int index, Object value) {
        if (value == null) {
            program.bindNull(index);
        } else if (value instanceof Number) {
            program.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            program.bindLong(index, (Boolean) value ? 1 : 0);
        } else {
            program.bindString(index, value.toString());
        }
    }

    /**
     * A pooled query with the arguments bound in order to its placeholders.
     */
    static RoomSQLiteQuery query(String sql, Object... args) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            bind(statement, i + 1, args[i]);
        }
        return statement;
    }

    static String string(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    static Long longValue(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    static Integer intValue(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    /**
     * Column 0 of the first row as text, or null for no row or a NULL value.
     */
    static String firstString(Cursor cursor) {
        return cursor.isNull(0) ? null : cursor.getString(0);
    }

    private static <T> List<T> read(RoomDatabase db, RoomSQLiteQuery statement, Row<T> row, boolean all) {
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            List<T> result = new ArrayList<>(all ? cursor.getCount() : 1);
            while ((all || result.isEmpty()) && cursor.moveToNext()) {
                result.add(row.read(cursor));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    static <T> List<T> list(RoomDatabase db, RoomSQLiteQuery statement, Row<T> row) {
        db.assertNotSuspendingTransaction();
        try {
            return read(db, statement, row, true);
        } finally {
            statement.release();
        }
    }

    /**
     * The first row, or null when there is none.
     */
    static <T> T first(RoomDatabase db, RoomSQLiteQuery statement, Row<T> row) {
        List<T> result = list(db, statement, row);
        return result.isEmpty() ? null : result.get(0);
    }

    /**
     * Re-runs the query whenever the table changes while observed. The statement stays bound for
     * the life of the LiveData.
     */
    static <T> LiveData<List<T>> liveList(RoomDatabase db, String table, RoomSQLiteQuery statement, Row<T> row) {
        return db.getInvalidationTracker().createLiveData(new String[]{table}, false, () -> read(db, statement, row, true));
    }

    static <T> LiveData<T> liveFirst(RoomDatabase db, String table, RoomSQLiteQuery statement, Row<T> row) {
        return db.getInvalidationTracker().createLiveData(new String[]{table}, false, () -> {
            List<T> result = read(db, statement, row, false);
            return result.isEmpty() ? null : result.get(0);
        });
    }

    /**
     * Runs one write statement (UPDATE/DELETE) in its own transaction.
     */
    static void execute(RoomDatabase db, String sql, Object... args) {
        db.assertNotSuspendingTransaction();
        db.runInTransaction(() -> {
            try (SupportSQLiteStatement statement = db.compileStatement(sql)) {
                for (int i = 0; i < args.length; i++) {
                    bind(statement, i + 1, args[i]);
                }
                return statement.executeUpdateDelete();
            }
        });
    }
}
