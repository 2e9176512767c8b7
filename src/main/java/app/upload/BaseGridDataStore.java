package app.upload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.auth.sim.SdkUtil;
import app.core2.Logger2;
import app.core2.SdkUtils;
import com.gallevo.sdk.data.ApiRequest;
import com.gallevo.sdk.utilities.Clock;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * class that handles data for grids. Data for each grid is stored in a blob per grid.
 */
public abstract class BaseGridDataStore {

  public Context context;
  public SQLiteDatabase database;

  /**
   * 60 days is 5,184,000,000 ms. Grids fetched earlier than this are treated as stale and removed
   * on the next insert.
   */
  public static final long CACHE_MAX_AGE = TimeUnit.DAYS.toMillis(60);

  public BaseGridDataStore(Context context, SQLiteDatabase database) {
    this.context = context;
    this.database = database;
  }

  public abstract String tableName();

  public abstract String blobPrefix();

  public abstract ApiRequest createGrid(long lat, long lon);

  /**
   * Return key by which these tables are queries
   */
  private static String[] gridKeyArgs(ApiRequest g) {
    return new String[] {
        String.valueOf(g.gridLat),
        String.valueOf(g.gridLong)
    };
  }

  /**
   * The primary key allows one row per (gridLat, gridLong). Grid data lives in a blob file, not in
   * this table.
   */
  public void createTable() {
    database.execSQL("CREATE TABLE " + tableName() + "("
        + "gridLat" + " INTEGER, "
        + "gridLong" + " INTEGER, "
        + "fetchTimestamp" + " INTEGER, "
        + "lastVisitTimestamp" + " INTEGER, "
        + "PRIMARY KEY (" + "gridLat" + ", " + "gridLong" + "))"
    );
  }

  public File getBlobDirectory() {
    return SdkUtils.getSdkDirectory(this.context);
  }

  /**
   * Touch a stored grid if it is still fresh
   * @param g Request
   * @return stored grid, or null if missing or older than the cache age
   */
  public ApiRequest touchGrid(ApiRequest g) {
    ApiRequest oldGrid = findGrid(g);
    if (oldGrid == null) {
      return null;
    }
    // A fetchTimestamp exactly at the cutoff still counts as fresh.
    long oldestAcceptableFetchAt = Clock.now() - CACHE_MAX_AGE;
    if (oldGrid.fetchTimestamp < oldestAcceptableFetchAt) {
      return null;
    }
    ContentValues values = new ContentValues();
    oldGrid.lastVisitTimestamp = Clock.now();
    values.put("lastVisitTimestamp", oldGrid.lastVisitTimestamp);
    String[] whereArgs = gridKeyArgs(g);
    database.update(tableName(), values, "gridLat = ? AND gridLong = ?", whereArgs);
    return oldGrid;
  }

  public void resetTable() {
    SdkUtils.dropTable(this.database, tableName());
    createTable();
  }

  private ApiRequest readGrid(Cursor c) {
    // Only the first row is read. A missing or unreadable blob file makes the grid count as absent
    // even when its row exists.
    if (c == null || c.getCount() == 0 || !c.moveToNext()) {
      return null;
    }
    long lat = c.getLong(c.getColumnIndex("gridLat"));
    long lon = c.getLong(c.getColumnIndex("gridLong"));
    ApiRequest grid = createGrid(lat, lon);
    grid.fetchTimestamp = c.getLong(c.getColumnIndex("fetchTimestamp"));
    grid.lastVisitTimestamp = c.getLong(c.getColumnIndex("lastVisitTimestamp"));
    String fileName = blobFileName(grid, blobPrefix());
    File blobFile = new File(getBlobDirectory(), fileName);
    try (FileInputStream stream = new FileInputStream(blobFile)) {
      grid.data = SdkUtils.readBytes(stream);
    } catch (IOException exc) {
      Logger2.log("BaseGridDataStore", "instantiatePoint",
          "Failed reading the blob file: " + exc.getMessage());
      return null;
    }
    return grid;
  }

