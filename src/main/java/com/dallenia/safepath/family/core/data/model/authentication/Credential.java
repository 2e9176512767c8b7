package com.dallenia.safepath.family.core.data.model.authentication;

/**
 * What an account signs in with. The "type" field carries the simple class name of the concrete
 * credential, which is how CredentialTypeAdapter and the server tell the kinds apart.
 */
public abstract class Credential
{
    private final String type = getClass().getSimpleName();

    public String getType()
    {
        return type;
    }
}
