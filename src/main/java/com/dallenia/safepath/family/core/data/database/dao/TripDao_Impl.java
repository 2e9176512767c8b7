/*
 * Maps Trip objects to rows of the `Trip` SQLite table and back, using Room's insertion, deletion
 * and update adapters and a raw cursor read. The constructor builds the three adapters, each of
 * which pairs a SQL statement with a bind method that copies Trip fields into numbered
 * placeholders, converting locations, dates, occupant type and event lists through the two
 * converter fields. insert, delete and update wrap their adapter call in a transaction inside a
 * Completable, and getAll wraps a full-table query in a Single, so no database work happens until
 * a caller subscribes.
 */
package com.dallenia.safepath.family.core.data.database.dao;

import android.database.Cursor;
import android.location.Location;

import com.dallenia.safepath.family.core.data.database.converter.Converters;
import com.dallenia.safepath.family.core.data.database.converter.TripConverters;
import com.dallenia.safepath.family.core.data.model.notification.Trip;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableFromCallable;

/**
 * Each public write method opens, commits and ends its own transaction on __db, so one call with
 * several trips either applies them all or none of them.
 */
public final class TripDao_Impl implements TripDao {
    /**
     * Shared by every adapter and query here; it is the same database the adapters were built with
     * in the constructor.
     */
    private final RoomDatabase __db;
    /**
     * Used for deletes only; its statement matches rows by `id` alone.
     */
    private final EntityDeletionOrUpdateAdapter<Trip> __deletionAdapterOfTrip;
    private final EntityInsertionAdapter<Trip> __insertionAdapterOfTrip;
    private final EntityDeletionOrUpdateAdapter<Trip> __updateAdapterOfTrip;

