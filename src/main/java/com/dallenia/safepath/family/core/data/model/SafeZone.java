package com.dallenia.safepath.family.core.data.model;

import android.location.Location;

import java.util.Objects;

/**
 * A named circle on the map (centre and radius in metres) whose entries and exits are reported.
 * Two safe zones are equal when all their fields are, the location by its centre (latitude and
 * longitude), so geofences are registered again only when a zone really changed.
 */
public class SafeZone
{
    private String   id;
    private String   name;
    private Location location;
    private float    radius;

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

    public Location getLocation()
    {
        return location;
    }

    public void setLocation( final Location location )
    {
        this.location = location;
    }

    public float getRadius()
    {
        return radius;
    }

    public void setRadius( final float radius )
    {
        this.radius = radius;
    }

    @Override
    public boolean equals( final Object o )
    {
        if ( this == o )
            return true;
        if ( o == null || getClass() != o.getClass() )
            return false;
        final SafeZone zone = (SafeZone)o;
        return Float.compare( radius, zone.radius ) == 0 && Objects.equals( id, zone.id ) && Objects.equals( name, zone.name )
               && sameCentre( location, zone.location );
    }

    private static boolean sameCentre( final Location a, final Location b )
    {
        if ( a == b )
            return true;
        return a != null && b != null && a.getLatitude() == b.getLatitude() && a.getLongitude() == b.getLongitude();
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( id, name, radius );
    }
}
