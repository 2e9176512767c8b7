/*
 * Groups an id, an AvatarGroupImage and a list of Avatar values, with equals, hashCode and
 * toString over all three.
 */
package com.dallenia.safepath.family.core.data.model;

import java.util.List;
import java.util.Objects;

public class AvatarGroup
{
    /**
     * All three fields are null until their setters run; the avatars list is stored and returned
     * by reference, not copied.
     */
    private String            id;
    private AvatarGroupImage  image;
    private List< Avatar >    avatars;

    @Override
    public boolean equals( final Object o )
    {
        if ( this == o )
            return true;
        if ( o == null || getClass() != o.getClass() )
            return false;
        final AvatarGroup that = (AvatarGroup)o;
        // Compares id, image and avatars; the list comparison is order-sensitive and relies on
        // Avatar.equals, which looks at uri and date.
        return Objects.equals( id, that.id ) &&
               Objects.equals( image, that.image ) &&
               Objects.equals( avatars, that.avatars );
    }

    public List< Avatar > getAvatars()
    {
        return avatars;
    }

    public String getId()
    {
        return id;
    }

    public AvatarGroupImage getImage()
    {
        return image;
    }

    @Override
    public int hashCode()
    {
        // Hashes the same three fields, so editing the stored list while the group sits in a
        // hashed collection changes its hash.
        return Objects.hash( id, image, avatars );
    }

    public void setAvatars( final List< Avatar > avatars )
    {
        this.avatars = avatars;
    }

    public void setId( final String id )
    {
        this.id = id;
    }

    public void setImage( final AvatarGroupImage image )
    {
        this.image = image;
    }

    @Override
    public String toString()
    {
        // Quotes only the id; image and avatars print through their own toString, and Avatar
        // defines no toString here, so each avatar prints as class name and hash code.
        return new StringBuilder( "AvatarGroup{" ).append( "id='" )
                                                  .append( id )
                                                  .append( '\'' )
                                                  .append( ", image=" )
                                                  .append( image )
                                                  .append( ", avatars=" )
                                                  .append( avatars )
                                                  .append( '}' )
                                                  .toString();
    }
}
