/*
 * Holds one drive-detection feedback record (trip timestamp, transport mode, optional traveler
 * role and a false-trip flag), printed as "timestamp - mode", with "/role" added when a role is
 * set.
 */
package com.gallevo.sdk.data.feedback;

import com.gallevo.sdk.data.TimestampedData;
import com.gallevo.sdk.detection.DriverRole;
import com.gallevo.sdk.detection.TransportMode;

/**
 * Class to hold feedback from drive detection.
 */
public class TripFeedback extends TimestampedData {
  public long tripTimestamp;
  public TransportMode transportationMode;
  public DriverRole travelerMode;
  public boolean falseTrip;

  @Override
  public String toString() {
    String s = tripTimestamp + " - " + transportationMode;
    if (travelerMode != null) {
      s = new StringBuilder().append(s).append("/").append(travelerMode).toString();
    }

    return s;
  }

  @Override
  public int uploadSizeBytes() {
    // Reports a fixed upload size of 28 bytes whatever the field values are.
    return 28;
  }
}
