package app.resources;

// String resource identifiers.
public final class StringResources {
    /**
     * Fields given a number in this class are Java compile-time constants. Each class that reads
     * one gets the number copied in when it is compiled, so a changed number reaches callers only
     * once they are rebuilt as well.
     */
    public static final int battery_state_normal;
    public static final int battery_state_low_battery;
    public static final int battery_state_damaged;
    public static final int battery_state_not_installed;
    public static final int battery_state_charging;
    public static final int battery_state_charge_complete;
    public static final int battery_state_unknown;

    /**
     * The numbers follow the alphabetical order of the names, not the grouping in this file. For
     * example, bottom_sheet_behavior is 2131886486 and bottomsheet_action_expand_halfway is
     * 2131886487, because '_' sorts before 's'.
     */
    public static final int bottom_sheet_behavior = 2131886486;
    public static final int bottomsheet_action_expand_halfway = 2131886487;

    /**
     * Hours is 2131886474 and mins is 2131886475, but secs is 2131886477, so a unit's label cannot
     * be reached by adding an offset to the hours id.
     */
    public static final int bedtime_dashboard_hours_label = 2131886474;
    public static final int bedtime_dashboard_mins_label = 2131886475;
    public static final int bedtime_dashboard_secs_label = 2131886477;
    public static final int bedtime_dashboard_active_description;
    public static final int bedtime_dashboard_pending_description;
    public static final int bedtime_dashboard_degraded_description;
    public static final int bedtime_dashboard_degraded_title;

    /**
     * This group is not in numeric order: card_content_descriptor is 2131886495,
     * character_counter_content_description is 2131886528 and
     * clear_text_end_icon_content_description is 2131886683. Refer to each string by its name,
     * never by its position here.
     */
    public static final int card_content_descriptor = 2131886495;
    public static final int clear_text_end_icon_content_description = 2131886683;
    public static final int character_counter_content_description = 2131886528;

    /**
     * These three are consecutive, 2131886528 to 2131886530, only because their names share a
     * prefix and sort next to each other.
     */
    public static final int character_counter_overflowed_content_description = 2131886529;
    public static final int character_counter_pattern = 2131886530;
    public static final int chip_text = 2131886582;
    public static final int choose_avatar_title = 2131886583;

    public static final int classification_type_alarm;
    public static final int classification_type_appliance;
    public static final int classification_type_arduino;
    public static final int classification_type_baby_monitor;
    public static final int classification_type_barcode;
    public static final int classification_type_battery;
    public static final int classification_type_bell;
    public static final int classification_type_car;
    public static final int classification_type_circuit_card;
    public static final int classification_type_cleaner;
    public static final int classification_type_clock;
    public static final int classification_type_cloud;
    public static final int classification_type_communication;
    public static final int classification_type_computer;
    public static final int classification_type_control_panel;
    public static final int classification_type_database;
    public static final int classification_type_desktop;
    public static final int classification_type_disc_player;
    public static final int classification_type_domain_server;
    public static final int classification_type_domotz_box;
    public static final int classification_type_electric;
    public static final int classification_type_ereader;
    public static final int classification_type_file_server;
    public static final int classification_type_fingbox;
    public static final int classification_type_firewall;
    public static final int classification_type_fridge;
    public static final int classification_type_game_console;
    public static final int classification_type_garage;
    public static final int classification_type_gateway;
    public static final int classification_type_generic;
    public static final int classification_type_health_monitor;
    public static final int classification_type_heating;
    public static final int classification_type_humidity;
    public static final int classification_type_ipod;
    public static final int classification_type_key_lock;
    public static final int classification_type_laptop;
    public static final int classification_type_light;
    public static final int classification_type_loudspeaker;
    public static final int classification_type_mail_server;
    public static final int classification_type_media_player;
    public static final int classification_type_microphone;
    public static final int classification_type_mobile;
    public static final int classification_type_modem;
    public static final int classification_type_motion_detector;
    public static final int classification_type_music;
    public static final int classification_type_nas_storage;
    public static final int classification_type_network_appliance;
    public static final int classification_type_pet_monitor;
    public static final int classification_type_phone;
    public static final int classification_type_photo_camera;
    public static final int classification_type_photos;
    public static final int classification_type_poe_plug;
    public static final int classification_type_pos;
    public static final int classification_type_power_system;
    public static final int classification_type_printer;
    public static final int classification_type_processor;
    public static final int classification_type_projector;
    public static final int classification_type_proxy_server;
    public static final int classification_type_radio;
    public static final int classification_type_raspberry;
    public static final int classification_type_remote_control;
    public static final int classification_type_rfid;
    public static final int classification_type_robot;
    public static final int classification_type_router;
    public static final int classification_type_satellite;
    public static final int classification_type_scale;
    public static final int classification_type_scanner;
    public static final int classification_type_sensor;
    public static final int classification_type_server;
    public static final int classification_type_sleep;
    public static final int classification_type_small_cell;
    public static final int classification_type_smart_controller;
    public static final int classification_type_smart_home;
    public static final int classification_type_smart_meter;
    public static final int classification_type_smart_plug;
    public static final int classification_type_smoke;
    public static final int classification_type_solar_panel;
    public static final int classification_type_sound_system;
    public static final int classification_type_sprinkler;
    public static final int classification_type_stb;
    public static final int classification_type_streaming_dongle;
    public static final int classification_type_surveillance_camera;
    public static final int classification_type_switch;
    public static final int classification_type_tablet;
    public static final int classification_type_television;
    public static final int classification_type_terminal;
    public static final int classification_type_thermostat;
    public static final int classification_type_toy;
    public static final int classification_type_usb;
    public static final int classification_type_virtual_machine;
    public static final int classification_type_voice_control;
    public static final int classification_type_vpn;
    public static final int classification_type_washer;
    public static final int classification_type_watch;
    public static final int classification_type_wearable;
    public static final int classification_type_weather_station;
    public static final int classification_type_web_server;
    public static final int classification_type_wifi;
    public static final int classification_type_wifi_extender;

