/*
 * Re-exports string resource ids from StringIds under identical names as public static final int
 * fields, so code in this package can reference them without importing StringIds.
 */
package app.nal.ui;

import app.asdk.res.StringIds;

public final class ResourceIds {
    /**
     * Entries follow ASCII name order, so uppercase names such as Accept and Decline come before
     * all lowercase ones. Each field needs a same-named field in StringIds, or the class will not
     * compile.
     */
    public static final int Accept = StringIds.Accept;
    public static final int Asdk_legacy = StringIds.Asdk_legacy;
    public static final int Decline = StringIds.Decline;
    public static final int action_clear_cache = StringIds.action_clear_cache;
    public static final int action_load_defaults_prod = StringIds.action_load_defaults_prod;
    public static final int action_save = StringIds.action_save;
    public static final int action_sign_in_short = StringIds.action_sign_in_short;
    public static final int aka_token = StringIds.aka_token;
    public static final int app_name = StringIds.app_name;
    public static final int bad_dat_token = StringIds.bad_dat_token;
    public static final int bad_oauth_params = StringIds.bad_oauth_params;
    public static final int bio = StringIds.bio;
    public static final int bio_confirmed_msg = StringIds.bio_confirmed_msg;
    public static final int bio_confirmed_title = StringIds.bio_confirmed_title;
    public static final int bio_failure_msg_2FA = StringIds.bio_failure_msg_2FA;
    public static final int bio_failure_title = StringIds.bio_failure_title;
    public static final int bio_push_approved = StringIds.bio_push_approved;
    public static final int bio_push_denied = StringIds.bio_push_denied;
    public static final int btn_ok = StringIds.btn_ok;
    public static final int channel_description = StringIds.channel_description;
    public static final int channel_name = StringIds.channel_name;
    public static final int confirm_identify_msg = StringIds.confirm_identify_msg;
    public static final int context_should_not_be_null = StringIds.context_should_not_be_null;
    public static final int enter_pin_text = StringIds.enter_pin_text;
    public static final int error500_message = StringIds.error500_message;
    /**
     * error500_message sorts ahead of error_action_types because the digit 5 comes before the
     * underscore.
     */
    public static final int error_action_types = StringIds.error_action_types;
    public static final int error_field_required = StringIds.error_field_required;
    public static final int error_invalid_password = StringIds.error_invalid_password;
    public static final int error_sign_up = StringIds.error_sign_up;
    public static final int forgot_password_error_dialog_text = StringIds.forgot_password_error_dialog_text;
    public static final int get_sit = StringIds.get_sit;
    public static final int hint_dat = StringIds.hint_dat;
    /**
     * hint_datGetDatEncryptionAlgo comes before hint_dat_always_create_device_keys because
     * uppercase G sorts before the underscore.
     */
    public static final int hint_datGetDatEncryptionAlgo = StringIds.hint_datGetDatEncryptionAlgo;
    public static final int hint_dat_always_create_device_keys = StringIds.hint_dat_always_create_device_keys;
    public static final int hint_dat_use_hardcoded_msisdn = StringIds.hint_dat_use_hardcoded_msisdn;
    public static final int hint_enforce_computed_client_secret = StringIds.hint_enforce_computed_client_secret;
    public static final int hint_keyEncoding = StringIds.hint_keyEncoding;
    public static final int hint_language = StringIds.hint_language;
    public static final int hint_sit_ses = StringIds.hint_sit_ses;
    public static final int hint_webview = StringIds.hint_webview;
    public static final int image_content_description = StringIds.image_content_description;
    public static final int incorrect_pin_two_times = StringIds.incorrect_pin_two_times;
    public static final int label_cancel = StringIds.label_cancel;
    public static final int label_ok = StringIds.label_ok;
    public static final int launcher_configurator_title = StringIds.launcher_configurator_title;
    public static final int login_error_dialog_text = StringIds.login_error_dialog_text;
    public static final int manage_conectivity = StringIds.manage_conectivity;
    public static final int manage_push_token = StringIds.manage_push_token;
    public static final int md5_hint_text = StringIds.md5_hint_text;
    public static final int me_text = StringIds.me_text;
    public static final int msisdn = StringIds.msisdn;
    public static final int msisdn_response = StringIds.msisdn_response;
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
    /**
     * The nnl_asmsdk entries follow every nnl_asm_ entry because the underscore sorts before the
     * letter s.
     */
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
    public static final int no_debug_logs = StringIds.no_debug_logs;
    public static final int no_network_notice = StringIds.no_network_notice;
    public static final int no_session_initialized = StringIds.no_session_initialized;
    /**
     * The nok_nok names follow no_session_initialized because the underscore sorts before k.
     */
    public static final int nok_nok_user_lockout_face_error_message = StringIds.nok_nok_user_lockout_face_error_message;
    public static final int nok_nok_user_lockout_fingerprint_error_message = StringIds.nok_nok_user_lockout_fingerprint_error_message;
    public static final int notification_channel_id = StringIds.notification_channel_id;
    public static final int notification_channel_name = StringIds.notification_channel_name;
    public static final int null_context = StringIds.null_context;
    public static final int passcode_text = StringIds.passcode_text;
    public static final int pin_confirmed_text = StringIds.pin_confirmed_text;
    public static final int pin_confirmed_text_msg = StringIds.pin_confirmed_text_msg;
    public static final int pin_length = StringIds.pin_length;
    public static final int pin_oops_error_text = StringIds.pin_oops_error_text;
    public static final int pin_oops_text = StringIds.pin_oops_text;
    public static final int pin_page_alert_ok = StringIds.pin_page_alert_ok;
    public static final int pin_validation_text = StringIds.pin_validation_text;
    /**
     * pinprogress comes after all the pin_ names by the same underscore rule.
     */
    public static final int pinprogress = StringIds.pinprogress;
    public static final int pop_token_error = StringIds.pop_token_error;
    public static final int private_key_mandatory = StringIds.private_key_mandatory;
    public static final int push_message_header = StringIds.push_message_header;
    public static final int push_message_success = StringIds.push_message_success;
    public static final int push_message_unsuccessful = StringIds.push_message_unsuccessful;
    public static final int ready_to_move_beyond_passwords = StringIds.ready_to_move_beyond_passwords;
    public static final int rnr_forgot_password_error_dialog_text = StringIds.rnr_forgot_password_error_dialog_text;
    public static final int rnr_login_error_dialog_text = StringIds.rnr_login_error_dialog_text;
    public static final int saving_configuration_text = StringIds.saving_configuration_text;
    public static final int sdk_bio_auth_failed_message = StringIds.sdk_bio_auth_failed_message;
    public static final int sdk_nal_different_tmoid = StringIds.sdk_nal_different_tmoid;
    public static final int sdk_nal_different_tmoid_name_replace = StringIds.sdk_nal_different_tmoid_name_replace;
    public static final int sdk_nal_forgot_password = StringIds.sdk_nal_forgot_password;
    public static final int sdk_nal_header = StringIds.sdk_nal_header;
    public static final int sdk_nal_hi = StringIds.sdk_nal_hi;
    public static final int sdk_nal_keep_me_logged_in = StringIds.sdk_nal_keep_me_logged_in;
    public static final int sdk_nal_password = StringIds.sdk_nal_password;
    public static final int sdk_nal_return_header = StringIds.sdk_nal_return_header;
    public static final int sdk_nal_return_sign_in = StringIds.sdk_nal_return_sign_in;
    public static final int sdk_nal_sign_in = StringIds.sdk_nal_sign_in;
    public static final int sdk_nal_sign_up = StringIds.sdk_nal_sign_up;
    public static final int sdk_nal_userid = StringIds.sdk_nal_userid;
    public static final int sdk_nal_welcome_back = StringIds.sdk_nal_welcome_back;
    public static final int security_options = StringIds.security_options;
    public static final int send_debug_logs = StringIds.send_debug_logs;
    public static final int session_expired_invalid = StringIds.session_expired_invalid;
    public static final int set_app_language_error = StringIds.set_app_language_error;
    public static final int set_up_bio_face_login = StringIds.set_up_bio_face_login;
    public static final int set_up_bio_login = StringIds.set_up_bio_login;
    public static final int sha256_base64_hash = StringIds.sha256_base64_hash;
    public static final int sha256_hex_hash = StringIds.sha256_hex_hash;
    public static final int shield = StringIds.shield;
    public static final int show_me_later = StringIds.show_me_later;
    public static final int show_password = StringIds.show_password;
    public static final int sit = StringIds.sit;
    public static final int sprint_nal_userid = StringIds.sprint_nal_userid;
    public static final int t_mobile_logo = StringIds.t_mobile_logo;
    public static final int title_configurator = StringIds.title_configurator;
    public static final int title_welcome = StringIds.title_welcome;
    public static final int turn_on_bio = StringIds.turn_on_bio;
    public static final int unknown_exception = StringIds.unknown_exception;
    public static final int use_fingerprint = StringIds.use_fingerprint;
    public static final int valid_username_password = StringIds.valid_username_password;
    public static final int verify_identify = StringIds.verify_identify;
    public static final int verify_pin_text = StringIds.verify_pin_text;
}