    /**
     * The bind methods below read __converters and __tripConverters only when a statement is
     * executed, so it does not matter that those fields are declared further down the class.
     */
    public TripDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTrip = new EntityInsertionAdapter<Trip>(__db) {
            @Override
            public String createQuery() {
                // The placeholder order here must match the index numbers used in bind, so a new
                // column has to be added to both in the same position. With OR ABORT, a constraint
                // conflict throws, and because insert never reaches setTransactionSuccessful, the
                // whole batch is rolled back.
                return "INSERT OR ABORT INTO `Trip` (`id`,`startLocation`,`endLocation`,`startedAt`,`endedAt`,`score`,`distance`,`maxSpeedKmph`,`hardBrakes`,`hardAccelerations`,`hardTurns`,`phoneUsages`,`path`,`occupantType`,`events`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Trip trip) {
                // Every nullable field is tested first and written as SQL NULL, because the typed
                // bind calls take primitive or non-null values.
                if (trip.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, trip.getId());
                }
                // Locations are stored as text; a null result from the converter is written as
                // NULL instead of a string.
                String locationToString = TripDao_Impl.this.__converters.locationToString(trip.getStartLocation());
                if (locationToString == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, locationToString);
                }
                String locationToString2 = TripDao_Impl.this.__converters.locationToString(trip.getEndLocation());
                if (locationToString2 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, locationToString2);
                }
                // Dates are stored as whole numbers produced by dateToTimestamp, which lets getAll
                // rebuild them with dateFromTimestamp.
                Long dateToTimestamp = TripDao_Impl.this.__converters.dateToTimestamp(trip.getStartedAt());
                if (dateToTimestamp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, dateToTimestamp.longValue());
                }
                Long dateToTimestamp2 = TripDao_Impl.this.__converters.dateToTimestamp(trip.getEndedAt());
                if (dateToTimestamp2 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, dateToTimestamp2.longValue());
                }
                // A trip with no score and a maxSpeedKmph of 42.0 binds NULL at 6 and 42.0 at 8,
                // while distance at 7 is always bound as a number.
                if (trip.getScore() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindDouble(6, trip.getScore().doubleValue());
                }
                stmt.bindDouble(7, trip.getDistance());
                if (trip.getMaxSpeedKmph() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindDouble(8, trip.getMaxSpeedKmph().doubleValue());
                }
                // The four event counts are bound directly with no null check, so their getters
                // return primitive values that are never null.
                stmt.bindLong(9, trip.getHardBrakes());
                stmt.bindLong(10, trip.getHardAccelerations());
                stmt.bindLong(11, trip.getHardTurns());
                stmt.bindLong(12, trip.getPhoneUsages());
                if (trip.getPath() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, trip.getPath());
                }
                // Occupant type and the events list are turned into strings by TripConverters, and
                // getAll reverses this with occupantTypeFromString and tripEventsListFromString.
                String occupantTypeToString = TripDao_Impl.this.__tripConverters.occupantTypeToString(trip.getOccupantType());
                if (occupantTypeToString == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, occupantTypeToString);
                }
                String tripEventsListToString = TripDao_Impl.this.__tripConverters.tripEventsListToString(trip.getEvents());
                if (tripEventsListToString == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, tripEventsListToString);
                }
            }
        };
        this.__deletionAdapterOfTrip = new EntityDeletionOrUpdateAdapter<Trip>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched by `id` alone, so every other field of the passed Trip is
                // ignored.
                return "DELETE FROM `Trip` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Trip trip) {
                // If id is null, NULL is bound, and `id` = NULL never holds in SQL, so that trip
                // deletes nothing.
                if (trip.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, trip.getId());
                }
            }
        };
        this.__updateAdapterOfTrip = new EntityDeletionOrUpdateAdapter<Trip>(__db) {
            @Override
            public String createQuery() {
                // The statement sets all fifteen columns, including id itself, and finds the row
                // through the sixteenth placeholder, so a trip whose id matches no row changes
                // nothing and does not fail.
                return "UPDATE OR ABORT `Trip` SET `id` = ?,`startLocation` = ?,`endLocation` = ?,`startedAt` = ?,`endedAt` = ?,`score` = ?,`distance` = ?,`maxSpeedKmph` = ?,`hardBrakes` = ?,`hardAccelerations` = ?,`hardTurns` = ?,`phoneUsages` = ?,`path` = ?,`occupantType` = ?,`events` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Trip trip) {
                if (trip.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, trip.getId());
                }
                String locationToString = TripDao_Impl.this.__converters.locationToString(trip.getStartLocation());
                if (locationToString == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, locationToString);
                }
                String locationToString2 = TripDao_Impl.this.__converters.locationToString(trip.getEndLocation());
                if (locationToString2 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, locationToString2);
                }
                Long dateToTimestamp = TripDao_Impl.this.__converters.dateToTimestamp(trip.getStartedAt());
                if (dateToTimestamp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, dateToTimestamp.longValue());
                }
                Long dateToTimestamp2 = TripDao_Impl.this.__converters.dateToTimestamp(trip.getEndedAt());
                if (dateToTimestamp2 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, dateToTimestamp2.longValue());
                }
                if (trip.getScore() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindDouble(6, trip.getScore().doubleValue());
                }
                stmt.bindDouble(7, trip.getDistance());
                if (trip.getMaxSpeedKmph() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindDouble(8, trip.getMaxSpeedKmph().doubleValue());
                }
                stmt.bindLong(9, trip.getHardBrakes());
                stmt.bindLong(10, trip.getHardAccelerations());
                stmt.bindLong(11, trip.getHardTurns());
                stmt.bindLong(12, trip.getPhoneUsages());
                if (trip.getPath() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, trip.getPath());
                }
                String occupantTypeToString = TripDao_Impl.this.__tripConverters.occupantTypeToString(trip.getOccupantType());
                if (occupantTypeToString == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, occupantTypeToString);
                }
                String tripEventsListToString = TripDao_Impl.this.__tripConverters.tripEventsListToString(trip.getEvents());
                if (tripEventsListToString == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, tripEventsListToString);
                }
                // The WHERE placeholder receives the same id as the SET placeholder at 1, so an
                // update overwrites every other column but keeps the row's key.
                if (trip.getId() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, trip.getId());
                }
            }
        };
    }

    /**
     * CompletableFromCallable runs the callable again for each subscriber, so subscribing twice to
     * one returned Completable inserts the trips twice.
     */
    @Override
    public io.reactivex.Completable insert(final Trip... trips) {
        return new io.reactivex.internal.operators.completable.CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // Beginning the transaction before the adapter call makes all trips in the varargs
                // array commit together.
                TripDao_Impl.this.__db.beginTransaction();
                try {
                    // A throw here skips setTransactionSuccessful, so endTransaction in finally
                    // rolls back any rows already inserted in this call.
                    TripDao_Impl.this.__insertionAdapterOfTrip.insert(trips);
                    TripDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    TripDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override
    public io.reactivex.Completable delete(final Trip... trips) {
        return new io.reactivex.internal.operators.completable.CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                TripDao_Impl.this.__db.beginTransaction();
                try {
                    // handleMultiple returns the number of rows it removed, and this method
                    // discards that count, so deleting trips that are not stored still completes
                    // normally.
                    TripDao_Impl.this.__deletionAdapterOfTrip.handleMultiple(trips);
                    TripDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    TripDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override
    public io.reactivex.Completable update(final Trip... trips) {
        return new io.reactivex.internal.operators.completable.CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                TripDao_Impl.this.__db.beginTransaction();
                try {
                    // The changed-row count is discarded as well, so the Completable gives no sign
                    // of whether any row matched.
                    TripDao_Impl.this.__updateAdapterOfTrip.handleMultiple(trips);
                    TripDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    TripDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    /**
     * Converters holds the location and date conversions shared by the three bind methods and by
     * getAll.
     */
    private final Converters __converters = new Converters();

    private final TripConverters __tripConverters = new TripConverters();

    @Override
    public io.reactivex.Single<List<Trip>> getAll() {
        // The query takes no arguments, so zero bind slots are reserved; it is acquired once per
        // getAll call and released in finalize below.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM trip", 0);
        return new io.reactivex.internal.operators.single.SingleFromCallable<>(new Callable<List<Trip>>() {
            @Override
            public List<Trip> call() {
                Long valueOf;
                Long valueOf2;
                // The cursor is read outside any explicit transaction, and its column positions
                // are looked up by name, so the reading code below does not depend on column
                // order.
                Cursor query = DBUtil.query(TripDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = r2.a.a.a.a.r(query, "id");
                    int columnIndexOrThrow2 = r2.a.a.a.a.r(query, "startLocation");
                    int columnIndexOrThrow3 = r2.a.a.a.a.r(query, "endLocation");
                    int columnIndexOrThrow4 = r2.a.a.a.a.r(query, "startedAt");
                    int columnIndexOrThrow5 = r2.a.a.a.a.r(query, "endedAt");
                    int columnIndexOrThrow6 = r2.a.a.a.a.r(query, "score");
                    int columnIndexOrThrow7 = r2.a.a.a.a.r(query, "distance");
                    int columnIndexOrThrow8 = r2.a.a.a.a.r(query, "maxSpeedKmph");
                    int columnIndexOrThrow9 = r2.a.a.a.a.r(query, "hardBrakes");
                    int columnIndexOrThrow10 = r2.a.a.a.a.r(query, "hardAccelerations");
                    int columnIndexOrThrow11 = r2.a.a.a.a.r(query, "hardTurns");
                    int columnIndexOrThrow12 = r2.a.a.a.a.r(query, "phoneUsages");
                    int columnIndexOrThrow13 = r2.a.a.a.a.r(query, "path");
                    int columnIndexOrThrow14 = r2.a.a.a.a.r(query, "occupantType");
                    int columnIndexOrThrow15 = r2.a.a.a.a.r(query, "events");
                    // The list is sized from the cursor's row count; an empty table yields an
                    // empty list, not an error.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    // Each loop turn reads one row, converts its stored forms back into objects,
                    // and adds one new Trip to the list.
                    while (query.moveToNext()) {
                        Location locationFromString = TripDao_Impl.this.__converters.locationFromString(query.getString(columnIndexOrThrow2));
                        Location locationFromString2 = TripDao_Impl.this.__converters.locationFromString(query.getString(columnIndexOrThrow3));
                        // Start and end times are wrapped as Long only when the column is not
                        // NULL, so dateFromTimestamp receives null for a missing date.
                        if (query.isNull(columnIndexOrThrow4)) {
                            valueOf = null;
                        } else {
                            valueOf = Long.valueOf(query.getLong(columnIndexOrThrow4));
                        }
                        Date dateFromTimestamp = TripDao_Impl.this.__converters.dateFromTimestamp(valueOf);
                        if (query.isNull(columnIndexOrThrow5)) {
                            valueOf2 = null;
                        } else {
                            valueOf2 = Long.valueOf(query.getLong(columnIndexOrThrow5));
                        }
                        // Score and maxSpeedKmph stay null when their columns are NULL, while
                        // distance and the four counts are read straight from the cursor. The
                        // constructor receives every column except id, in the order the arguments
                        // are listed here.
                        Trip trip = new Trip(locationFromString, locationFromString2, dateFromTimestamp, TripDao_Impl.this.__converters.dateFromTimestamp(valueOf2), query.isNull(columnIndexOrThrow6) ? null : Double.valueOf(query.getDouble(columnIndexOrThrow6)), query.getDouble(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : Double.valueOf(query.getDouble(columnIndexOrThrow8)), query.getInt(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10), query.getInt(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12), query.getString(columnIndexOrThrow13), TripDao_Impl.this.__tripConverters.occupantTypeFromString(query.getString(columnIndexOrThrow14)), TripDao_Impl.this.__tripConverters.tripEventsListFromString(query.getString(columnIndexOrThrow15)));
                        // The id is not a constructor argument, so it is set once the Trip has
                        // been built.
                        trip.setId(query.getString(columnIndexOrThrow));
                        arrayList.add(trip);
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed even if a converter throws midway through the rows, and
                    // the exception then fails the Single.
                    query.close();
                }
            }

            // The acquired query is released only here, when the callable object is finalized, and
            // not after each run of call.
            @Override
            public void finalize() {
                acquire.release();
            }
        });
    }
}
