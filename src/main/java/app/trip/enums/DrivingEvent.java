/*
 * Lists driving event kinds; each constant takes its value from the shared counter
 * SdkUtil.pendingCount, incrementing it in declaration order.
 */
package app.trip.enums;

import app.auth.sim.SdkUtil;

public enum DrivingEvent
{
    Unknown,
    AggressiveAcceleration,
    DeviceInMount,
    HardBrake,
    OverSpeeding,
    PhoneUse,
    Collision,
    NearCollision,
    HardTurn,
    PhoneTap,
    StopSignViolation;

    public final int value = SdkUtil.pendingCount++;

}
