/*
 * Holds per-trip collection state and stops the trip as soon as a high-frequency GPS point
 * arrives. The trip is ended with a drive timeout, its pending status is kept in tripPending, and
 * the collector is torn down.
 */
package app.upload;

import android.content.Context;

import app.core2.SlidingTimeWindow;
import app.drive.callback.DriveScheduler;
import com.gallevo.sdk.cpp.JDataSource;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.detection.GisGrid;
import com.gallevo.sdk.detection.TripEndReason;
import com.gallevo.sdk.manager.TripManager;
import com.gallevo.sdk.utilities.Clock;

import java.util.ArrayList;
import java.util.List;

public class HighFreqGpsCollector {

  public final SlidingTimeWindow<HighFreqGps> highFreqGpsBuffer;
  public JDataSource dataSource;

  public ProfileCoppaGoToMainFunction tripContext;
  public Context context;

  public TripManager tripManager;

  public final List<GisGrid> listeners;

  public final DriveScheduler sensorClock;
  public boolean active = true;
  public long startTime;
  public boolean tripPending;

  private static final int SECONDS_1MINS = 120;

  public HighFreqGpsCollector(ProfileCoppaGoToMainFunction tripContext, DriveScheduler clock,
      long startTime, Context context) {
    highFreqGpsBuffer =
        new SlidingTimeWindow<>(SECONDS_1MINS, HighFreqGps.class);
    listeners = new ArrayList<>();

    this.tripContext = tripContext;
    this.context = context;
    this.active = true;

    this.sensorClock = clock;

    this.startTime = startTime;
  }

  public void onHighFreqGps(HighFreqGps point) {
    if (tripManager != null) {
      // end the running trip with a drive timeout
      tripManager.endTrip(
          Clock.now(),
          point,
          TripEndReason.DriveTimeout);
      // Read before shutdown is called, so tripPending holds the manager's answer from right after
      // endTrip.
      tripPending = tripManager.isTripPending();

      tripManager.shutdown();
    }
    // Cleared even when no manager was set. Later calls then skip endTrip and only repeat this
    // teardown.
    tripManager = null;
    active = false;
    dataSource = null;
    listeners.clear();
  }
}
