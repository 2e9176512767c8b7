/*
 * Lists results of component calls, numbered by incrementing the shared counter SdkUtil.retryCount
 * in declaration order.
 */
package app.trip.enums;

import app.auth.sim.SdkUtil;

public enum ResultCode
{
    OK,
    ERR_COMPONENT_NOT_SUPPORTED,
    ERR_COMPONENT_NOT_ENABLED,
    ERR_TRIP_IN_PROGRESS,
    ERR_OTHER;

    public final int value = SdkUtil.retryCount++;

    public final static ResultCode fromValue(final int value)
    {
        final ResultCode[] values = ResultCode.class.getEnumConstants();
        // Index lookup holds only if the counter started at 0 so codes equal ordinals; otherwise
        // the scan below matches by value, and an unknown code throws IllegalArgumentException.
        if ((value < values.length) && (value >= 0) && (values[value].value == value))
        {
            return values[value];
        }
        for (final ResultCode type : values)
        {
            if (type.value == value)
            {
                return type;
            }
        }
        throw new IllegalArgumentException("No enum " + ResultCode.class + " with value " + value);
    }
}
