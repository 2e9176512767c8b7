/*
 * Holds two Avatar values, selected and unselected, with equality, hashing and a text form over
 * both.
 */
package com.dallenia.safepath.family.core.data.model;

import java.util.Objects;

public class AvatarGroupImage
{
    /**
     * Either may be null; the pair is compared with Avatar.equals, which uses uri and modification
     * date.
     */
    private Avatar selected;
    private Avatar unselected;

    @Override
    public boolean equals( final Object o )
    {
        if ( this == o )
            return true;
        if ( o == null || getClass() != o.getClass() )
            return false;
        final AvatarGroupImage that = (AvatarGroupImage)o;
        // After an exact-class check, compares both avatars in turn with null-safe equality.
        return Objects.equals( selected, that.selected ) &&
               Objects.equals( unselected, that.unselected );
    }

    public Avatar getSelected()
    {
        return selected;
    }

    public Avatar getUnselected()
    {
        return unselected;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( selected, unselected );
    }

    public void setSelected( final Avatar selected )
    {
        this.selected = selected;
    }

    public void setUnselected( final Avatar unselected )
    {
        this.unselected = unselected;
    }

    @Override
    public String toString()
    {
        // Avatar defines no toString of its own here, so each non-null avatar prints in the
        // default class-and-hash form.
        return new StringBuilder( "AvatarGroupImage{" ).append( "selected=" )
                                                       .append( selected )
                                                       .append( ", unselected=" )
                                                       .append( unselected )
                                                       .append( '}' )
                                                       .toString();
    }
}
