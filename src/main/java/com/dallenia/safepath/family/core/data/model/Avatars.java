/*
 * Holds a list of avatar groups plus a revision date that the setter never lets become null,
 * falling back to the epoch date instead.
 */
package com.dallenia.safepath.family.core.data.model;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class Avatars
{
    /**
     * Epoch date used whenever no revision is given; one Date object shared by every instance, so
     * it must not be modified.
     */
    private static final Date DEFAULT_REVISION = new Date( 0 );

    /**
     * Starts at the default, so a new instance reports a non-null revision even before setRevision
     * runs.
     */
    private Date            revision = DEFAULT_REVISION;
    private List< AvatarGroup > groups;

    @Override
    public boolean equals( final Object o )
    {
        if ( this == o )
            return true;
        if ( o == null || getClass() != o.getClass() )
            return false;
        final Avatars avatars = (Avatars)o;
        return Objects.equals( revision, avatars.revision ) && Objects.equals( groups, avatars.groups );
    }

    public List< AvatarGroup > getGroups()
    {
        return groups;
    }

    public Date getRevision()
    {
        return revision;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( revision, groups );
    }

    public void setGroups( final List< AvatarGroup > groups )
    {
        this.groups = groups;
    }

    public void setRevision( final Date revision )
    {
        // Null maps to the default, so setRevision(null) followed by getRevision() returns the
        // shared epoch Date, which equals the revision of a fresh instance.
        this.revision = revision != null ? revision : DEFAULT_REVISION;
    }

    @Override
    public String toString()
    {
        return new StringBuilder( "Avatars{" ).append( "revision=" )
                                              .append( revision )
                                              .append( ", groups=" )
                                              .append( groups )
                                              .append( '}' )
                                              .toString();
    }
}
