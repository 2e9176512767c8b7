/*
 * Stores a driver's timestamped data points in one SQLite database, with one table per data point
 * class and each table built from that class's fields by reflection. Callers queue points through
 * addPending and the save methods. flushIfNeeded hands the queue to flushDataPoints, which binds
 * fields in name order into the INSERT statements that onOpen compiles once per class. Reads go
 * through queryDataPointsWhere, which first forces queued points to disk and then turns rows back
 * into objects in readCursor. The open-helper callbacks create the tables, walk the numbered
 * schema steps in onUpgrade, and set up the side stores that share the same connection. Flushes
 * started by flushIfNeeded, and reads, only proceed on the thread SdkUtils.isOnDriveThread
 * accepts.
 */
package app.upload;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.util.Log;

import app.auth.sim.SdkUtil;
import app.core2.DataTypeMapper;
import app.core2.Logger2;
import app.core2.SdkUtils;
import app.helpers.Helpers;
import app.trip.records.TimestampedBuilder;

import com.gallevo.sdk.data.AccidentMotion;
import com.gallevo.sdk.data.AccidentRawAccelerometer;
import com.gallevo.sdk.data.Barometer;
import com.gallevo.sdk.data.ClientSnapshot;
import com.gallevo.sdk.data.DetectorInfo;
import com.gallevo.sdk.data.Driver;
import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.GPSDerivedFeature;
import com.gallevo.sdk.data.GeofenceBreach;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.InsurancePeriodEvent;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.PartialTrip;
import com.gallevo.sdk.data.PhoneScreenTap;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.data.SdkHealth;
import com.gallevo.sdk.data.SdkLog;
import com.gallevo.sdk.data.SpeedLimitDataPoint;
import com.gallevo.sdk.data.TagInfo;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.data.Timestamped;
import com.gallevo.sdk.data.TripAdditionalInfo;
import com.gallevo.sdk.data.TripInsight;
import com.gallevo.sdk.data.TripTrail;
import com.gallevo.sdk.data.GallevoBluetoothDevice;
import com.gallevo.sdk.data.feedback.EventFeedback;
import com.gallevo.sdk.data.feedback.TripFeedback;
import com.gallevo.sdk.detection.TripStartReason;
import com.gallevo.sdk.detection.VehicleType;
import com.gallevo.sdk.detection.EventType;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Extends SQLiteOpenHelper, so getWritableDatabase in the constructor runs onConfigure, then
 * onCreate, onUpgrade or onDowngrade as the stored version requires, and finally onOpen, which
 * sets database and insertStatements. Most public methods assume that sequence has finished.
 */
public class TripDataStore extends SQLiteOpenHelper {
    /**
     * Shared instance read by getInstance; create builds a new helper without assigning it.
     */
    public static TripDataStore instance;
    /**
     * Orders reflected fields by name. onOpen and flushDataPoints must both sort with it, so that
     * bind index n lines up with the nth column of the compiled INSERT.
     */
    public static Comparator<Field> FIELD_NAME_COMPARATOR;
    /**
     * Owner of this database; getInstance compares against it and databaseName builds the file
     * name from it.
     */
    public String driverId;
    /**
     * Points waiting to be written. flushIfNeeded replaces the whole list with a fresh one before
     * writing, so the list handed to flushDataPoints is no longer reachable from here.
     */
    public List<Timestamped> pendingPoints = Collections
            .synchronizedList(new ArrayList());
    /**
     * Connection handed to onOpen; every read, write and delete in this class goes through it.
     */
    public SQLiteDatabase database;
    public Context appContext;
    /**
     * One compiled INSERT per data point class, keyed by the concrete class, so a point's exact
     * runtime class must be one of DataTypeMapper.dataPointClasses to find a statement. Stays null
     * until onOpen builds it.
     */
    public Map<Class<? extends Timestamped>, SQLiteStatement> insertStatements = null;
    public com.gallevo.sdk.detection.TransitGridStore tripStore;
    /**
     * When false, saveGpsPoint stops queuing GPS points but can still broadcast them.
     */
    public boolean saveGps = true;

    /**
     * Side store on the same connection; onCreate, onOpen and upgrade step 27 create it lazily,
     * and onOpen prunes and trims it.
     */
    public DebugDataStore debugStore;
    /**
     * Side store on the same connection, created lazily in onCreate, onOpen and upgrade step 44.
     */
    public SdkCallbackStore watermarkStore;
    /** The stop sign grid cache (StopSignViolationDetector reads it). */
    public com.gallevo.sdk.detection.StopSignGridStore gridCache;
    /**
     * Side store on the same connection, created lazily in onCreate, onOpen and upgrade step 47.
     */
    public CollisionRequestStore sdkStore;

    static {
        // Built once when the class loads, so every sort in this class uses the same comparator.
        FIELD_NAME_COMPARATOR = new FieldNameComparator();
    }

    public TripDataStore(Context context, String driverId, String name) {
        // Keeps only the application context. 52 is the schema version given to SQLiteOpenHelper;
        // the last step in onUpgrade takes version 51 to it.
        super(context.getApplicationContext(), name, null, 52);
        this.appContext = context.getApplicationContext();
        this.driverId = driverId;
        // Opens the database at once, so the create or upgrade callbacks and then onOpen have run
        // before the constructor returns.
        getWritableDatabase();
    }

    /**
     * Gives each driver a separate database file: the fixed prefix followed by the driverId.
     */
    public static String databaseName(String driverId) {
        return Helpers.concatStrings("com.gallevo.sdk.db.", driverId);
    }

    /**
     * Returns the shared instance when it is null or belongs to the same driver. A different
     * driverId is logged and gets null, so a caller for another driver does not receive this
     * driver's store.
     */
    public static TripDataStore getInstance(String driverId) {
        if (instance != null && !instance.driverId.equals(driverId)) {
            Logger2.log("CentralDataStore", "getInstance", Helpers.appendThree(Helpers.newBuilder("data store already created with different driver id. Old driverId: "), instance.driverId, ", new driverId: ", driverId));
            return null;
        }
        return instance;
    }

    /**
     * Builds a new helper for the driver's own database file; it does not set instance.
     */
    public static TripDataStore create(Context context, String driverId) {
        return new TripDataStore(context, driverId, TripDataStore.databaseName(driverId));
    }

    /**
     * Queuing and broadcasting are independent. With saveGps false and sendBroadcast true, the
     * point is only broadcast and not stored.
     */
    public void saveGpsPoint(GPS gpsPoint, boolean sendBroadcast) {
        if (this.saveGps) {
            this.addPending(gpsPoint);
        }
        if (sendBroadcast) {
            this.broadcastDataPoint(gpsPoint, "com.gallevo.sdk.GPS");
        }
    }

    /**
     * Logs the activity with its timestamp, then queues it like any other point, which may trigger
     * a flush.
     */
    public void saveRecognizedActivityPoint(RecognizedActivity activity) {
        Logger2.log("CentralDataStore", "saveRecognizedActivityPoint", Helpers.newBuilder("Saving recognized activity: ").append(activity.timestamp).append(" - ").append(activity.activity).toString());
        this.addPending(activity);
    }

    /**
     * Drops every table listed in sqlite_master except android_metadata, which Android keeps for
     * the database locale, then rebuilds the current schema through onCreate.
     */
    public final void dropAllTables(SQLiteDatabase db) {
        ArrayList<String> tableNames = new ArrayList<>();
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        while (c.moveToNext()) {
            tableNames.add(c.getString(0));
        }
        // Names are collected and the cursor closed before any DROP runs.
        c.close();
        for (String tableName : tableNames) {
            if (tableName.equals("android_metadata")) {
                continue;
            }
            String dropTableQuery = "DROP TABLE IF EXISTS " + tableName;
            db.execSQL(dropTableQuery);
        }
        // Cleared so that onCreate builds fresh stores on db and recreates their tables instead of
        // reusing objects from before the drop.
        this.tripStore = null;
        this.gridCache = null;
        this.watermarkStore = null;
        this.debugStore = null;
        this.onCreate(db);
    }

