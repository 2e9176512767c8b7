/*
 * Implements the EventDao interface over a Room database for the EventReference table. Writes go
 * through insertion, deletion and update adapters built once in the constructor, and each write
 * call runs inside its own transaction. Reads acquire a pooled RoomSQLiteQuery, bind arguments by
 * 1-based position, run it on the shared RoomDatabase and copy each cursor row, field by field,
 * into a new EventReference. Every read closes its cursor and releases its query in a finally
 * block, so the pooled query goes back even when mapping throws. Clearing the table uses a shared
 * prepared statement that is acquired and released on each call.
 */
package com.valsaro.pr.eventcollector.models;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields are declared with raw types and then used with EventReference values, which
 * is what the unchecked suppression covers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class EventDao_Impl implements EventDao {
    // Database that owns the connection and the transactions; every adapter and statement below is
    // bound to it, so all calls on this object go to the same database.
    private final RoomDatabase __db;
    // Holds an EntityInsertionAdapter of EventReference; it compiles its INSERT text once and
    // reuses it for each insert.
    private final EntityInsertionAdapter __insertionAdapterOfEventReference;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEventReference;
    // Update adapter, kept separate from the deletion adapter because each wraps a different SQL
    // text.
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfEventReference;
    // Shared statement that deletes every row; nukeTable must pair each acquire with a release.
    private final SharedSQLiteStatement __preparedStmtOfNukeTable;

    public EventDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEventReference = new EntityInsertionAdapter<EventReference>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new key for an
                // object whose int id still holds its default 0. A nonzero id is inserted as
                // given, and OR ABORT makes a duplicate id fail with a constraint exception rather
                // than replace the row.
                return "INSERT OR ABORT INTO `EventReference`(`id`,`hasEnvelope`,`insertTime`,`eventName`,`filter`,`jsonStr`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EventReference value) {
                // Positions 1 to 6 follow the column order in the INSERT text; changing one side
                // without the other stores values in the wrong columns.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.hasEnvelope);
                stmt.bindLong(3, value.insertTime);
                // The nullable string columns go through bindNull because the Android bindString
                // rejects a null value.
                if (value.eventName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.eventName);
                }
                if (value.filter == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.filter);
                }
                if (value.jsonStr == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.jsonStr);
                }
            }
        };
        this.__deletionAdapterOfEventReference = new EntityDeletionOrUpdateAdapter<EventReference>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched by id alone, so every other field of the passed object is
                // ignored when deleting.
                return "DELETE FROM `EventReference` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EventReference value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfEventReference = new EntityDeletionOrUpdateAdapter<EventReference>(__db) {
            @Override
            public String createQuery() {
                // Every column, id included, is set from the object. The WHERE clause uses the
                // same id, so the row keeps its key, and an id with no matching row changes
                // nothing and raises no error.
                return "UPDATE OR ABORT `EventReference` SET `id` = ?,`hasEnvelope` = ?,`insertTime` = ?,`eventName` = ?,`filter` = ?,`jsonStr` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EventReference value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.hasEnvelope);
                stmt.bindLong(3, value.insertTime);
                if (value.eventName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.eventName);
                }
                if (value.filter == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.filter);
                }
                if (value.jsonStr == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.jsonStr);
                }
                // Position 7 is the WHERE key; it reuses value.id, so the row is found by the id
                // it is also set to.
                stmt.bindLong(7, value.id);
            }
        };
        this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so every row is removed, whatever its filter or envelope
                // flag.
                final String _query = "DELETE FROM EventReference";
                return _query;
            }
        };
    }

    @Override
    public long insertEvent(EventReference eventReference) {
        // setTransactionSuccessful before endTransaction commits; if the insert throws, that call
        // is skipped and endTransaction in finally rolls back.
        __db.beginTransaction();
        try {
            // Returns the key of the new row, for example 1 for the first insert into an empty
            // table when the object's id was 0.
            long _result = __insertionAdapterOfEventReference.insertAndReturnId(eventReference);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteEvent(EventReference eventReference) {
        __db.beginTransaction();
        try {
            // Deletes the row whose id matches; if none does, the transaction still commits with
            // no change.
            __deletionAdapterOfEventReference.handle(eventReference);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteEvents(List<EventReference> events) {
        __db.beginTransaction();
        try {
            // All deletes share one transaction, so either all of them commit or, when one throws,
            // none do; an empty list commits with no change.
            __deletionAdapterOfEventReference.handleMultiple(events);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateEvent(EventReference eventReference) {
        __db.beginTransaction();
        try {
            // Uses the same transaction pattern as insertEvent, so a constraint failure rolls the
            // update back.
            __updateAdapterOfEventReference.handle(eventReference);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void nukeTable() {
        // The statement is acquired before the transaction opens and released in finally after
        // endTransaction, so it goes back to the shared holder even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfNukeTable.release(_stmt);
        }
    }

    @Override
    public EventReference findEventById(long eid) {
        // Looks up one row by primary key and returns null when no row has that id.
        final String _sql = "Select * FROM EventReference WHERE id = ?";
        // acquire takes the SQL text and its placeholder count, here 1, from a shared pool; the
        // release in finally returns it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, eid);
        // Reads open no explicit transaction; the query runs directly on the database.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once, before any row is read;
            // getColumnIndexOrThrow throws if the table lacks a column, instead of reading a wrong
            // index.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfHasEnvelope = _cursor.getColumnIndexOrThrow("hasEnvelope");
            final int _cursorIndexOfInsertTime = _cursor.getColumnIndexOrThrow("insertTime");
            final int _cursorIndexOfEventName = _cursor.getColumnIndexOrThrow("eventName");
            final int _cursorIndexOfFilter = _cursor.getColumnIndexOrThrow("filter");
            final int _cursorIndexOfJsonStr = _cursor.getColumnIndexOrThrow("jsonStr");
            final EventReference _result;
            // moveToFirst is false on an empty result, which gives the null return.
            if(_cursor.moveToFirst()) {
                _result = new EventReference();
                // id is read with getInt because the entity field is an int.
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
                _result.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
                _result.eventName = _cursor.getString(_cursorIndexOfEventName);
                _result.filter = _cursor.getString(_cursorIndexOfFilter);
                _result.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public EventReference findEventUsingFilter(String filter) {
        // filter is a LIKE pattern, so the caller may pass % and _ wildcards, and SQLite's LIKE
        // ignores ASCII case by default. Only the first matching row is mapped, and with no ORDER
        // BY SQLite decides which row that is.
        final String _sql = "Select * FROM EventReference WHERE filter LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null filter binds NULL, and LIKE NULL is never true, so no row matches and null is
        // returned.
        if (filter == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, filter);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfHasEnvelope = _cursor.getColumnIndexOrThrow("hasEnvelope");
            final int _cursorIndexOfInsertTime = _cursor.getColumnIndexOrThrow("insertTime");
            final int _cursorIndexOfEventName = _cursor.getColumnIndexOrThrow("eventName");
            final int _cursorIndexOfFilter = _cursor.getColumnIndexOrThrow("filter");
            final int _cursorIndexOfJsonStr = _cursor.getColumnIndexOrThrow("jsonStr");
            final EventReference _result;
            if(_cursor.moveToFirst()) {
                _result = new EventReference();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
                _result.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
                _result.eventName = _cursor.getString(_cursorIndexOfEventName);
                _result.filter = _cursor.getString(_cursorIndexOfFilter);
                _result.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public EventReference[] loadEvents(String filter, long limit) {
        // Returns up to limit rows with hasEnvelope 0, which the entity marks as non-JSON records.
        // A negative limit means no limit to SQLite, so -1 returns every match.
        final String _sql = "SELECT * FROM EventReference WHERE filter LIKE ? AND hasEnvelope = 0 LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (filter == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, filter);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfHasEnvelope = _cursor.getColumnIndexOrThrow("hasEnvelope");
            final int _cursorIndexOfInsertTime = _cursor.getColumnIndexOrThrow("insertTime");
            final int _cursorIndexOfEventName = _cursor.getColumnIndexOrThrow("eventName");
            final int _cursorIndexOfFilter = _cursor.getColumnIndexOrThrow("filter");
            final int _cursorIndexOfJsonStr = _cursor.getColumnIndexOrThrow("jsonStr");
            // getCount reports the full result size, so the loop fills every slot; an empty result
            // gives a zero-length array, not null.
            final EventReference[] _result = new EventReference[_cursor.getCount()];
            int _index = 0;
            while(_cursor.moveToNext()) {
                final EventReference _item;
                _item = new EventReference();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
                _item.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
                _item.eventName = _cursor.getString(_cursorIndexOfEventName);
                _item.filter = _cursor.getString(_cursorIndexOfFilter);
                _item.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public EventReference[] loadJSONEvents(String filter, long limit) {
        // The hasEnvelope = 1 counterpart of loadEvents, returning the JSON records for the
        // pattern, again with no ORDER BY.
        final String _sql = "SELECT * FROM EventReference WHERE filter LIKE ? AND hasEnvelope = 1 LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (filter == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, filter);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfHasEnvelope = _cursor.getColumnIndexOrThrow("hasEnvelope");
            final int _cursorIndexOfInsertTime = _cursor.getColumnIndexOrThrow("insertTime");
            final int _cursorIndexOfEventName = _cursor.getColumnIndexOrThrow("eventName");
            final int _cursorIndexOfFilter = _cursor.getColumnIndexOrThrow("filter");
            final int _cursorIndexOfJsonStr = _cursor.getColumnIndexOrThrow("jsonStr");
            final EventReference[] _result = new EventReference[_cursor.getCount()];
            int _index = 0;
            while(_cursor.moveToNext()) {
                final EventReference _item;
                _item = new EventReference();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
                _item.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
                _item.eventName = _cursor.getString(_cursorIndexOfEventName);
                _item.filter = _cursor.getString(_cursorIndexOfFilter);
                _item.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<EventReference> selectAllEvents() {
        // Reads the whole table with no filter or limit, so the list grows with the table.
        final String _sql = "Select * FROM EventReference";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfHasEnvelope = _cursor.getColumnIndexOrThrow("hasEnvelope");
            final int _cursorIndexOfInsertTime = _cursor.getColumnIndexOrThrow("insertTime");
            final int _cursorIndexOfEventName = _cursor.getColumnIndexOrThrow("eventName");
            final int _cursorIndexOfFilter = _cursor.getColumnIndexOrThrow("filter");
            final int _cursorIndexOfJsonStr = _cursor.getColumnIndexOrThrow("jsonStr");
            // The list capacity is set from the row count so it need not grow while being filled;
            // it is empty, not null, for an empty table.
            final List<EventReference> _result = new ArrayList<EventReference>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final EventReference _item;
                _item = new EventReference();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
                _item.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
                _item.eventName = _cursor.getString(_cursorIndexOfEventName);
                _item.filter = _cursor.getString(_cursorIndexOfFilter);
                _item.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public EventReference[] loadEventsOldestEventsToLimit(String filter, long limit) {
        // Unlike the other list queries here, rows are sorted by ascending insertTime, so the
        // first limit rows are the oldest matches. For example, rows stamped 100, 300 and 200 with
        // limit 2 return those stamped 100 and 200, in that order.
        final String _sql = "SELECT * FROM EventReference WHERE filter LIKE ? ORDER BY insertTime ASC LIMIT ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (filter == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, filter);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfHasEnvelope = _cursor.getColumnIndexOrThrow("hasEnvelope");
            final int _cursorIndexOfInsertTime = _cursor.getColumnIndexOrThrow("insertTime");
            final int _cursorIndexOfEventName = _cursor.getColumnIndexOrThrow("eventName");
            final int _cursorIndexOfFilter = _cursor.getColumnIndexOrThrow("filter");
            final int _cursorIndexOfJsonStr = _cursor.getColumnIndexOrThrow("jsonStr");
            final EventReference[] _result = new EventReference[_cursor.getCount()];
            int _index = 0;
            while(_cursor.moveToNext()) {
                final EventReference _item;
                _item = new EventReference();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
                _item.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
                _item.eventName = _cursor.getString(_cursorIndexOfEventName);
                _item.filter = _cursor.getString(_cursorIndexOfFilter);
                _item.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public EventReference[] loadRemovalCandidatesEvents(String filter, long ageLimit,
            long recordsLimit) {
        // The strict less-than makes ageLimit an absolute timestamp cutoff: with 1000, a row
        // stamped 999 qualifies and one stamped 1000 does not. There is no envelope condition, so
        // both record forms match, and with no ORDER BY the rows that fill recordsLimit are up to
        // SQLite.
        final String _sql = "SELECT * FROM EventReference WHERE filter LIKE ? AND insertTime < ? LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (filter == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, filter);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, ageLimit);
        _argIndex = 3;
        _statement.bindLong(_argIndex, recordsLimit);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfHasEnvelope = _cursor.getColumnIndexOrThrow("hasEnvelope");
            final int _cursorIndexOfInsertTime = _cursor.getColumnIndexOrThrow("insertTime");
            final int _cursorIndexOfEventName = _cursor.getColumnIndexOrThrow("eventName");
            final int _cursorIndexOfFilter = _cursor.getColumnIndexOrThrow("filter");
            final int _cursorIndexOfJsonStr = _cursor.getColumnIndexOrThrow("jsonStr");
            final EventReference[] _result = new EventReference[_cursor.getCount()];
            int _index = 0;
            while(_cursor.moveToNext()) {
                final EventReference _item;
                _item = new EventReference();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
                _item.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
                _item.eventName = _cursor.getString(_cursorIndexOfEventName);
                _item.filter = _cursor.getString(_cursorIndexOfFilter);
                _item.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public EventReference[] loadEventsByFilterPriorityTime(String filter, long ageLimit,
            long recordsLimit) {
        // The value bound from ageLimit is compared with =, so only rows stamped with exactly that
        // insertTime match; 1000 selects rows stamped 1000 and nothing else.
        final String _sql = "SELECT * FROM EventReference WHERE filter LIKE ? AND insertTime = ? LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (filter == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, filter);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, ageLimit);
        _argIndex = 3;
        _statement.bindLong(_argIndex, recordsLimit);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfHasEnvelope = _cursor.getColumnIndexOrThrow("hasEnvelope");
            final int _cursorIndexOfInsertTime = _cursor.getColumnIndexOrThrow("insertTime");
            final int _cursorIndexOfEventName = _cursor.getColumnIndexOrThrow("eventName");
            final int _cursorIndexOfFilter = _cursor.getColumnIndexOrThrow("filter");
            final int _cursorIndexOfJsonStr = _cursor.getColumnIndexOrThrow("jsonStr");
            final EventReference[] _result = new EventReference[_cursor.getCount()];
            int _index = 0;
            while(_cursor.moveToNext()) {
                final EventReference _item;
                _item = new EventReference();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
                _item.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
                _item.eventName = _cursor.getString(_cursorIndexOfEventName);
                _item.filter = _cursor.getString(_cursorIndexOfFilter);
                _item.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public EventReference[] loadEventsOlderThan(long ageLimit, long recordsLimit) {
        // No filter condition, so rows from every filter qualify: hasEnvelope 0 rows with
        // insertTime strictly below ageLimit, at most recordsLimit of them.
        final String _sql = "SELECT * FROM EventReference WHERE insertTime < ? AND hasEnvelope = 0 LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ageLimit);
        _argIndex = 2;
        _statement.bindLong(_argIndex, recordsLimit);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfHasEnvelope = _cursor.getColumnIndexOrThrow("hasEnvelope");
            final int _cursorIndexOfInsertTime = _cursor.getColumnIndexOrThrow("insertTime");
            final int _cursorIndexOfEventName = _cursor.getColumnIndexOrThrow("eventName");
            final int _cursorIndexOfFilter = _cursor.getColumnIndexOrThrow("filter");
            final int _cursorIndexOfJsonStr = _cursor.getColumnIndexOrThrow("jsonStr");
            final EventReference[] _result = new EventReference[_cursor.getCount()];
            int _index = 0;
            while(_cursor.moveToNext()) {
                final EventReference _item;
                _item = new EventReference();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
                _item.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
                _item.eventName = _cursor.getString(_cursorIndexOfEventName);
                _item.filter = _cursor.getString(_cursorIndexOfFilter);
                _item.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public EventReference[] loadEventsStringEventOlderThan(long ageLimit, long recordsLimit) {
        // Same age cutoff as loadEventsOlderThan, but limited to hasEnvelope = 1 rows.
        final String _sql = "SELECT * FROM EventReference WHERE insertTime < ? AND hasEnvelope = 1 LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ageLimit);
        _argIndex = 2;
        _statement.bindLong(_argIndex, recordsLimit);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfHasEnvelope = _cursor.getColumnIndexOrThrow("hasEnvelope");
            final int _cursorIndexOfInsertTime = _cursor.getColumnIndexOrThrow("insertTime");
            final int _cursorIndexOfEventName = _cursor.getColumnIndexOrThrow("eventName");
            final int _cursorIndexOfFilter = _cursor.getColumnIndexOrThrow("filter");
            final int _cursorIndexOfJsonStr = _cursor.getColumnIndexOrThrow("jsonStr");
            final EventReference[] _result = new EventReference[_cursor.getCount()];
            int _index = 0;
            while(_cursor.moveToNext()) {
                final EventReference _item;
                _item = new EventReference();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
                _item.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
                _item.eventName = _cursor.getString(_cursorIndexOfEventName);
                _item.filter = _cursor.getString(_cursorIndexOfFilter);
                _item.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countOfAllEvents() {
        final String _sql = "SELECT COUNT(*) FROM EventReference";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // A COUNT without GROUP BY yields one row even on an empty table, where it reads 0;
            // the else branch only covers a cursor with no rows.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countEventsOfType(String filter) {
        // Counts the rows whose filter matches the LIKE pattern; a null filter matches nothing and
        // gives 0.
        final String _sql = "SELECT COUNT(*) FROM EventReference WHERE filter LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (filter == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, filter);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