    public static final int crop_toolbar_title;

    public static final int crop_error;

    /**
     * The days are declared Sunday first, but their numbers run in alphabetical order of the day
     * names: friday 2131886762, monday 2131886763, saturday 2131886764, sunday 2131886765,
     * thursday 2131886766, tuesday 2131886767, wednesday 2131886768. A weekday index added to the
     * Sunday id gives the wrong day, so map each day to its own constant.
     */
    public static final int day_of_week_short_abbreviation_sunday = 2131886765;
    public static final int day_of_week_short_abbreviation_monday = 2131886763;
    public static final int day_of_week_short_abbreviation_tuesday = 2131886767;
    public static final int day_of_week_short_abbreviation_wednesday = 2131886768;
    public static final int day_of_week_short_abbreviation_thursday = 2131886766;
    public static final int day_of_week_short_abbreviation_friday = 2131886762;
    public static final int day_of_week_short_abbreviation_saturday = 2131886764;

    public static final int default_progressbar = 2131886784;
    public static final int default_device_title = 2131886781;
    public static final int default_device_description;
    public static final int default_device_button;
    public static final int default_device_description_default_profile_location;
    /**
     * set_default (2131886780) is lower than default_device_title (2131886781) because "set" sorts
     * before "title", even though it is declared after it.
     */
    public static final int default_device_set_default = 2131886780;
    public static final int default_device_toolbar;

    public static final int dialog_rate_app_description = 2131886893;
    public static final int dialog_rate_another_time_later = 2131886892;
    public static final int dialog_rate_app_feedback_description = 2131886894;
    public static final int dialog_rate_app_feedback_got_it;

    public static final int battery_permission_setup_skip = 2131886462;
    public static final int battery_permission_setup_title = 2131886463;
    public static final int camera_denied_explanation_title = 2131886492;
    public static final int camera_denied_explanation_description = 2131886491;
    public static final int camera_denied_fragment_toolbar_title;

    public static final int coming_soon_popup_title = 2131886689;
    public static final int coming_soon_popup_description = 2131886688;
    public static final int coming_soon_popup_content_description = 2131886687;

    public static final int common_open_on_phone = 2131886705;
    public static final int cancel;
    public static final int close = 2131886684;
    public static final int decline;
    public static final int check_in_button = 2131886531;
    public static final int check_in_toolbar_title;
    public static final int check_in_tell_your_family = 2131886534;
    public static final int check_in_invalid_data = 2131886532;
    public static final int check_in_successfully_sent;

