package com.gallevo.sdk.detection;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.core2.SdkUtils;
import app.upload.BaseGridDataStore;

import com.gallevo.sdk.data.ApiRequest;
import com.gallevo.sdk.data.StopSignGrid;

/**
 * The on-disk cache of stop sign grid cells (TripDataStore.gridCache): one row per cell in the
 * driver's database, the encrypted blob of each cell in the SDK folder. The blobs are encrypted
 * with the driver id, so the cells it builds carry it.
 */
public class StopSignGridStore extends BaseGridDataStore {

  private final String driverId;

  public StopSignGridStore(Context context, SQLiteDatabase db, String driverId) {
    super(context, db);
    this.driverId = driverId;
    // The table is made on first use, so databases created before it existed get it too.
    if (!SdkUtils.columnExists(db, tableName(), "gridLat")) {
      createTable();
    }
  }

  @Override public ApiRequest createGrid(long lat, long lon) {
    return new StopSignGrid(lat, lon, 0L, null, driverId);
  }

  @Override public String tableName() {
    return "stopSignGrids";
  }

  @Override public String blobPrefix() {
    return "gallevo_stop_sign_";
  }
}
