/*
 * Base for receivers of trip sensor data. Subclasses must handle GPS, motion and timestamps.
 * High-frequency GPS and screen taps are ignored by default, and events are saved straight to the
 * shared store.
 */
package app.upload;

import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.PhoneScreenTap;

public abstract class DataListener {
  public TripDataStore db;
  public final long startTime;
  // Whether this listener is active.
  public boolean active;
  public String tag;

  /**
   * Delegates with an empty tag.
   */
  public DataListener(TripDataStore db, long startTime, boolean active) {
    this(db, startTime, active, "");
  }

  public DataListener(TripDataStore db, long startTime, boolean active, String tag) {
    this.db = db;
    this.startTime = startTime;
    this.active = active;
    this.tag = tag;
  }

  public abstract void onGps(GPS gps);

  public void onHighFreqGps(HighFreqGps hfGps) {

  }

  public abstract void onMotion(Motion motion);

  public void onEvent(Event event) {
    db.saveEvent(event);
    db.flushIfNeeded(true);
  }

  public void onPhoneScreenTap(PhoneScreenTap phoneScreenTap) {

  }

  public abstract void onTimestamp(long ts);
}
