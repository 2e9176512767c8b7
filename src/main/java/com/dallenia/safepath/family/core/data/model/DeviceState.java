package com.dallenia.safepath.family.core.data.model;

import java.util.Objects;

/**
 * What a device is doing now as the screens describe it: a state, and for some states a text
 * that goes with it (the safe zone's name, or the address).
 */
public class DeviceState
{
    private DeviceStateType state;
    private String          extra;

    public DeviceStateType getState()
    {
        return state;
    }

    public void setState( final DeviceStateType state )
    {
        this.state = state;
    }

    public String getExtra()
    {
        return extra;
    }

    public void setExtra( final String extra )
    {
        this.extra = extra;
    }

    @Override
    public boolean equals( final Object o )
    {
        if ( this == o )
            return true;
        if ( o == null || getClass() != o.getClass() )
            return false;
        final DeviceState that = (DeviceState)o;
        return state == that.state && Objects.equals( extra, that.extra );
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( state, extra );
    }

    @Override
    public String toString()
    {
        return "DeviceState{state=" + state + ", extra='" + extra + "'}";
    }
}
