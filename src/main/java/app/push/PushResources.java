/*
 * Exposes, under app.push, a fixed table of int identifiers, each copied one-for-one from the
 * field of the same name in StringIds. The class holds no logic and no instance state; callers
 * read the constants directly. Every value here equals its StringIds counterpart, so two names in
 * this class are equal only when their StringIds sources are.
 */
package app.push;

import app.asdk.res.StringIds;

/**
 * Every field follows one pattern: public static final int, named exactly like its source in
 * StringIds. Adding an id means adding one line of the same shape, and renaming a StringIds field
 * without changing the line here stops this class from compiling. If the StringIds fields are
 * compile-time constants, javac copies their values into this class and into its callers, so a
 * change there shows up here only after recompiling.
 */
public final class PushResources {
    /**
     * Fields are listed in ascending name order, with an underscore sorting before letters; for
     * example, no_session_initialized comes before nope_not_me_label. A new alias therefore has
     * one correct place. A repeated name would sit next to its twin, and the compiler rejects a
     * duplicate field name anyway.
     */
    public static final int app_name = StringIds.app_name;
    public static final int avator_logo = StringIds.avator_logo;
    public static final int bad_dat_token = StringIds.bad_dat_token;
    public static final int bad_oauth_params = StringIds.bad_oauth_params;
    public static final int bio_confirmed_msg = StringIds.bio_confirmed_msg;
    public static final int bio_confirmed_title = StringIds.bio_confirmed_title;
    public static final int bio_failure_msg = StringIds.bio_failure_msg;
    /**
     * The only name here with uppercase letters. It keeps the exact casing of its StringIds
     * source, as every alias in this class repeats its source name character for character.
     */
    public static final int bio_failure_msg_2FA = StringIds.bio_failure_msg_2FA;
    public static final int bio_failure_title = StringIds.bio_failure_title;
    public static final int btn_ok = StringIds.btn_ok;
    public static final int channel_description = StringIds.channel_description;
    public static final int channel_name = StringIds.channel_name;
    public static final int confirm_identify_msg = StringIds.confirm_identify_msg;
    /**
     * This is a separate alias from null_context further down. The two read distinct StringIds
     * fields, so whether they share a value depends only on StringIds.
     */
    public static final int context_should_not_be_null = StringIds.context_should_not_be_null;
    public static final int enter_pin_text = StringIds.enter_pin_text;
    public static final int google_maps_key = StringIds.google_maps_key;
    public static final int incorrect_pin_two_times = StringIds.incorrect_pin_two_times;
    public static final int label_cancel = StringIds.label_cancel;
    /**
     * The nnl_ prefixed run starts here and ends at nnl_transact_domain. Its sub-prefixes (appsdk,
     * asm, asmsdk, common, msg, result_type and others) stay together only because of the name
     * ordering; nothing in the code groups them.
     */
    public static final int nnl_appsdk_select_fido_client = StringIds.nnl_appsdk_select_fido_client;
    public static final int nnl_appsdk_unknown = StringIds.nnl_appsdk_unknown;
    public static final int nnl_asm_auth_default_prompt = StringIds.nnl_asm_auth_default_prompt;
    public static final int nnl_asm_biometric_description = StringIds.nnl_asm_biometric_description;
    public static final int nnl_asm_native_bm_title = StringIds.nnl_asm_native_bm_title;
    public static final int nnl_asm_native_fps_cancel = StringIds.nnl_asm_native_fps_cancel;
    public static final int nnl_asm_native_fps_description = StringIds.nnl_asm_native_fps_description;
    public static final int nnl_asm_native_fps_error_description = StringIds.nnl_asm_native_fps_error_description;
    public static final int nnl_asm_native_fps_fingerprint_description = StringIds.nnl_asm_native_fps_fingerprint_description;
    public static final int nnl_asm_native_fps_hint = StringIds.nnl_asm_native_fps_hint;
    public static final int nnl_asm_native_fps_no_fp_template = StringIds.nnl_asm_native_fps_no_fp_template;
    public static final int nnl_asm_native_fps_not_recognized = StringIds.nnl_asm_native_fps_not_recognized;
    public static final int nnl_asm_native_fps_ok = StringIds.nnl_asm_native_fps_ok;
    public static final int nnl_asm_native_fps_title = StringIds.nnl_asm_native_fps_title;
    public static final int nnl_asm_native_nexus_fps_description = StringIds.nnl_asm_native_nexus_fps_description;
    public static final int nnl_asm_reg_default_prompt = StringIds.nnl_asm_reg_default_prompt;
    public static final int nnl_asm_trans_default_prompt = StringIds.nnl_asm_trans_default_prompt;
    public static final int nnl_asmsdk_click_to_authorize = StringIds.nnl_asmsdk_click_to_authorize;
    public static final int nnl_asmsdk_click_to_decline = StringIds.nnl_asmsdk_click_to_decline;
    public static final int nnl_asmsdk_uaf_select_user = StringIds.nnl_asmsdk_uaf_select_user;
    public static final int nnl_common_app_name = StringIds.nnl_common_app_name;
    public static final int nnl_common_please_wait = StringIds.nnl_common_please_wait;
    public static final int nnl_fujitsu_fp_description = StringIds.nnl_fujitsu_fp_description;
    public static final int nnl_fujitsu_fp_title = StringIds.nnl_fujitsu_fp_title;
    public static final int nnl_fujitsu_iris_description = StringIds.nnl_fujitsu_iris_description;
    public static final int nnl_fujitsu_iris_title = StringIds.nnl_fujitsu_iris_title;
    public static final int nnl_msg_cancel = StringIds.nnl_msg_cancel;
    public static final int nnl_msg_detail_description = StringIds.nnl_msg_detail_description;
    /**
     * The nnl_result_type_ entries form the longest run, twenty-two aliases. Each is an
     * independent int, and nothing here links them to any result value, so code that picks one
     * must make that choice itself.
     */
    public static final int nnl_result_type_attestation_not_private = StringIds.nnl_result_type_attestation_not_private;
    public static final int nnl_result_type_bad_session = StringIds.nnl_result_type_bad_session;
    public static final int nnl_result_type_canceled = StringIds.nnl_result_type_canceled;
    public static final int nnl_result_type_connection_error = StringIds.nnl_result_type_connection_error;
    public static final int nnl_result_type_constraint_err = StringIds.nnl_result_type_constraint_err;
    public static final int nnl_result_type_encoding_error = StringIds.nnl_result_type_encoding_error;
    public static final int nnl_result_type_failure = StringIds.nnl_result_type_failure;
    public static final int nnl_result_type_fallback = StringIds.nnl_result_type_fallback;
    public static final int nnl_result_type_invalid_qr = StringIds.nnl_result_type_invalid_qr;
    public static final int nnl_result_type_invalid_server_response = StringIds.nnl_result_type_invalid_server_response;
    public static final int nnl_result_type_invalid_state = StringIds.nnl_result_type_invalid_state;
    public static final int nnl_result_type_key_disappeared_permanently = StringIds.nnl_result_type_key_disappeared_permanently;
    public static final int nnl_result_type_no_match = StringIds.nnl_result_type_no_match;
    public static final int nnl_result_type_not_enrolled = StringIds.nnl_result_type_not_enrolled;
    public static final int nnl_result_type_not_installed = StringIds.nnl_result_type_not_installed;
    public static final int nnl_result_type_server_error = StringIds.nnl_result_type_server_error;
    public static final int nnl_result_type_server_reg_not_found = StringIds.nnl_result_type_server_reg_not_found;
    public static final int nnl_result_type_server_user_not_found = StringIds.nnl_result_type_server_user_not_found;
    public static final int nnl_result_type_server_uvi_not_match = StringIds.nnl_result_type_server_uvi_not_match;
    public static final int nnl_result_type_success = StringIds.nnl_result_type_success;
    public static final int nnl_result_type_system_canceled = StringIds.nnl_result_type_system_canceled;
    public static final int nnl_result_type_user_lockout = StringIds.nnl_result_type_user_lockout;
    public static final int nnl_select_auth_method = StringIds.nnl_select_auth_method;
    public static final int nnl_setup_domain = StringIds.nnl_setup_domain;
    public static final int nnl_sharp_fp_description = StringIds.nnl_sharp_fp_description;
    public static final int nnl_sharp_fp_title = StringIds.nnl_sharp_fp_title;
    public static final int nnl_sign_in_domain = StringIds.nnl_sign_in_domain;
    public static final int nnl_sony_fp_description = StringIds.nnl_sony_fp_description;
    public static final int nnl_sony_fp_title = StringIds.nnl_sony_fp_title;
    public static final int nnl_transact_domain = StringIds.nnl_transact_domain;
    /**
     * no_debug_logs and send_debug_logs are two unrelated aliases rather than a flag and its
     * negation. Each holds whatever its StringIds field holds.
     */
    public static final int no_debug_logs = StringIds.no_debug_logs;
    public static final int no_session_initialized = StringIds.no_session_initialized;
    public static final int nope_not_me_label = StringIds.nope_not_me_label;
    /**
     * This is distinct from channel_name and channel_description above. Each reads its own
     * StringIds field, so they can be told apart only by the values StringIds assigns.
     */
    public static final int notification_channel_name = StringIds.notification_channel_name;
    public static final int null_context = StringIds.null_context;
    /**
     * The six pin_ entries, up to pin_validation_text, are plain aliases like the rest. Sorting
     * keeps pin_confirmed_text ahead of pin_confirmed_text_msg because a shorter prefix sorts
     * first.
     */
    public static final int pin_confirmed_text = StringIds.pin_confirmed_text;
    public static final int pin_confirmed_text_msg = StringIds.pin_confirmed_text_msg;
    public static final int pin_length = StringIds.pin_length;
    public static final int pin_oops_error_text = StringIds.pin_oops_error_text;
    public static final int pin_oops_text = StringIds.pin_oops_text;
    public static final int pin_validation_text = StringIds.pin_validation_text;
    public static final int pop_token_error = StringIds.pop_token_error;
    public static final int private_key_mandatory = StringIds.private_key_mandatory;
    public static final int redirect_to_home = StringIds.redirect_to_home;
    public static final int send_debug_logs = StringIds.send_debug_logs;
    public static final int session_expired_invalid = StringIds.session_expired_invalid;
    public static final int signin_label = StringIds.signin_label;
    public static final int t_mobile_logo = StringIds.t_mobile_logo;
    /**
     * The three timestamp_ aliases hold only identifiers. Any time arithmetic belongs to the code
     * that chooses among them.
     */
    public static final int timestamp_just_now = StringIds.timestamp_just_now;
    public static final int timestamp_n_m_ago = StringIds.timestamp_n_m_ago;
    public static final int timestamp_over_30m = StringIds.timestamp_over_30m;
    public static final int title_activity_push_bio = StringIds.title_activity_push_bio;
    public static final int unknown_exception = StringIds.unknown_exception;
    public static final int unlock_icon = StringIds.unlock_icon;
    public static final int verify_identify = StringIds.verify_identify;
    public static final int verify_pin_text = StringIds.verify_pin_text;
    /**
     * This is the last entry in name order, so any new name that sorts after yes_me_label goes
     * below it.
     */
    public static final int yes_me_label = StringIds.yes_me_label;
}
