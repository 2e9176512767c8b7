package com.gallevo.sdk.detection;

/**
 * The insurance period a trip falls in (stored by name); Period1 means drive detection is on.
 * Handed to the app as the app.drive.event.TimePeriod of the same name.
 */
public enum InsurancePeriod {
  Period1,
  Period2,
  Period3
}
