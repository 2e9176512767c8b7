package com.dorrotro.android.client.asm.sdk;

/**
 * The digest an authenticator kernel hashes its data with.
 */
public interface IAKDigestMethod {
    byte[] digest(byte[] data);
}
