package com.garletra.uaf.ver0100.types;

import com.google.gson.annotations.Expose;

/**
 * One authenticator key to deregister: the authenticator's AAID and the key's id (base64url).
 * Both empty ask to deregister every key.
 */
public class DeregisterAuthenticator {
    @Expose
    public String aaid;
    @Expose
    public String keyID;
}