    /**
     * These fifteen take 2131886690 through 2131886704 with no gaps, ordered by name: enable,
     * install, notification, unknown, unsupported, update, updating, wear. common_open_on_phone
     * (2131886705) and the two sign-in strings (2131886706, 2131886707) follow straight after.
     */
    public static final int common_google_play_services_enable_button = 2131886690;
    public static final int common_google_play_services_enable_text = 2131886691;
    public static final int common_google_play_services_enable_title = 2131886692;
    public static final int common_google_play_services_install_button = 2131886693;
    public static final int common_google_play_services_install_text = 2131886694;
    public static final int common_google_play_services_install_title = 2131886695;
    public static final int common_google_play_services_notification_channel_name = 2131886696;
    public static final int common_google_play_services_notification_ticker = 2131886697;
    public static final int common_google_play_services_unknown_issue = 2131886698;
    public static final int common_google_play_services_unsupported_text = 2131886699;
    public static final int common_google_play_services_update_button = 2131886700;
    public static final int common_google_play_services_update_text = 2131886701;
    public static final int common_google_play_services_update_title = 2131886702;
    public static final int common_google_play_services_updating_text = 2131886703;
    public static final int common_google_play_services_wear_update_text = 2131886704;
    public static final int common_signin_button_text = 2131886706;
    public static final int common_signin_button_text_long = 2131886707;

    public static final int date_time_preposition;

    public static final int day_of_week_three_letter_abbreviation_monday;
    public static final int day_of_week_three_letter_abbreviation_tuesday;
    public static final int day_of_week_three_letter_abbreviation_wednesday;
    public static final int day_of_week_three_letter_abbreviation_thursday;
    public static final int day_of_week_three_letter_abbreviation_friday;
    public static final int day_of_week_three_letter_abbreviation_saturday;
    public static final int day_of_week_three_letter_abbreviation_sunday;

    public static final int collapse_map;
    public static final int center_map = 2131886496;

    public static final int change_price_plan_toolbar_title;
    public static final int change_price_plan_bottom_description;
    public static final int change_price_plan_top_title = 2131886523;
    public static final int change_price_plan_top_description = 2131886522;
    public static final int change_price_plan_learn_more_description = 2131886520;
    public static final int change_price_plan_button_description = 2131886519;

    public static final int country_code_popup_title;
    public static final int country_code_popup_cancel;

    public static final int change_phone_number_fragment_toolbar_title;
    public static final int change_phone_number_fragment_title = 2131886508;
    public static final int change_phone_number_fragment_button = 2131886507;

    public static final int change_phone_number_verification_fragment_toolbar_title;
    public static final int change_phone_number_verification_fragment_title;
    public static final int change_phone_number_verification_fragment_hint = 2131886513;
    public static final int change_phone_number_verification_fragment_description;
    public static final int change_phone_number_verification_fragment_description_link;
    public static final int change_phone_number_verification_fragment_button = 2131886510;
    public static final int change_phone_number_verification_fragment_sent_toast;
    public static final int change_phone_number_verification_fragment_success_toast;

    public static final int change_profile_phone_number_fragment_button = 2131886524;
    public static final int change_profile_phone_number_fragment_description = 2131886525;

    public static final int child_profile_explanation_body_description = 2131886578;
    public static final int child_profile_explanation_title_description = 2131886580;
    public static final int child_profile_explanation_continue_button = 2131886579;

    public static final int child_device_welcome_screen_title;
    public static final int child_device_welcome_screen_time_subtitle;
    public static final int child_device_welcome_screen_time_description;
    public static final int child_device_welcome_screen_bedtime_subtitle;
    public static final int child_device_welcome_screen_bedtime_description;
    public static final int child_device_welcome_screen_rewards_subtitle;
    public static final int child_device_welcome_screen_rewards_description;
    public static final int child_device_welcome_screen_location_subtitle;
    public static final int child_device_welcome_screen_location_description;
    public static final int child_device_welcome_screen_continue_button = 2131886560;

    public static final int child_confirm_title = 2131886539;
    public static final int child_confirm_toolbar_title;
    public static final int child_confirm_description = 2131886538;
    public static final int child_confirm_button_decline = 2131886537;
    public static final int child_confirm_button_accept = 2131886536;