    /**
     * Upgrade step 22: adds the two feedback tables, a watermark and max-saved column for each in
     * ClientSnapshot, and tripTypeV2 in Trip and PartialTrip.
     */
    public final void createFeedbackTables(SQLiteDatabase database) {
        database.execSQL(this.createTableQuery(TripFeedback.class));
        database.execSQL(this.createTableQuery(EventFeedback.class));
        final String clientSnapshotTable = ClientSnapshot.class.getSimpleName();
        SdkUtils.addColumnIfNotExists(database, clientSnapshotTable, "tripFeedbackWatermark", "INTEGER");
        SdkUtils.addColumnIfNotExists(database, clientSnapshotTable, "tripFeedbackMaxSavedTimestamp", "INTEGER");
        SdkUtils.addColumnIfNotExists(database, clientSnapshotTable, "eventFeedbackWatermark", "INTEGER");
        SdkUtils.addColumnIfNotExists(database, clientSnapshotTable, "eventFeedbackMaxSavedTimestamp", "INTEGER");
        SdkUtils.addColumnIfNotExists(database, Trip.class.getSimpleName(), "tripTypeV2", "TEXT");
        SdkUtils.addColumnIfNotExists(database, PartialTrip.class.getSimpleName(), "tripTypeV2", "TEXT");
    }

    /**
     * Each call can trigger a write: on the drive thread, the 181st pending point flushes the
     * whole queue.
     */
    public synchronized void addPending(Timestamped point) {
        this.pendingPoints.add(point);
        this.flushIfNeeded(false);
    }

    /**
     * Reads every snapshot from 0 to now in ascending order and returns the last, which is the
     * newest. With none stored, it creates one stamped now, queues it and forces a flush, so a
     * later call on the drive thread finds it.
     */
    public synchronized ClientSnapshot getClientSnapshot() {
        ArrayList<ClientSnapshot> snapShots = this.queryDataPoints(ClientSnapshot.class, 0, com.gallevo.sdk.utilities.Clock.now(), -1);
        if (snapShots.size() == 0) {
            ClientSnapshot clientSnapshot = new ClientSnapshot();
            clientSnapshot.timestamp = com.gallevo.sdk.utilities.Clock.now();
            this.addPending(clientSnapshot);
            this.flushIfNeeded(true);
            return clientSnapshot;
        }
        return snapShots.get(snapShots.size() - 1);
    }

    /**
     * The point must implement Parcelable, because it is cast before being stored under
     * DATA_POINT_EXTRA_KEY. The intent action is whatever string the caller passes, such as the
     * GPS action from saveGpsPoint.
     */
    public final <T extends Timestamped> void broadcastDataPoint(T point, String action) {
        Bundle extras = new Bundle();
        extras.putParcelable("DATA_POINT_EXTRA_KEY", (android.os.Parcelable) point);
        Intent mobileAccelUpdate = new Intent(action).putExtras(extras);
        LocalBroadcaster.getInstance(this.appContext).sendBroadcast(mobileAccelUpdate);
    }

    /**
     * Upgrade step 32: creates SpeedLimitDataPoint, rebuilds TripInsight, and backfills several
     * columns in Trip and PartialTrip.
     */
    public final void upgradeSpeedLimitTables(SQLiteDatabase database) {
        // TripInsight is rebuilt keeping only timestamp and gallevoScore. Any other column is
        // dropped, and every existing row gets -1 for the four new scores.
        database.execSQL(this.createTableQuery(SpeedLimitDataPoint.class));
        final String tripInsightTable = TripInsight.class.getSimpleName();
        final String tmpTripInsightTable = "tmp" + tripInsightTable;
        // Removes a leftover temp table so the rename below cannot collide with it.
        SdkUtils.dropTable(database, tmpTripInsightTable);
        database.execSQL("ALTER TABLE " + tripInsightTable + " RENAME TO " + tmpTripInsightTable);
        database.execSQL("CREATE TABLE " + tripInsightTable + " (timestamp INTEGER, gallevoScore DOUBLE, overSpeedingScore DOUBLE, hardBrakeScore DOUBLE, phoneUseScore DOUBLE, rapidAccelerationScore DOUBLE);");
        database.execSQL("INSERT INTO " + tripInsightTable + " (timestamp, gallevoScore) SELECT timestamp,gallevoScore from " + tmpTripInsightTable);
        database.execSQL("UPDATE " + tripInsightTable + " SET overSpeedingScore = -1, hardBrakeScore = -1, phoneUseScore = -1, rapidAccelerationScore = -1");
        SdkUtils.dropTable(database, tmpTripInsightTable);

        // Trip's nonIdleTimeMillis is given the expression timestampEnd - timestamp; a row with
        // timestamp 1000 and timestampEnd 61000 gets 60000. PartialTrip only gets the empty
        // column.
        SdkUtils.addAndUpdateColumn(database, Trip.class.getSimpleName(), "nonIdleTimeMillis", "INTEGER", "timestampEnd - timestamp");
        SdkUtils.addColumnIfNotExists(database, PartialTrip.class.getSimpleName(), "nonIdleTimeMillis", "INTEGER");

        // Both trip tables receive the current device country code from SdkUtils.getCountryCode.
        final String countryCode = SdkUtils.getCountryCode(this.appContext);
        SdkUtils.updateColumnValue(database, Trip.class.getSimpleName(), "countryCode", "TEXT", countryCode);
        SdkUtils.updateColumnValue(database, PartialTrip.class.getSimpleName(), "countryCode", "TEXT", countryCode);

        // The CASE gives version 0 to trips whose state is ANALYZED and 1 to all others, while
        // every PartialTrip row gets 1.
        SdkUtils.addAndUpdateColumn(database, Trip.class.getSimpleName(), "version", "INTEGER", "(CASE WHEN state = 'ANALYZED' THEN 0 ELSE 1 END)");
        SdkUtils.updateColumnValue(database, PartialTrip.class.getSimpleName(), "version", "INTEGER", "1");
    }

    /**
     * Upgrade step 38: passes -1 for the left and right turn counts in both trip tables and for
     * hardTurnScore in TripInsight.
     */
    public final void upgradeTurnColumns(SQLiteDatabase database) {
        SdkUtils.updateColumnValue(database, Trip.class.getSimpleName(), "numLeftTurns", "INTEGER", "-1");
        SdkUtils.updateColumnValue(database, Trip.class.getSimpleName(), "numRightTurns", "INTEGER", "-1");
        SdkUtils.updateColumnValue(database, PartialTrip.class.getSimpleName(), "numLeftTurns", "INTEGER", "-1");
        SdkUtils.updateColumnValue(database, PartialTrip.class.getSimpleName(), "numRightTurns", "INTEGER", "-1");
        SdkUtils.updateColumnValue(database, TripInsight.class.getSimpleName(), "hardTurnScore", "DOUBLE", "-1");
    }

    /**
     * Upgrade step 43: passes NA for the five TripInsight rating columns and adds the
     * TripAdditionalInfo and DetectorInfo tables.
     */
    public final void upgradeFrom43To44(SQLiteDatabase database) {
        final String tag = "CentralDataStore";
        final String method = "upgradeDatabaseFrom43To44";
        Logger2.log(tag, method, "Upgrading db from 43 to 44");

        String tripInsightTable = TripInsight.class.getSimpleName();
        SdkUtils.updateColumnValue(database, tripInsightTable, "rapidAccelerationRating", "TEXT", "NA");
        SdkUtils.updateColumnValue(database, tripInsightTable, "hardBrakeRating", "TEXT", "NA");
        SdkUtils.updateColumnValue(database, tripInsightTable, "hardTurnRating", "TEXT", "NA");
        SdkUtils.updateColumnValue(database, tripInsightTable, "phoneUseRating", "TEXT", "NA");
        SdkUtils.updateColumnValue(database, tripInsightTable, "overSpeedingRating", "TEXT", "NA");

        database.execSQL(createTableQuery(TripAdditionalInfo.class));

        database.execSQL(createTableQuery(DetectorInfo.class));
    }

    /**
     * Upgrade step 46: replaces the Geofence table with GeofenceBreach, discarding the old rows,
     * and passes -1 for receivedAtTimestamp in six sensor tables.
     */
    public final void upgradeFrom46To47(SQLiteDatabase database) {
        final String tag = "CentralDataStore";
        final String method = "upgradeDatabaseFrom46to47";
        Logger2.log(tag, method, "Upgrading db from 46 to 47");

        SdkUtils.dropTable(database, "Geofence");
        database.execSQL(createTableQuery(GeofenceBreach.class));

        SdkUtils.updateColumnValue(database, GPS.class.getSimpleName(),
                "receivedAtTimestamp", "INTEGER", "-1");
        SdkUtils.updateColumnValue(database, HighFreqGps.class.getSimpleName(),
                "receivedAtTimestamp", "INTEGER", "-1");
        SdkUtils.updateColumnValue(database, Motion.class.getSimpleName(),
                "receivedAtTimestamp", "INTEGER", "-1");
        SdkUtils.updateColumnValue(database, AccidentMotion.class.getSimpleName(),
                "receivedAtTimestamp", "INTEGER", "-1");
        SdkUtils.updateColumnValue(database, AccidentRawAccelerometer.class.getSimpleName(),
                "receivedAtTimestamp", "INTEGER", "-1");
        SdkUtils.updateColumnValue(database, Barometer.class.getSimpleName(),
                "receivedAtTimestamp", "INTEGER", "-1");
    }

