package com.dorrotro.android.client.asm.api;

/**
 * Unchecked, so callers need not declare it; it adds no fields or constructors.
 */
public class AsmException extends RuntimeException {
}
