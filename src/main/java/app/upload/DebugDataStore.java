/*
 * Keeps debug entries in one SQLite table as rows of type, insert time, key JSON and value JSON
 * text, and caps the table by count. saveItem rejects oversized values, inserts with the current
 * clock time, then calls trimOldItems. trimOldItems reads every row back through readItems in
 * timestamp order and deletes the oldest ones once the running itemCount reaches 400. itemCount
 * starts at zero for each instance and tracks only inserts and deletions made through it, not rows
 * already in the table.
 */
package app.upload;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;

import app.core2.Logger2;
import com.gallevo.sdk.utilities.Clock;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handle saving data for debugging.
 */
@SuppressWarnings({ "SpellCheckingInspection", "WeakerAccess" })
public class DebugDataStore {

  private static final String TABLE_NAME = "debugData";

  private static final String COLUMN_TYPE = "type";
  private static final String COLUMN_KEY = "key";
  private static final String COLUMN_VALUE = "value";
  private static final String COLUMN_TIMESTAMP = "timestamp";
  private static final String COLUMN_VALUE_LENGTH = "value_length";
  public static final String createTableSql = String.format(Locale.US,
      "CREATE TABLE %s (%s TEXT, %s INTEGER, %s TEXT, %s TEXT)",
      TABLE_NAME, COLUMN_TYPE, COLUMN_TIMESTAMP, COLUMN_KEY, COLUMN_VALUE);

  public static final String selectAllSql = String.format(Locale.US,
      "SELECT %s, %s, %s, %s FROM %s ORDER BY %s ASC",
      COLUMN_TYPE, COLUMN_KEY, COLUMN_VALUE, COLUMN_TIMESTAMP, TABLE_NAME, COLUMN_TIMESTAMP);
  // Lists rows whose value is longer than 900000, one more than MAX_VALUE_SIZE, with the measured
  // length aliased as value_length. SQLite length() counts characters for text, whereas saveItem
  // measures UTF-8 bytes.
  public static final String selectLargeValuesSql = String.format(Locale.US,
      "SELECT %s, %s, length(%s) AS %s FROM %s WHERE length(%s) > %d ORDER BY %s ASC",
      COLUMN_TYPE, COLUMN_TIMESTAMP, COLUMN_VALUE, COLUMN_VALUE_LENGTH,
      TABLE_NAME, COLUMN_VALUE, 90 * 10000, COLUMN_TIMESTAMP);

  /**
   * Max size allowed for an entry.
   */
  private static final int MAX_VALUE_SIZE = 90 * 10000 - 1;

  public final SQLiteDatabase database;

  public int itemCount;

  public DebugDataStore(SQLiteDatabase database) {
    this.database = database;
  }

  // Builds DebugItems from the key, value, type and timestamp columns, found by name. Rows whose
  // key or value fail to parse as JSON are logged and skipped. A SQLiteBlobTooBigException ends
  // the scan and the items read so far are returned. A null cursor gives an empty list.
  public final List<DebugItem> readItems(Cursor cursor) {
    List<DebugItem> items = new ArrayList<>(0);
    if (cursor != null) {
      try {
        items = new ArrayList<>(cursor.getCount());
        for (boolean hasNext = cursor.moveToFirst();
            hasNext;
            hasNext = cursor.moveToNext()) {
          String key = cursor.getString(cursor.getColumnIndex(COLUMN_KEY));
          String value = cursor.getString(cursor.getColumnIndex(COLUMN_VALUE));
          String type = cursor.getString(cursor.getColumnIndex(COLUMN_TYPE));
          long timestamp = cursor.getLong(cursor.getColumnIndex(COLUMN_TIMESTAMP));
          DebugItem item;
          try {
            item = new DebugItem(type, new JSONObject(key), new JSONObject(value), timestamp);
          } catch (JSONException exc) {
            Logger2.log("DebugDataStore", "getItemsFromCursor",
                "Unable to parse entry from debug database: %s",
                exc.getMessage());
            continue;
          }
          items.add(item);
        }
      } catch (SQLiteBlobTooBigException exc) {
        Logger2.logException("DebugDataStore", "getItemsFromCursor", exc,
            "Unable to read entry from debug data store");
      }
    }
    return items;
  }

  /**
   * Remove items below a timestamp
   *
   * @param timestamp timestamp
   */
  public void deleteOlderThan(long timestamp) {
    // Uses <=, so rows sharing the cutoff timestamp are deleted too. itemCount drops by the number
    // of rows the delete reports.
    String selection = COLUMN_TIMESTAMP + " <= " + timestamp;
    int affectedCount = database.delete(TABLE_NAME, selection, null);
    itemCount -= affectedCount;
  }

  /**
   * Save an item, skip if too big.
   *
   * @param item debug item
   */
  public void saveItem(DebugItem item) {
    final String valueJson = item.getValueJson();
    byte[] valueBlob = valueJson.getBytes(StandardCharsets.UTF_8);
    // The limit is in UTF-8 bytes. A value of exactly 899999 bytes is saved; one of 900000 is
    // skipped without touching itemCount.
    if (valueBlob.length > MAX_VALUE_SIZE) {
      Logger2.log("DebugDataStore", "save", String.format(Locale.US,
          "Value JSON of Item type %s is too big, skipping save", item.type));
      return;
    }
    // The stored timestamp is the insert time from Clock.now(), not the item's own timestamp
    // field.
    long timestamp = Clock.now();
    ContentValues values = new ContentValues();
    values.put(COLUMN_TYPE, item.type);
    values.put(COLUMN_TIMESTAMP, timestamp);
    values.put(COLUMN_KEY, item.key.toString());
    values.put(COLUMN_VALUE, valueJson);
    database.insert(TABLE_NAME, null, values);
    this.itemCount++;
    trimOldItems();
  }

  public List<DebugItem> loadAllItems() {
    try (Cursor cursor = database.rawQuery(selectAllSql, null)) {
      return readItems(cursor);
    }
  }

  public final void trimOldItems() {
    // Example: after the 400th save, all rows come back oldest first and the 200th one's timestamp
    // becomes the cutoff. At least 200 rows go, so itemCount falls to at most 200. With fewer than
    // 200 parsable rows nothing is deleted, and the check repeats on the next save.
    if (this.itemCount >= 400) {
      List<DebugItem> items = loadAllItems();
      int cnt = items.size();
      if (cnt >= 200) {
        deleteOlderThan(items.get(199).timestamp);
      }
    }
  }

  public static class DebugItem {

    public String type;
    public JSONObject key;
    public JSONObject value;
    public long timestamp;

    /**
     * Items built here carry timestamp -1; only rows read back from the table get a real
     * timestamp.
     */
    public DebugItem(String type, JSONObject key, JSONObject value) {
      this.type = type;
      this.key = key;
      this.value = value;
      this.timestamp = -1;
    }

    private DebugItem(String type, JSONObject key, JSONObject value, long timestamp) {
      this.type = type;
      this.key = key;
      this.value = value;
      this.timestamp = timestamp;
    }

    public String getValueJson() {
      return this.value.toString();
    }
  }

}
