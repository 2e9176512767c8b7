/*
 * Carries a denied flag and an optional suppressedUntil date, with equals, hashCode and toString
 * over both fields.
 */
package com.dallenia.safepath.family.core.data.model;

import java.util.Date;
import java.util.Objects;

public class AuthorizationResponse
{
    /**
     * Null unless set; the getter returns the stored Date object itself, so editing it changes
     * this response.
     */
    private Date    suppressedUntil;
    /**
     * A primitive, so it reads false until setDenied(true) runs and can never be null.
     */
    private boolean denied;

    @Override
    public boolean equals( final Object o )
    {
        if ( this == o )
            return true;
        if ( o == null || getClass() != o.getClass() )
            return false;
        final AuthorizationResponse that = (AuthorizationResponse)o;
        // Null-safe date comparison plus plain boolean equality; two fresh instances, each with a
        // null date and a false flag, are equal.
        return Objects.equals( suppressedUntil, that.suppressedUntil ) && denied == that.denied;
    }

    public Date getSuppressedUntil()
    {
        return suppressedUntil;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( suppressedUntil, denied );
    }

    public boolean isDenied()
    {
        return denied;
    }

    public void setDenied( final boolean denied )
    {
        this.denied = denied;
    }

    public void setSuppressedUntil( final Date suppressedUntil )
    {
        this.suppressedUntil = suppressedUntil;
    }

    @Override
    public String toString()
    {
        // Prints the date in quotes, so an unset date shows as 'null', followed by the flag.
        return new StringBuilder( "AuthorizationResponse{" ).append( "suppressedUntil='" )
                                                            .append( suppressedUntil )
                                                            .append( '\'' )
                                                            .append( " ,denied=" )
                                                            .append( denied )
                                                            .append( '}' )
                                                            .toString();
    }
}
