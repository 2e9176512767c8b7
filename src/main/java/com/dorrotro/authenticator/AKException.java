/*
 * Checked exception with no state and only the implicit no-argument constructor.
 */
package com.dorrotro.authenticator;

public class AKException extends Exception {
}
