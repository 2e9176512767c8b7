package app.core2;

/**
 * Codes indicating different response of authentication checks.
 */
public enum  AuthStatus {
    INVALID_SDK_KEY,
    NETWORK_NOT_AVAILABLE,
    /**
     * OK is the status create() assigns when reusing a stored config.
     */
    OK,
    REGION_UNSUPPORTED,
    USER_DEPROVISIONED
}
