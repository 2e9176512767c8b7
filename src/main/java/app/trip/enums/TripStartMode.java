/*
 * Trip start modes, numbered in declaration order by incrementing the shared counter
 * SdkUtil.bufferSize.
 */
package app.trip.enums;

import app.auth.sim.SdkUtil;

public enum TripStartMode
{
    UNKNOWN,
    MANUAL,
    AUTO;

    public final int value = SdkUtil.bufferSize++;

}
