package com.lanrovan.android.monitorsdk.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanrovan.android.monitorsdk.model.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the monitor records until they are uploaded: new ones wait in memory until {@link #store()}
 * writes them to the database "monitor.db", oldest first.
 */
public class MLogStoreMgr extends SQLiteOpenHelper {

    private static MLogStoreMgr instance;

    private final List<String> pending = new ArrayList<>();

    private MLogStoreMgr(Context context) {
        super(context, "monitor.db", null, 1);
    }

    public static synchronized MLogStoreMgr getInstance(Context context) {
        if (instance == null) {
            instance = new MLogStoreMgr(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE mlog (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void add(String content) {
        pending.add(content);
    }

    /** Writes the records waiting in memory to the database. */
    public synchronized void store() {
        if (pending.isEmpty()) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        for (String content : pending) {
            ContentValues values = new ContentValues();
            values.put("content", content);
            db.insert("mlog", null, values);
        }
        pending.clear();
    }

    /** The oldest stored records, at most count of them. */
    public synchronized List<MLog> get(int count) {
        List<MLog> logs = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("mlog", new String[]{"id", "content"}, null, null,
                null, null, "id", String.valueOf(count));
        try {
            while (cursor.moveToNext()) {
                logs.add(new MLog(cursor.getLong(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return logs;
    }

    /** Deletes the records; returns how many were deleted. */
    public synchronized int delete(List<MLog> logs) {
        SQLiteDatabase db = getWritableDatabase();
        int deleted = 0;
        for (MLog log : logs) {
            deleted += db.delete("mlog", "id = ?", new String[]{String.valueOf(log.getId())});
        }
        return deleted;
    }
}
