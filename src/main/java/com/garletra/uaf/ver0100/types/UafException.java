package com.garletra.uaf.ver0100.types;

import com.dorrotro.android.client.utils.Outcome;

/**
 * Unchecked, so it needs no throws clause; it may carry the operation's outcome and a message.
 */
public class UafException extends RuntimeException {

    public Outcome outcome;

    public UafException() {
    }

    public UafException(Outcome outcome, String message) {
        super(message);
        this.outcome = outcome;
    }
}
