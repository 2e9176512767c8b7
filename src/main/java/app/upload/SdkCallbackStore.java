/*
 * Holds the SQL and the delete logic for an SQLite table named SdkCallback, whose rows store
 * callback data text keyed by a trip timestamp and a callback type. The constructor builds the
 * CREATE TABLE and ordered SELECT statements from the column names. deleteCallback removes one row
 * by its key and logs through Logger2.
 */
package app.upload;

import android.database.sqlite.SQLiteDatabase;

import app.trip.records.TripEventType2;
import app.core2.Logger2;

public class SdkCallbackStore {

  public final SQLiteDatabase database;
  public final String tableName;
  public final String timestampColumn;
  public final String typeColumn;
  public final String dataColumn;
  public final String createTableSql;
  public final String selectAllSql;

  public SdkCallbackStore(SQLiteDatabase db) {
    this.database = db;
    this.tableName = "SdkCallback";
    this.timestampColumn = "tripTimestamp";
    this.typeColumn = "type";
    this.dataColumn = "data";
    // The composite primary key (tripTimestamp, type) allows at most one stored callback per trip
    // timestamp and type.
    StringBuilder createBuilder = new StringBuilder();
    createBuilder.append("CREATE TABLE ");
    createBuilder.append(this.tableName);
    createBuilder.append(" (");
    createBuilder.append(this.timestampColumn);
    createBuilder.append(" INTEGER, ");
    createBuilder.append(this.typeColumn);
    createBuilder.append(" TEXT, ");
    createBuilder.append(this.dataColumn);
    createBuilder.append(" TEXT, PRIMARY KEY (");
    createBuilder.append(this.timestampColumn);
    createBuilder.append(", ");
    createBuilder.append(this.typeColumn);
    createBuilder.append("))");
    this.createTableSql = createBuilder.toString();
    // Rows come back with the oldest trip timestamp first.
    StringBuilder selectBuilder = (new StringBuilder()).append("SELECT * FROM ");
    selectBuilder.append(this.tableName);
    selectBuilder.append(" ORDER BY ");
    selectBuilder.append(this.timestampColumn);
    selectBuilder.append(" ASC");
    this.selectAllSql = selectBuilder.toString();
  }

  public void deleteCallback(long timestamp, TripEventType2 callbackType) {
    // Does nothing when the database is closed or the type is null.
    if (database.isOpen() && callbackType != null) {
      log("deleteCallback",
          "deleting callback with tripTimestamp: " + timestamp + ", type: " + callbackType);
      int deletedRows = database.delete(tableName,
          timestampColumn + "=? AND " + typeColumn + "=?",
          new String[]{String.valueOf(timestamp), callbackType.name()});
      // Zero rows means no callback with that key existed; this is only logged, not thrown.
      if (deletedRows == 0) {
        log("deleteCallback", "Failed deleting callback");
      }
    }
  }

  public final void log(String method, String message) {
    Logger2.log("SdkCallbackDataStore", method, message);
  }
}
