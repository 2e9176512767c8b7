package com.dallenia.safepath.family.core.data.model;

import java.util.Objects;

/**
 * Data of a device that carries one sub-device description (trackers, wearables, routers): the
 * sub-device, whose concrete class follows the device type.
 */
public class SingleDeviceData extends DeviceData
{
    private SubDevice device;

    public SubDevice getDevice()
    {
        return device;
    }

    public void setDevice( final SubDevice device )
    {
        this.device = device;
    }

    @Override
    public boolean equals( final Object o )
    {
        if ( this == o )
            return true;
        if ( o == null || getClass() != o.getClass() )
            return false;
        return Objects.equals( device, ( (SingleDeviceData)o ).device );
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( device );
    }

    @Override
    public String toString()
    {
        return "SingleDeviceData{device=" + device + "}";
    }
}
