package com.dorrotro.android.client.appsdk;

/**
 * Version 2 of the biometric client's app API: the operations that an app asks the client to
 * prepare (register, authenticate, delete a registration).
 */
public class AppSDK2 {

    /** The operations that the client prepares a first message for. */
    public enum Operation {
        REG,
        AUTH,
        DELETE_REG
    }
}
