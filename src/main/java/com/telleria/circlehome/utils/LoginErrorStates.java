package com.telleria.circlehome.utils;

/** The sign-in failures that the test options screen can make the sign-in flow act out. */
public final class LoginErrorStates {

    private static final String[] ERROR_STATES = {
            "unauthorized", "network_error", "server_error", "account_locked", "token_expired"
    };

    private LoginErrorStates() {
    }

    public static String[] getErrorStates() {
        return ERROR_STATES.clone();
    }
}
