package com.dorrotro.android.client.appsdk;

/**
 * The sign-in protocols a client can speak; the ordinal picks the protocol branch (0 UAF, 1 FIDO2).
 */
public enum ProtocolType {
    UAF,
    FIDO2
}
