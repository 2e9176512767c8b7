package com.gallevo.sdk.data;

import com.gallevo.sdk.detection.InsurancePeriod;
import com.gallevo.sdk.detection.MountType;
import com.gallevo.sdk.detection.TripStartReason;
import com.gallevo.sdk.detection.TripType;
import com.gallevo.sdk.detection.VehicleType;

/**
 * One recorded trip, a row of the data store's Trip table (columns named as the fields). timestamp
 * is the start (and the trip's id), timestampEnd the end, both in milliseconds; speeds are m/s,
 * distances metres, driveTime seconds.
 */
public class Trip extends TimestampedData {

  /** Where a trip is in its life: ENDED once recorded, ANALYZED once the analysis has run. */
  public enum State {
    ENDED,
    ANALYZED
  }

  public long timestampEnd;
  public State state;
  public boolean isValid;
  public double distance;
  public double driveTime;
  public double averageSpeed;
  public double maxSpeed;
  public double pgrDistance;
  public double mountFraction;
  public double minDriveSpeedMPS;
  public long nonIdleTimeMillis;
  public long tripEndDecisionTimestamp;
  public TripStartReason tripStartReason;
  public String tripEndReason;
  public VehicleType vehicleType;
  public boolean isDedicatedVehicleType;
  public InsurancePeriod insurancePeriod;
  public MountType phonePosition;
  public String trackingId;
  public String sessionId;
  /** What the trip was, once analysed (null before). */
  public TripType tripTypeV2;
  public String countryCode;
  public String buildNumber;
  public String deviceMode;
  public String deviceType;
  public String deviceVersion;
  public int playServicesVersion;
  public int accelerometerFrequency;
  public int maxIdleTimeSeconds;
  public int numLeftTurns = -1;
  public int numRightTurns = -1;
  public int version;

  public Trip() {
  }

  /** A copy of the given trip (for example a PartialTrip being turned into a full trip). */
  public Trip(Trip other) {
    timestamp = other.timestamp;
    timestampEnd = other.timestampEnd;
    state = other.state;
    isValid = other.isValid;
    distance = other.distance;
    driveTime = other.driveTime;
    averageSpeed = other.averageSpeed;
    maxSpeed = other.maxSpeed;
    pgrDistance = other.pgrDistance;
    mountFraction = other.mountFraction;
    minDriveSpeedMPS = other.minDriveSpeedMPS;
    nonIdleTimeMillis = other.nonIdleTimeMillis;
    tripEndDecisionTimestamp = other.tripEndDecisionTimestamp;
    tripStartReason = other.tripStartReason;
    tripEndReason = other.tripEndReason;
    vehicleType = other.vehicleType;
    isDedicatedVehicleType = other.isDedicatedVehicleType;
    insurancePeriod = other.insurancePeriod;
    phonePosition = other.phonePosition;
    trackingId = other.trackingId;
    sessionId = other.sessionId;
    countryCode = other.countryCode;
    buildNumber = other.buildNumber;
    deviceMode = other.deviceMode;
    deviceType = other.deviceType;
    deviceVersion = other.deviceVersion;
    playServicesVersion = other.playServicesVersion;
    accelerometerFrequency = other.accelerometerFrequency;
    maxIdleTimeSeconds = other.maxIdleTimeSeconds;
    numLeftTurns = other.numLeftTurns;
    numRightTurns = other.numRightTurns;
    version = other.version;
    tripTypeV2 = other.tripTypeV2;
  }

  /** True when the detector started the trip by itself rather than the user starting it. */
  public boolean isAutoStart() {
    return tripStartReason != null && tripStartReason != TripStartReason.Manual;
  }
}
