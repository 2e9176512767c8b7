package app.resources;

/**
 * Holds int constants grouped by feature prefix. A field with a literal initializer is a
 * compile-time constant, so javac copies its value into every class that reads it. Changing a
 * number here without recompiling those classes leaves them using the old value.
 */
public final class StringResources {

    public static final int parental_control_category_state_not_allowed;

    /**
     * Among the fields that have values, each value is distinct and one or more above the last, in
     * declaration order. For example, parental_control_category_state_off is 2131887797 and
     * parental_control_category_state_on is 2131887798. Code that compares or switches on these
     * ids relies on that distinctness, so a new field must not reuse an existing number.
     */
    public static final int parental_control_category_state_off = 2131887797;

    public static final int parental_control_category_state_on = 2131887798;

    public static final int parental_control_category_state_unmanaged;

    public static final int parental_control_choose_filter_content_description = 2131887800;

    public static final int parental_control_custom_filter_add_any_website = 2131887801;

    public static final int parental_control_custom_filter_add_website_button = 2131887802;

    public static final int parental_control_custom_filter_add_website_duplicate_error_message;

    public static final int parental_control_custom_filter_add_website_error_title;

    public static final int parental_control_custom_filter_add_website_format_error_message;

    public static final int parental_control_custom_filter_add_website_hint = 2131887806;

    public static final int parental_control_custom_filter_add_website_limit_error_message;

    public static final int parental_control_custom_filter_title;

    public static final int parental_control_custom_filter_top_description;

    public static final int parental_controls_channel_description = 2131887810;

    public static final int parental_controls_channel_id = 2131887811;

    public static final int parental_controls_channel_name = 2131887812;

    public static final int parental_controls_off_time_onboarding_description = 2131887813;

    public static final int parental_controls_off_time_onboarding_set_now_button = 2131887814;

    public static final int parental_controls_off_time_onboarding_title = 2131887815;

    public static final int parental_controls_set_bed_time_awake_option = 2131887816;

    public static final int parental_controls_set_bed_time_bedtime_option = 2131887817;

    public static final int parental_controls_set_bed_time_continue_button;

    public static final int parental_controls_set_bed_time_description = 2131887819;

    public static final int parental_controls_set_bed_time_error_no_days_selected;

    public static final int parental_controls_set_bed_time_error_not_valid_dates_selected;

    public static final int parental_controls_set_bed_time_error_title;

    public static final int parental_controls_set_bed_time_nights = 2131887823;

    public static final int parental_controls_set_bed_time_save_button;

    public static final int parental_controls_set_bed_time_set_now_button = 2131887825;

    public static final int parental_controls_set_bed_time_skip_button = 2131887826;

    public static final int parental_controls_set_bed_time_skip_dialog_description;

    public static final int parental_controls_set_bed_time_summary_note = 2131887828;

    public static final int parental_controls_set_bed_time_summary_title;

    public static final int parental_controls_set_bed_time_summary_weekend_option = 2131887830;

    public static final int parental_controls_set_bed_time_summary_weeknight_option = 2131887831;

    public static final int parental_controls_set_bed_time_time = 2131887832;

    public static final int parental_controls_set_bed_time_title = 2131887833;

    public static final int parental_controls_set_bed_time_weekend_details_screen_title;

    public static final int parental_controls_set_bed_time_weeknight_details_screen_title;

    public static final int parental_controls_settings_app_blocked_bottom_accessibility = 2131887836;

    public static final int parental_controls_settings_app_blocked_description_accessibility;

    public static final int parental_controls_settings_app_blocked_description_admin;

    public static final int parental_controls_settings_app_blocked_description_install = 2131887839;

    public static final int parental_controls_settings_app_blocked_header_admin;

    public static final int password_dialog_dont_ask_again = 2131887842;

    public static final int password_dialog_enter_password = 2131887843;

    public static final int password_dialog_error = 2131887844;

    public static final int password_dialog_loading = 2131887845;

    public static final int password_dialog_password_invalid = 2131887846;

    public static final int password_dialog_title = 2131887847;

    public static final int password_toggle_content_description = 2131887848;

    public static final int path_password_eye = 2131887849;

    public static final int path_password_eye_mask_strike_through = 2131887850;

    public static final int path_password_eye_mask_visible = 2131887851;

    public static final int path_password_strike_through = 2131887852;

    public static final int pending_device_invitation_cancel_invite = 2131887853;

