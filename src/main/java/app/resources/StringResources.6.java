package app.resources;

/* Constants that hold string resource IDs for the safe zones, shared secret provisioning, sliders,
   time limits, trips, usage, username and password provisioning, validation, voice messages, VPN,
   family hub and wearable screens.
*/
public final class StringResources {
    /**
     * Fields given a literal are compile-time constants, so the compiler copies the number into
     * every class that reads them. If a value here changes, every class that uses it must be
     * recompiled too, or it keeps looking up the old ID.
     */
    public static final int welcome_join_family = 2131888604;
    public static final int welcome_powered_by_safepath = 2131888608;
    public static final int welcome_invite_code_hint = 2131888600;
    public static final int welcome_invite_description = 2131888601;
    public static final int welcome_create_account;
    public static final int welcome_login_bottom;
    public static final int welcome_login_bottom_description;
    public static final int welcome_login_top;
    public static final int yes;

    public static final int show_password;
    public static final int show_password_content_description;
    public static final int tooltip_invite_family_button = 2131888397;
    public static final int tooltip_invite_family_description = 2131888398;
    public static final int tooltip_add_device_button = 2131888395;
    public static final int tooltip_add_device_description;
    public static final int voice_message_notification_title;
    public static final int voice_message_max_length_reached;
    public static final int voice_message_duration;
    public static final int voice_message_record_error;
    /**
     * Numbers in a group do not follow field order. The sync description, 2131888333, sits below
     * the id, 2131888334, and the name, 2131888335. Read each entry through its own field, not as
     * an offset from a neighbour.
     */
    public static final int sync_channel_id = 2131888334;
    public static final int sync_channel_name = 2131888335;
    public static final int sync_channel_description = 2131888333;
    public static final int service_channel_id = 2131888213;
    public static final int voice_message_recording_info_footer;
    /**
     * The VPN entries run description 2131888569, id 2131888570, name 2131888571, library name
     * 2131888572. As with the sync group above, the order of the declarations is not the order of
     * the numbers.
     */
    public static final int vpn_channel_id = 2131888570;
    public static final int vpn_channel_name = 2131888571;
    public static final int vpn_channel_description = 2131888569;
    public static final int vpn_library_name = 2131888572;
    public static final int service_status_channel_description = 2131888222;
    public static final int service_status_channel_name = 2131888223;
    public static final int wearable_welcome_activity_degraded = 2131888584;
    public static final int wearable_main_activity_degraded_text = 2131888581;
    public static final int wearable_main_activity_loading_text = 2131888582;
    public static final int wearable_main_activity_waiting_text = 2131888583;
    public static final int sync_pop_up_title = 2131888337;
    public static final int sync_pop_up_description = 2131888336;
    public static final int settings_reboot_home_base_message;
    public static final int settings_libraries_button = 2131888228;
    public static final int service_dialog_settings;
    public static final int see_all;
    public static final int trip_score_percentage;
    public static final int slider_trip_high_score;
    public static final int slider_trip_medium_score;
    public static final int slider_trip_low_score;
    public static final int slider_trip_title;
    public static final int time_preposition;
    public static final int slider_trip_title_unknown_address;
    public static final int slider_trip_score = 2131888322;
    public static final int trip_driver;
    public static final int trip_passenger;

    public static final int usage_tab_day;
    public static final int usage_tab_week;
    public static final int usage_tab_month;
    public static final int time_now;
    public static final int time_right_now;
    public static final int trips_score_dashboard_degraded_title = 2131888436;
    public static final int trips_score_dashboard_degraded_today_score = 2131888437;
    public static final int trips_score_dashboard_degraded_description = 2131888435;
    public static final int settings_remove_home_base_title;
    public static final int settings_remove_home_base_message;
    public static final int slider_pre_teen_text;
    public static final int service_dialog_huawei_running_apps_permission = 2131888215;
    public static final int service_dialog_huawei_running_apps_permission_title;
    public static final int service_dialog_xiaomi_running_apps_permission = 2131888220;
    public static final int service_dialog_xiaomi_running_apps_permission_title;
    public static final int service_dialog_options_3g_off_title;
    public static final int service_dialog_options_3g_off_description = 2131888217;
    public static final int service_dialog_dont_show_again = 2131888214;
    public static final int security_settings_toolbar_title;
    public static final int security_settings_lock_pin = 2131888207;
    public static final int setup_settings_title;
    public static final int setup_settings_description;
    public static final int upgrade_price_plan_popup_title;
    public static final int see_details = 2131888210;
    public static final int short_period_seconds;
    public static final int short_period_days;