    /**
     * Upgrade step 51, the last one: adds brand, manufacturer and model to Driver, creates the
     * bluetooth device table, and gives both trip tables 0 for isDedicatedVehicleType and the
     * Unknown vehicle type.
     */
    public final void upgradeFrom51To52(final SQLiteDatabase database) {
        final String tag = "CentralDataStore";
        final String method = "upgradeDatabaseFrom51to52";
        Logger2.log(tag, method, "Upgrading db from 51 to 52");
        final String driverTable = Driver.class.getSimpleName();
        SdkUtils.addColumnIfNotExists(database, driverTable, "brand", "TEXT");
        SdkUtils.addColumnIfNotExists(database, driverTable, "manufacturer", "TEXT");
        SdkUtils.addColumnIfNotExists(database, driverTable, "model", "TEXT");

        database.execSQL(createTableQuery(GallevoBluetoothDevice.class));

        SdkUtils.updateColumnValue(database, Trip.class.getSimpleName(),
                "isDedicatedVehicleType", "INTEGER", "0");
        SdkUtils.updateColumnValue(database, Trip.class.getSimpleName(),
                "vehicleType", "TEXT", VehicleType.Unknown.name());

        SdkUtils.updateColumnValue(database, PartialTrip.class.getSimpleName(),
                "isDedicatedVehicleType", "INTEGER", "0");
        SdkUtils.updateColumnValue(database, PartialTrip.class.getSimpleName(),
                "vehicleType", "TEXT", VehicleType.Unknown.name());
    }

