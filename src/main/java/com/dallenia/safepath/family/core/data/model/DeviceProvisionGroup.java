package com.dallenia.safepath.family.core.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * One node of the server's tree of devices that can be added: a profile type at the top, then
 * device groups down to a single device kind. A node with children is shown as a list (or grid)
 * to choose from; a node without children, or with the Phone layout, is a final choice, added
 * through its provision type.
 */
public class DeviceProvisionGroup implements Parcelable
{
    private String                    identifier;
    private String                    name;
    private Avatar                    image;
    private String                    imageUrl;
    private DeviceProvisionLayoutType layout;
    private List< DeviceProvisionGroup > children;
    private DeviceProvisionProperties properties;
    private ProvisionType             provisionType;
    private DeviceType                deviceType;
    private Manufacturer              manufacturer;

    public String getIdentifier()
    {
        return identifier;
    }

    public String getName()
    {
        return name;
    }

    public Avatar getImage()
    {
        return image;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public DeviceProvisionLayoutType getLayout()
    {
        return layout;
    }

    public List< DeviceProvisionGroup > getChildren()
    {
        return children;
    }

    public DeviceProvisionProperties getProperties()
    {
        return properties;
    }

    public ProvisionType getProvisionType()
    {
        return provisionType;
    }

    public DeviceType getDeviceType()
    {
        return deviceType;
    }

    public Manufacturer getManufacturer()
    {
        return manufacturer;
    }

    /**
     * Drops, at every level below this node, the entries that cannot be shown: null entries and
     * nodes without an identifier (the screens key texts and profile types by it).
     */
    public void removeInvalidElementsFromTree()
    {
        if ( children == null )
            return;
        final Iterator< DeviceProvisionGroup > it = children.iterator();
        while ( it.hasNext() )
        {
            final DeviceProvisionGroup child = it.next();
            if ( child == null || child.identifier == null )
                it.remove();
            else
                child.removeInvalidElementsFromTree();
        }
    }

    /**
     * Drops, bottom-up, the branches that lead nowhere: nodes whose list of children is present
     * but empty after pruning, so they are neither a choice list nor a final choice.
     */
    public void removeHangingNodes()
    {
        if ( children == null )
            return;
        final Iterator< DeviceProvisionGroup > it = children.iterator();
        while ( it.hasNext() )
        {
            final DeviceProvisionGroup child = it.next();
            child.removeHangingNodes();
            if ( child.children != null && child.children.isEmpty() )
                it.remove();
        }
    }

    @Override
    public boolean equals( final Object o )
    {
        if ( this == o )
            return true;
        if ( o == null || getClass() != o.getClass() )
            return false;
        final DeviceProvisionGroup that = (DeviceProvisionGroup)o;
        return Objects.equals( identifier, that.identifier ) &&
               Objects.equals( name, that.name ) &&
               Objects.equals( image, that.image ) &&
               Objects.equals( imageUrl, that.imageUrl ) &&
               layout == that.layout &&
               Objects.equals( children, that.children ) &&
               provisionType == that.provisionType &&
               deviceType == that.deviceType &&
               manufacturer == that.manufacturer;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( identifier, name, image, imageUrl, layout, children, provisionType, deviceType, manufacturer );
    }

    // Handed between the add-member screens as an intent extra: the whole node, children
    // included, travels as its JSON (the form the server sends it in).
    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        dest.writeString( new Gson().toJson( this ) );
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator< DeviceProvisionGroup > CREATOR = new Creator< DeviceProvisionGroup >()
    {
        @Override
        public DeviceProvisionGroup createFromParcel( Parcel in )
        {
            return new Gson().fromJson( in.readString(), DeviceProvisionGroup.class );
        }

        @Override
        public DeviceProvisionGroup[] newArray( int size )
        {
            return new DeviceProvisionGroup[ size ];
        }
    };
}
