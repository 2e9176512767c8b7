package com.gallevo.sdk.data;

/**
 * Base of every data point the SDK stores and uploads: a timestamp (ms) and the upload size that
 * the uploader uses to size its batches.
 */
public abstract class Timestamped implements app.trip.records.Timestamped {
  public long timestamp;

  @Override
  public long getTimestamp() {
    return timestamp;
  }

  /** Bytes one point takes in an upload batch. */
  public int uploadSizeBytes() {
    return 8;
  }
}
