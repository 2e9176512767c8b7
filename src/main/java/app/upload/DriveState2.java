/*
 * Ten named states that DriveStateRecord stores and parcels by name.
 */
package app.upload;

public enum DriveState2 {
    START,
    PARTIAL_TRIP,
    MAYBE_IN_DRIVE,
    HIGH_POWER_READY_FOR_DRIVE,
    IN_DRIVE,
    DRIVE_ENDING,
    DRIVE_ENDING_BY_WALKING,
    MANUAL_DRIVE,
    END,
    TEARDOWN
}