    public static final int shared_secret_provision_add_device_title;
    public static final int shared_secret_provision_start_toolbar_title = 2131888280;
    public static final int shared_secret_provision_start_description;
    public static final int shared_secret_provision_add_contact_title = 2131888239;
    public static final int shared_secret_provision_add_contact_description = 2131888238;
    public static final int shared_secret_provision_add_contact_button = 2131888237;
    public static final int shared_secret_provision_shop_description;
    public static final int shared_secret_provision_shop_button = 2131888277;
    public static final int shared_secret_provision_info_toolbar_title = 2131888246;
    public static final int shared_secret_provision_info_description = 2131888243;
    /**
     * The two instruction texts are consecutive, 2131888244 and 2131888245, but a loop that adds
     * an index to the first ID would silently show the wrong string once the numbering shifts.
     * Pick each text by its field.
     */
    public static final int shared_secret_provision_info_instructions_description0 = 2131888244;
    public static final int shared_secret_provision_info_instructions_description1 = 2131888245;
    public static final int shared_secret_provision_info_checkbox_power = 2131888242;
    public static final int shared_secret_provision_info_checkbox_light = 2131888241;
    public static final int shared_secret_provision_pairing_toolbar_title;
    public static final int shared_secret_provision_pairing_Wearable_description = 2131888247;
    public static final int shared_secret_provision_pairing_description = 2131888249;
    public static final int shared_secret_provision_pairing_middle_text = 2131888258;
    public static final int shared_secret_provision_pairing_insert_code_title;
    public static final int shared_secret_provision_pairing_insert_code_wearable_title;
    public static final int shared_secret_provision_pairing_insert_code_hint = 2131888254;
    public static final int shared_secret_provision_pairing_device_title = 2131888251;
    public static final int shared_secret_provision_pairing_device_wearable_title;
    public static final int shared_secret_provision_pairing_insert_code_wearable_hint;
    public static final int shared_secret_provision_pairing_device_hint = 2131888250;
    public static final int shared_secret_provision_pairing_scan = 2131888264;
    public static final int shared_secret_provision_pairing_continue_button = 2131888248;
    public static final int shared_secret_provision_pairing_no_secret_provided;
    public static final int shared_secret_provision_add_button;
    public static final int shared_secret_provision_pairing_info = 2131888253;
    public static final int shared_secret_provision_pairing_success_title;
    public static final int shared_secret_provision_pairing_success_description;
    public static final int shared_secret_provision_pairing_success_ok_button = 2131888267;
    public static final int shared_secret_provision_pairing_wearable_toolbar_title;
    public static final int shared_secret_provision_pairing_not_found_error_dialog_title;
    public static final int shared_secret_provision_pairing_not_allowed_error_dialog_title;
    public static final int shared_secret_provision_pairing_not_found_error_dialog_description;
    public static final int shared_secret_provision_pairing_not_allowed_error_dialog_description;
    public static final int shared_secret_provision_pairing_wearable_error_dialog_description;
    public static final int shared_secret_provision_pairing_scanner_toolbar_title;
    public static final int shared_secret_provision_parental_consent_toolbar_title;
    public static final int shared_secret_provision_parental_consent_title = 2131888275;
    public static final int shared_secret_provision_parental_consent_decline_title = 2131888274;
    public static final int shared_secret_provision_parental_consent_agree = 2131888272;
    public static final int shared_secret_provision_parental_consent_decline = 2131888273;
    public static final int sync_update_foreground_title;
    public static final int sync_update_foreground_content;
    public static final int upgrade_price_plan_popup_device_group;
    public static final int upgrade_price_plan_popup_device_group_title;
    public static final int upgrade_price_plan_popup_parental_controls = 2131888455;
    public static final int upgrade_price_plan_popup_add_feature_phone;
    public static final int upgrade_price_plan_popup_add_safe_zone;
    public static final int upgrade_price_plan_popup_invite = 2131888454;
    public static final int upgrade_price_plan_popup_upgrade_button = 2131888457;
    public static final int welcome_invite_hint_popup_title;
    public static final int welcome_invite_hint_popup_description;
    public static final int username_password_provision_shop_description;
    public static final int username_password_provision_shop_link = 2131888525;
    public static final int username_password_provision_register_description;
    public static final int username_password_provision_register_link = 2131888521;
    public static final int username_password_provision_add_device_message_avatar;
    public static final int username_password_provision_add_device_message;
    public static final int username_password_provision_result_message;
    public static final int username_password_provision_result_message_wait;
    public static final int username_password_provision_hint_username = 2131888515;
    public static final int username_password_provision_hint_password = 2131888514;
    public static final int username_password_provision_pick_an_account = 2131888519;
    public static final int username_password_provision_enter_account_credentials = 2131888513;
    public static final int username_password_provision_next_button;
    public static final int username_password_provision_auth_error_title;
    public static final int username_password_provision_pairing_error_title;
    public static final int username_password_provision_empty_list_description = 2131888512;
    public static final int username_password_provision_manage_account = 2131888516;
    public static final int username_password_provision_use_another_account = 2131888526;
    public static final int username_password_provision_empty_list = 2131888511;
    public static final int save = 2131888184;
    public static final int skip = 2131888291;
    public static final int validate_missing_email;
    public static final int validate_missing_phone_number;
    public static final int validate_missing_alias;
    public static final int validate_missing_avatar;


