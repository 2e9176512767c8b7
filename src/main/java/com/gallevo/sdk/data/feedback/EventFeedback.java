package com.gallevo.sdk.data.feedback;

import com.gallevo.sdk.data.TimestampedData;
import com.gallevo.sdk.detection.EventType;

/**
 * The user's feedback on one detected event: the trip (tripTimestamp) and event (eventTimestamp)
 * it is about, the event's type, and whether the user says it did not happen (falseEvent).
 */
public class EventFeedback extends TimestampedData {
  public long tripTimestamp;
  public long eventTimestamp;
  public EventType eventType;
  public boolean falseEvent;

  @Override
  public String toString() {
    return tripTimestamp + "/" + eventTimestamp + " - " + eventType + (falseEvent ? " (false)" : "");
  }

  @Override
  public int uploadSizeBytes() {
    return 28;
  }
}
