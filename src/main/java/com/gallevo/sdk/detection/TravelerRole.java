package com.gallevo.sdk.detection;

import app.upload.ValueProvider;

/**
 * An enum denoting the role of the traveler.
 */
public enum TravelerRole implements ValueProvider {

  /**
   * Used to ignore an invalid TravelerRole.
   */
  Invalid(-1),

  /**
   * Riding in a car, but we don't know whether it was a driver or passenger.
   */
  Drive(0),

  /**
   * Driving a car.
   */
  Driver(1),

  /**
   * Riding in a car, as a passenger.
   */
  Passenger(2),

  /**
   * Riding a bike.
   */
  Bicycle(3),

  /**
   * Riding in a train or bus.
   */
  Transit(4),

  /**
   * Riding in a high speed vehicle such as a plane.
   */
  HighSpeedVehicle(5),

  /**
   * Riding a motorcycle.
   */
  Motorcycle(6);

  /**
   * Code returned by getValue. It differs from the ordinal: Invalid is -1.
   */
  public final int value;

  TravelerRole(int value) {
    this.value = value;
  }

  /**
   * Maps -1 to 6 back to the constants. Any other code returns null rather than Invalid.
   */
  public static TravelerRole fromValue(int value) {
    switch(value) {
      case -1:
        return Invalid;
      case 0:
        return Drive;
      case 1:
        return Driver;
      case 2:
        return Passenger;
      case 3:
        return Bicycle;
      case 4:
        return Transit;
      case 5:
        return HighSpeedVehicle;
      case 6:
        return Motorcycle;
      default:
        return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
