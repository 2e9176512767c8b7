package com.garletra.uaf.ver0100.types;

/**
 * Unchecked, so it needs no throws clause; it carries no message or cause.
 */
public class UafException extends RuntimeException {

    public UafException() {
    }
}