    public static final int pending_device_invitation_cancel_invite_toast;

    public static final int pending_device_invitation_invalid_dialog;

    public static final int pending_device_invitation_resend_invite = 2131887856;

    public static final int pending_device_invitation_show_qr_code = 2131887857;

    public static final int percentage;

    public static final int pick_avatar = 2131887859;

    public static final int pick_me_up_asap;

    public static final int pick_me_up_asap_lower_case;

    public static final int pick_me_up_autocomplete_cancel = 2131887862;

    public static final int pick_me_up_autocomplete_hint = 2131887863;

    public static final int pick_me_up_available;

    public static final int pick_me_up_button = 2131887865;

    public static final int pick_me_up_button_cancel = 2131887866;

    public static final int pick_me_up_button_set = 2131887867;

    public static final int pick_me_up_cancel_question;

    public static final int pick_me_up_cancel_question_title;

    public static final int pick_me_up_canceled;

    public static final int pick_me_up_driver_not_available;

    public static final int pick_me_up_driving_directions = 2131887872;

    public static final int pick_me_up_explanation = 2131887873;

    public static final int pick_me_up_location_safety_areas = 2131887874;

    public static final int pick_me_up_notification_cancel = 2131887875;

    public static final int pick_me_up_notification_open = 2131887876;

    public static final int pick_me_up_notification_pending;

    public static final int pick_me_up_notification_scheduled;

    public static final int pick_me_up_notification_title;

    public static final int pick_me_up_request_dialog;

    public static final int pick_me_up_schedule = 2131887881;

    public static final int pick_me_up_schedule_expired_time_error;

    public static final int pick_me_up_select_location_finish = 2131887883;

    public static final int pick_me_up_send_request = 2131887884;

    public static final int pick_me_up_tap_to_select = 2131887885;

    public static final int pick_me_up_time_preposition;

    public static final int pick_me_up_time_preposition_today;

    public static final int pick_me_up_time_preposition_tomorrow;

    public static final int pick_me_up_title = 2131887889;

    public static final int pick_me_up_tool_bar_where_from;

    public static final int pick_me_up_toolbar;

    public static final int pick_me_up_unavailable_already_in_progress;

    public static final int pick_me_up_unavailable_no_adults;

    public static final int pick_me_up_when = 2131887894;

    public static final int pick_me_up_where_from = 2131887895;

    public static final int pick_me_up_your_location = 2131887896;

    public static final int pin_code_input_screen_description;

    public static final int pin_code_input_screen_title;

    public static final int pin_code_set_screen_description;

    public static final int pin_code_set_screen_title;

    public static final int pin_code_toolbar_title;

    public static final int pin_code_verify_screen_description;

    public static final int pin_code_verify_screen_title;

    public static final int pop_up_title_error_on_sync_process;

    public static final int presentation_general_slide_description;

    public static final int presentation_general_slide_title;

    /**
     * This value is 20 above pick_me_up_your_location (2131887896), although only ten fields are
     * declared between them. A field's value therefore cannot be worked out from its position or
     * by counting fields. Read it from its own initializer.
     */
    public static final int presentation_get_started_button = 2131887916;

    public static final int presentation_location_slide_description;

    public static final int presentation_location_slide_title;

    public static final int presentation_parental_controls_slide_description;

    public static final int presentation_parental_controls_slide_title;

    public static final int presentation_sign_in_button = 2131887921;

    public static final int presentation_trackers_slide_description;

    public static final int presentation_trackers_slide_title;

    public static final int preset_messages_add_quick_message = 2131887924;

    public static final int preset_messages_empty_message_error;

    public static final int preset_messages_last_preset_message_error;

    public static final int preset_messages_limit_error;

    public static final int preset_messages_manager;

    public static final int preset_messages_no_preset_messages = 2131887929;

    public static final int preset_messages_quick_messages = 2131887930;

    public static final int preset_messages_top_info = 2131887931;

    /**
     * The previous value is preset_messages_top_info at 2131887931, so 2131887932 through
     * 2131887934 belong to no field in this class. Gaps like this are normal, and no code should
     * step through a range of these ids expecting every number to be present.
     */
    public static final int privacy_policy_continue_button = 2131887935;

    public static final int privacy_policy_description = 2131887936;

    public static final int privacy_policy_show_policy_button = 2131887937;

