/*
 * Vehicle types, numbered in declaration order by incrementing the shared counter
 * SdkUtil.sessionState.
 */
package app.trip.enums;

import app.auth.sim.SdkUtil;

public enum VehicleType
{
    CAR,
    MOTORCYCLE;

    public final int value = SdkUtil.sessionState++;

}
