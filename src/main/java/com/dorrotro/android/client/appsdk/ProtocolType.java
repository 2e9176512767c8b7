package com.dorrotro.android.client.appsdk;

/**
 * The sign-in protocols a client can speak; the ordinal picks the protocol branch (0 UAF, 1 FIDO2).
 */
public enum ProtocolType {
    UAF("UAF"),
    FIDO2("FIDO2");

    /** The protocol's name as it stands in protocol keys ("UAF_1.0"). */
    public final String a;

    ProtocolType(String a) {
        this.a = a;
    }
}