    /**
     * Deletes rows of type's table where start <= timestamp <= end, earliest first. A negative
     * limit leaves out LIMIT, so one pass removes every match and the next pass finds none.
     */
    public void deleteDataPoints(final Class<?> type, final long start, final long end, final int limit) {
        final SQLiteDatabase db = this.database;
        final String tableName = type.getSimpleName();
        // For example, limit 500 gives "LIMIT 500" at the end of the subquery.
        final String limitString = limit >= 0 ? Helpers.concatInt("LIMIT ", limit) : "";
        final String sql = String.format(Locale.US,
                "DELETE FROM %s WHERE timestamp IN (SELECT timestamp FROM %s where timestamp between %d AND %d ORDER BY timestamp %s)",
                tableName, tableName, start, end, limitString);
        // Deletes in batches of at most "limit" rows until no more rows match.
        while (true) {
            // Worked case: limit 500 with 1200 matching rows deletes 500, 500, 200, then 0, which
            // ends the loop. Matching is by timestamp value, so all rows that share a selected
            // timestamp are removed in the same batch.
            try {
                db.beginTransaction();
                db.execSQL(sql);
                long count;
                // changes() reports the rows removed by the DELETE just run on this connection,
                // and it is read inside the same transaction.
                try (Cursor cursor = db.rawQuery("SELECT changes() AS affected_row_count", null)) {
                    cursor.moveToFirst();
                    count = cursor.getLong(cursor.getColumnIndex("affected_row_count"));
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                if (count != 0) {
                    Logger2.log("CentralDataStore", "deleteDataPoints", "Number of rows deleted from " + tableName + ":" + count);
                }
                if (count <= 0) {
                    break;
                }
            } catch (SQLException ex) {
                // A failed batch is logged and ends the loop; batches already committed stay
                // deleted.
                Logger2.logError("CentralDataStore", "deleteDataPoints", ex.getMessage());
                break;
            }
        }
    }

    /**
     * Writes the points in one transaction, each through the compiled INSERT for its exact class.
     * Fields are sorted the same way onOpen sorted them when compiling, so the nth field binds to
     * the nth placeholder.
     */
    public final synchronized <T extends Timestamped> void flushDataPoints(List<T> points) {
        // An empty list returns before any transaction starts.
        if (points.size() == 0) {
            return;
        }
        if (!this.database.isOpen()) {
            new IllegalStateException("DB is not open. Data is dropped.");
            Logger2.log("CentralDataStore", "flushDataPoints", "DB is not open. flushDataPoints drops data.");
        }
        try {
            this.database.beginTransaction();
            for (T point : points) {
                Class type = point.getClass();
                SQLiteStatement statement = this.insertStatements.get(type);
                // For example, fields timestamp, speed and accuracy sort to accuracy, speed,
                // timestamp and bind as 1, 2 and 3.
                Field[] fields = SdkUtils.getDataPointFields(type);
                Arrays.sort(fields, TripDataStore.FIELD_NAME_COMPARATOR);
                int fieldIndex = 0;
                for (Field field : fields) {
                    // SQLite bind indices start at 1, so the index is incremented before the first
                    // bind.
                    ++fieldIndex;
                    field.setAccessible(true);
                    Class fieldType = field.getType();
                    // Checked first, so null strings, enums and arrays become SQL NULL; primitive
                    // fields box to non-null values and skip this branch.
                    if (field.get(point) == null) {
                        statement.bindNull(fieldIndex);
                    }
                    else if (String.class.isAssignableFrom(fieldType)) {
                        statement.bindString(fieldIndex, (String) field.get(point));
                    }
                    else if (fieldType == Integer.TYPE) {
                        statement.bindLong(fieldIndex, field.getInt(point));
                    }
                    else if (fieldType == Long.TYPE) {
                        statement.bindLong(fieldIndex, field.getLong(point));
                    }
                    else if (fieldType == Boolean.TYPE) {
                        // Booleans are stored as 1 or 0; fillFieldsFromCursor reads any nonzero
                        // value back as true.
                        statement.bindLong(fieldIndex, field.getBoolean(point) ? 1 : 0);
                    }
                    else if (fieldType == Double.TYPE) {
                        statement.bindDouble(fieldIndex, field.getDouble(point));
                    }
                    else if (fieldType == Float.TYPE) {
                        statement.bindDouble(fieldIndex, field.getFloat(point));
                    }
                    else if (fieldType.isEnum()) {
                        // Enums are stored by constant name, which fillFieldsFromCursor turns back
                        // with Enum.valueOf.
                        statement.bindString(fieldIndex, ((Enum) field.get(point)).name());
                    }
                    else if (fieldType == byte[].class) {
                        statement.bindBlob(fieldIndex, (byte[]) field.get(point));
                    }
                    else if (fieldType == Short.TYPE) {
                        statement.bindLong(fieldIndex, field.getShort(point));
                    }
                }
                // A field of a type not listed above stays unbound and so is inserted as NULL.
                statement.executeInsert();
                // Clears this point's values so the next point that reuses the shared statement
                // starts without old bindings.
                statement.clearBindings();
            }
            // Marked only after every point has been inserted, so a failure on any point rolls
            // back the whole batch.
            this.database.setTransactionSuccessful();
        } catch (Throwable throwable) {
            // Ends the transaction without success, which rolls it back, then rethrows so the
            // catch below logs the error and returns. The points were already taken off
            // pendingPoints, so they are not queued again here.
            try {
                this.database.endTransaction();
                throw throwable;
            } catch (Exception ex) {
                Logger2.log("CentralDataStore", "flushDataPoints", Log.getStackTraceString(ex));
                Logger2.logError("CentralDataStore", "flushDataPoints", ex.getMessage());
                return;
            }
        }
        try {
            // Normal path: commits the transaction marked successful above.
            this.database.endTransaction();
        } catch (Exception ex) {
            Logger2.log("CentralDataStore", "flushDataPoints", Log.getStackTraceString(ex));
            Logger2.logError("CentralDataStore", "flushDataPoints", ex.getMessage());
        }
    }

    /**
     * Off the drive thread nothing happens, and points stay queued for a later call on that
     * thread. On it, a forced call or more than 180 pending points writes the whole queue.
     */
    public void flushIfNeeded(boolean force) {
        synchronized (this) {
            if (!SdkUtils.isOnDriveThread()) {
                return;
            }
            // A forced call also flushes the pending file queues, even when no point is pending.
            if (force) {
                SdkUtils.flushPendingQueues();
            }
            // An empty queue needs no write, though a forced call has already flushed the file
            // queues above.
            if (this.pendingPoints.isEmpty()) {
                return;
            }
            // Without force, the threshold means 180 queued points wait and the 181st triggers the
            // write.
            if (force || this.pendingPoints.size() > 180) {
                List<Timestamped> pointsToFlush = null;
                // Swaps in an empty list, so points added after this go into a new batch and the
                // detached list is written on its own.
                synchronized (this) {
                    pointsToFlush = this.pendingPoints;
                    this.pendingPoints = Collections.synchronizedList(new ArrayList());
                }
                this.flushDataPoints(pointsToFlush);
            }
        }
    }

    /**
     * BETWEEN is inclusive, so the range is timestamp to timestamp + 1 and the earliest row in it
     * is returned. For example, asking for 5000 with rows at 5000 and 5001 gives the 5000 row.
     * Returns null when neither timestamp has a row.
     */
    public <T extends Timestamped> T getDataPoint(Class<T> type, long timestamp) {
        ArrayList<T> dataPoints = this.queryDataPoints(type, timestamp, timestamp + 1, 1);
        return dataPoints.isEmpty() ? null : dataPoints.get(0);
    }

    /**
     * Creates the TransitGridStore on first use and reuses it. dropAllTables clears it, so the
     * next call binds a new one to the given database.
     */
    public final com.gallevo.sdk.detection.TransitGridStore getTripStore(SQLiteDatabase database) {
        if (this.tripStore == null) {
            this.tripStore = new com.gallevo.sdk.detection.TransitGridStore(this.appContext, database);
        }
        return this.tripStore;
    }

    /**
     * Maps each reflected field to a column: strings and enums to TEXT; int, long and boolean to
     * INTEGER; double and float to DOUBLE. Columns keep the order SdkUtils returns, and since
     * inserts name their columns, this order need not match the sorted insert order.
     */
    public final String createTableQuery(Class<? extends Timestamped> clazz) {
        Field[] fields = SdkUtils.getDataPointFields(clazz);
        StringBuilder sql = new StringBuilder(256);
        final String tableName = clazz.getSimpleName();
        sql.append("CREATE TABLE ");
        sql.append(tableName);
        sql.append(" (");
        boolean first = true;

        for (final Field field : fields) {
            if  (!first) {
                sql.append(", ");
            }
            final Class<?> fieldType = field.getType();
            sql.append(field.getName()).append(' ');

            if (String.class.isAssignableFrom(fieldType)) {
                sql.append("TEXT");
            } else if (fieldType == Integer.TYPE || fieldType == Long.TYPE || fieldType == Boolean.TYPE) {
                sql.append("INTEGER");
            } else if (fieldType == Double.TYPE || fieldType == Float.TYPE) {
                sql.append("DOUBLE");
            } else if (fieldType.isEnum()) {
                sql.append("TEXT");
            } else {
                // Any other field type, such as byte[] or short, is logged, and its column is
                // still emitted without a declared type, which SQLite accepts.
                Logger2.log("CentralDataStore", "createTableQueryFromClass", Helpers.appendClassNameOnly(
                        clazz, Helpers.newBuilder("Unknown field type found in Class ")
                ));
            }
            first = false;
        }
        // For example, a class with a long timestamp and a String name, in that order, gives
        // CREATE TABLE Name (timestamp INTEGER, name TEXT);.
        sql.append(");");
        return sql.toString();
    }

    /**
     * Creates the StopSignGridStore for this driver on first use and reuses it after that.
     */
    public final com.gallevo.sdk.detection.StopSignGridStore getClientStore(SQLiteDatabase database) {
        if (this.gridCache == null) {
            this.gridCache = new com.gallevo.sdk.detection.StopSignGridStore(this.appContext, database, this.driverId);
        }
        return this.gridCache;
    }

    /**
     * The limit is applied in SQL before the accuracy filter, so fewer points than limit can come
     * back: limit 100 with 30 points above accuracyLimit returns 70. Points exactly at
     * accuracyLimit are kept, and a negative accuracyLimit skips the filter.
     */
    public ArrayList<GPS> getGpsPoints(long startTimestamp, long endTimestamp, int limit, int accuracyLimit) {
        ArrayList<GPS> gpsList = queryDataPoints(GPS.class, startTimestamp, endTimestamp, limit);
        if (accuracyLimit < 0) {
            return gpsList;
        }
        ArrayList<GPS> filteredGpsList = new ArrayList<>();
        for (GPS point : gpsList) {
            if (point.horizontalAccuracy <= accuracyLimit) {
                filteredGpsList.add(point);
            }
        }
        return filteredGpsList;
    }

    /**
     * As with GPS points, the limit applies before filtering, and productionOnly keeps only events
     * whose prod flag is set.
     */
    public ArrayList<Event> getEvents(long startTimestamp, long endTimestamp, int limit, boolean productionOnly) {
        ArrayList<Event> events = queryDataPoints(Event.class, startTimestamp, endTimestamp, limit);
        if (!productionOnly) {
            return events;
        }
        ArrayList<Event> prodOnlyEvents = new ArrayList<>(events.size());
        for (Event event : events) {
            if (event.prod)
                prodOnlyEvents.add(event);
        }
        return prodOnlyEvents;
    }

    /**
     * Builds an UPDATE ... SET clause without a WHERE from every non-null field, so a null field
     * is left unchanged in the row rather than written as NULL. Strings go through
     * sqlEscapeString, enums are single-quoted by name, and booleans become 1 or 0.
     */
    public final String updateTableQuery(Timestamped dp) {
        Field[] fields = SdkUtils.getDataPointFields(dp.getClass());
        StringBuilder sql = new StringBuilder();
        final String tableName = dp.getClass().getSimpleName();
        String value = null;
        boolean first = true;

        sql.append("UPDATE ");
        sql.append(tableName);
        sql.append(" SET ");

        try {
            for (Field field : fields) {
                // Reset for each field so a value from the previous field cannot be appended under
                // this field's name.
                value = null;
                if (field.get(dp) == null) {
                    continue;
                }

                final Class<?> fieldType = field.getType();
                if (String.class.isAssignableFrom(fieldType)) {
                    value = DatabaseUtils.sqlEscapeString(field.get(dp).toString());
                } else if (fieldType == Integer.TYPE) {
                    value = String.valueOf(field.getInt(dp));
                } else if (fieldType == Long.TYPE) {
                    value = String.valueOf(field.getLong(dp));
                } else if (fieldType == Boolean.TYPE) {
                    value = String.valueOf(field.getBoolean(dp) ? 1 : 0);
                } else if (fieldType == Double.TYPE) {
                    value = String.valueOf(field.getDouble(dp));
                } else if (fieldType == Float.TYPE) {
                    value = String.valueOf(field.getFloat(dp));
                } else if (fieldType.isEnum()) {
                    value = '\'' + ((Enum) field.get(dp)).name() + '\'';
                }
                // Unsupported types are logged and left out of the SET list, and the comma logic
                // skips them too.
                if (value == null) {
                    Logger2.log("CentralDataStore", "updateTableQueryFromClass", "Unknown field type found: " + dp.getClass().getName() + "." + field.getName());
                    continue;
                }
                if (!first) {
                    sql.append(", ");
                }
                sql.append(field.getName()).append(" = ").append(value);
                first = false;
            }
        } catch (IllegalAccessException illegalAccessException) {
            // A reflection error stops the loop and returns the SQL built up to that field.
            Logger2.log("CentralDataStore", "updateTableQueryFromClass", Helpers.newBuilder("Error: ").append(illegalAccessException.getMessage()).toString());
        } catch (IllegalArgumentException illegalArgumentException) {
            Logger2.log("CentralDataStore", "updateTableQueryFromClass", Helpers.newBuilder("Error: ").append(illegalArgumentException.getMessage()).toString());
        }
        return sql.toString();
    }

    /**
     * Ascending shorthand; like the other range reads, it returns an empty list off the drive
     * thread.
     */
    public synchronized <T extends Timestamped> ArrayList<T> queryDataPoints(Class<T> clazz, long from, long to, int maxPoints) {
        return this.queryDataPointsOrdered(clazz, from, to, maxPoints, SortOrder.ASC);
    }

    /**
     * Puts the event type filter before the time range, giving for example eventType = "NAME" AND
     * ( timestamp BETWEEN 0 AND 100 ).
     */
    public ArrayList<Event> getEventsOfType(long from, long to, EventType type, int maxPoints) {
        return queryDataPointsWhere(Event.class, from, to, maxPoints, SortOrder.ASC,
                String.format("eventType = \"%s\"", type.name()));
    }

    /**
     * Writes every non-null field of the trip to the row whose timestamp equals trip.timestamp; if
     * no row matches, nothing changes.
     */
    public void updateTrip(Trip trip) {
        String sql = updateTableQuery(trip);
        sql = sql + " WHERE timestamp = " + trip.timestamp;
        database.execSQL(sql);
    }

    /**
     * Same as queryDataPointsWhere without an extra filter.
     */
    public synchronized <T extends Timestamped> ArrayList<T> queryDataPointsOrdered(Class<T> clazz, long from,
            long to, int maxPoints, SortOrder ascending) {
        return queryDataPointsWhere(clazz, from, to, maxPoints, ascending, null);
    }

    /**
     * Shared path for every range read. It flushes queued points first so a read sees points added
     * just before it, then selects rows with from <= timestamp <= to in the requested order and
     * maps them in readCursor.
     */
    public final synchronized <T extends Timestamped>
    ArrayList<T> queryDataPointsWhere(Class<T> clazz,
                                      long from,
                                      long to,
                                      int maxPoints,
                                      SortOrder ascending,
                                      String where) {

        // Reads run only on the drive thread; any other thread gets an empty list.
        if (!SdkUtils.isOnDriveThread()) {
            new AssertionError("Read db called on unexpected thread: " + Thread.currentThread().getName());
            return new ArrayList<>(0);
        }
        // Forcing here also writes queues that are smaller than the 180-point threshold.
        if (!this.pendingPoints.isEmpty()) {
            this.flushIfNeeded(true);
        }

        if (!database.isOpen()) {
            new IllegalStateException("DB is not open. GetDataPoints fails");
            Logger2.log("CentralDataStore", "getDataPoints", "DB is not open. GetDataPoints returns.");
            return new ArrayList<>(0);
        }
        final String tableName = clazz.getSimpleName();
        String whereClause = " timestamp BETWEEN " + from + " AND " + to + " ";

        // A caller's filter is ANDed in front of the time range, which is wrapped in parentheses.
        if (where != null && !where.isEmpty()) {
            whereClause = where + " AND (" + whereClause + ")";
        }
        // A negative maxPoints passes a null limit, so every matching row is returned; 0 passes
        // "0", which returns no rows.
        try (Cursor cursor = database.query(tableName, null, whereClause, null, null, null,
                ascending == SortOrder.ASC ? " timestamp ASC " : " timestamp DESC ",
                maxPoints < 0 ? null : String.valueOf(maxPoints))) {
            // try-with-resources closes the cursor after readCursor has copied its rows into
            // objects.
            return readCursor(clazz, cursor);
        }
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // Turns on write-ahead logging, which lets reads run alongside a write on this database.
        db.enableWriteAheadLogging();
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Each data point table has its own try, so one failing class does not stop the rest from
        // being created.
        for (Class<? extends Timestamped> point : DataTypeMapper.dataPointClasses) {
            try {
                database.execSQL(this.createTableQuery(point));
            } catch (Exception e) {
                Logger2.log("CentralDataStore", "onCreate", Log.getStackTraceString(e));
            }
        }

        // A failure anywhere in this block is logged and skips the side store tables that come
        // after it.
        try {
            this.getTripStore(database).createTable();

            if (this.debugStore == null) {
                this.debugStore = new DebugDataStore(database);
            }
            this.debugStore.database.execSQL(DebugDataStore.createTableSql);

            if (this.watermarkStore == null) {
                this.watermarkStore = new SdkCallbackStore(database);
            }
            this.watermarkStore.database.execSQL(this.watermarkStore.createTableSql);

            // Only constructs the grid store here; this method runs no table statement for it.
            this.getClientStore(database);

            if (this.sdkStore == null) {
                this.sdkStore = new CollisionRequestStore(database);
            }
            this.sdkStore.database.execSQL(this.sdkStore.createTableSql);

        } catch (Exception e) {
            Logger2.log("CentralDataStore", "onCreate", Log.getStackTraceString(e));
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Any downgrade discards all data and rebuilds the current schema.
        this.dropAllTables(database);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        Logger2.log("CentralDataStore", "onOpen", Helpers.newBuilder("DB is now open for ").append(this.driverId).toString());
        // Set first, because the insert statements compiled at the end of this method use it.
        this.database = db;

        this.tripStore = this.getTripStore(db);

        if (this.debugStore == null) {
            this.debugStore = new DebugDataStore(db);
        }
        DebugDataStore debugStore = this.debugStore;
        int entryCount = 0;
        // Seeds itemCount with the current row count; a null cursor leaves it at 0.
        Cursor countCursor = debugStore.database.rawQuery("SELECT COUNT(*) FROM debugData", null);
        if (countCursor != null) {
            countCursor.moveToFirst();
            entryCount = countCursor.getInt(0);
            countCursor.close();
        }
        debugStore.itemCount = entryCount;
        // Log the debug entries with an oversized value before deleting them.
        try (Cursor bigValueCursor = debugStore.database.rawQuery(DebugDataStore.selectLargeValuesSql, null)) {
            boolean hasRow = bigValueCursor.moveToFirst();
            int bigValueCount = bigValueCursor.getCount();
            if (bigValueCount != 0) {
                Logger2.log("DebugDataStore", "logAndDeleteBigValueEntries",
                        String.format(Locale.US, "%d entries with big value JSON found, deleting them.", bigValueCount));
            }
            // Logs type, timestamp and value_length for each row the large-value query returns.
            for (; hasRow; hasRow = bigValueCursor.moveToNext()) {
                Logger2.log("DebugDataStore", "logAndDeleteBigValueEntries", "%s=%s, %s=%d, %s=%d", "type",
                        bigValueCursor.getString(bigValueCursor.getColumnIndex("type")), "timestamp",
                        bigValueCursor.getLong(bigValueCursor.getColumnIndex("timestamp")), "value_length",
                        bigValueCursor.getInt(bigValueCursor.getColumnIndex("value_length")));
            }
        }
        // Rows whose value is longer than 900000 characters are deleted, and itemCount drops by
        // the number removed: 1000 rows with 3 too long leaves 997.
        debugStore.itemCount = entryCount - debugStore.database.delete("debugData",
                String.format(Locale.US, "length(%s) > %d", "value", 900000), null);
        // Trimming runs after the large-value delete, on the reduced count.
        debugStore.trimOldItems();

        if (this.watermarkStore == null) {
            this.watermarkStore = new SdkCallbackStore(db);
        }

        this.gridCache = this.getClientStore(db);

        if (this.sdkStore == null) {
            this.sdkStore = new CollisionRequestStore(db);
        }

        // Compiled once per helper instance; later opens keep the existing statements.
        if (this.insertStatements == null) {
            this.insertStatements = new HashMap();

            ArrayList<Class<? extends Timestamped>> classes = DataTypeMapper.dataPointClasses;
            StringBuilder pointInsertQuery = new StringBuilder(160);
            StringBuilder tailForInsertQuery = new StringBuilder(80);

            // For each class this yields, for example, INSERT INTO Name(a, b, timestamp) VALUES
            // (?, ?, ?); with the columns in the same name order that flushDataPoints binds in.
            for (Class clazz : classes) {
                // Both builders are reused across classes, so they are emptied at the start of
                // each pass.
                pointInsertQuery.setLength(0);
                tailForInsertQuery.setLength(0);

                Field[] fields = SdkUtils.getDataPointFields(clazz);
                // Must use FIELD_NAME_COMPARATOR to match the sort in flushDataPoints.
                Arrays.sort(fields, FIELD_NAME_COMPARATOR);
                final String tableName = clazz.getSimpleName();

                pointInsertQuery.append("INSERT INTO ");
                pointInsertQuery.append(tableName);
                pointInsertQuery.append("(");

                boolean first = true;
                tailForInsertQuery.append(" VALUES (");
                for (Field field : fields) {
                    if (!first) {
                        pointInsertQuery.append(", ");
                        tailForInsertQuery.append(", ");
                    }
                    pointInsertQuery.append(field.getName());
                    tailForInsertQuery.append("?");
                    first = false;
                }

                pointInsertQuery.append(")");
                tailForInsertQuery.append(");");

                pointInsertQuery.append(tailForInsertQuery);
                SQLiteStatement statement = this.database.compileStatement(pointInsertQuery.toString());
                this.insertStatements.put(clazz, statement);
            }
        }
    }

    /**
     * Runs inside the transaction SQLiteOpenHelper opens for the version change. A starting
     * version below 9 matches only default and changes nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Every case falls through, so all steps from oldVersion up to the current version run in order.
        try {
            // For example, oldVersion 49 runs the steps for 49, 50 and 51, then returns at the end
            // of case 51.
            switch (oldVersion) {
                case 9:
                    // Version 9 adds the course column to GPS.
                    SdkUtils.addColumnIfNotExists(database, GPS.class.getSimpleName(), "course", "INTEGER");
                case 10: {
                    Logger2.log("CentralDataStore", "upgradeDatabaseFrom10To11", "Upgrading DB from 10 to 11");
                    database.execSQL(this.createTableQuery(AccidentMotion.class));
                    final String clientSnapshot = ClientSnapshot.class.getSimpleName();
                    SdkUtils.addColumnIfNotExists(database, clientSnapshot,
                            "accidentMotionMaxSavedTimestamp", "INTEGER");
                    SdkUtils.addColumnIfNotExists(database, clientSnapshot,
                            "accidentMotionWatermark", "INTEGER");
                }
                case 11: {
                    final String driverTable = Driver.class.getSimpleName();
                    SdkUtils.addColumnIfNotExists(database, driverTable,
                            "deviceInfo", "TEXT");
                }
                case 12: {
                    Logger2.log("CentralDataStore", "upgradeDatabaseFrom12To13", "Upgrading DB from 12 to 13");
                    final String motionTable = Motion.class.getSimpleName();
                    final String accidentMotionTable = AccidentMotion.class.getSimpleName();
                    SdkUtils.addColumnIfNotExists(database, motionTable, "proximity", "INTEGER");
                    SdkUtils.addColumnIfNotExists(database, accidentMotionTable, "proximity", "INTEGER");
                }
                case 13: {
                    Logger2.log("CentralDataStore", "upgradeDatabaseFrom13To14", "Upgrading DB from 13 to 14");
                    database.execSQL(this.createTableQuery(AccidentRawAccelerometer.class));
                    final String clientSnapshot = ClientSnapshot.class.getSimpleName();
                    SdkUtils.addColumnIfNotExists(database, clientSnapshot,
                            "accidentRawAccelerometerWatermark", "INTEGER");
                    SdkUtils.addColumnIfNotExists(database, clientSnapshot,
                            "accidentRawAccelerometerMaxSavedTimestamp", "INTEGER");
                }
                case 14: {
                    Logger2.log("CentralDataStore", "upgradeDatabaseFrom14To15", "Upgrading DB from 14 to 15");
                    SdkUtils.addColumnIfNotExists(database, Trip.class.getSimpleName(), "tripEndReason", "TEXT");
                    SdkUtils.addColumnIfNotExists(database, PartialTrip.class.getSimpleName(), "tripEndReason", "TEXT");
                }
                case 15: {
                    Logger2.log("CentralDataStore", "upgradeDatabaseFrom15To16", "Upgrading DB from 15 to 16");
                    database.execSQL(this.createTableQuery(SdkLog.class));
                    final String clientSnapshot = ClientSnapshot.class.getSimpleName();
                    SdkUtils.addColumnIfNotExists(database, clientSnapshot,  "sdkLogWatermark", "INTEGER");
                    SdkUtils.addColumnIfNotExists(database, clientSnapshot,  "sdkLogMaxSavedTimestamp", "INTEGER");
                }
                case 16: {
                    Logger2.log("CentralDataStore", "upgradeDatabaseFrom16To17", "Upgrading DB from 16 to 17");
                    SdkUtils.addColumnIfNotExists(database, Trip.class.getSimpleName(), "maxSpeed", "DOUBLE");
                    SdkUtils.addColumnIfNotExists(database, PartialTrip.class.getSimpleName(), "maxSpeed", "DOUBLE");
                }
                case 17: {
                    Logger2.log("CentralDataStore", "upgradeDatabaseFrom17To18", "Upgrading DB from 17 to 18");
                    final String eventTable = Event.class.getSimpleName();
                    SdkUtils.addColumnIfNotExists(database, eventTable, "severity", "INTEGER");
                    SdkUtils.addColumnIfNotExists(database, eventTable, "eventDetectorId", "TEXT");
                    SdkUtils.addColumnIfNotExists(database, eventTable, "latitudeStart", "DOUBLE");
                    SdkUtils.addColumnIfNotExists(database, eventTable, "longitudeStart", "DOUBLE");
                    SdkUtils.addColumnIfNotExists(database, eventTable, "latitudeEnd", "DOUBLE");
                    SdkUtils.addColumnIfNotExists(database, eventTable, "longitudeEnd", "DOUBLE");
                    database.execSQL(createTableQuery(TripTrail.class));
                }
                case 18: {
                    Logger2.log("CentralDataStore", "upgradeDatabaseFrom18To19", "Upgrading DB from 18 to 19");
                    final String motionTable = Motion.class.getSimpleName();
                    SdkUtils.addColumnIfNotExists(database, motionTable, "quaternionX", "DOUBLE");
                    SdkUtils.addColumnIfNotExists(database, motionTable, "quaternionY", "DOUBLE");
                    SdkUtils.addColumnIfNotExists(database, motionTable, "quaternionZ", "DOUBLE");
                    SdkUtils.addColumnIfNotExists(database, motionTable, "quaternionW", "DOUBLE");

                    final String accidentMotionTable = AccidentMotion.class.getSimpleName();
                    SdkUtils.addColumnIfNotExists(database, accidentMotionTable, "quaternionX", "DOUBLE");
                    SdkUtils.addColumnIfNotExists(database, accidentMotionTable, "quaternionY", "DOUBLE");
                    SdkUtils.addColumnIfNotExists(database, accidentMotionTable, "quaternionZ", "DOUBLE");
                    SdkUtils.addColumnIfNotExists(database, accidentMotionTable, "quaternionW", "DOUBLE");
                }
                case 19: {
                    Logger2.log("CentralDataStore", "upgradeDatabaseFrom19To20", "Upgrading DB from 19 to 20");
                    final String tripTable = Trip.class.getSimpleName();
                    final String partialTripTable = PartialTrip.class.getSimpleName();
                    SdkUtils.addColumnIfNotExists(database, tripTable, "isValid", "INTEGER");
                    SdkUtils.addColumnIfNotExists(database, partialTripTable, "isValid", "INTEGER");
                }
                case 20: {
                    database.execSQL(createTableQuery(GPSDerivedFeature.class));
                    final String clientSnapshot = ClientSnapshot.class.getSimpleName();
                    SdkUtils.addColumnIfNotExists(database, clientSnapshot, "speedBandWatermark", "INTEGER");
                    SdkUtils.addColumnIfNotExists(database, clientSnapshot, "speedBandMaxSavedTimestamp", "INTEGER");
                    final String tripTrail = TripTrail.class.getSimpleName();
                    SdkUtils.addColumnIfNotExists(database, tripTrail, "isSpeedLimitPoint", "INTEGER");
                }
                // Step 21 creates the TransitGridStore table and adds the estimated speed and
                // smoothed position columns to GPS.
                case 21: {
                    getTripStore(database).createTable();
                    final String gpsTable = GPS.class.getSimpleName();
                    SdkUtils.addColumnIfNotExists(database, gpsTable, "estimatedSpeed", "DOUBLE");
                    SdkUtils.addColumnIfNotExists(database, gpsTable, "smoothedLatitude", "DOUBLE");
                    SdkUtils.addColumnIfNotExists(database, gpsTable, "smoothedLongitude", "DOUBLE");
                }
                case 22:
                    // Step 22 is the same helper that adds the feedback tables and the tripTypeV2
                    // columns.
                    createFeedbackTables(database);
                case 23:
                    database.execSQL(this.createTableQuery(TripInsight.class));
                // Step 24 resets the TransitGridStore table and replaces autoStart with
                // tripStartReason in both trip tables.
                case 24:
                    getTripStore(database).resetTable();
                    this.migrateColumn(database, Trip.class);
                    this.migrateColumn(database, PartialTrip.class);
                case 25:
                    getTripStore(database).resetTable();
                // Step 26 passes ANALYZED for state in Trip and adds a state column to
                // PartialTrip.
                case 26: {
                    final String tripTable = Trip.class.getSimpleName();
                    SdkUtils.updateColumnValue(database, tripTable, "state", "TEXT", "ANALYZED");

                    final String partialTripTable = PartialTrip.class.getSimpleName();
                    SdkUtils.addColumnIfNotExists(database, partialTripTable, "state", "TEXT");
                }
                case 27:
                    if (this.debugStore == null) {
                        this.debugStore = new DebugDataStore(database);
                    }
                    this.debugStore.database.execSQL(DebugDataStore.createTableSql);
                case 28: {
                    final String recognizedActivityTable = RecognizedActivity.class.getSimpleName();
                    SdkUtils.addColumnIfNotExists(database, recognizedActivityTable, "generatedAtTimestamp", "INTEGER");
                }
                case 29: {
                    final String tripTable = Trip.class.getSimpleName();
                    final String partialTripTable = PartialTrip.class.getSimpleName();
                    SdkUtils.addColumnIfNotExists(database, tripTable, "insurancePeriod", "TEXT");
                    SdkUtils.addColumnIfNotExists(database, partialTripTable, "insurancePeriod", "TEXT");
                }
                case 30: {
                    database.execSQL(createTableQuery(InsurancePeriodEvent.class));
                    final String clientTable = ClientSnapshot.class.getSimpleName();
                    SdkUtils.addColumnIfNotExists(database, clientTable, "insurancePeriodEventWatermark", "INTEGER");
                    SdkUtils.addColumnIfNotExists(database, clientTable, "insurancePeriodEventMaxSavedTimestamp", "INTEGER");
                }
                case 31:
                    SdkUtils.addColumnIfNotExists(database, Event.class.getSimpleName(), "prod", "INTEGER");
                case 32:
                    // Step 32 rebuilds TripInsight, keeping only timestamp and gallevoScore from
                    // the old rows.
                    upgradeSpeedLimitTables(database);
                case 33:
                    SdkUtils.addColumnIfNotExists(database, Trip.class.getSimpleName(),
                            "playServicesVersion", "INTEGER");
                    SdkUtils.addColumnIfNotExists(database, PartialTrip.class.getSimpleName(),
                            "playServicesVersion", "INTEGER");
                case 34: {
                    com.gallevo.sdk.detection.TransitGridStore transitStore = getTripStore(database);
                    // Deletes every row of the table named by transitStore.tableName() and the files
                    // matched by its prefix, then resets the table again.
                    transitStore.database.delete(transitStore.tableName(), null, null);
                    SdkUtils.deleteFilesWithPrefix(transitStore.getBlobDirectory(), transitStore.blobPrefix());
                    getTripStore(database).resetTable();
                }
                case 35:
                    SdkUtils.dropTable(database, "SpeedBand");
                    SdkUtils.dropTable(database, "Battery");
                case 36: {
                    database.execSQL(createTableQuery(PhoneScreenTap.class));
                    final String clientSnapshot = ClientSnapshot.class.getSimpleName();
                    SdkUtils.addColumnIfNotExists(database, clientSnapshot,
                            "phoneScreenTapMaxSavedTimestamp", "INTEGER");
                    SdkUtils.addColumnIfNotExists(database, clientSnapshot,
                            "phoneScreenTapWatermark", "INTEGER");
                }
                // A PhoneScreenTap table that still has an action column is dropped and rebuilt
                // from the current class, which loses its rows; a table without that column is
                // left as it is.
                case 37: {
                    final String phoneScreenTapTable = PhoneScreenTap.class.getSimpleName();
                    if (SdkUtils.columnExists(database, phoneScreenTapTable, "action")) {
                        SdkUtils.dropTable(database, phoneScreenTapTable);
                        database.execSQL(createTableQuery(PhoneScreenTap.class));
                    }
                }
                case 38:
                    upgradeTurnColumns(database);
                case 39: {
                    database.execSQL(createTableQuery(HighFreqGps.class));
                    final String clientTable = ClientSnapshot.class.getSimpleName();
                    SdkUtils.addColumnIfNotExists(database, clientTable,
                            "eventDataWatermarkJSON", "TEXT");
                    final String tripTable = Trip.class.getSimpleName();
                    final String partialTripTable = PartialTrip.class.getSimpleName();
                    SdkUtils.updateColumnValue(database, tripTable, "pgrDistance", "DOUBLE", "-1");
                    SdkUtils.updateColumnValue(database, partialTripTable, "pgrDistance", "DOUBLE", "-1");
                }
                case 40: {
                    Logger2.log("CentralDataStore", "upgradeDatabaseFrom40To41",
                            "Upgrading DB from 40 to 41");
                    database.execSQL(createTableQuery(Barometer.class));

                    final String clientSnapshot = ClientSnapshot.class.getSimpleName();
                    SdkUtils.addColumnIfNotExists(database, clientSnapshot,
                            "barometerWatermark", "INTEGER");
                    SdkUtils.addColumnIfNotExists(database, clientSnapshot,
                            "barometerMaxSavedTimestamp", "INTEGER");
                }
                case 41:
                    Logger2.log("CentralDataStore", "upgradeDatabaseFrom41To42",
                            "Upgrading db from 41 to 42");
                    SdkUtils.updateColumnValue(database, Trip.class.getSimpleName(),
                            "mountFraction", "DOUBLE", "-1");
                    SdkUtils.updateColumnValue(database, PartialTrip.class.getSimpleName(),
                            "mountFraction", "DOUBLE", "-1");
                case 42:
                    Logger2.log("CentralDataStore", "upgradeDatabaseFrom42To43",
                            "Upgrading db from 42 to 43");
                    SdkUtils.updateColumnValue(database, Trip.class.getSimpleName(),
                            "phonePosition", "TEXT", "Unknown");
                    SdkUtils.updateColumnValue(database, PartialTrip.class.getSimpleName(),
                            "phonePosition", "TEXT", "Unknown");
                case 43:
                    upgradeFrom43To44(database);
                case 44:
                    Logger2.log("CentralDataStore", "upgradeDatabaseFrom44To45",
                            "Upgrading db from 44 to 45");
                    if (watermarkStore == null) {
                        watermarkStore = new SdkCallbackStore(database);
                    }
                    watermarkStore.database.execSQL(watermarkStore.createTableSql);
                    // Only constructs the grid store and keeps it in gridCache for later use.
                    getClientStore(database);
                case 45: {
                    Logger2.log("CentralDataStore", "upgradeDatabaseFrom45to46",
                            "Upgrading db from 45 to 46");
                    final String driverTable = Driver.class.getSimpleName();
                    final String tripTable = Trip.class.getSimpleName();
                    final String partialTripTable = PartialTrip.class.getSimpleName();
                    SdkUtils.addColumnIfNotExists(database, driverTable, "region", "TEXT");
                    SdkUtils.updateColumnValue(database, tripTable, "tripEndDecisionTimestamp", "INTEGER", "-1");
                    SdkUtils.updateColumnValue(database, partialTripTable, "tripEndDecisionTimestamp", "INTEGER", "-1");
                }
                case 46:
                    upgradeFrom46To47(database);
                case 47:
                    Logger2.log("CentralDataStore", "upgradeDatabaseFrom47to48", "Upgrading db from 47 to 48");

                    if (sdkStore == null) {
                        sdkStore = new CollisionRequestStore(database);
                    }
                    sdkStore.database.execSQL(sdkStore.createTableSql);
                case 48:
                    Logger2.log("CentralDataStore", "upgradeDatabaseFrom48to49", "Upgrading db from 48 to 49");
                    SdkUtils.dropTable(database, "RawAccelerometer");
                    SdkUtils.dropTable(database, "AccidentRawGravity");
                    SdkUtils.dropTable(database, "RawGravity");
                case 49: {
                    Logger2.log("CentralDataStore", "upgradeDatabaseFrom49to50", "Upgrading db from 49 to 50");
                    database.execSQL(createTableQuery(SdkHealth.class));
                    final String clientSnapshot = ClientSnapshot.class.getSimpleName();
                    SdkUtils.addColumnIfNotExists(database, clientSnapshot, "sdkHealthMaxSavedTimestamp", "INTEGER");
                    SdkUtils.addColumnIfNotExists(database, clientSnapshot, "sdkHealthWatermark", "INTEGER");
                    database.execSQL(createTableQuery(TagInfo.class));
                }
                case 50: {
                    Logger2.log("CentralDataStore", "upgradeDatabaseFrom50to51", "Upgrading db from 50 to 51");
                    final String sdkHealth = SdkHealth.class.getSimpleName();
                    SdkUtils.addColumnIfNotExists(database, sdkHealth, "isNetworkReachable", "INTEGER");
                }
                case 51:
                    // The final step returns directly, so there is no later case for it to fall
                    // into.
                    upgradeFrom51To52(database);
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            // Any failing step is logged and the database is wiped: dropAllTables removes every
            // table and onCreate builds the current schema, so all stored points are lost.
            Logger2.log("CentralDataStore", "onUpgrade", Log.getStackTraceString(e));
            dropAllTables(database);
        }
    }

    /**
     * Turns each row into an object of clazz. If clazz has a static getBuilderClass, a builder is
     * filled and built instead; otherwise clazz itself is created with its no-argument constructor
     * and filled. Any error after that point is logged, and the rows read so far are returned.
     */
    public final <T extends Timestamped> ArrayList<T> readCursor(Class<T> clazz, Cursor cursor) {
        ArrayList<T> points = new ArrayList<>();

        try {
            // Data points that expose a builder class are filled through their builder.
            Class<?> builderClass = null;
            Field[] fields;
            try {
                // Invoked with a null receiver, so getBuilderClass must be static.
                builderClass = (Class<?>) clazz.getDeclaredMethod("getBuilderClass").invoke(null);
                fields = SdkUtils.getDataPointFields(builderClass);
            } catch (NoSuchMethodException ex) {
                // Without getBuilderClass, the data point's own fields are filled directly.
                fields = SdkUtils.getDataPointFields(clazz);
            }

            // On an empty cursor, moveToFirst fails, isAfterLast is true, and an empty list is
            // returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                T point;
                if (builderClass == null) {
                    // Needs a no-argument constructor; a class without one throws, and the outer
                    // catch returns an empty list.
                    point = clazz.getDeclaredConstructor().newInstance();
                    fillFieldsFromCursor(cursor, fields, point);
                } else {
                    TimestampedBuilder builder = (TimestampedBuilder) builderClass.getDeclaredConstructor().newInstance();
                    fillFieldsFromCursor(cursor, fields, builder);
                    // build on the filled builder produces the point that is added to the list.
                    point = (T) builder.build();
                }
                points.add(point);
                cursor.moveToNext();
            }

        } catch (Exception ex) {
            Logger2.log("CentralDataStore", "getDataPointListFromCursor", Log.getStackTraceString(ex));
            Logger2.logError("CentralDataStore", "getDataPointListFromCursor", ex.getMessage());
        }
        return points;
    }

    /**
     * Only affects later saveGpsPoint calls; points already queued are still written.
     */
    public void setSaveGps(boolean saveGps) {
        Logger2.log("CentralDataStore", "setSaveGps", "Setting saveGps: " + saveGps);
        this.saveGps = saveGps;
    }

    /**
     * Reads each field from the column of the same name; fields of other types keep the value the
     * constructor set. Throws IllegalAccessException for an inaccessible field, which readCursor
     * catches.
     */
    public final void fillFieldsFromCursor(Cursor cursor, Field[] fields, Object point) throws IllegalAccessException {
        for (Field field : fields) {
            Class<?> fieldType = field.getType();
            final String fieldName = field.getName();

            if (String.class.isAssignableFrom(fieldType)) {
                field.set(point, cursor.getString(cursor.getColumnIndex(fieldName)));
            } else if (fieldType == Integer.TYPE) {
                field.set(point, cursor.getInt(cursor.getColumnIndex(fieldName)));
            } else if (fieldType == Long.TYPE) {
                field.set(point, cursor.getLong(cursor.getColumnIndex(fieldName)));
            } else if (fieldType == Boolean.TYPE) {
                // Any nonzero integer reads back as true, matching the 1 or 0 that flushDataPoints
                // writes.
                field.set(point, cursor.getInt(cursor.getColumnIndex(fieldName)) != 0);
            } else if (fieldType == Double.TYPE) {
                field.set(point, cursor.getDouble(cursor.getColumnIndex(fieldName)));
            } else if (fieldType == Float.TYPE) {
                field.set(point, cursor.getFloat(cursor.getColumnIndex(fieldName)));
            } else if (fieldType.isEnum()) {
                final String name = cursor.getString(cursor.getColumnIndex(fieldName));
                // A NULL column gives a null enum; any other text must exactly match a constant
                // name.
                Object newValue = name == null ? null : Enum.valueOf((Class) field.getType(), name);
                field.set(point, newValue);
            }
        }
    }

    /**
     * Replaces the integer autoStart column of type's table with a TEXT tripStartReason column by
     * copying the rows into a rebuilt table. It returns early when tripStartReason already exists,
     * so running it a second time changes nothing.
     */
    public final void migrateColumn(SQLiteDatabase db, Class<? extends Timestamped> type) {
        final String endReason = TripStartReason.Manual.name();
        final String startReason = TripStartReason.Auto.name();
        final String tableName = type.getSimpleName();
        // A closed database is logged, and the table is left as it is.
        if (!db.isOpen()) {
            String message = "DB is not open. Cannot upgrade " + tableName + ": rename autoStart to tripStartReason";
            new IllegalStateException(message);
            Logger2.log("CentralDataStore", "migrateColumn", message);
            return;
        }
        StringBuilder currentFields = new StringBuilder();
        StringBuilder modifiedCreateTableQuery = new StringBuilder("CREATE TABLE ");
        modifiedCreateTableQuery.append(tableName);
        modifiedCreateTableQuery.append(" (");
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null)) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                final String columnName = cursor.getString(1);
                // Finding tripStartReason means the migration already ran; returning here still
                // closes the cursor through try-with-resources.
                if ("tripStartReason".equals(columnName)) {
                    return;
                }
                // Every column except autoStart is kept with its declared type. Each entry ends in
                // a comma, which separates it from the tripStartReason column that follows.
                if (!"autoStart".equals(columnName)) {
                    currentFields.append(columnName).append(',');
                    modifiedCreateTableQuery.append(columnName).append(' ');
                    modifiedCreateTableQuery.append(cursor.getString(2)).append(',');
                }
                cursor.moveToNext();
            }
        }
        // For example, columns timestamp INTEGER, autoStart INTEGER, distance DOUBLE give CREATE
        // TABLE Trip (timestamp INTEGER,distance DOUBLE,tripStartReason TEXT);.
        modifiedCreateTableQuery.append("tripStartReason").append(' ').append("TEXT")
                .append(");");
        String fieldsString = currentFields.toString();
        String tempTableName = "tmp" + tableName;
        // Drops any leftover temp table first so the rename cannot fail on an existing name.
        SdkUtils.dropTable(db, tempTableName);
        db.execSQL("ALTER TABLE " + tableName + " RENAME TO " + tempTableName);
        db.execSQL(modifiedCreateTableQuery.toString());

        StringBuilder inserterSql = new StringBuilder();
        inserterSql.append("INSERT INTO ");
        inserterSql.append(tableName);
        inserterSql.append(" (");
        // With the example above this builds INSERT INTO Trip (timestamp,distance,tripStartReason)
        // SELECT timestamp,distance,CASE ... END AS tripStartReason FROM tmpTrip.
        inserterSql.append(fieldsString).append("tripStartReason").append(
                ") SELECT ").append(fieldsString);
        // autoStart 0 becomes the name of TripStartReason.Manual and 1 the name of TripStartReason.Auto. Any other value,
        // NULL included, gives NULL. SQLite takes the double-quoted names as string literals
        // because they match no column.
        inserterSql.append("CASE WHEN autoStart=0 THEN \"").append(endReason).append(
                "\" WHEN autoStart=1 THEN \"").append(startReason).append("\" END");
        inserterSql.append(" AS ").append("tripStartReason").append(" FROM ");
        inserterSql.append(tempTableName);
        db.execSQL(inserterSql.toString());
        // The old table is dropped only after its rows have been copied.
        SdkUtils.dropTable(db, tempTableName);
    }

    public void saveEvent(Event event) {
        // Events whose data is 900000 UTF-8 bytes or more are queued as a copy with the data
        // replaced by a short notice; all others are queued as given. Size is counted in bytes, so
        // a multi-byte character counts more than once.
        if (event.data != null && event.data.getBytes(StandardCharsets.UTF_8).length >= 900000) {
            Event newEvent = new Event.Builder(event).setData("data dropped due to large size").build();
            addPending(newEvent);
        } else {
            addPending(event);
        }
    }

    /**
     * Direction for queryDataPointsOrdered; any value other than ASC sorts by timestamp
     * descending.
     */
    public enum SortOrder {
        ASC,
        DESC;
    }

    /**
     * Compares names with String.compareTo, which is case-sensitive: uppercase letters sort before
     * lowercase, so Zeta comes before alpha.
     */
    public static class FieldNameComparator implements Comparator<Field> {
        @Override
        public int compare(Field a, Field b) {
            return a.getName().compareTo(b.getName());
        }
    }
}
