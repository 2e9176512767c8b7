/*
 * Groups four strings, accessToken, refreshToken, tokenType and accountId, into one mutable value
 * whose equals, hashCode and toString all cover the four fields. Setters store values without any
 * check, and each field stays null until it is set.
 */
package com.dallenia.safepath.family.core.data.model;

import java.util.Objects;

public class AuthenticationResult
{
    /**
     * The four fields are independent: setting one never changes or checks another.
     */
    private String accessToken;
    private String refreshToken;
    private String tokenType;
    private String accountId;

    @Override
    public boolean equals( final Object o )
    {
        if ( this == o )
            return true;
        if ( o == null || getClass() != o.getClass() )
            return false;
        final AuthenticationResult that = (AuthenticationResult)o;
        // Fields are compared with Objects.equals after an exact-class check, so two results are
        // equal only when all four strings match, with nulls matching nulls.
        return Objects.equals( accessToken, that.accessToken ) &&
               Objects.equals( refreshToken, that.refreshToken ) &&
               Objects.equals( tokenType, that.tokenType ) &&
               Objects.equals( accountId, that.accountId );
    }

    public String getAccessToken()
    {
        return accessToken;
    }

    public String getAccountId()
    {
        return accountId;
    }

    public String getRefreshToken()
    {
        return refreshToken;
    }

    public String getTokenType()
    {
        return tokenType;
    }

    @Override
    public int hashCode()
    {
        // Hashes the same four fields that equals compares, so equal results always produce the
        // same hash.
        return Objects.hash( accessToken, refreshToken, tokenType, accountId );
    }

    public void setAccessToken( final String accessToken )
    {
        this.accessToken = accessToken;
    }

    public void setAccountId( final String accountId )
    {
        this.accountId = accountId;
    }

    public void setRefreshToken( final String refreshToken )
    {
        this.refreshToken = refreshToken;
    }

    public void setTokenType( final String tokenType )
    {
        this.tokenType = tokenType;
    }

    @Override
    public String toString()
    {
        // Prints every field in single quotes in declaration order, including both token values
        // exactly as stored; a null field appears as 'null'.
        return new StringBuilder( "AuthenticationResult{" ).append( "accessToken='" )
                                                           .append( accessToken )
                                                           .append( '\'' )
                                                           .append( ", refreshToken='" )
                                                           .append( refreshToken )
                                                           .append( '\'' )
                                                           .append( ", tokenType='" )
                                                           .append( tokenType )
                                                           .append( '\'' )
                                                           .append( ", accountId='" )
                                                           .append( accountId )
                                                           .append( '\'' )
                                                           .append( '}' )
                                                           .toString();
    }
}