    public static final int child_dashboard_family_alert = 2131886546;
    public static final int child_dashboard_check_in = 2131886545;
    public static final int child_dashboard_age_level_none;
    public static final int child_dashboard_age_level_young_child;
    public static final int child_dashboard_age_level_pre_teen;
    public static final int child_dashboard_age_level_teen;
    public static final int child_dashboard_status_paused;
    public static final int child_dashboard_status_sos;
    public static final int child_dashboard_status_bedtime;
    public static final int child_dashboard_status_normal;
    public static final int child_dashboard_status_time_limit;
    public static final int child_dashboard_status_off_time;
    public static final int child_dashboard_unmanaged_dash_value;
    public static final int child_dashboard_time_separator = 2131886556;
    public static final int child_dashboard_info_status = 2131886549;
    public static final int child_dashboard_info_devices = 2131886547;
    public static final int child_dashboard_info_filter_level = 2131886548;

    public static final int child_presentation_title = 2131886577;
    public static final int child_presentation_continue_button = 2131886570;
    public static final int child_presentation_screen_time_slide_title = 2131886576;
    public static final int child_presentation_screen_time_slide_description = 2131886575;
    public static final int child_presentation_bedtime_slide_title = 2131886569;
    public static final int child_presentation_bedtime_slide_description = 2131886568;
    public static final int child_presentation_rewards_slide_title = 2131886574;
    public static final int child_presentation_rewards_slide_description = 2131886573;
    public static final int child_presentation_location_slide_title = 2131886572;
    public static final int child_presentation_location_slide_description = 2131886571;

    public static final int child_time_limits_toolbar_title;

    public static final int change_password_toolbar_title;
    public static final int change_password_subtitle = 2131886505;
    public static final int change_password_button = 2131886497;
    public static final int change_password_change_button = 2131886498;
    public static final int change_password_invalid_password;
    public static final int change_password_short_password;
    public static final int change_password_not_match;
    public static final int change_password_current_invalid_password;
    public static final int change_password_same;
    public static final int change_password_change_success;

    public static final int call_history_title;
    public static final int call_history_no_calls = 2131886489;

    public static final int contact_list_toolbar_title;
    public static final int contact_list_primary_contact_title = 2131886721;
    public static final int contact_list_primary_contact_degraded_not_defined = 2131886718;
    public static final int contact_list_primary_contact_edit = 2131886720;
    public static final int contact_list_primary_contact_delete = 2131886719;
    public static final int contact_list_other_contacts_title = 2131886717;
    public static final int contact_list_other_contacts_empty_degraded = 2131886716;
    public static final int contact_list_invite_family_member = 2131886714;
    public static final int contact_list_top_description = 2131886724;
    public static final int contact_list_add_contact;
    public static final int contact_list_save_contact = 2131886722;
    public static final int contact_list_max_contacts_exceeded;
    public static final int contact_list_add_primary_contact;
    public static final int contact_list_edit_primary_contact;
    public static final int contact_list_edit_contact;

    public static final int contacts_header_first_tab;
    public static final int contacts_first_tab_empty;
    public static final int contacts_header_second_tab;
    public static final int contacts_second_tab_empty;

    public static final int create_off_time_title;
    public static final int create_off_time_delete = 2131886739;
    public static final int create_off_time_save = 2131886747;
    public static final int create_off_time_hint = 2131886743;
    public static final int create_off_time_days = 2131886738;
    public static final int create_off_time_time = 2131886749;
    public static final int create_off_time_start = 2131886748;
    public static final int create_off_time_end = 2131886742;
    public static final int create_off_time_clear_content_description = 2131886737;
    public static final int create_off_time_back_title;
    public static final int create_off_time_delete_title;
    public static final int create_off_time_time_title;
    public static final int create_off_time_back_message;
    public static final int create_off_time_delete_message;
    public static final int create_off_time_time_message;
    public static final int create_off_time_overlap_title;
    public static final int create_off_time_overlap_message;
    public static final int create_off_time_overlap_bedtime_message;

    public static final int create_or_join_account_description = 2131886753;
    public static final int create_or_join_family_account = 2131886754;
    public static final int create_or_join_family_description = 2131886755;
    public static final int create_or_join_new_account = 2131886756;
    public static final int create_or_join_new_account_from_adult = 2131886757;
    public static final int create_or_join_your_family = 2131886758;

    public static final int device_admin_description;
    public static final int device_admin_disable_request_popup;

