package com.telleria.circlehome.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tornevan.core.model.KeyValueStore;

/** The home-router code's key/value store: one SQLite table of string values by key. */
public class CircleDbHelper extends SQLiteOpenHelper implements KeyValueStore {
    private static final String DB_NAME = "circlehome.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "kv";

    private static CircleDbHelper instance;

    private CircleDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized CircleDbHelper instance(Context context) {
        if (instance == null) {
            instance = new CircleDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (key TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Opens the store at start, creating its table on a fresh install. */
    public void checkForKey(Context context) {
        getWritableDatabase();
    }

    public String getValue(String key) {
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"value"}, "key = ?",
                new String[]{key}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public String getValue(String key, String defaultValue) {
        String value = getValue(key);
        return value == null ? defaultValue : value;
    }

    public long getLongValue(String key, long defaultValue) {
        String value = getValue(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void storeValue(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteValue(String key) {
        getWritableDatabase().delete(TABLE, "key = ?", new String[]{key});
    }

    /** Empties the store: its table is dropped and made anew. */
    public void dropAndRecreateAllTables() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }
}
