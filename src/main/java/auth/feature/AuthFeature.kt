package auth.feature

/**
 * enumerated values as names of features to check against, in code
 */
enum class AuthFeature {
    /**
     * Entries are compared as enum values; for example, SHAPE gates the mitigation headers in
     * MitigationHeaderProvider.
     */
    BIO_FACE,
    BIO_FINGER_PRINT,
    FORGOT_PASSWORD,
    SIGN_UP,
    FALLBACK_LOGIN,
    SHAPE,
    UNAUTHENTICATED_PAYMENT,
    NOT_ME,
    STAY_LOGIN,
    BIO,
    MULTI_CARRIER_TOKEN,
    ENABLE_REM_NSEEMAIL,
    ENABLE_REM_ACCESSTOKEN,
    ENABLE_REM_SELROVO,
    ENABLE_REM_FIRSTNAME,
    ENABLE_REM_USERPROFILE,
    ENABLE_REM_AUTHCODE,
    ENABLE_REM_SETBIOENABLED,
    ENABLE_REM_DATTAKEN,
    ENABLE_REM_CONFIGSERVICE,
    ENABLE_REM_LOGOUT,
    ENABLE_REM_DATCERTIFICATE
}
