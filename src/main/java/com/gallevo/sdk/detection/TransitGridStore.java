package com.gallevo.sdk.detection;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.core2.SdkUtils;
import app.upload.BaseGridDataStore;

import com.gallevo.sdk.data.ApiRequest;

import java.io.File;

/**
 * Grid data store for transit grids.
 */

public class TransitGridStore extends BaseGridDataStore {

  public static final Companion Companion = new Companion();

  /** Constructs a GisGrid that belongs to this data store. */
  @Override public ApiRequest createGrid(long startTimestamp, long endTimestamp) {
    return new GisGrid(startTimestamp, endTimestamp, 0L, null);
  }

  /** This is to indicate the table that holds the grid data. */
  @Override public String tableName() {
    return "grids";
  }

  @Override public String blobPrefix() {
    // deleteTransitFiles uses the same prefix, so both must change together or old blobs are left
    // behind.
    return "gallevo_transit_";
  }

  /** This is the directory where grid blob files should live. */
  @Override public File getBlobDirectory() {
    // deleteTransitFiles scans the same directory.
    return context.getFilesDir();
  }

  public static final class Companion {
    private Companion() { }
  }

  public TransitGridStore(Context context, SQLiteDatabase db) {
    super(context, db);
  }

  /**
   * Static, so files can be removed without a store or database instance.
   */
  public static void deleteTransitFiles(Context context) {
    File filesDir = context.getFilesDir();
    SdkUtils.deleteFilesWithPrefix(filesDir, "gallevo_transit_");
  }

}
