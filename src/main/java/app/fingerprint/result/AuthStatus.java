/*
 * Lists authentication outcomes, each constructed with a ConfirmationResult.
 */
package app.fingerprint.result;

import app.config.ConfirmationResult;

public enum AuthStatus {
    SUCCESS(ConfirmationResult.SUCCESS),
    CANCEL(ConfirmationResult.CANCELED),
    CHANGE_AUTHENTICATOR(ConfirmationResult.CHANGE_AUTHENTICATOR),
    MISMATCH(ConfirmationResult.MISMATCH),
    KEY_DISAPPEARED_PERMANENTLY(ConfirmationResult.KEY_DISAPPEARED_PERMANENTLY),
    /**
     * A timeout passes the same CANCELED result as a user cancel.
     */
    TIMEOUT(ConfirmationResult.CANCELED),
    /**
     * A general authentication error passes FAILURE.
     */
    ERRORAUTH(ConfirmationResult.FAILURE),
    USER_LOCKOUT(ConfirmationResult.USER_LOCKOUT),
    USER_NOT_ENROLLED(ConfirmationResult.USER_NOT_ENROLLED),
    FALLBACK(ConfirmationResult.FALLBACK),
    SYSTEM_CANCELED(ConfirmationResult.SYSTEM_CANCELED);
    AuthStatus(ConfirmationResult result){

    }

}
