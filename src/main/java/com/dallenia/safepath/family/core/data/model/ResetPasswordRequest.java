package com.dallenia.safepath.family.core.data.model;

/**
 * Asks the server to start a password reset for the account with this user name (an e-mail
 * address or a phone number).
 */
public class ResetPasswordRequest
{
    private String username;

    public String getUsername()
    {
        return username;
    }

    public void setUsername( final String username )
    {
        this.username = username;
    }
}
