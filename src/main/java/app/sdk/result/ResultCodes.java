/*
 * Collects the message ids used for SDK results and a few common strings, copying each one from
 * the same-named StringIds field. The fields are blank finals set in the static block, so each
 * must be assigned there exactly once or the class will not compile. ResultType reads these values
 * as userMessageId when its constants are built, which starts this class's initialization first.
 */
package app.sdk.result;

import app.asdk.res.StringIds;

public final class ResultCodes {
    /**
     * Because the value is set in the static block rather than where it is declared, neither this
     * field nor any other here is a compile-time constant. That means none of them can serve as a
     * switch case label.
     */
    public static final int nnl_result_type_success;

    public static final int nnl_result_type_failure;
    public static final int nnl_result_type_canceled;
    public static final int nnl_result_type_no_match;
    public static final int nnl_result_type_attestation_not_private;
    public static final int nnl_result_type_invalid_qr;
    public static final int nnl_result_type_key_disappeared_permanently;
    public static final int nnl_result_type_bad_session;
    public static final int nnl_result_type_system_canceled;
    public static final int nnl_result_type_not_installed;
    public static final int nnl_result_type_connection_error;
    public static final int nnl_result_type_fallback;
    /**
     * The server error, connection error and the server not-found and mismatch ids back ResultType
     * constants whose library code is null.
     */
    public static final int nnl_result_type_server_error;
    public static final int nnl_result_type_server_user_not_found;
    public static final int nnl_result_type_server_reg_not_found;
    public static final int nnl_result_type_server_uvi_not_match;
    public static final int nnl_result_type_constraint_err;
    public static final int nnl_result_type_invalid_state;
    public static final int nnl_result_type_encoding_error;
    public static final int nnl_result_type_invalid_server_response;
    public static final int nnl_result_type_user_lockout;

    public static final int nnl_result_type_not_enrolled;

    /**
     * ResultType uses none of these four ids.
     */
    public static final int nnl_common_please_wait;
    public static final int nnl_common_app_name;
    public static final int nnl_appsdk_select_fido_client;
    public static final int nnl_appsdk_unknown;

    static {
        // Each line copies one StringIds value, so the order of the lines is free: no assignment
        // reads another field of this class.
        nnl_common_please_wait = StringIds.nnl_common_please_wait;
        nnl_common_app_name = StringIds.nnl_common_app_name;

        nnl_result_type_success = StringIds.nnl_result_type_success;
        // NOT_COMPATIBLE, PROTOCOL_ERROR and many other ResultType constants share this failure
        // id, so they all show the same message.
        nnl_result_type_failure = StringIds.nnl_result_type_failure;

        nnl_result_type_canceled = StringIds.nnl_result_type_canceled;
        nnl_result_type_no_match = StringIds.nnl_result_type_no_match;
        nnl_result_type_attestation_not_private = StringIds.nnl_result_type_attestation_not_private;
        nnl_result_type_invalid_qr = StringIds.nnl_result_type_invalid_qr;
        nnl_result_type_key_disappeared_permanently = StringIds.nnl_result_type_key_disappeared_permanently;
        nnl_result_type_bad_session = StringIds.nnl_result_type_bad_session;
        nnl_result_type_system_canceled = StringIds.nnl_result_type_system_canceled;

        nnl_result_type_not_installed = StringIds.nnl_result_type_not_installed;
        nnl_result_type_server_error = StringIds.nnl_result_type_server_error;
        nnl_result_type_connection_error = StringIds.nnl_result_type_connection_error;
        nnl_result_type_server_user_not_found = StringIds.nnl_result_type_server_user_not_found;
        nnl_result_type_server_reg_not_found = StringIds.nnl_result_type_server_reg_not_found;
        nnl_result_type_server_uvi_not_match = StringIds.nnl_result_type_server_uvi_not_match;
        nnl_result_type_fallback = StringIds.nnl_result_type_fallback;

        nnl_result_type_constraint_err = StringIds.nnl_result_type_constraint_err;
        nnl_result_type_invalid_state = StringIds.nnl_result_type_invalid_state;
        nnl_result_type_encoding_error = StringIds.nnl_result_type_encoding_error;
        nnl_result_type_invalid_server_response = StringIds.nnl_result_type_invalid_server_response;

        nnl_result_type_user_lockout = StringIds.nnl_result_type_user_lockout;
        nnl_result_type_not_enrolled = StringIds.nnl_result_type_not_enrolled;

        nnl_appsdk_select_fido_client = StringIds.nnl_appsdk_select_fido_client;
        nnl_appsdk_unknown = StringIds.nnl_appsdk_unknown;
    }
}
