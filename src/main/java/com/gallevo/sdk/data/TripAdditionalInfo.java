package com.gallevo.sdk.data;

/**
 * Extra per-trip data the trip processor produces (timestamp = the trip's start): the trip's
 * features as JSON for the server's driver/passenger prediction (DVP). A row of the
 * TripAdditionalInfo table.
 */
public class TripAdditionalInfo extends TimestampedData {
  public String tripFeaturesForDvp;

  public TripAdditionalInfo() {
  }

  public TripAdditionalInfo(long timestamp, String tripFeaturesForDvp) {
    this.timestamp = timestamp;
    this.tripFeaturesForDvp = tripFeaturesForDvp;
  }
}
