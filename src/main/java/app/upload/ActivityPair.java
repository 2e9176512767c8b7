package app.upload;

import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.detection.TripStartReason;

/**
 * Holds a trip start trigger together with the current and the last recognized activity.
 */
public class ActivityPair {
  public TripStartReason trigger;
  public RecognizedActivity activity;
  public RecognizedActivity lastActivity;
  /**
   * Only the trigger is known; both activities stay null.
   */
  public ActivityPair(TripStartReason trigger) {
    this.trigger = trigger;
    activity = null;
    lastActivity = null;
  }
  /**
   * Parameter order is trigger, current activity, then last activity.
   */
  public ActivityPair(TripStartReason r, RecognizedActivity currentActivity, RecognizedActivity lastActivity) {
    this.lastActivity = lastActivity;
    trigger = r;
    activity = currentActivity;
  }
}
