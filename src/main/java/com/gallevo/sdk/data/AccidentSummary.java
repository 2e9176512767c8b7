package com.gallevo.sdk.data;

import app.upload.TripDataStore;

import java.util.ArrayList;
import java.util.List;

/**
 * What is uploaded for one collision (timestamp = the collision's time): the accident event, the
 * trip's events and trail up to then and the sensor data around it (GPS, raw accelerometer and
 * orientation samples). The uploader trims it step by step until it fits one upload.
 */
public class AccidentSummary extends TimestampedData {
  public static final long TWENTY_MINS_MILLIS = 20L * 60L * 1000L;
  /** Sensor data is taken from this long before the collision ... */
  public static final long SENSOR_WINDOW_BEFORE_MILLIS = 30_000L;
  /** ... to this long after it. */
  public static final long SENSOR_WINDOW_AFTER_MILLIS = 30_000L;

  /** The sensor samples around the collision. */
  public static class CollisionSensorData {
    public List<GPS> gpsList = new ArrayList<>();
    public List<AccidentRawAccelerometer> rawAccelerometerList = new ArrayList<>();
    public List<AccidentMotion> accidentMotionList = new ArrayList<>();

    public void setGpsList(List<GPS> gpsList) {
      this.gpsList = gpsList;
    }

    public void setRawAccelerometerList(List<AccidentRawAccelerometer> rawAccelerometerList) {
      this.rawAccelerometerList = rawAccelerometerList;
    }

    public void setAccidentMotionList(List<AccidentMotion> accidentMotionList) {
      this.accidentMotionList = accidentMotionList;
    }
  }

  public Event accidentEvent;
  public Trip trip;
  public boolean isImmediate;
  public List<Event> events = new ArrayList<>();
  public List<TripTrail> tripTrail = new ArrayList<>();
  public CollisionSensorData collisionSensorData = new CollisionSensorData();

  /**
   * The summary of the given accident event of the given trip from the data store: the trip's
   * events and trail from its start to the collision and the sensor data in the window around it.
   * Null when there is no event.
   */
  public static AccidentSummary createAccidentSummary(Event event, TripDataStore dataStore, Trip trip,
                                                      boolean isImmediate) {
    if (event == null) {
      return null;
    }
    AccidentSummary summary = new AccidentSummary();
    summary.timestamp = event.timestamp;
    summary.accidentEvent = event;
    summary.trip = trip;
    summary.isImmediate = isImmediate;
    long from = trip != null ? trip.timestamp : event.timestamp - TWENTY_MINS_MILLIS;
    long to = Math.max(event.timestampEnd, event.timestamp);
    summary.events = new ArrayList<>(dataStore.getEvents(from, to, -1, false));
    summary.tripTrail = new ArrayList<>(dataStore.queryDataPoints(TripTrail.class, from, to, -1));
    long sensorFrom = event.timestamp - SENSOR_WINDOW_BEFORE_MILLIS;
    long sensorTo = to + SENSOR_WINDOW_AFTER_MILLIS;
    summary.collisionSensorData.setGpsList(
        new ArrayList<>(dataStore.queryDataPoints(GPS.class, sensorFrom, sensorTo, -1)));
    summary.collisionSensorData.setRawAccelerometerList(new ArrayList<>(
        dataStore.queryDataPoints(AccidentRawAccelerometer.class, sensorFrom, sensorTo, -1)));
    summary.collisionSensorData.setAccidentMotionList(new ArrayList<>(
        dataStore.queryDataPoints(AccidentMotion.class, sensorFrom, sensorTo, -1)));
    return summary;
  }
}
