/*
 * Maps library confirmation results to SDK result types, and each type carries a user message id
 * from ResultCodes. Types that are tied to a ConfirmationResult are found from it with
 * fromLibraryCode. Types with a null code cover SDK-side outcomes such as server, QR and encoding
 * errors, and none of them is returned for a non-null code.
 */
package app.sdk.result;

import app.config.ConfirmationResult;

public enum ResultType {

    SUCCESS(ConfirmationResult.SUCCESS, ResultCodes.nnl_result_type_success),
    FAILURE(ConfirmationResult.FAILURE, ResultCodes.nnl_result_type_failure),
    CANCELED(ConfirmationResult.CANCELED, ResultCodes.nnl_result_type_canceled),

    NO_MATCH(ConfirmationResult.NO_MATCH, ResultCodes.nnl_result_type_no_match),
    NOT_INSTALLED(ConfirmationResult.NOT_INSTALLED, ResultCodes.nnl_result_type_not_installed),

    /**
     * From here on, many results reuse the generic failure message, so the user sees the same text
     * for all of them.
     */
    NOT_COMPATIBLE(ConfirmationResult.NOT_COMPATIBLE, ResultCodes.nnl_result_type_failure),
    APP_NOT_FOUND(ConfirmationResult.APP_NOT_FOUND, ResultCodes.nnl_result_type_failure),
    /**
     * Shares its library code with INVALID_TRANSACTION_CONTENT. Since it is declared first, it is
     * the one fromLibraryCode returns for that code.
     */
    TRANSACTION_ERROR(ConfirmationResult.INVALID_TRANSACTION_CONTENT, ResultCodes.nnl_result_type_failure),
    WAIT_USER_ACTION(ConfirmationResult.WAIT_USER_ACTION, ResultCodes.nnl_result_type_failure),
    INSECURE_TRANSPORT(ConfirmationResult.INSECURE_TRANSPORT, ResultCodes.nnl_result_type_failure),
    PROTOCOL_ERROR(ConfirmationResult.PROTOCOL_ERROR, ResultCodes.nnl_result_type_failure),
    ALREADY_INITIALIZED(ConfirmationResult.ALREADY_INITIALIZED, ResultCodes.nnl_result_type_failure),

    KEY_DISAPPEARED_PERMANENTLY(ConfirmationResult.KEY_DISAPPEARED_PERMANENTLY, ResultCodes.nnl_result_type_key_disappeared_permanently),
    AUTHENTICATOR_ACCESS_DENIED(ConfirmationResult.ACCESS_DENIED, ResultCodes.nnl_result_type_failure),
    INVALID_TRANSACTION_CONTENT(ConfirmationResult.INVALID_TRANSACTION_CONTENT, ResultCodes.nnl_result_type_failure),
    USER_NOT_RESPONSIVE(ConfirmationResult.USER_NOT_RESPONSIVE, ResultCodes.nnl_result_type_failure),
    INSUFFICIENT_AUTHENTICATOR_RESOURCES(ConfirmationResult.INSUFFICIENT_AUTHENTICATOR_RESOURCES, ResultCodes.nnl_result_type_failure),
    USER_LOCKOUT(ConfirmationResult.USER_LOCKOUT, ResultCodes.nnl_result_type_user_lockout),
    USER_NOT_ENROLLED(ConfirmationResult.USER_NOT_ENROLLED, ResultCodes.nnl_result_type_not_enrolled),


    /**
     * This is the first constant with a null code, so fromLibraryCode(null) yields INVALID_QR.
     */
    INVALID_QR(null, ResultCodes.nnl_result_type_invalid_qr),

    SERVER_ERROR(null, ResultCodes.nnl_result_type_server_error),
    CONNECTION_ERROR(null, ResultCodes.nnl_result_type_connection_error),
    SERVER_USER_NOT_FOUND(null, ResultCodes.nnl_result_type_server_user_not_found),
    SERVER_REG_NOT_FOUND(null, ResultCodes.nnl_result_type_server_reg_not_found),
    SERVER_UVI_NOT_MATCH(null, ResultCodes.nnl_result_type_server_uvi_not_match),
    FALLBACK(ConfirmationResult.FALLBACK, ResultCodes.nnl_result_type_fallback),

    BAD_SESSION(null, ResultCodes.nnl_result_type_bad_session),

    SYSTEM_CANCELED(ConfirmationResult.SYSTEM_CANCELED, ResultCodes.nnl_result_type_system_canceled),
    ATTESTATION_NOT_PRIVATE(null, ResultCodes.nnl_result_type_attestation_not_private),

    CONSTRAINT_ERROR(null, ResultCodes.nnl_result_type_constraint_err),
    INVALID_STATE(null, ResultCodes.nnl_result_type_invalid_state),
    ENCODING_ERROR(null, ResultCodes.nnl_result_type_encoding_error),
    INVALID_SERVER_RESPONSE(null, ResultCodes.nnl_result_type_invalid_server_response);

    /**
     * Null for SDK-side results that have no library equivalent.
     */
    public final ConfirmationResult code;
    public final int userMessageId;

    ResultType(ConfirmationResult code, int userMessageId) {
        this.code = code;
        this.userMessageId = userMessageId;
    }

    /**
     * Walks values() in declaration order, which copies the array on every call, and returns the
     * first constant whose code is the same reference (==). An earlier duplicate therefore hides
     * any later one, and a code that matches nothing gives FAILURE.
     */
    public static ResultType fromLibraryCode(ConfirmationResult code) {
        for (ResultType rt : ResultType.values()) {
            if (rt.code == code) {
                return rt;
            }
        }
        return FAILURE;
    }
}
