/*
 * Kinds of data item, each with a fixed int code returned by ValueProvider.getValue; fromValue
 * turns a stored or received code back into its constant.
 */
package com.gallevo.sdk.detection;

import app.upload.ValueProvider;

/*
 *
 * The kinds of data items supported by the SDK.
 *
 */
public enum DataType implements ValueProvider {
  Trip(1),
  Event(2),
  Battery(3),
  Motion(4),
  GPS(5),
  GeoFence(6),
  Driver(7),
  ClientSnapshot(8),
  RecognizedActivity(9),
  ClientApplicationSettings(10),
  AccidentMotion(11),
  RawAccelerometer(12),
  RawGravity(13),
  AccidentRawAccelerometer(14),
  AccidentRawGravity(15),
  SdkLog(16),
  TripSummary(17),
  AccidentSummary(18),
  SpeedBand(19),
  SdkMetric(20),
  TripFeedback(21),
  EventFeedback(22),
  SpeedLimitQueryPoint(23),
  Fare(24),
  TripTrailPoint(25),
  InsurancePeriodEvent(26),
  PhoneScreenTap(27),
  CPUData(31),
  Barometer(32),
  ProcessedDebugData(33),
  SdkHealth(34),;

  /**
   * This is the code fromValue's switch compares against, not the ordinal, so reordering the
   * constants keeps every code the same.
   */
  public final int value;

  private DataType(int value) {
    this.value = value;
  }

  /**
   * Valid codes are 1 to 27 and 31 to 34. Codes 28, 29 and 30, zero, negatives and anything above
   * 34 reach the default and give null, so callers must handle a null result. For example,
   * fromValue(31) returns CPUData but fromValue(28) returns null. Each case must match its
   * constant's constructor argument, and a constant added without a case here can never be
   * returned.
   */
  public static DataType fromValue(int value) {
    switch (value) {
      case 26:
        return InsurancePeriodEvent;
      case 9:
        return RecognizedActivity;
      case 13:
        return RawGravity;
      case 33:
        return ProcessedDebugData;
      case 4:
        return Motion;
      case 27:
        return PhoneScreenTap;
      case 18:
        return AccidentSummary;
      case 6:
        return GeoFence;
      case 3:
        return Battery;
      case 5:
        return GPS;
      case 21:
        return TripFeedback;
      case 32:
        return Barometer;
      case 31:
        return CPUData;
      case 25:
        return TripTrailPoint;
      case 22:
        return EventFeedback;
      case 12:
        return RawAccelerometer;
      case 24:
        return Fare;
      case 11:
        return AccidentMotion;
      case 14:
        return AccidentRawAccelerometer;
      case 1:
        return Trip;
      case 2:
        return Event;
      case 34 :
        return SdkHealth;
      case 7:
        return Driver;
      case 17:
        return TripSummary;
      case 23:
        return SpeedLimitQueryPoint;
      case 10:
        return ClientApplicationSettings;
      case 8:
        return ClientSnapshot;
      case 19:
        return SpeedBand;
      case 20:
        return SdkMetric;
      case 15:
        return AccidentRawGravity;
      case 16:
        return SdkLog;
      default:
        return null;
    }
  }

  @Override public int getValue() {
    return value;
  }

}
