package com.gallevo.sdk.data;

/**
 * A feature derived from a trip's GPS stream (timestamp = the trip's start): its name and value.
 * A row of the GPSDerivedFeature table.
 */
public class GPSDerivedFeature extends TimestampedData {
  public String name;
  public double value;
}
