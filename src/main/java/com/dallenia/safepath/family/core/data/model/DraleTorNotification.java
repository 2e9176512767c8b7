package com.dallenia.safepath.family.core.data.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.Objects;

/**
 * A pick-me-up request as notifications, the family hub and the pick-me-up map carry it: the two
 * devices by udid, the place and time, and where the request stands. Cached as JSON and handed
 * between components as a Parcelable extra.
 */
public class DraleTorNotification implements Parcelable
{
    public static final Parcelable.Creator< DraleTorNotification > CREATOR = new Parcelable.Creator< DraleTorNotification >()
    {
        @Override
        public DraleTorNotification createFromParcel( final Parcel source )
        {
            return new DraleTorNotification( source );
        }

        @Override
        public DraleTorNotification[] newArray( final int size )
        {
            return new DraleTorNotification[ size ];
        }
    };

    private Long           id;
    private String         requesterUdid;
    private String         providerUdid;
    private Date           pickupDate;
    private Location       pickupLocation;
    private String         pickupAddress;
    private DraleTorStatus status;

    public DraleTorNotification()
    {
    }

    /** Takes the request's devices by udid and its place and time; a new request is pending. */
    public DraleTorNotification( final DraleTor draleTor )
    {
        requesterUdid = draleTor.getRequester() == null ? null : draleTor.getRequester().getUdid();
        providerUdid = draleTor.getProvider() == null ? null : draleTor.getProvider().getUdid();
        pickupDate = draleTor.getPickupDate();
        pickupLocation = draleTor.getPickupLocation();
        pickupAddress = draleTor.getPickupAddress();
        status = DraleTorStatus.Pending;
    }

    protected DraleTorNotification( final Parcel source )
    {
        id = (Long)source.readValue( Long.class.getClassLoader() );
        requesterUdid = source.readString();
        providerUdid = source.readString();
        final long date = source.readLong();
        pickupDate = date == -1 ? null : new Date( date );
        pickupLocation = source.readParcelable( Location.class.getClassLoader() );
        pickupAddress = source.readString();
        final int statusOrdinal = source.readInt();
        status = statusOrdinal == -1 ? null : DraleTorStatus.values()[ statusOrdinal ];
    }

    @Override
    public void writeToParcel( final Parcel dest, final int flags )
    {
        dest.writeValue( id );
        dest.writeString( requesterUdid );
        dest.writeString( providerUdid );
        dest.writeLong( pickupDate == null ? -1 : pickupDate.getTime() );
        dest.writeParcelable( pickupLocation, flags );
        dest.writeString( pickupAddress );
        dest.writeInt( status == null ? -1 : status.ordinal() );
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /** Null-safe comparison of two notifications by their fields. */
    public static boolean equals( final DraleTorNotification a, final DraleTorNotification b )
    {
        return Objects.equals( a, b );
    }

    @Override
    public boolean equals( final Object o )
    {
        if ( this == o )
            return true;
        if ( o == null || getClass() != o.getClass() )
            return false;
        final DraleTorNotification that = (DraleTorNotification)o;
        return Objects.equals( id, that.id ) &&
               Objects.equals( requesterUdid, that.requesterUdid ) &&
               Objects.equals( providerUdid, that.providerUdid ) &&
               Objects.equals( pickupDate, that.pickupDate ) &&
               Objects.equals( pickupAddress, that.pickupAddress ) &&
               status == that.status;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( id, requesterUdid, providerUdid, pickupDate, pickupAddress, status );
    }

    public Long getId()
    {
        return id;
    }

    public void setId( final Long id )
    {
        this.id = id;
    }

    public String getRequesterUdid()
    {
        return requesterUdid;
    }

    public String getProviderUdid()
    {
        return providerUdid;
    }

    public Date getPickupDate()
    {
        return pickupDate;
    }

    public Location getPickupLocation()
    {
        return pickupLocation;
    }

    public String getPickupAddress()
    {
        return pickupAddress;
    }

    public DraleTorStatus getStatus()
    {
        return status;
    }

    public void setStatus( final DraleTorStatus status )
    {
        this.status = status;
    }
}
