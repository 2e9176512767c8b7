package com.tornevan.circlego.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tornevan.core.model.KeyValueStore;

/** The VPN and check-in code's key/value store: one SQLite table of string values by key. */
public class CircleGoDB extends SQLiteOpenHelper implements KeyValueStore {
    private static final String DB_NAME = "circlego.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "kv";

    private static CircleGoDB instance;

    private CircleGoDB(Context context) {
        this(context, DB_NAME);
    }

    /** A store of the same shape in another database file (the home-router code's). */
    protected CircleGoDB(Context context, String dbName) {
        super(context, dbName, null, DB_VERSION);
    }

    public static synchronized CircleGoDB instance(Context context) {
        if (instance == null) {
            instance = new CircleGoDB(context.getApplicationContext());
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

    /** Empties the store: its table is dropped and made again. */
    public void dropAndRecreateAllTables() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    @Override
    public String getValue(String key) {
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"value"}, "key = ?",
                new String[]{key}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public String getValue(String key, String defaultValue) {
        String value = getValue(key);
        return value == null ? defaultValue : value;
    }

    @Override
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

    @Override
    public void storeValue(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public void deleteValue(String key) {
        getWritableDatabase().delete(TABLE, "key = ?", new String[]{key});
    }
}
