/*
 * Trip end reasons, numbered in declaration order by incrementing the shared counter
 * SdkUtil.statusCode.
 */
package app.trip.enums;

import app.auth.sim.SdkUtil;

public enum TripEndReason
{
    UNKNOWN,
    MANUAL,
    WALKING,
    TIMEOUT,
    OTHER;

    public final int value = SdkUtil.statusCode++;

}
