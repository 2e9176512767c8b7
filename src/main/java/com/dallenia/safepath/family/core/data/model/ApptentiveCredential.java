/*
 * Holds three strings, appId, key and signature, as a mutable value: equals and hashCode both use
 * all three, and toString prints them.
 */
package com.dallenia.safepath.family.core.data.model;

import java.util.Objects;

public class ApptentiveCredential
{
    /**
     * Each field stays null until its setter runs; no format or length is checked.
     */
    private String appId;
    private String key;
    private String signature;

    @Override
    public boolean equals( final Object o )
    {
        if ( this == o )
            return true;
        if ( o == null || getClass() != o.getClass() )
            return false;
        final ApptentiveCredential that = (ApptentiveCredential)o;
        // Null-safe comparison of the three fields after an exact-class check, so two fresh
        // instances with all fields null are equal.
        return Objects.equals( appId, that.appId ) &&
               Objects.equals( key, that.key ) &&
               Objects.equals( signature, that.signature );
    }

    public String getAppId()
    {
        return appId;
    }

    public String getKey()
    {
        return key;
    }

    public String getSignature()
    {
        return signature;
    }

    @Override
    public int hashCode()
    {
        // Hashes the same three fields that equals compares, so equal credentials hash alike.
        return Objects.hash( appId, key, signature );
    }

    public void setAppId( final String appId )
    {
        this.appId = appId;
    }

    public void setKey( final String key )
    {
        this.key = key;
    }

    public void setSignature( final String signature )
    {
        this.signature = signature;
    }

    @Override
    public String toString()
    {
        // Prints the three values unquoted in declaration order, so a null field shows as the bare
        // text null.
        return new StringBuilder( "ApptentiveCredential{" ).append( "appId=" )
                                                           .append( appId )
                                                           .append( ", key=" )
                                                           .append( key )
                                                           .append( ", signature=" )
                                                           .append( signature )
                                                           .append( '}' )
                                                           .toString();
    }
}
