package com.gallevo.sdk.detection;

import app.upload.ValueProvider;

/**
 * Denotes what informed the SDK to start a trip.
 */
public enum TripStartReason implements ValueProvider {
  /**
   * Value used to ignore an invalid trip start reason.
   */
  Invalid(-1),

  /**
   * The trip has started by the manual start command from the user
   */
  Manual(0),

  /**
   * The trip detection algorithm has started the trip.
   */
  Auto(1),

  /**
   * The trip has started because the Activity Recognition library notified the SDK that
   * the device is likely in a vehicle.
   */
  GoogleActivity(2),

  /**
   * The trip has been started because the SDK library detected that the device has moved
   * in a significant distance since the last activity.
   */
  NoActivityDisplacement(3),

  /**
   * The trip has been started because the SDK library detected that the device has moved
   * in a significant distance in the low power location mode.
   */
  NoPowerLocationDisplacement(4),

  /**
   * The trip has been started because the device breached a geofence.
   */
  GeofenceBreach(5),

  /**
   * The trip has been started because of a significant location change.
   */
  SignificantLocation(6),

  InvalidGeofence(7),

  /**
   * The trip has been started because the SDK library detected that the device has moved
   * in a significant distance in the high power location mode.
   */
  HighPowerLocationDisplacement(8),

  /**
   * The trip has been started because the device entered a geofence.
   */
  GeofenceEntryBreach(9),

  /**
   * The trip has started because the iOS Activity Recognition library notified the SDK that
   * the device is likely in a vehicle.
   */
  AppleActivity(10),

  /**
   * The trip has started because the iOS Visits library notified the SDK that
   * the device's user's location has changed.
   */
  AppleVisit(11);

  /**
   * The numeric code that getValue returns. It is not the ordinal: Invalid has ordinal 0 but value
   * -1.
   */
  public final int value;

  TripStartReason(int value) {
    this.value = value;
  }

  /**
   * Inverse of value. Any constant added to the enum needs a matching case here. An unknown code
   * returns null rather than Invalid, so callers must handle null.
   */
  public static TripStartReason fromValue(int value) {
    switch(value) {
      case -1:
        return Invalid;
      case 0:
        return Manual;
      case 1:
        return Auto;
      case 2:
        return GoogleActivity;
      case 3:
        return NoActivityDisplacement;
      case 4:
        return NoPowerLocationDisplacement;
      case 5:
        return GeofenceBreach;
      case 6:
        return SignificantLocation;
      case 7:
        return InvalidGeofence;
      case 8:
        return HighPowerLocationDisplacement;
      case 9:
        return GeofenceEntryBreach;
      case 10:
        return AppleActivity;
      case 11:
        return AppleVisit;
      default:
        return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
