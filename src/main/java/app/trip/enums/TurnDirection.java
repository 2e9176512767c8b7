/*
 * Hard turn directions, numbered by incrementing the shared counter SdkUtil.scanIntervalSec, with
 * a lookup from code back to constant.
 */
package app.trip.enums;

import app.auth.sim.SdkUtil;

public enum TurnDirection
{
    HARD_LEFT,
    HARD_RIGHT;

    public final int value = SdkUtil.scanIntervalSec++;

    public final static TurnDirection fromValue(final int value)
    {
        final TurnDirection[] values = TurnDirection.class.getEnumConstants();
        // If the counter started at 0, fromValue(1) returns HARD_RIGHT directly; other codes fall
        // to the scan and throw when nothing matches.
        if ((value < values.length) && (value >= 0) && (values[value].value == value))
        {
            return values[value];
        }
        for (final TurnDirection type : values)
        {
            if (type.value == value)
            {
                return type;
            }
        }
        throw new IllegalArgumentException("No enum " + TurnDirection.class + " with value " + value);
    }
}