    public static final int validate_invalid_email_invalid_title;
    public static final int validate_invalid_email;
    public static final int validate_invalid_phone_number_invalid_title;
    public static final int validate_invalid_phone_number;

    public static final int slider_card_bedtime = 2131888292;
    public static final int slider_card_devices = 2131888293;
    public static final int slider_card_filter = 2131888298;
    public static final int slider_card_history = 2131888299;
    public static final int slider_card_off_time = 2131888301;
    public static final int slider_card_time_limits = 2131888303;
    public static final int slider_card_usage = 2131888304;
    public static final int slider_card_dialog_not_available;
    public static final int slider_card_dialog_title_filter_none;
    public static final int slider_card_location;

    public static final int slider_no_events = 2131888309;
    public static final int slider_score_degraded_text;
    public static final int slider_ranking_degraded_text;
    public static final int view_error = 2131888539;
    public static final int view_empty = 2131888538;
    public static final int view_loading = 2131888563;
    public static final int view_family_hub_check_in;
    public static final int view_family_hub_check_in_content_description;
    public static final int view_family_hub_close_bottom_menu_content_description;
    public static final int view_family_hub_hb_disabled;
    public static final int view_family_hub_hb_offline;
    public static final int view_family_hub_invite_family;
    public static final int view_family_hub_invite_family_content_description;
    public static final int view_family_hub_open_bottom_menu_content_description;
    public static final int view_family_hub_pause_internet;
    public static final int view_family_hub_pause_internet_cancel;
    public static final int view_family_hub_pause_internet_content_description;
    public static final int view_family_hub_pause_internet_continue;
    public static final int view_family_hub_pause_internet_no_devices_warning;
    public static final int view_family_hub_pause_internet_paused = 2131888553;
    public static final int view_family_hub_pause_internet_warning;
    public static final int view_family_hub_paused_internet_resume = 2131888555;
    public static final int view_family_hub_pick_me_up;
    public static final int view_family_hub_pick_me_up_content_description;
    public static final int view_family_hub_profile_content_description;
    public static final int view_family_hub_resume_internet;
    public static final int view_family_hub_resume_internet_content_description;
    public static final int view_family_hub_safety_areas;
    public static final int view_family_hub_safety_areas_content_description;

    public static final int time_limit_dashboard_total;
    public static final int time_limit_dashboard_left;
    public static final int time_limit_dashboard_expired;
    public static final int time_limit_dashboard_by_reward_only;
    public static final int time_limit_dashboard_degraded_title;
    public static final int time_limit_dashboard_degraded_description;

    public static final int slider_hours;
    public static final int slider_minutes;
    public static final int slider_none;
    public static final int slider_off;
    public static final int slider_position;
    public static final int slider_today;
    public static final int slider_today_score;


    public static final int slider_card_reward;
    public static final int slider_no_rewards;
    public static final int slider_drive_ranking;
    public static final int slider_drive_score = 2131888306;
    public static final int slider_card_drive_see_all_text;
    public static final int slider_card_drive_upsell_text;

