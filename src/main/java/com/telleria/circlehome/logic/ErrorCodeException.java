package com.telleria.circlehome.logic;

/** A failure that carries a numeric error code (for example 4: legacy hardware, 5: wrong model). */
public class ErrorCodeException extends Exception {

    private final int errorCode;

    public ErrorCodeException(int errorCode) {
        this(errorCode, "error code " + errorCode);
    }

    public ErrorCodeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
