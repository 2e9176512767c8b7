package com.dallenia.safepath.family.core.data.model;

/**
 * The device-specific part of a device, as the server sends it under the device's "type"
 * (SubDeviceTypeAdapter picks the concrete class from it); also the entries of a linked account's
 * device list.
 */
public class SubDevice
{
    private String       id;
    private String       name;
    private DeviceType   type;
    private Manufacturer manufacturer;

    public String getId()
    {
        return id;
    }

    public void setId( final String id )
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName( final String name )
    {
        this.name = name;
    }

    public DeviceType getType()
    {
        return type;
    }

    public void setType( final DeviceType type )
    {
        this.type = type;
    }

    public Manufacturer getManufacturer()
    {
        return manufacturer;
    }

    public void setManufacturer( final Manufacturer manufacturer )
    {
        this.manufacturer = manufacturer;
    }
}
