package com.gallevo.sdk.data;

/**
 * One tag of a trip (timestamp = the trip's start), a key and its value, e.g. the connected
 * vehicle's id under "com.gallevo.sdk.vehicleId". A row of the TagInfo table.
 */
public class TagInfo extends TimestampedData {
  public String key;
  public String value;

  public TagInfo() {
  }

  public TagInfo(String key, String value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public String toString() {
    return "TagInfo{ts=" + timestamp + ", " + key + "=" + value + "}";
  }
}
