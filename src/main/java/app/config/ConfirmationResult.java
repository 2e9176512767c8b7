package app.config;

/**
 * The outcome of a confirmation, as the authenticator app reports it: each constant carries the
 * error code that comes back in the result intent's "errorCode" extra. The protocol codes are the
 * FIDO UAF ones; the codes from 0x100 up are this client's own outcomes.
 */
public enum ConfirmationResult {
    SUCCESS(0x00),
    WAIT_USER_ACTION(0x01),
    INSECURE_TRANSPORT(0x02),
    CANCELED(0x03),
    NOT_COMPATIBLE(0x04),
    NO_MATCH(0x05),
    PROTOCOL_ERROR(0x06),
    KEY_DISAPPEARED_PERMANENTLY(0x09),
    ACCESS_DENIED(0x0c),
    INVALID_TRANSACTION_CONTENT(0x0d),
    USER_NOT_RESPONSIVE(0x0e),
    INSUFFICIENT_AUTHENTICATOR_RESOURCES(0x0f),
    USER_LOCKOUT(0x10),
    USER_NOT_ENROLLED(0x11),
    FAILURE(0xff),
    NOT_INSTALLED(0x100),
    APP_NOT_FOUND(0x101),
    ALREADY_INITIALIZED(0x102),
    FALLBACK(0x103),
    SYSTEM_CANCELED(0x104),
    CHANGE_AUTHENTICATOR(0x105),
    MISMATCH(0x106);

    /** The code of an outcome, compared with the short that the result intent carries. */
    public static final class ErrorCode {
        public final short value;

        ErrorCode(short value) {
            this.value = value;
        }
    }

    public final ErrorCode errorCode;

    ConfirmationResult(int code) {
        this.errorCode = new ErrorCode((short) code);
    }
}
