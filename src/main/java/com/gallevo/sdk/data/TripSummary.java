package com.gallevo.sdk.data;

import java.util.List;

/**
 * What is uploaded for one analysed trip (timestamp = the trip's start): the trip, its events,
 * trail, insight, speed-limit data, detectors and tags, trimmed to one upload budget (isTrimmed
 * then set). summaryOnly and experimentId come from the upload config.
 */
public class TripSummary extends TimestampedData {
  /** At most this many events go up with a trip, accidents aside. */
  public static final int MAX_NUM_EVENTS_TO_UPLOAD = 500;
  /** At most this many trail points go up with a trip. */
  public static final int MAX_NUM_TRIP_TRAILS_TO_UPLOAD = 2000;

  public Trip trip;
  public int tripSummaryVersion;
  public List<Event> events;
  public List<TripTrail> tripTrail;
  public TripInsight tripInsight;
  public byte[] speedLimitData;
  public List<DetectorInfo> prodDetectors;
  public List<DetectorInfo> nonProdDetectors;
  public List<TagInfo> tags;
  public boolean isTrimmed;
  public Boolean summaryOnly;
  public String experimentId;

  public int getMaxNumEventsToUpload() {
    return MAX_NUM_EVENTS_TO_UPLOAD;
  }

  public int getMaxNumTripTrailsToUpload() {
    return MAX_NUM_TRIP_TRAILS_TO_UPLOAD;
  }

  /** Whether rows of the given type go up inside trip summaries (and are kept until they did). */
  public static boolean isPartOfTripSummary(Class<?> type) {
    return type == Trip.class || type == Event.class || type == TripTrail.class
        || type == TripInsight.class || type == SpeedLimitDataPoint.class
        || type == DetectorInfo.class || type == TagInfo.class;
  }
}
