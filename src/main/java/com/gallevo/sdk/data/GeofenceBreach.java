package com.gallevo.sdk.data;

/**
 * A breach of the SDK's wake-up geofence (timestamp = when it was reported), with the location it
 * came with, if any. A row of the GeofenceBreach table.
 */
public class GeofenceBreach extends TimestampedData {
  public boolean hasLocation;
  public double latitude;
  public double longitude;
}
