/*
 * Pairs an image Uri with a modification date and derives from them a Glide ObjectKey signature,
 * which is rebuilt whenever either value changes. As a Parcelable, it writes the uri string and
 * then the date as produced by h.X().toJson. The Parcel constructor reads them back in that order
 * and recomputes the signature instead of carrying it.
 */
package com.dallenia.safepath.family.core.data.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import b.l.e.x.h;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ObjectKey;

import java.util.Date;
import java.util.Objects;

public class Avatar implements Parcelable
{
    /**
     * Parcelable creator; createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator< Avatar > CREATOR = new Parcelable.Creator< Avatar >()
    {
        @Override
        public Avatar createFromParcel( final Parcel source )
        {
            return new Avatar( source );
        }

        @Override
        public Avatar[] newArray( final int size )
        {
            return new Avatar[ size ];
        }
    };

    private Uri  uri;
    private Date modifiedDate;
    private Key  signature;

    public Avatar( final Uri uri, final Date modifiedDate )
    {
        this.uri = uri;
        this.modifiedDate = modifiedDate;
        this.updateSignature();
    }

    /**
     * Reads the two strings in the order writeToParcel wrote them; if either order changed, the
     * date text would reach Uri.parse.
     */
    public Avatar( final Parcel source )
    {
        this.uri = Uri.parse( source.readString() );
        this.modifiedDate = h.X().fromJson( source.readString(), Date.class );
        this.updateSignature();
    }

    /**
     * The key is the uri text followed directly by Date.toString(), so it changes whenever either
     * part changes. Both must be non-null or this throws NullPointerException, which applies to
     * both constructors and both setters.
     */
    private void updateSignature()
    {
        signature = new ObjectKey( uri.toString() + modifiedDate.toString() );
    }

    @Override
    public boolean equals( final Object o )
    {
        if ( this == o )
            return true;
        if ( o == null || getClass() != o.getClass() )
            return false;
        final Avatar avatar = (Avatar)o;
        // Compares uri and date only; the signature is left out because it is derived from them.
        return Objects.equals( avatar.getPhotoUri(), getPhotoUri() ) &&
               Objects.equals( avatar.getModifiedDate(), getModifiedDate() );
    }

    public Date getModifiedDate()
    {
        return modifiedDate;
    }

    public Uri getPhotoUri()
    {
        return uri;
    }

    public Key getSignature()
    {
        return signature;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( uri, modifiedDate );
    }

    public void setModifiedDate( final Date modifiedDate )
    {
        this.modifiedDate = modifiedDate;
        updateSignature();
    }

    public void setPhotoUri( final Uri uri )
    {
        this.uri = uri;
        updateSignature();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel( final Parcel dest, final int flags )
    {
        dest.writeString( this.uri.toString() );
        dest.writeString( h.X().toJson( modifiedDate ) );
    }
}
