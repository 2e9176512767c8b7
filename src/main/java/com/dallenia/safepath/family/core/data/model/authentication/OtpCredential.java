package com.dallenia.safepath.family.core.data.model.authentication;

/**
 * A one-time code, as given to an invited device, to sign in with.
 */
public class OtpCredential extends Credential
{
    private String code;

    public String getCode()
    {
        return code;
    }

    public void setCode( final String code )
    {
        this.code = code;
    }
}