    public static final int trip_score = 2131888428;
    public static final int trip_score_see_all = 2131888430;
    public static final int trip_distance = 2131888415;
    public static final int trip_high_speed_value;


    public static final int vpn_setup_title;
    public static final int vpn_setup_description;
    public static final int vpn_setup_retry_title;
    public static final int vpn_setup_dialog_title;
    public static final int vpn_setup_dialog_message;
    public static final int vpn_setup_retry_description;
    public static final int vpn_setup_install_button = 2131888576;
    public static final int vpn_setup_skip = 2131888579;

    public static final int timelimits_title;
    public static final int timelimits_description;
    public static final int timelimits_user_daily_time_limit_message;
    public static final int timelimits_by_reward_time_limit_message;
    public static final int timelimits_are_you_sure;
    public static final int timelimits_set_user_limit;
    public static final int timelimits_set_now = 2131888364;
    public static final int timelimits_total_time_limit;
    public static final int timelimits_time_by_reward_only;
    public static final int timelimits_time_no_limit;
    public static final int timelimits_time_hour;
    public static final int timelimits_time_hours;
    public static final int timelimits_time_hours_mins;
    public static final int timelimits_time_no_rewards;
    public static final int timelimits_time_mins;
    public static final int timelimits_skip_dialog_description;
    public static final int timelimits_skip_setting = 2131888367;
    public static final int timelimits_section_platforms;
    public static final int timelimits_section_categories;
    public static final int timelimits_tab_weekdays;
    public static final int timelimits_tab_weekend;
    public static final int timelimits_parent_category_limit;
    public static final int timelimits_switch = 2131888368;
    public static final int single_platform_time_limit_weekday_description;
    public static final int single_platform_time_limit_weekend_description;
    public static final int timelimits_save = 2131888361;
    public static final int timelimits_remove_weekend;
    public static final int timelimits_edit_weekend_days = 2131888358;
    public static final int timelimits_days = 2131888352;
    public static final int timelimits_weekend_title;
    public static final int timelimits_weekend_description = 2131888381;
    public static final int timelimits_dialog_changes_confirm_title = 2131888357;
    public static final int timelimits_dialog_changes_confirm_message = 2131888356;
    public static final int timelimits_dialog_changes_confirm_continue = 2131888355;
    public static final int timelimits_dialog_changes_confirm_cancel = 2131888354;

    /**
     * Weekday labels are not numbered in calendar order: Friday is 2131888585, Monday 2131888587,
     * Tuesday 2131888595. Code that maps a day index to a label needs an explicit list of these
     * fields, not arithmetic on the Monday ID.
     */
    public static final int weekday_monday = 2131888587;
    public static final int weekday_tuesday = 2131888595;
    public static final int weekday_wednesday = 2131888597;
    public static final int weekday_thursday = 2131888593;
    public static final int weekday_friday = 2131888585;
    public static final int weekday_saturday = 2131888589;
    public static final int weekday_sunday = 2131888591;
    /**
     * Each content description is currently one above its label, for example Monday 2131888587 and
     * 2131888588, and Sunday 2131888591 and 2131888592. That gap is a property of the present
     * numbering, so read the content-description field directly rather than adding one to the
     * label.
     */
    public static final int weekday_monday_content_description = 2131888588;
    public static final int weekday_tuesday_content_description = 2131888596;
    public static final int weekday_wednesday_content_description = 2131888598;
    public static final int weekday_thursday_content_description = 2131888594;
    public static final int weekday_friday_content_description = 2131888586;
    public static final int weekday_saturday_content_description = 2131888590;
    public static final int weekday_sunday_content_description = 2131888592;

    public static final int upselling_toolbar_title;
    public static final int upselling_title_no_phone_security = 2131888462;
    public static final int upselling_title_no_location_services = 2131888460;
    public static final int upselling_title_no_parental_controls;
    public static final int upselling_description;
    public static final int upselling_button = 2131888458;
    public static final int select_from_gallery;

