package com.dorrotro.android.client.asm.sdk;

import java.util.Map;

/**
 * The authenticator kernel: processes an authenticator command (the binary ASM request) into its
 * response, with the data the matcher and the app gave for the operation.
 */
public interface IAuthenticatorKernel {

    /** Names of the data handed to the kernel with a request. */
    enum AKDataKeys {
        USER_ID,
        MATCHER_OUT,
        FINAL_CHALLENGE,
        TRANSACTION_CONTENT,
        KEY_HANDLE
    }

    IAKDigestMethod getDigestMethod();

    byte[] processRequest(byte[] request, Map<AKDataKeys, Object> akdata) throws AuthenticatorException;

    boolean postProcess();

    boolean requiresKeyHandleForDereg();
}
