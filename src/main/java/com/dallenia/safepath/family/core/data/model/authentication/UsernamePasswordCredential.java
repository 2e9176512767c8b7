package com.dallenia.safepath.family.core.data.model.authentication;

/**
 * A user name (an e-mail address or a phone number) and a password.
 */
public class UsernamePasswordCredential extends Credential
{
    private String username;
    private String password;

    public static UsernamePasswordCredential newInstance( final String username, final String password )
    {
        final UsernamePasswordCredential credential = new UsernamePasswordCredential();
        credential.username = username;
        credential.password = password;
        return credential;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername( final String username )
    {
        this.username = username;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword( final String password )
    {
        this.password = password;
    }
}