    public static final int privacy_policy_title = 2131887938;

    public static final int profile_assign_title_activity;

    public static final int profile_assign_unmanaged_devices;

    public static final int profile_details_delete_profile_warning = 2131887946;

    public static final int profile_details_internet;

    public static final int profile_details_internet_pause_description;

    public static final int profile_details_internet_pause_no_vpn_on_any_devices_description;

    public static final int profile_details_internet_pause_no_vpn_on_some_devices_description;

    public static final int profile_details_internet_pause_no_vpn_title;

    public static final int profile_details_internet_pause_title;

    public static final int profile_details_resume;

    public static final int profile_details_reward = 2131887954;

    public static final int profile_details_reward_button = 2131887955;

    public static final int profile_details_timeline = 2131887956;

    public static final int profile_details_timeline_button = 2131887957;

    public static final int profile_details_toolbar_menu_delete_profile = 2131887958;

    public static final int profile_details_toolbar_settings = 2131887959;

    public static final int profile_device_add_device;

    public static final int profile_device_add_new_device;

    public static final int profile_device_all_family_devices = 2131887962;

    public static final int profile_device_help = 2131887963;

    public static final int profile_device_no_devices_assigned;

    public static final int profile_device_no_devices_assigned_to_profile;

    public static final int profile_device_search_for_devices = 2131887966;

    public static final int profile_device_see_all_family_devices = 2131887967;

    public static final int profile_device_title_activity;

    public static final int profile_device_vpn = 2131887969;

    public static final int profile_devices_device_name_value;

    public static final int profile_devices_help_description_1 = 2131887971;

    public static final int profile_devices_help_description_2;

    public static final int profile_devices_help_question = 2131887973;

    public static final int profile_devices_help_toolbar_title;

    public static final int profile_devices_help_unknown_devices_description = 2131887975;

    public static final int profile_devices_help_unknown_devices_title = 2131887976;

    public static final int profile_devices_learn_more = 2131887977;

    public static final int profile_devices_unknown_devices_dialog_description_1 = 2131887978;

    public static final int profile_devices_unknown_devices_dialog_description_2 = 2131887979;

    public static final int profile_devices_unknown_devices_dialog_learn_more = 2131887980;

    public static final int profile_devices_unknown_devices_dialog_title = 2131887981;

    public static final int profile_edit_reward_time_limit_profile_desc;

    public static final int profile_reward_bed_time_no_bedtime;

    public static final int profile_reward_bed_time_no_reward;

    public static final int profile_reward_bed_time_title;

    public static final int profile_reward_bedtime_header;

    public static final int profile_reward_bedtime_tonight;

    public static final int profile_reward_edit_title;

    public static final int profile_reward_extend_time_limit_user_section_header;

    public static final int profile_reward_late_bedtime_desc;

    public static final int profile_reward_off_time_desc;

    public static final int profile_reward_off_time_header;

    public static final int profile_reward_off_time_title;

    public static final int profile_reward_time_limit_confirm_txt;

    public static final int profile_reward_time_limit_no_reward = 2131887995;

    public static final int profile_reward_time_limit_profile_desc;

    public static final int profile_reward_time_limit_send_button = 2131887997;

    public static final int profile_reward_time_limit_title;

    public static final int profile_reward_time_limit_user_section_header;

    public static final int profile_reward_time_limit_user_total_label;

    public static final int profile_settings_admin_type_name;

    public static final int profile_settings_adult_profile_remove_dialog_description;

    public static final int profile_settings_change_profile_type_admin_alert_message;

    public static final int profile_settings_change_profile_type_alert_title;

    public static final int profile_settings_change_profile_type_single_admin_alert_message;

    public static final int profile_settings_change_profile_type_single_admin_alert_title;

    public static final int profile_settings_change_profile_type_viewer_alert_message;

    public static final int profile_settings_child_profile_remove_dialog_description;

    public static final int profile_settings_child_type_name;

    public static final int profile_settings_clear_content_description = 2131888010;

    public static final int profile_settings_collect_trips_and_drive_score_information = 2131888011;

    public static final int profile_settings_default_role = 2131888012;

    public static final int profile_settings_drive_section = 2131888013;

    public static final int profile_settings_driver_type_name;

    public static final int profile_settings_edit_profile_content_description = 2131888015;

    public static final int profile_settings_home_type_name;

    public static final int profile_settings_main_section = 2131888017;

