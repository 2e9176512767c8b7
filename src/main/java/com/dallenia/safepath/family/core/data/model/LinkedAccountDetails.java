package com.dallenia.safepath.family.core.data.model;

import java.util.List;

/**
 * An account linked for username/password provisioning, with the devices found under it.
 */
public class LinkedAccountDetails
{
    private String            id;
    private List< SubDevice > devices;

    public String getId()
    {
        return id;
    }

    public List< SubDevice > getDevices()
    {
        return devices;
    }

    public void setDevices( final List< SubDevice > devices )
    {
        this.devices = devices;
    }
}
