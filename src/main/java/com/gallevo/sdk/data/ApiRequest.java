package com.gallevo.sdk.data;

import okhttp3.Headers;

/**
 * One cell of a whole-degree map grid whose data the SDK fetches from its server and keeps on disk
 * (stop signs, transit lines). A grid data store keys cells by gridLat/gridLong and saves each
 * cell's blob with its fetch and last-visit times; subclasses say where and how to fetch.
 */
public abstract class ApiRequest {
  public final long gridLat;
  public final long gridLong;
  public long fetchTimestamp;
  public long lastVisitTimestamp;
  public byte[] data;

  /** The cell that holds the given point, e.g. 37.4, -122.1 lies in cell 37, -123. */
  protected ApiRequest(GPS gps) {
    this.gridLat = (long) Math.floor(gps.latitude);
    this.gridLong = (long) Math.floor(gps.longitude);
    this.lastVisitTimestamp = gps.timestamp;
  }

  protected ApiRequest(long gridLat, long gridLong, long fetchTimestamp, byte[] data) {
    this.gridLat = gridLat;
    this.gridLong = gridLong;
    this.fetchTimestamp = fetchTimestamp;
    this.data = data;
  }

  /** The grid kind, also the prefix of its stored files and keys. */
  public abstract String getName();

  /** The server path that returns this cell's data. */
  public abstract String getUrl();

  /** The blob stored for a cell whose fetch gave no data. */
  public abstract byte[] getDefaultBlob();

  /** Extra request headers, or null for none. */
  public abstract Headers getHeaders();
}