    public static final int trip_detail_toolbar;
    public static final int trip_date;
    public static final int trip_detail_start = 2131888412;
    public static final int trip_detail_end = 2131888402;
    public static final int trip_detail_score = 2131888410;
    public static final int trip_detail_ranking_title = 2131888409;
    public static final int trip_detail_ranking_family = 2131888404;
    public static final int trip_detail_ranking_score_button = 2131888408;
    public static final int trip_detail_ranking_only_driver_title = 2131888407;
    public static final int trip_detail_ranking_only_driver_description = 2131888405;
    public static final int trip_detail_ranking_only_driver_details = 2131888406;
    public static final int trip_detail_speed = 2131888411;
    public static final int trip_history_activity_distance_driving = 2131888419;
    public static final int trip_history_activity_time_driving;
    public static final int trip_history_activity_high_speed = 2131888422;
    public static final int trip_history_activity_driver_score = 2131888420;
    public static final int trip_history_activity_events = 2131888421;
    public static final int trip_distance_driving;

    public static final int trip_occupant_role = 2131888424;
    public static final int trip_occupant_role_change_button = 2131888426;
    public static final int trip_occupant_role_cancel_button = 2131888425;

    public static final int trip_detail_turns;
    public static final int trip_detail_phone;
    public static final int trip_detail_accelerations;
    public static final int trip_detail_brakes;
    public static final int trip_statistics_turns = 2131888434;
    public static final int trip_statistics_phone = 2131888433;
    public static final int trip_statistics_accelerations = 2131888431;
    public static final int trip_statistics_brakes = 2131888432;

    public static final int usage_toolbar_history_usage = 2131888502;
    public static final int usage_visit_website = 2131888504;
    public static final int usage_add_to_apps = 2131888464;
    public static final int usage_not_allowed = 2131888485;
    public static final int usage_allowed = 2131888465;
    public static final int usage_unmanaged = 2131888503;
    public static final int usage_no_data = 2131888484;
    public static final int usage_time_hour = 2131888495;
    public static final int usage_time_limit = 2131888498;
    public static final int usage_time_hours;
    public static final int usage_time_hours_mins;
    public static final int usage_time_mins;
    public static final int usage_title;
    public static final int usage_today;
    public static final int usage_yesterday;
    public static final int usage_this_week;
    public static final int usage_this_month;
    public static final int usage_dashboard_degraded_description;
    public static final int usage_dashboard_degraded_title;
    public static final int usage_dashboard_total_label;
    public static final int usage_dialog_allowed_title;
    public static final int usage_dialog_app_allowed_description;
    public static final int usage_dialog_app_not_allowed_description;
    public static final int usage_dialog_app_unmanaged_description;
    public static final int usage_dialog_clear_time_limit_continue;
    public static final int usage_dialog_clear_time_limit_not_allowed_description;
    public static final int usage_dialog_clear_time_limit_title;
    public static final int usage_dialog_clear_time_limit_unmanaged_description;
    public static final int usage_dialog_not_allowed_title;
    public static final int usage_dialog_time_limit_description;
    public static final int usage_dialog_time_limit_title;
    public static final int usage_dialog_unmanaged_title;
    public static final int usage_dialog_website_allowed_description;
    public static final int usage_dialog_website_not_allowed_description;
    public static final int usage_dialog_website_unmanaged_description;
    public static final int usage_summary_normal;
    public static final int usage_summary_normal_no_usage;
    public static final int usage_summary_specific_day;
    public static final int usage_summary_specific_day_no_usage;
    public static final int safezones_toolbar_title;
    public static final int safezones_no_device_degraded = 2131888182;
    public static final int safezones_no_areas_degraded_body = 2131888181;
    public static final int safezones_delete_area = 2131888179;
    public static final int safezones_edit_area = 2131888180;

    public static final int smartphone_privilege_chooser_admin_description;
    public static final int smartphone_privilege_chooser_admin_option;
    public static final int smartphone_privilege_chooser_continue_button_text;
    public static final int smartphone_privilege_chooser_title;
    public static final int smartphone_privilege_chooser_viewer_description;
    public static final int smartphone_privilege_chooser_viewer_option;
    public static final int status_bar_notification_info_overflow = 2131888332;
    public static final int ucrop_crop = 2131888439;
    public static final int ucrop_error_input_data_is_absent = 2131888440;
    public static final int ucrop_label_edit_photo = 2131888441;
    public static final int ucrop_label_original = 2131888442;
    public static final int ucrop_menu_crop = 2131888443;
    public static final int ucrop_mutate_exception_hint = 2131888444;
    public static final int ucrop_rotate = 2131888445;
    public static final int ucrop_scale = 2131888446;
    public static final int uninstall_attempt;
    public static final int user_agent;
    public static final int search_menu_title = 2131888201;
}
