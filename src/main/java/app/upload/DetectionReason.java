/*
 * Enumerates eleven named reasons with no fields or behavior; their declaration order fixes each
 * ordinal.
 */
package app.upload;

public enum DetectionReason {
  TIMEOUT,

  LOW_CONFIDENCE_POINT,

  NOT_VALID,

  WALKING,

  LOW_DISPLACEMENT,

  NO_SPEED_POINT_GR_MIN_SPEED_THRESHOLD,

  AUTO_DETECTION_OFF,

  AUTO_DRIVE_STARTS,

  MANUAL_DRIVE_STARTS,

  TEARDOWN,

  WALKING_ACTIVITY
}
