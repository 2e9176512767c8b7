/*
 * Keeps one row per trip timestamp and data type pair in an SQLite table, each row carrying a
 * watermark. The constructor derives the table SQL and the shared match clause from the
 * column-name fields. getAllRequests turns rows back into CollisionUploadRequest objects,
 * optionally within a timestamp range, and updateRequest and deleteRequest each address one row by
 * both key columns.
 */
package app.upload;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.core2.Logger2;
import app.trip.records.CollisionUploadRequest;
import com.gallevo.sdk.detection.DataType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stores collision upload requests, keyed by trip timestamp and data type,
 * together with their upload watermark.
 */
public final class CollisionRequestStore {
    public final SQLiteDatabase database;
    public final String requestTable = "CollisionUploadRequest";
    public final String dataTypeColumn = "dataType";
    public final String watermarkColumn = "uploadWatermark";
    public final String timestampColumn = "tripTimestamp";
    public final String createTableSql;
    public final String whereClause;

    public CollisionRequestStore(@NotNull final SQLiteDatabase db) {
        this.database = db;
        // The column-name fields are initialised before this body runs, so the strings can be
        // built from them; the result reads CREATE TABLE CollisionUploadRequest (tripTimestamp
        // INTEGER, dataType TEXT, uploadWatermark INTEGER, PRIMARY KEY (tripTimestamp, dataType)),
        // which allows one row per pair.
        createTableSql = "CREATE TABLE " + requestTable + " ("
                + timestampColumn + " INTEGER, "
                + dataTypeColumn + " TEXT, "
                + watermarkColumn + " INTEGER, "
                + "PRIMARY KEY (" + timestampColumn
                + ", " + dataTypeColumn + "))";
        // Arguments must follow the placeholder order: the timestamp first, then the type's
        // name().
        whereClause = timestampColumn + " = ? AND " + dataTypeColumn + " = ?";
    }

    @NotNull
    public List<CollisionUploadRequest> getAllRequests(@Nullable final kotlin.ranges.LongRange timeRange) {
        // A closed database yields an immutable empty list, while the open path returns a fresh,
        // mutable ArrayList.
        if (!database.isOpen()) {
            Logger2.debug("CollisionUploadRequestDataStore", "getAllRequests", "Db is closed, returning "
                    + "empty collision requests");
            return Collections.emptyList();
        }
        final List<CollisionUploadRequest> requests = new ArrayList<CollisionUploadRequest>();

        final String selection;
        final String[] selectionArgs;

        if (timeRange == null) {
            selection = null;
            selectionArgs = null;
        } else {
            // BETWEEN includes both ends, so the range 100..200 matches 100 and 200; a reversed
            // range such as 200..100 matches nothing.
            selection = timestampColumn + " BETWEEN ? AND ?";
            selectionArgs = new String[]{
                    String.valueOf(timeRange.getFirst()),
                    String.valueOf(timeRange.getLast())
            };
        }

        final Cursor collisionCursor = database.query(requestTable, null, selection, selectionArgs, null, null, null, null);
        try {
            if (collisionCursor.moveToFirst()) {
                do {
                    final long tripTimestamp = collisionCursor.getLong(
                            collisionCursor.getColumnIndex(timestampColumn));
                    final String dataTypeStr = collisionCursor.getString(
                            collisionCursor.getColumnIndex(dataTypeColumn));
                    final long watermark = collisionCursor.getLong(
                            collisionCursor.getColumnIndex(watermarkColumn));
                    // The stored text must be a name that DataType.valueOf accepts; if it throws,
                    // the catch below still hands the cursor to the helper before rethrowing.
                    final DataType dataType = DataType.valueOf(dataTypeStr);
                    requests.add(new CollisionUploadRequest(tripTimestamp, dataType, watermark));
                } while (collisionCursor.moveToNext());
            }
        } catch (final Throwable e) {
            // Close the cursor with the failure as cause, then rethrow it
            u2.d.i0.a.o(collisionCursor, e);
            throw e;
        }
        // Reached only after every row was read; the same helper is given null in place of a
        // failure.
        u2.d.i0.a.o(collisionCursor, null);

        return requests;
    }

    public void deleteRequest(final long tripTimestamp, @NotNull final DataType type) {
        if (!database.isOpen()) {
            return;
        }

        int rows = database.delete(
                requestTable,
                timestampColumn + "=? AND " + dataTypeColumn + "=?",
                new String[]{String.valueOf(tripTimestamp), type.name()}
        );
        // Zero rows means no stored pair matched; this is only logged, never thrown.
        if (rows == 0) {
            Logger2.debug("CollisionUploadRequestDataStore", "deleteRequest", "Failed deleting collision request: "
                    + tripTimestamp + ", " + type);
        }
    }

    public void updateRequest(final long tripTimestamp, @NotNull final DataType dataType , final long latestWatermark) {
        if (!database.isOpen()) {
            return;
        }
        final ContentValues values = buildValues(tripTimestamp, dataType, latestWatermark);
        // Rewrites all three columns, the key columns with the same values they are matched on;
        // the returned row count is not checked, so a missing row passes silently.
        database.update(requestTable, values, whereClause,
                new String[]{String.valueOf(tripTimestamp), dataType.name()});
    }

    @NotNull
    public ContentValues buildValues(final long timestamp, @NotNull final DataType dataType, final long watermark) {
        // Stores the type by name(), which is what getAllRequests reads back with valueOf, so
        // renaming a DataType constant would make older rows fail on reading.
        final ContentValues values = new ContentValues();
        values.put(timestampColumn, timestamp);
        values.put(dataTypeColumn, dataType.name());
        values.put(watermarkColumn, watermark);
        return values;
    }
}
