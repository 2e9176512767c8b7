package com.gallevo.sdk.manager;

import app.upload.DataListener;
import app.upload.SensorDataProcessor;

import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.PhoneScreenTap;
import com.gallevo.sdk.detection.SensorDataBuffer;

import java.util.List;

/**
 * Takes GPS and motion points as input
 * and outputs them to subscribed DataListeners
 */
public class DataPointDispatcher extends SensorDataProcessor {

  private final TripManager tripDetector;
  private final ActiveTrip tripAccumulator;
  private final List<DataListener> listeners;

  private boolean started = false;
  private SensorDataBuffer tapListener = null;

  /**
   * started is true if the detector is enabled or if any listener exists, and it gates only
   * onMotion. Only the first SensorDataBuffer in the list becomes the tap listener. The detector
   * must not be null, because it is dereferenced here.
   */
  public DataPointDispatcher(
      ActiveTrip tripAccumulator, TripManager tripDetector, List<DataListener> listeners) {
    this.tripAccumulator = tripAccumulator;
    this.tripDetector = tripDetector;
    this.listeners = listeners;

    started = tripDetector.isEnabled();

    // start if there are listeners
    if (!listeners.isEmpty()) {
      started = true;
      for (int i = 0; i < this.listeners.size(); i++) {
        if (this.listeners.get(i) instanceof SensorDataBuffer) {
          this.tapListener = (SensorDataBuffer) this.listeners.get(i);
          break;
        }
      }
    }
  }

  @Override
  public void onGps(GPS gps) {

    // send first to trip accumulator
    if (this.tripAccumulator != null) {
      this.tripAccumulator.addGps(gps);
    }

    // send to all the listeners
    for (int i = 0; i < this.listeners.size(); i++) {
      this.listeners.get(i).onGps(gps);
    }

    // finally, send the gps point to trip detector
    this.tripDetector.onGps(gps);
  }

  public boolean hasTapListener() {
    return this.tapListener != null;
  }

  @Override
  public void onMotion(Motion motion) {
    // Motion is dropped until started, while GPS and high-frequency points are always forwarded.
    if (!started) {
      return;
    }

    // send to all the listeners
    for (int i = 0; i < this.listeners.size(); i++) {
      this.listeners.get(i).onMotion(motion);
    }

    // finally, send the motion point to trip detector
    this.tripDetector.onMotion(motion);
  }

  @Override
  public void onPhoneScreenTap(PhoneScreenTap tap) {
    // Taps go only to the tap listener found at construction, never to the whole listener list.
    if (this.tapListener == null) {
      return;
    }
    this.tapListener.processTap(tap);
  }

  @Override
  public void onHighFreqGps(HighFreqGps highFreqGps) {
    if (this.tripAccumulator != null) {
      // Each point overwrites the pending one, so only the latest is kept.
      this.tripAccumulator.pendingHighFreqGps = highFreqGps;
      this.tripAccumulator.speedEstimator.processGps(highFreqGps, false);
    }
    // send to all the listeners
    for (int i = 0; i < this.listeners.size(); i++) {
      this.listeners.get(i).onHighFreqGps(highFreqGps);
    }
    this.tripDetector.onHighFreqGps(highFreqGps);
  }

  public boolean isStarted() {
    return this.started;
  }
}
