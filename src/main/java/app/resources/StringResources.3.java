package app.resources;

// String resource identifiers for dialogs, drive scores, edit tracker and location settings,
// errors, family profiles, first-run screens, home base setup, and invitations.
public final class StringResources {
    /**
     * Every field that has an initializer is a compile-time constant. javac copies the number into
     * each class that reads it, so a changed value reaches callers only after they are recompiled
     * too. Among the initialized fields, each value is larger than the one shown before it, and no
     * two are equal.
     */
    public static final int dialog_rate_app_feedback_hint = 2131886896;
    /**
     * A field with no initializer is a blank final rather than a constant variable. It cannot be
     * used as a switch case label or inside another constant expression. Readers fetch it at run
     * time instead of having its number copied in.
     */
    public static final int dialog_rate_app_feedback_submit;
    /**
     * Values rise in declaration order. dialog_rate_app_feedback_hint is 2131886896, and this
     * field, two declarations later, is 2131886898.
     */
    public static final int dialog_rate_app_feedback_title = 2131886898;
    public static final int dialog_rate_app_never_show_again = 2131886899;
    public static final int dialog_remove_device_title = 2131886900;
    public static final int dialog_title;
    public static final int disable_vpn_message;
    public static final int disable_vpn_title;
    public static final int dismiss;
    public static final int dont_remind_again;
    /**
     * Names are sorted by character code, and the numbers climb with that order. A new name
     * belongs at its sorted place, or the rising sequence of values breaks.
     */
    public static final int dont_save = 2131886906;
    public static final int drive_ranking_empty = 2131886907;
    public static final int drive_ranking_month;
    public static final int drive_ranking_title_month;
    public static final int drive_ranking_title_week;
    public static final int drive_ranking_toolbar_title;
    public static final int drive_ranking_week;
    public static final int drive_score_day;
    public static final int drive_score_empty_day;
    public static final int drive_score_empty_month;
    public static final int drive_score_empty_week;
    /**
     * These four hard-driving and speed identifiers are consecutive constants, 2131886917 through
     * 2131886920. As constant variables they can serve as switch case labels, unlike blank
     * neighbours such as drive_score_month.
     */
    public static final int drive_score_hard_accelerations = 2131886917;
    public static final int drive_score_hard_brakes = 2131886918;
    public static final int drive_score_hard_turns = 2131886919;
    public static final int drive_score_high_speed = 2131886920;
    public static final int drive_score_month;
    public static final int drive_score_phone_usage = 2131886922;
    public static final int drive_score_subtitle_excellent;
    public static final int drive_score_subtitle_not_bad;
    public static final int drive_score_subtitle_try_harder;
    public static final int drive_score_summary = 2131886926;
    public static final int drive_score_this_month;
    public static final int drive_score_this_week;
    public static final int drive_score_title_day;
    public static final int drive_score_title_month;
    public static final int drive_score_title_week;
    public static final int drive_score_today;
    public static final int drive_score_toolbar_title;
    public static final int drive_score_total_distance = 2131886934;
    public static final int drive_score_total_drives = 2131886935;
    public static final int drive_score_week;
    public static final int edit_location_updates_every;
    public static final int edit_location_updates_finish_button = 2131886938;
    public static final int edit_location_updates_header = 2131886939;
    public static final int edit_location_updates_inside_safezone_switch = 2131886940;
    public static final int edit_location_updates_off;
    public static final int edit_location_updates_outside_safezone_switch = 2131886942;
    public static final int edit_location_updates_toolbar;
    public static final int edit_off_time_title;
    public static final int edit_profile_button = 2131886945;
    public static final int edit_profile_receive_push_notifications = 2131886946;
    public static final int edit_profile_receive_push_notifications_from_other = 2131886947;
    public static final int edit_profile_success;
    public static final int edit_profile_toolbar_title;
    public static final int edit_profile_track_phone = 2131886950;
    public static final int edit_profile_type_title = 2131886951;
    public static final int edit_tracker_battery_usage_description;
    public static final int edit_tracker_battery_usage_high;
    public static final int edit_tracker_battery_usage_low;
    public static final int edit_tracker_battery_usage_medium;
    public static final int edit_tracker_firmware;
    public static final int edit_tracker_imei;
    public static final int edit_tracker_light_sensor_switch = 2131886958;
    public static final int edit_tracker_light_sensor_title = 2131886959;
    public static final int edit_tracker_location_updates_first_section_title;
    public static final int edit_tracker_location_updates_second_section_title;
    public static final int edit_tracker_location_updates_title = 2131886962;
    public static final int edit_tracker_not_available;
    public static final int edit_tracker_profile_update_periods_popup;
    public static final int edit_tracker_profile_usage_apply_default = 2131886965;
    public static final int edit_tracker_profile_usage_description = 2131886966;
    public static final int edit_tracker_profile_usage_title = 2131886967;
    /**
     * This field is an int identifier named empty like its neighbours. It is not itself text.
     */
    public static final int empty;
    public static final int error_authentication;
    public static final int error_billing_expired_account;
    public static final int error_billing_priceplan_limit;
    public static final int error_conflict;
    public static final int error_conflict_devices;
    public static final int error_deleting_device;
    public static final int error_device_limit_reached;
    public static final int error_feature_not_supported = 2131886981;
    public static final int error_forbidden;
    public static final int error_force_logout;
    public static final int error_forgot_password_invalid_email_or_phone_number;
    public static final int error_gcm;
    public static final int error_group_not_available = 2131886987;
    public static final int error_icon_content_description = 2131886988;
    public static final int error_invalid_credentials;
    public static final int error_invalid_verification_code;
    public static final int error_max_areas_reached;
    public static final int error_msisdn_not_valid;
    public static final int error_no_connection;
    public static final int error_no_location;
    public static final int error_pairing_device;
    public static final int error_photo_size;
    public static final int error_proceed_popup_title;
    public static final int error_server;
    public static final int error_to_many_requests;
    public static final int error_unknown;
    public static final int error_update_available;
    public static final int expand_map;
    public static final int expired_account_activity_button = 2131887013;
    public static final int expired_account_activity_description;
    public static final int expired_account_activity_subtitle;
    public static final int expired_account_activity_subtitle_generic;
    /**
     * span0, span1 and span2 are three independent fields. The digit in each name does not fix its
     * numeric value, and none of the three has an initializer here.
     */
    public static final int expired_account_activity_subtitle_span0;
    public static final int expired_account_activity_subtitle_span1;
    public static final int expired_account_activity_subtitle_span2;
    public static final int expired_account_activity_title = 2131887020;
    public static final int exposed_dropdown_menu_content_description = 2131887021;
    public static final int extended_settings_day_time_only = 2131887022;
    public static final int extended_settings_daytime_only_description = 2131887023;
    public static final int extended_settings_edit = 2131887024;
    public static final int extended_settings_every;
    public static final int extended_settings_firmware = 2131887026;
    public static final int extended_settings_imei;
    public static final int extended_settings_inside_safezone = 2131887028;
    public static final int extended_settings_location_updates = 2131887029;
    public static final int extended_settings_not_available;
    public static final int extended_settings_off;
    public static final int extended_settings_outside_safezone = 2131887032;
    public static final int extended_settings_quite_mode = 2131887033;
    public static final int extended_settings_quite_mode_description = 2131887034;
    public static final int extended_settings_ringer = 2131887035;
    public static final int extended_settings_ringer_description = 2131887036;
    public static final int extended_settings_settings = 2131887037;
    public static final int fab_transformation_scrim_behavior = 2131887038;
    public static final int fab_transformation_sheet_behavior = 2131887039;
    public static final int family_add_feature_phone_alias_hint;
    public static final int family_add_featurephone_code_empty;
    public static final int family_add_featurephone_code_hint = 2131887042;
    public static final int family_add_featurephone_code_resend = 2131887043;
    public static final int family_add_featurephone_code_resend_success;
    public static final int family_add_featurephone_enter_confirm_code = 2131887045;
    public static final int family_add_featurephone_message_sent;
    public static final int family_add_featurephone_not_received = 2131887047;
    public static final int family_add_featurephone_title;
    public static final int family_alert_call_emergency_description = 2131887049;
    public static final int family_alert_cancel_button_description = 2131887050;
    public static final int family_alert_dialog_success;
    public static final int family_alert_information = 2131887052;
    public static final int family_alert_send_now = 2131887053;
    public static final int family_alert_toolbar_title;
    public static final int family_alert_top_description = 2131887055;
    public static final int family_degraded_button = 2131887056;
    public static final int family_degraded_description;
    public static final int family_degraded_title = 2131887058;
    public static final int family_history_filter_all;
    public static final int family_history_header_all = 2131887060;
    public static final int family_history_no_events;
    public static final int family_profile_add_profile;
    public static final int family_profile_create_description;
    public static final int family_profile_create_name_hint;
    public static final int family_profile_create_title;
    public static final int family_profile_device_type_list_title = 2131887066;
    public static final int family_profile_explanation_body_description = 2131887067;
    public static final int family_profile_explanation_continue_button = 2131887068;
    public static final int family_profile_explanation_title_description = 2131887069;
    public static final int family_profile_skip_profile;
    public static final int family_profile_type_adult_description = 2131887071;
    public static final int family_profile_type_adult_title = 2131887072;
    public static final int family_profile_type_child_description = 2131887073;
    public static final int family_profile_type_child_title = 2131887074;
    public static final int family_profile_type_pet_description = 2131887075;
    public static final int family_profile_type_pet_title = 2131887076;
    public static final int faq_page_title = 2131887077;
    public static final int fcm_fallback_notification_channel_label = 2131887078;
    public static final int feet_distance;
    /**
     * A value cannot be worked out by counting declarations.
     * fcm_fallback_notification_channel_label is 2131887078 and this field is 2131887088, yet only
     * feet_distance is declared between them.
     */
    public static final int first_run_create_area_info_button = 2131887088;
    public static final int first_run_create_area_info_description = 2131887089;
    public static final int first_run_create_area_info_sub_title = 2131887090;
    public static final int first_run_create_area_info_title = 2131887091;
    public static final int first_run_create_area_info_toolbar_title = 2131887092;
    public static final int first_run_create_area_save_button = 2131887093;
    public static final int first_run_create_area_skip_popup_content = 2131887094;
    public static final int first_run_create_area_skip_popup_title = 2131887095;
    public static final int first_run_create_area_toolbar_title = 2131887096;
    public static final int first_run_invite_contacts_add_manually_button = 2131887097;
    public static final int first_run_invite_contacts_invite_button = 2131887098;
    public static final int first_run_invite_contacts_no_contacts_selected = 2131887099;
    public static final int first_run_invite_contacts_response_error = 2131887100;
    public static final int first_run_invite_contacts_response_send_fail = 2131887101;
    public static final int first_run_invite_contacts_response_send_success = 2131887102;
    public static final int first_run_invite_contacts_toolbar_title = 2131887103;
    public static final int first_run_invite_info_button = 2131887104;
    public static final int first_run_invite_info_sub_title = 2131887105;
    public static final int first_run_invite_info_title = 2131887106;
    public static final int first_run_invite_info_toolbar_title = 2131887107;
    public static final int first_run_invite_skip_popup_content = 2131887108;
    public static final int first_run_invite_skip_popup_title = 2131887109;
    public static final int first_run_permissions_info_button = 2131887110;
    public static final int first_run_permissions_info_description = 2131887111;
    public static final int first_run_permissions_info_title = 2131887112;
    /**
     * The step can also be larger than the number of fields between.
     * first_run_permissions_info_title is 2131887112, this field is 2131887114, and nothing is
     * declared between them.
     */
    public static final int forgot_password_reset = 2131887114;
    public static final int forgot_password_reset_success_description;
    public static final int forgot_password_reset_success_description_email;
    public static final int forgot_password_reset_success_description_phone_number;
    public static final int forgot_password_reset_success_title;
    public static final int forgot_password_subtitle_from_app_email = 2131887119;
    public static final int forgot_password_subtitle_from_app_phone_number = 2131887120;
    public static final int forgot_password_subtitle_from_login_email;
    public static final int forgot_password_subtitle_from_login_phone_number;
    public static final int forgot_password_text_content_description = 2131887123;
    public static final int forgot_password_title = 2131887124;
    public static final int gcm_fallback_notification_channel_label = 2131887126;
    public static final int geofence_not_available;
    public static final int geofence_too_many_geofences;
    public static final int geofence_too_many_pending_intents;
    public static final int geofence_transition_entered;
    public static final int geofence_transition_exited;
    public static final int geofence_transition_unknown;
    public static final int geofence_unknown_error;
    /**
     * Another uneven step: gcm_fallback_notification_channel_label is 2131887126 and this field is
     * 2131887142. Only the seven geofence fields sit between them.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131887142;
    public static final int hide_password;
    public static final int hide_password_content_description;
    public static final int hint_alias = 2131887145;
    public static final int hint_alias_register = 2131887146;
    public static final int hint_confirm_password = 2131887147;
    public static final int hint_confirmation_code = 2131887148;
    public static final int hint_current_password;
    public static final int hint_email = 2131887154;
    public static final int hint_family_name = 2131887156;
    /**
     * new1 sorts before new_ because the digit 1 comes before the underscore in character order.
     * Renaming either field moves it in the sorted list.
     */
    public static final int hint_new1_password = 2131887159;
    public static final int hint_new_password;
    public static final int hint_old_password = 2131887161;
    public static final int hint_password = 2131887162;
    public static final int hint_phone_number = 2131887163;
    public static final int hint_phone_number_or_email = 2131887164;
    /**
     * This name keeps its capital C. That places it ahead of home_base_affinity_name, since
     * uppercase letters come before lowercase in character order.
     */
    public static final int home_base_Connect_hotspot_firmware_upgrade_finish_content;
    public static final int home_base_affinity_name = 2131887168;
    public static final int home_base_auto_assign_devices_description = 2131887169;
    public static final int home_base_auto_assign_devices_title;
    public static final int home_base_auto_assign_enabled_message;
    public static final int home_base_auto_assign_enabled_title;
    public static final int home_base_auto_assign_switch_text = 2131887173;
    public static final int home_base_banner = 2131887174;
    public static final int home_base_choose_wifi_description_1 = 2131887175;
    public static final int home_base_choose_wifi_description_2 = 2131887176;
    public static final int home_base_choose_wifi_empty_description;
    public static final int home_base_choose_wifi_help_description = 2131887178;
    public static final int home_base_choose_wifi_help_title = 2131887179;
    public static final int home_base_choose_wifi_location_permission_denied_description;
    public static final int home_base_choose_wifi_title = 2131887181;
    public static final int home_base_client_name;
    public static final int home_base_complete_button = 2131887183;
    public static final int home_base_connect_failed_cancel_button = 2131887184;
    public static final int home_base_connect_failed_firmware_error_description;
    public static final int home_base_connect_failed_general_error_description;
    public static final int home_base_connect_failed_multiple_hardware_error_description;
    public static final int home_base_connect_failed_skip_button = 2131887188;
    public static final int home_base_connect_failed_try_again;
    public static final int home_base_connect_hotspot_copy = 2131887190;
    public static final int home_base_connect_hotspot_copy_password_message;
    public static final int home_base_connect_hotspot_default_password;
    public static final int home_base_connect_hotspot_default_ssid;
    public static final int home_base_connect_hotspot_description = 2131887194;
    public static final int home_base_connect_hotspot_firmware_upgrade_finished_title;
    public static final int home_base_connect_hotspot_password = 2131887196;
    public static final int home_base_connect_hotspot_password_not_working = 2131887197;
    public static final int home_base_connect_hotspot_password_not_working_link;
    public static final int home_base_connect_hotspot_title;
    public static final int home_base_connect_router_description = 2131887200;
    public static final int home_base_connect_success_description = 2131887201;
    public static final int home_base_connect_wifi_description = 2131887202;
    public static final int home_base_continue_button = 2131887203;
    public static final int home_base_device_list_description;
    public static final int home_base_device_list_header = 2131887205;
    public static final int home_base_device_list_title;
    public static final int home_base_device_name;
    public static final int home_base_enter_button = 2131887208;
    public static final int home_base_enter_wifi_password_title;
    public static final int home_base_find_router_description = 2131887210;
    public static final int home_base_find_router_help_description_1 = 2131887211;
    public static final int home_base_find_router_help_description_2 = 2131887212;
    public static final int home_base_find_router_help_title = 2131887213;
    public static final int home_base_find_title;
    public static final int home_base_firmware_name;
    public static final int home_base_firmware_update_title;
    public static final int home_base_firmware_updating_description;
    public static final int home_base_firmware_version;
    public static final int home_base_help_toolbar_content_description = 2131887219;
    public static final int home_base_help_toolbar_title;
    public static final int home_base_introduction_call_link = 2131887221;
    /**
     * Like every field in this class, this holds an int identifier and not the text it is named
     * after.
     */
    public static final int home_base_introduction_call_link_default_url;
    public static final int home_base_introduction_description = 2131887223;
    public static final int home_base_new_device_description = 2131887224;
    public static final int home_base_new_device_warning_title = 2131887225;
    public static final int home_base_ob_complete_description = 2131887226;
    public static final int home_base_ob_complete_title = 2131887227;
    public static final int home_base_offline_banner = 2131887228;
    public static final int home_base_offline_changed_network_recently = 2131887229;
    public static final int home_base_offline_changed_network_recently_description = 2131887230;
    public static final int home_base_offline_check_device_connection_description = 2131887231;
    public static final int home_base_offline_check_home_base = 2131887232;
    public static final int home_base_offline_check_home_base_description = 2131887233;
    public static final int home_base_offline_check_internet_connection = 2131887234;
    public static final int home_base_offline_check_internet_connection_description = 2131887235;
    public static final int home_base_offline_check_phone_connection = 2131887236;
    public static final int home_base_offline_reconnect_success;
    public static final int home_base_offline_title = 2131887238;
    public static final int home_base_other_options_link = 2131887239;
    public static final int home_base_pair_wifi_backup_description = 2131887240;
    public static final int home_base_pair_wifi_backup_help_description = 2131887241;
    public static final int home_base_pair_wifi_backup_help_title = 2131887242;
    public static final int home_base_pair_wifi_backup_title = 2131887243;
    public static final int home_base_pair_wifi_skip_button = 2131887244;
    public static final int home_base_pair_with_wifi_button = 2131887245;
    public static final int home_base_pair_with_wifi_description = 2131887246;
    public static final int home_base_pairing_help_description_1 = 2131887247;
    public static final int home_base_pairing_help_description_2 = 2131887248;
    public static final int home_base_pairing_help_description_3 = 2131887249;
    public static final int home_base_pairing_help_description_4 = 2131887250;
    public static final int home_base_pairing_help_title = 2131887251;
    public static final int home_base_plugin_hb_description = 2131887252;
    public static final int home_base_prepare_cables_description = 2131887253;
    public static final int home_base_profile_description = 2131887254;
    public static final int home_base_profile_name;
    public static final int home_base_reconnect_to_wifi_back_description;
    public static final int home_base_reconnect_to_wifi_description;
    public static final int home_base_reconnect_to_wifi_popup_go_back;
    public static final int home_base_reconnect_to_wifi_popup_retry;
    public static final int home_base_reconnect_to_wifi_popup_title;
    public static final int home_base_reconnect_to_wifi_title = 2131887261;
    public static final int home_base_searching_description;
    public static final int home_base_title;
    public static final int home_base_try_again = 2131887264;
    /**
     * Fields that share a prefix but differ only by suffix are separate identifiers. Each
     * _description, _title or _success variant has its own number, here 2131887265 through
     * 2131887268.
     */
    public static final int home_base_update_wifi_credentials = 2131887265;
    public static final int home_base_update_wifi_credentials_description = 2131887266;
    public static final int home_base_update_wifi_credentials_success_description = 2131887267;
    public static final int home_base_update_wifi_credentials_title = 2131887268;
    public static final int home_base_update_wifi_credentials_toolbar_title;
    public static final int home_base_wifi_pair_connection_error_body;
    public static final int home_base_wifi_pair_error_title;
    public static final int home_base_wifi_pair_password_error_body;
    public static final int home_base_wifi_pair_please_try_again = 2131887273;
    public static final int home_base_wifi_paired_description = 2131887274;
    public static final int home_base_wifi_paired_disclaimer = 2131887275;
    public static final int home_base_wifi_paired_title = 2131887276;
    public static final int home_profile_title = 2131887277;
    public static final int icon_content_description = 2131887278;
    public static final int ignore_battery_dialog = 2131887279;
    public static final int ignore_battery_optimization_never_popup_description;
    public static final int ignore_battery_optimization_never_popup_positive_button;
    public static final int ignore_battery_optimization_never_popup_title;
    public static final int ignore_battery_optimization_popup_description = 2131887283;
    public static final int ignore_battery_optimization_popup_negative_button = 2131887284;
    public static final int ignore_battery_optimization_popup_neutral_button = 2131887285;
    public static final int ignore_battery_optimization_popup_positive_button = 2131887286;
    public static final int ignore_battery_optimization_popup_title = 2131887287;
    public static final int info_window_description;
    public static final int info_window_title;
    public static final int info_window_title_no_time;
    public static final int install_now;
    public static final int internet_history_filtered_empty;
    public static final int internet_history_tab_filtered;
    public static final int internet_history_tab_visited;
    public static final int internet_history_title;
    public static final int internet_history_visited_empty;
    public static final int invitation_code_validation_max_devices;
    public static final int invitation_code_validation_wrong_code;
    public static final int invitation_popup_close_button = 2131887301;
    public static final int invitation_popup_remove_button = 2131887302;
    public static final int invitation_popup_remove_success = 2131887303;
    public static final int invitation_popup_resend_button = 2131887304;
    public static final int invitation_popup_resend_error = 2131887305;
    public static final int invitation_popup_resend_success = 2131887306;
    /**
     * The largest value shown is 2131887307. That leaves 2147483647 − 2131887307 = 15596340 of
     * positive int range. An int literal above 2147483647 does not compile, so every value must
     * stay below that limit.
     */
    public static final int invitation_popup_title = 2131887307;
}
