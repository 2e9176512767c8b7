package com.dallenia.safepath.family.core.data.model;

import android.location.Location;

import java.util.Date;

/**
 * A pick-me-up request: the requesting device asks the providing device to collect it at a place
 * and time. Without a pickup date it means "as soon as possible".
 */
public class DraleTor
{
    private Device   requester;
    private Device   provider;
    private Date     pickupDate;
    private Location pickupLocation;
    private String   pickupAddress;

    public Device getRequester()
    {
        return requester;
    }

    public void setRequester( final Device requester )
    {
        this.requester = requester;
    }

    public Device getProvider()
    {
        return provider;
    }

    public void setProvider( final Device provider )
    {
        this.provider = provider;
    }

    public Date getPickupDate()
    {
        return pickupDate;
    }

    public void setPickupDate( final Date pickupDate )
    {
        this.pickupDate = pickupDate;
    }

    public Location getPickupLocation()
    {
        return pickupLocation;
    }

    public void setPickupLocation( final Location pickupLocation )
    {
        this.pickupLocation = pickupLocation;
    }

    public String getPickupAddress()
    {
        return pickupAddress;
    }

    public void setPickupAddress( final String pickupAddress )
    {
        this.pickupAddress = pickupAddress;
    }
}
