package com.gallevo.sdk.detection;

/**
 * The vehicle a trip was made in, as the detector records it; Unknown when the driver has set no
 * dedicated vehicle. The order is relied on: ordinal 2 is a motorcycle.
 */
public enum VehicleType {
  Unknown,
  Car,
  Motorcycle
}
