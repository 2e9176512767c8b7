package app.network.api.error;

/**
 * Reordering constants changes ordinal() values and the order of values().
 */
public enum ErrorType {
    AUTH_ERROR,
    NO_CONNECTION,
    SERVER_ERROR,
    CLIENT_ERROR,
    FCM_ERROR,
    UPDATE_AVAILABLE,
    FORCE_LOGOUT,
    SUBSCRIPTION_FEATURE_NOT_ALLOWED,
    SUBSCRIPTION_PAYMENT_REQUIRED,
    FORBIDDEN,
    TO_MANY_REQUESTS,
    UNKNOWN_ERROR,
    CONFLICT,
    MAX_AREAS_REACHED,
    DEVICE_ALREADY_REGISTERED,
    INVALID_PHONE_NUMBER,
    INVALID_OTP,
    ACCOUNT_ALREADY_REGISTERED
}