  /**
   * Refresh grid's fetch timestamp, or save it with a default blob if it is missing
   * @param g Request
   */
  public void updateGrid(ApiRequest g) {
    ApiRequest oldGrid = findGrid(g);
    if (oldGrid == null) {
      // The default blob is stamped 59 days old, so touchGrid serves it for about one more day
      // before the 60-day cutoff makes it stale.
      long age = Clock.now() - TimeUnit.DAYS.toMillis(59);
      ApiRequest dummy= createGrid(g.gridLat, g.gridLong);
      dummy.fetchTimestamp = age;
      dummy.data = g.getDefaultBlob();
      if (!insertGrid(dummy)) {
        Logger2.log("BaseGridDataStore",
            "maybeSaveGridWithDefaultBlob",
            "Error saving dummy blob for grid: " + g.toString());
      }
    } else {
      // The grid is rewritten in full, and insertGrid replaces the existing row with the same key.
      oldGrid.fetchTimestamp = Clock.now();
      insertGrid(oldGrid);
    }
  }

  /**
   * Return data for a given grid
   * @param g ApiRequest to lookup
   * @return Found grid or null
   */
  private ApiRequest findGrid(ApiRequest g) {
    String whereClause = "gridLat = ? AND gridLong = ?";
    String[] selectionArgs = gridKeyArgs(g);
    try (Cursor c= this.database.query(tableName(), null, whereClause, selectionArgs,
        null, null, null)) {
      if (c == null) {
        return null;
      }
      return readGrid(c);
    }
  }

  /**
   * Insert data for a given grid
   * @param g ApiRequest with data
   * @return true if insert/update successful, false otherwise.
   */
  public boolean insertGrid(ApiRequest g) {
    // drop grids fetched longer ago than the cache age
    int deletions = deleteGrids(
        "fetchTimestamp < ?",
        String.valueOf(Clock.now() - CACHE_MAX_AGE));

    // At most 6 rows are read. When 6 exist, every grid visited before the 6th most recent is
    // deleted. Rows tied with it are kept, and the new row is added afterwards, so the table can
    // end with 7 or more.
    try (Cursor c = database.query(tableName(), new String[] {"lastVisitTimestamp"},
        "", null, null, null, "lastVisitTimestamp DESC",
        String.valueOf(6))) {
      if (c != null) {
        boolean overflowing = c.getCount() == 6;
        if (overflowing && c.moveToLast()) {
          // delete all grids accessed even more distantly...
          deletions += deleteGrids(
              "lastVisitTimestamp < ?",
              String.valueOf(c.getLong(0)));
        }
      }
    }

    Logger2.log("BaseGridDataStore", "insert", "Removed %d points", deletions);
    Logger2.log("BaseGridDataStore", "insert", "Saving point: (%d, %d) lastVisitTimestamp:%d",
        g.gridLat, g.gridLong, g.lastVisitTimestamp);
    String fileName = blobFileName(g, blobPrefix());
    File blobFile = new File(getBlobDirectory(), fileName);
    try {
      // The blob is written before the row. If the write fails, false is returned and no row is
      // inserted.
      SdkUtils.writeBytes(blobFile, g.data, false);
    } catch (IOException ex) {
      return false;
    }
    String table = tableName();
    ContentValues values = new ContentValues();
    values.put("gridLat", g.gridLat);
    values.put("gridLong", g.gridLong);
    values.put("fetchTimestamp", g.fetchTimestamp);
    values.put("lastVisitTimestamp", g.lastVisitTimestamp);
    // 5 is SQLiteDatabase.CONFLICT_REPLACE, so an existing row for the same grid is replaced.
    this.database.insertWithOnConflict(table, null, values, 5);
    return true;
  }

  /**
   * delete all grids matching selection, together with their blob files
   * @param selection SQLite selection
   * @param tables selection arguments
   * @return number of items deleted
   */
  public int deleteGrids(String selection, String... tables) {
    // Blob files are deleted first, using the same selection as the rows.
    try (Cursor c = this.database.query(tableName(), new String[] {"gridLat", "gridLong"},
        selection, tables, null, null, null)) {
      if (c == null) {
        return 0;
      }
      while (c.moveToNext()) {
        ApiRequest polygonGrid = createGrid(c.getLong(0), c.getLong(1));
        polygonGrid.data = null;
        polygonGrid.fetchTimestamp = 0;
        context.deleteFile(blobFileName(polygonGrid, blobPrefix()));
      }
    }
    return this.database.delete(tableName(), selection, tables);
  }

  /**
   * Example: prefix "g", lat 12, lon -34 gives "g12_-34.json".
   */
  public static String blobFileName(ApiRequest request, String preferredPrefix) {
    return new StringBuilder()
      .append(preferredPrefix)
      .append(request.gridLat)
      .append('_')
      .append(request.gridLong)
      .append(".json")
      .toString();
  }
}
