package com.gallevo.sdk.data;

/**
 * One point of a trip's trail (the simplified route the trip processor keeps): position, course
 * and whether the speed limit was looked up at it. A row of the TripTrail table.
 */
public class TripTrail extends TimestampedData {
  public double latitude;
  public double longitude;
  public int course;
  public boolean isSpeedLimitPoint;

  /** A trail point at the given fix. */
  public static TripTrail getTripTrailPoint(GPS gps) {
    TripTrail trail = new TripTrail();
    trail.timestamp = gps.timestamp;
    trail.latitude = gps.latitude;
    trail.longitude = gps.longitude;
    trail.course = gps.course;
    return trail;
  }

  /** The point as sent with a posted speed limit request. */
  public org.json.JSONObject toJson() throws org.json.JSONException {
    org.json.JSONObject json = new org.json.JSONObject();
    json.put("timestamp", timestamp);
    json.put("latitude", latitude);
    json.put("longitude", longitude);
    json.put("course", course);
    json.put("is_speed_limit_point", isSpeedLimitPoint);
    return json;
  }

  @Override
  public int uploadSizeBytes() {
    return 32;
  }

  @Override
  public String toString() {
    return "TripTrail{ts=" + timestamp + ", lat=" + latitude + ", lon=" + longitude + ", course="
        + course + ", speedLimitPoint=" + isSpeedLimitPoint + "}";
  }
}