    public static final int profile_settings_passenger_type_name;

    public static final int profile_settings_profile_management_section = 2131888019;

    public static final int profile_settings_profile_name = 2131888020;

    public static final int profile_settings_profile_type = 2131888021;

    public static final int profile_settings_receive_own_push_notifications;

    public static final int profile_settings_receive_push_notifications_from_other = 2131888023;

    public static final int profile_settings_remove_dialog_title;

    public static final int profile_settings_remove_profile = 2131888025;

    public static final int profile_settings_remove_profile_toast_message;

    public static final int profile_settings_share_my_location_switch_description;

    public static final int profile_settings_thing_type_name;

    public static final int profile_settings_toolbar_title;

    public static final int profile_settings_unmanaged_type_name;

    public static final int profile_settings_viewer_type_name;

    public static final int protection_channel_description = 2131888033;

    public static final int protection_channel_id = 2131888034;

    public static final int protection_channel_name = 2131888035;

    public static final int push_notification_setting_needs_attention;

    public static final int push_notification_setting_new_admin;

    public static final int push_notification_setting_new_device;

    public static final int push_notification_setting_offline;

    public static final int push_notification_setting_removed;

    public static final int push_notification_setting_time_limit_reached;

    public static final int push_notification_settings_title;

    public static final int push_settings_home_base_needs_attention_switch_text = 2131888046;

    public static final int push_settings_home_base_offline_switch_text = 2131888047;

    public static final int push_settings_home_base_removed_switch_text = 2131888048;

    public static final int push_settings_new_admin_app_setup_switch_text = 2131888049;

    public static final int push_settings_new_device_on_network_switch_text = 2131888050;

    public static final int push_settings_time_limit_reached_switch_text = 2131888051;

    public static final int quest_add_quest_description_hint = 2131888052;

    public static final int quest_add_quest_reward_description_hint = 2131888053;

    public static final int quest_edit_quest;

    public static final int quest_notification_content;

    public static final int quest_notification_title;

    public static final int quest_starts_counts_label = 2131888057;

    public static final int quests_add_quest;

    public static final int quests_award_stars_header = 2131888059;

    public static final int quests_award_stars_info = 2131888060;

    public static final int quests_completed_header;

    public static final int quests_no_quests_message = 2131888062;

    public static final int quests_ongoing_header;

    public static final int quests_quest_completion_date_placeholder = 2131888064;

    public static final int quests_quest_description_hint = 2131888065;

    public static final int quests_quest_description_placeholder = 2131888066;

    public static final int quests_quests_title;

    public static final int quests_reward = 2131888068;

    public static final int quests_reward_description_hint = 2131888069;

    public static final int quests_reward_description_placeholder = 2131888070;

    public static final int quests_reward_quest;

    public static final int quiet_mode_add = 2131888072;

    public static final int quiet_mode_limit_reached = 2131888073;

    public static final int quiet_mode_too_many_reminders_message;

    public static final int quiet_modes_empty_message = 2131888075;

    public static final int quiet_modes_ends = 2131888076;

    public static final int quiet_modes_insert_a_name = 2131888077;

    public static final int quiet_modes_occurs_every = 2131888078;

    public static final int quiet_modes_period_time_name = 2131888079;

    public static final int quiet_modes_save = 2131888080;

    public static final int quiet_modes_starts = 2131888081;

    public static final int quiet_modes_toolbar;

    public static final int quiet_modes_toolbar_add_quiet_mode;

    public static final int quiet_modes_toolbar_edit_quiet_mode;

    public static final int real_time_tracker_description = 2131888086;

    /**
     * Declarations follow ASCII order of the names, and values rise with that order. The
     * underscore (95) sorts before the letter t (116), so every real_time_ name comes before
     * realtime_tracking_footer_description. Keep the two spellings exactly as written, since Java
     * field names must match character for character.
     */
    public static final int real_time_tracking = 2131888087;

    public static final int realtime_tracking_footer_description = 2131888088;

    public static final int recent_trip = 2131888089;

    public static final int register_ask_number_confirm_close;

    public static final int register_ask_number_continue_button = 2131888092;

    public static final int register_ask_number_error_duplicate_number;

    public static final int register_ask_number_error_invalid_number;

    public static final int register_ask_number_subtitle = 2131888095;

    public static final int register_ask_number_title = 2131888096;

    public static final int register_confirm_number_continue_button = 2131888097;