    /**
     * pick_me_up is declared first but has the higher number, 2131886819 against 2131886818 for
     * alarms. The order of declaration carries no meaning for the values.
     */
    public static final int device_detail_toolbar_pick_me_up = 2131886819;
    public static final int device_detail_toolbar_alarms = 2131886818;
    public static final int device_detail_unknown;
    public static final int device_detail_history_no_events = 2131886813;
    public static final int device_detail_history_see_all;
    public static final int device_detail_history_battery;
    public static final int device_detail_history_battery_percentage;
    public static final int device_detail_history_light_sensor;
    public static final int device_detail_history_checked_in;
    public static final int device_detail_history_checked_in_no_address;
    public static final int device_detail_history_family_alert;
    public static final int device_detail_history_family_alert_message;
    public static final int device_detail_history_waypoint;
    public static final int device_detail_history_location_visited;
    public static final int device_detail_history_location_visited_duration;
    public static final int device_detail_history_waypoint_unknown_address;
    public static final int device_detail_history_location_visited_unknown_address;
    public static final int device_detail_history_arrived_zone;
    public static final int device_detail_history_left_zone;
    public static final int device_detail_history_arrived_zone_name;
    public static final int device_detail_select_device = 2131886817;
    public static final int device_detail_delete_success;
    public static final int device_detail_delete_success_tracker;
    public static final int device_detail_devices_paused_internet;

    public static final int device_details_toolbar_title;
    public static final int device_details_assigned_to = 2131886821;
    public static final int device_details_status = 2131886845;
    public static final int device_details_device_name = 2131886828;
    public static final int device_details_status_inactive;
    public static final int device_details_status_active;
    public static final int device_details_device_name_value = 2131886829;
    public static final int device_details_device_id = 2131886826;
    public static final int device_details_device_management = 2131886827;
    public static final int device_details_wipe_device = 2131886851;
    public static final int device_details_fab_internet;
    public static final int device_details_fab_internet_enabled;
    public static final int device_details_fab_internet_pause_description;
    public static final int device_details_fab_internet_resume_description;
    public static final int device_details_last_seen = 2131886839;
    public static final int device_details_last_seen_empty;
    public static final int device_details_last_seen_date_format;
    public static final int device_details_fab_locate_now = 2131886834;
    public static final int device_details_remove_device;
    public static final int device_details_profile_name_empty = 2131886843;
    public static final int device_details_default_on_family_map;
    public static final int device_details_default_on_family_map_disabled;
    public static final int device_details_default_on_family_map_enabled;
    public static final int device_details_default_for_profile_location;
    public static final int device_details_help_toolbar_title;
    public static final int device_details_menu_help = 2131886842;
    public static final int device_details_help_description_1 = 2131886835;
    public static final int device_details_help_description_2;
    public static final int device_details_help_question = 2131886837;
    public static final int device_details_trip_start = 2131886850;
    public static final int device_details_trip_end = 2131886849;

    public static final int device_group_error_title = 2131886853;
    public static final int device_group_error_description = 2131886852;
    public static final int device_group_sorry_please_try_again = 2131886854;
    public static final int device_group_try_again = 2131886855;

    public static final int device_location_button_action_refresh;
    public static final int device_location_device_status_located;
    public static final int device_location_button_action_try_again;
    public static final int device_location_device_status_locating;
    public static final int device_location_device_status_location_disabled;
    public static final int device_location_device_status_could_not_locate;
    public static final int device_location_help_toolbar_title;
    public static final int device_location_help_description_child_device = 2131886863;
    public static final int device_location_help_description_child_device_options = 2131886864;
    public static final int device_location_help_description_other_issues = 2131886866;
    public static final int device_location_help_description_other_issues_options = 2131886867;
    public static final int device_location_help_description_notifications = 2131886865;
    public static final int device_location_help_question = 2131886868;
    public static final int device_location_dashboard_title = 2131886858;

    public static final int delete_device_dialog_content;

    public static final int device_rename_title_activity;
    public static final int device_rename_save_button = 2131886870;
    public static final int device_type_smartphone;
    public static final int device_type_camera;
    public static final int device_type_feature_phone;
    public static final int device_type_vehicle;
    public static final int device_type_tracker;
    public static final int device_type_smoke_co_alarm;
    public static final int device_type_thermostat;
    public static final int device_type_wearable;
    public static final int device_type_default = 2131886880;

    public static final int device_status_empty;
    public static final int device_status_not_responding;
    public static final int device_status_driving;
    public static final int device_status_location_not_shared;
    public static final int device_status_no_address;
    public static final int device_status_on;
    public static final int device_status_off;

    public static final int dialog_pause_internet_title;
    public static final int dialog_pause_internet_message;
    public static final int dialog_pause_internet_no_vpn_title;
    public static final int dialog_pause_internet_device_no_vpn_message;
}
