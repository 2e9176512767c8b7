package com.telleria.circlehome.logic;

/** Whether this phone has registered with the Circle server in this process. */
public final class RegistrationState {

    private static volatile boolean registered;

    private RegistrationState() {
    }

    public static void setRegistered(boolean value) {
        registered = value;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