    public static final int register_confirm_number_error_duplicate_number;

    public static final int register_confirm_number_error_invalid_confirmation_code;

    public static final int register_confirm_number_resend_sms = 2131888100;

    public static final int register_confirm_number_resend_sms_button = 2131888101;

    public static final int register_confirm_number_resent_sms_success;

    public static final int register_confirm_number_subtitle = 2131888103;

    public static final int register_confirm_number_title = 2131888104;

    public static final int register_device_confirm_close;

    public static final int register_device_continue_button = 2131888106;

    public static final int register_device_profile_type_title;

    public static final int register_device_title = 2131888108;

    public static final int register_device_toolbar_title;

    public static final int register_user_clear_email_button = 2131888110;

    public static final int register_user_continue_button = 2131888111;

    public static final int register_user_create_family_account = 2131888112;

    public static final int register_user_create_family_account_description = 2131888113;

    public static final int register_user_create_sign_up = 2131888114;

    public static final int register_user_error_conflict;

    public static final int register_user_error_invalid_number;

    public static final int register_user_family_name = 2131888117;

    public static final int register_user_short_password;

    public static final int register_user_short_password_title = 2131888119;

    public static final int register_user_title = 2131888120;

    public static final int register_user_toolbar_title = 2131888121;

    public static final int reminder_importance_label;

    public static final int reminder_last_month_occurrence;

    public static final int reminders_add_reminder;

    public static final int reminders_date_in_the_past_error;

    public static final int reminders_does_not_repeat;

    public static final int reminders_edit_reminder;

    public static final int reminders_every_day;

    public static final int reminders_every_month;

    public static final int reminders_every_week;

    public static final int reminders_every_year;

    public static final int reminders_importance = 2131888132;

    public static final int reminders_importance_high;

    public static final int reminders_importance_low;

    public static final int reminders_importance_medium;

    public static final int reminders_importance_urgent;

    public static final int reminders_insert_a_name = 2131888137;

    public static final int reminders_no_reminders_message = 2131888138;

    public static final int reminders_note = 2131888139;

    public static final int reminders_reminder_manager;

    public static final int reminders_repeats;

    public static final int reminders_save = 2131888142;

    public static final int reminders_too_many_reminders_message;

    public static final int remove;

    public static final int retrofit_logging_level_default;

    public static final int retry;

    public static final int reward_delete_dialog_title = 2131888147;

    public static final int reward_deleted;

    public static final int reward_edited;

    public static final int reward_ignore_dialog_message = 2131888150;

    /**
     * Uppercase S (83) sorts before lowercase d (100) in ASCII, which is why this field comes
     * before reward_save_change_dont_Save, with values 2131888151 and 2131888152. The capital S is
     * part of the name, and any reference has to spell it the same way.
     */
    public static final int reward_save_change_Save = 2131888151;

    public static final int reward_save_change_dont_Save = 2131888152;

    public static final int rewards_dashboard_bedtime_time;

    public static final int rewards_dashboard_degraded_description;

    public static final int rewards_dashboard_degraded_title;

    public static final int rewards_dashboard_extended_time_limit;

    public static final int rewards_dashboard_extended_time_limit_platform;

    public static final int rewards_dashboard_extended_time_limit_total;

    public static final int rewards_dashboard_late_bedtime;

    public static final int rewards_dashboard_no_bedtime;

    public static final int rewards_dashboard_offtime_disabled;

    public static final int rewards_dashboard_offtime_item;

    public static final int rewards_description_text_view;

    public static final int rewards_description_text_view_empty;

    public static final int rewards_disable_off_time_button_text = 2131888165;

    public static final int rewards_edit_existing_rewards_button_text = 2131888166;

    public static final int rewards_extend_time_limit_button_text;

    public static final int rewards_late_bedtime_button = 2131888168;

    public static final int rewards_no_time_limit_button_text = 2131888169;

    public static final int rewards_title_text_view;

    public static final int rewards_updated;

    public static final int safezone_management_safezone_name_example1;

    public static final int safezone_management_safezone_name_example2;

    public static final int safezone_management_safezone_name_example3;

    public static final int safezones_area_name_content_description;

    /**
     * This is the largest value in the class. Integer.MAX_VALUE (2147483647) is 15,595,469 higher,
     * so every id here is a positive int.
     */
    public static final int safezones_create_area_button = 2131888178;

}
