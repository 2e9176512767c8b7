/*
 * Lists results of enabling a component, numbered by incrementing the shared counter
 * SdkUtil.lastErrorCode once per constant in declaration order.
 */
package app.trip.enums;

import app.auth.sim.SdkUtil;

public enum EnableResultCode
{
    OK,
    ERR_COMPONENT_NOT_SUPPORTED,
    ERR_COMPONENT_ALREADY_ENABLED,
    ERR_TRIP_IN_PROGRESS,
    ERR_OTHER;

    public final int value = SdkUtil.lastErrorCode++;

    public final static EnableResultCode fromValue(final int value)
    {
        final EnableResultCode[] values = EnableResultCode.class.getEnumConstants();
        // The direct index works only when the counter started at 0, making codes equal ordinals;
        // otherwise the linear scan below finds the match or the call throws.
        if ((value < values.length) && (value >= 0) && (values[value].value == value))
        {
            return values[value];
        }
        for (final EnableResultCode type : values)
        {
            if (type.value == value)
            {
                return type;
            }
        }
        throw new IllegalArgumentException("No enum " + EnableResultCode.class + " with value " + value);
    }
}
