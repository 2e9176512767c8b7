package com.dorrotro.android.client.asm.api;

import com.dorrotro.android.client.utils.Outcome;

/**
 * Unchecked, so callers need not declare it; it may carry the operation's outcome.
 */
public class AsmException extends RuntimeException {

    public Outcome outcome;

    public AsmException() {
    }

    public AsmException(Outcome outcome) {
        super(String.valueOf(outcome));
        this.outcome = outcome;
    }
}
