package app.resources;

// String resource identifiers.
public final class StringResources {
    /**
     * Names are kept in alphabetical order, and the written values rise with that order by one per
     * name, counting names that carry no value here. For example,
     * invitation_popup_title_feature_phone is 2131887308 and the next name is 2131887309.
     */
    public static final int invitation_popup_title_feature_phone = 2131887308;
    public static final int invitation_popup_verify_code_button = 2131887309;
    public static final int invitation_response_sms_body;
    public static final int invite_add_device;
    public static final int invite_add_member;
    /**
     * The number is 2131887313, four past 2131887309, because the three names just above sit at
     * 2131887310 through 2131887312. Adding or removing a name in the middle of the list therefore
     * moves every later number in the same run.
     */
    public static final int invite_adult = 2131887313;
    public static final int invite_basic_location_only = 2131887314;
    public static final int invite_basic_location_only_button = 2131887315;
    public static final int invite_basic_location_popup_content;
    public static final int invite_basic_location_popup_title;
    public static final int invite_child = 2131887318;
    public static final int invite_choose_device;
    public static final int invite_code_fragment_hint_email = 2131887320;
    public static final int invite_code_fragment_open_contacts_content_description = 2131887321;
    public static final int invite_code_fragment_or = 2131887322;
    public static final int invite_code_fragment_send_button = 2131887323;
    public static final int invite_code_fragment_title = 2131887324;
    public static final int invite_connect;
    public static final int invite_contact_add_manually_button = 2131887326;
    public static final int invite_contact_reinvite_feature_phone_footer = 2131887327;
    public static final int invite_contact_send_invite = 2131887328;
    public static final int invite_contact_toolbar_title;
    public static final int invite_devices_device_title;
    public static final int invite_edit = 2131887331;
    public static final int invite_edit_profile = 2131887332;
    public static final int invite_feature_phone_description = 2131887333;
    public static final int invite_install_description_adult;
    public static final int invite_install_description_child;
    public static final int invite_install_phone = 2131887336;
    public static final int invite_invite_to_install_button = 2131887337;
    public static final int invite_or = 2131887338;
    public static final int invite_phone_number_email_missing;
    public static final int invite_profile_adult = 2131887340;
    public static final int invite_profile_child = 2131887341;
    public static final int invite_qr_fragment_first_description = 2131887342;
    public static final int invite_qr_fragment_fourth_description;
    public static final int invite_qr_fragment_second_description = 2131887344;
    public static final int invite_qr_fragment_third_description = 2131887345;
    public static final int invite_qr_fragment_title;
    public static final int invite_rejected_email_duplicate;
    public static final int invite_rejected_invalid_email;
    public static final int invite_rejected_invalid_phone_number;
    public static final int invite_rejected_phone_number_duplicate;
    public static final int invite_rejected_unknown_error;
    public static final int invite_response_send_success;
    public static final int invite_save = 2131887353;
    public static final int invite_service_without_app = 2131887354;
    public static final int invite_smartphone_activity_cannot_invite;
    public static final int invite_smartphone_activity_invite_code_tab;
    public static final int invite_smartphone_activity_qr_tab;
    public static final int invite_smartphone_activity_skip_button = 2131887358;
    public static final int invite_smartphone_activity_toolbar_title;
    public static final int invite_smartphone_activity_try_again;
    public static final int invite_smartphone_description = 2131887361;
    public static final int invite_smartphone_or_feature_phone_toolbar_title = 2131887362;
    public static final int invite_success_description;
    public static final int invite_success_first_item;
    public static final int invite_success_second_item;
    public static final int invite_success_third_item;
    public static final int invite_success_title = 2131887367;
    public static final int invite_toolbar_title = 2131887368;
    public static final int invite_toolbar_title_install_app = 2131887369;
    public static final int invite_type_profile = 2131887370;
    public static final int invite_type_profile_feature_phone = 2131887371;
    public static final int ios_restriction_button = 2131887372;
    public static final int ios_restriction_description = 2131887373;
    public static final int ios_restriction_title = 2131887374;
    public static final int item_no_longer_exist_popup_description;
    public static final int item_view_role_description = 2131887376;
    public static final int join_invite_code_fragment_button = 2131887377;
    public static final int join_invite_code_fragment_hint = 2131887378;
    public static final int join_invite_code_fragment_title = 2131887379;
    public static final int join_invite_code_invalid_error;
    public static final int join_invite_code_popup_title;
    public static final int join_invite_code_show_info_button_content_description = 2131887382;
    public static final int join_invite_code_tab;
    public static final int join_invite_code_unknown_error;
    public static final int join_invite_hint_popup_description;
    public static final int join_invite_qr_fragment = 2131887386;
    public static final int join_invite_qr_open_camera_description = 2131887387;
    public static final int join_invite_qr_tab;
    public static final int join_invite_toolbar_title;
    public static final int kilometers_distance;
    public static final int kilometers_per_hour_short;
    public static final int later;
    public static final int legal_accept;
    public static final int legal_checkbox_content_description = 2131887397;
    public static final int legal_checkbox_description;
    public static final int legal_decline;
    public static final int legal_dialog_description;
    public static final int legal_document_accept = 2131887401;
    public static final int legal_document_decline = 2131887402;
    public static final int legal_document_dismiss;
    public static final int legal_document_toolbar_title;
    public static final int legal_title;
    public static final int light_sensor_state_bright;
    public static final int light_sensor_state_dark;
    public static final int location_channel_description = 2131887408;
    public static final int location_channel_id = 2131887409;
    public static final int location_channel_name = 2131887410;
    public static final int location_disclosure_dialog_allow;
    public static final int location_disclosure_dialog_deny;
    public static final int location_disclosure_dialog_description;
    public static final int location_disclosure_dialog_title;
    public static final int location_history_no_events_yet = 2131887415;
    public static final int location_history_trip_end;
    public static final int location_history_trip_end_unknown_address;
    public static final int location_history_trip_start;
    public static final int location_history_trip_start_unknown_address;
    public static final int location_permission_access_background_required_content;
    public static final int location_permission_access_background_required_content_android10_and_above;
    public static final int location_permission_access_background_required_negative_button;
    public static final int location_permission_access_background_required_positive_button;
    public static final int location_permission_allow_now_button = 2131887424;
    public static final int location_permission_description = 2131887425;
    public static final int location_permission_feature_denied;
    public static final int location_permission_set_location_later_button = 2131887427;
    public static final int location_permission_set_location_later_button_content_description = 2131887428;
    public static final int location_permission_title = 2131887429;
    public static final int login_clear_text_content_description = 2131887430;
    /**
     * The sequence skips 2131887431 between login_clear_text_content_description at 2131887430 and
     * this name at 2131887432. No name in this class holds that number, so a number one past a
     * neighbour's is not always the next name.
     */
    public static final int login_forgot_password = 2131887432;
    public static final int login_forgot_password_content_description = 2131887433;
    public static final int login_in_to_safePath = 2131887434;
    public static final int login_sign_in = 2131887435;
    public static final int login_title = 2131887436;
    public static final int login_welcome_back = 2131887437;
    public static final int logs_destination_email;
    public static final int main_activity_sign_out_title = 2131887439;
    public static final int map_dashboard_title;
    public static final int map_default;
    public static final int map_satellite;
    /**
     * Counting on from main_activity_sign_out_title at 2131887439 through the three names between,
     * this name would be 2131887443. It is 2131887472 instead, so 2131887443 through 2131887471
     * belong to no name listed here.
     */
    public static final int master_password_confirm_password_hint = 2131887472;
    public static final int master_password_not_match;
    public static final int master_password_password_hint = 2131887474;
    public static final int master_password_save_button = 2131887475;
    public static final int master_password_short_password;
    public static final int master_password_title = 2131887477;
    public static final int master_password_toolbar_title;
    /**
     * The material_ names run without a break from 2131887479 to 2131887493. The menu_ names then
     * start at 2131887496, so 2131887494 and 2131887495 are not used here.
     */
    public static final int material_clock_display_divider = 2131887479;
    public static final int material_clock_toggle_content_description = 2131887480;
    public static final int material_hour_selection = 2131887481;
    public static final int material_hour_suffix = 2131887482;
    public static final int material_minute_selection = 2131887483;
    public static final int material_minute_suffix = 2131887484;
    public static final int material_slider_range_end = 2131887485;
    public static final int material_slider_range_start = 2131887486;
    public static final int material_timepicker_am = 2131887487;
    public static final int material_timepicker_clock_mode_description = 2131887488;
    public static final int material_timepicker_hour = 2131887489;
    public static final int material_timepicker_minute = 2131887490;
    public static final int material_timepicker_pm = 2131887491;
    public static final int material_timepicker_select_time = 2131887492;
    public static final int material_timepicker_text_input_mode_description = 2131887493;
    public static final int menu_bottom_navigation_tab_family = 2131887496;
    public static final int menu_bottom_navigation_tab_map = 2131887497;
    public static final int menu_clear = 2131887498;
    public static final int menu_clear_content_description = 2131887499;
    public static final int menu_continue = 2131887500;
    public static final int menu_continue_content_description = 2131887501;
    public static final int menu_create_new_content_description = 2131887502;
    public static final int menu_custom_filter = 2131887503;
    public static final int menu_custom_filter_content_description = 2131887504;
    public static final int menu_delete = 2131887505;
    public static final int menu_delete_content_description = 2131887506;
    public static final int menu_done = 2131887507;
    public static final int menu_done_content_description = 2131887508;
    public static final int menu_finish_content_description = 2131887509;
    public static final int menu_help_content_description = 2131887510;
    public static final int menu_history_usage_content_description = 2131887511;
    public static final int menu_ok;
    public static final int menu_ok_content_description = 2131887513;
    public static final int menu_reward_edit_delete = 2131887514;
    public static final int menu_save = 2131887515;
    public static final int menu_save_content_description = 2131887516;
    public static final int menu_search = 2131887517;
    public static final int menu_search_content_description = 2131887518;
    public static final int menu_send = 2131887519;
    public static final int menu_send_content_description = 2131887520;
    public static final int menu_settings_content_description = 2131887521;
    public static final int menu_skip = 2131887522;
    public static final int menu_skip_content_description = 2131887523;
    public static final int message_channel_description = 2131887524;
    public static final int message_channel_id = 2131887525;
    public static final int message_channel_name = 2131887526;
    public static final int message_contact_not_set;
    public static final int message_group_notification_title;
    public static final int message_loading;
    public static final int message_notification_title;
    public static final int messaging_date_today;
    public static final int messaging_text_message;
    public static final int messaging_text_message_too_long;
    public static final int meters_distance;
    public static final int miles_distance;
    public static final int miles_per_hour_short;
    /**
     * This value checks the counting rule. message_channel_name is 2131887526, and the ten names
     * between take 2131887527 through 2131887536, which leaves 2131887537 for this name.
     */
    public static final int mock_location = 2131887537;
    public static final int mock_location_enable_permissions;
    public static final int mock_location_enable_settings;
    public static final int mock_location_turn_off;
    public static final int mock_location_turn_on;
    public static final int modal_content_descriptor = 2131887542;
    public static final int modal_inner_content_descriptor = 2131887543;
    /**
     * The number jumps from 2131887543 for modal_inner_content_descriptor to 2131887546. Two
     * numbers in between have no name here.
     */
    public static final int mtrl_badge_numberless_content_description = 2131887546;
    public static final int mtrl_chip_close_icon_content_description = 2131887547;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131887548;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131887549;
    public static final int mtrl_picker_a11y_next_month = 2131887550;
    public static final int mtrl_picker_a11y_prev_month = 2131887551;
    public static final int mtrl_picker_announce_current_selection = 2131887552;
    public static final int mtrl_picker_cancel = 2131887553;
    public static final int mtrl_picker_confirm = 2131887554;
    public static final int mtrl_picker_date_header_selected = 2131887555;
    public static final int mtrl_picker_date_header_title = 2131887556;
    public static final int mtrl_picker_date_header_unselected = 2131887557;
    public static final int mtrl_picker_day_of_week_column_header = 2131887558;
    public static final int mtrl_picker_invalid_format = 2131887559;
    public static final int mtrl_picker_invalid_format_example = 2131887560;
    public static final int mtrl_picker_invalid_format_use = 2131887561;
    public static final int mtrl_picker_invalid_range = 2131887562;
    public static final int mtrl_picker_navigate_to_year_description = 2131887563;
    public static final int mtrl_picker_out_of_range = 2131887564;
    public static final int mtrl_picker_range_header_only_end_selected = 2131887565;
    public static final int mtrl_picker_range_header_only_start_selected = 2131887566;
    public static final int mtrl_picker_range_header_selected = 2131887567;
    public static final int mtrl_picker_range_header_title = 2131887568;
    public static final int mtrl_picker_range_header_unselected = 2131887569;
    public static final int mtrl_picker_save = 2131887570;
    public static final int mtrl_picker_text_input_date_hint = 2131887571;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131887572;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131887573;
    public static final int mtrl_picker_text_input_day_abbr = 2131887574;
    public static final int mtrl_picker_text_input_month_abbr = 2131887575;
    public static final int mtrl_picker_text_input_year_abbr = 2131887576;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131887577;
    public static final int mtrl_picker_toggle_to_day_selection = 2131887578;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131887579;
    public static final int mtrl_picker_toggle_to_year_selection = 2131887580;
    public static final int navigation_view_about = 2131887581;
    public static final int navigation_view_all_devices = 2131887582;
    public static final int navigation_view_close;
    public static final int navigation_view_drive_ranking = 2131887584;
    public static final int navigation_view_family_activity = 2131887585;
    public static final int navigation_view_family_pick_me_up = 2131887586;
    public static final int navigation_view_faq = 2131887587;
    public static final int navigation_view_header_create_now = 2131887588;
    public static final int navigation_view_header_create_your_profile = 2131887589;
    public static final int navigation_view_header_edit = 2131887590;
    public static final int navigation_view_install_vpn = 2131887591;
    public static final int navigation_view_invite_family = 2131887592;
    public static final int navigation_view_manage_safety_areas = 2131887593;
    public static final int navigation_view_open;
    public static final int navigation_view_optimize_battery = 2131887595;
    public static final int navigation_view_set_up_home_base = 2131887596;
    public static final int navigation_view_settings = 2131887597;
    public static final int no;
    /**
     * navigation_view_settings is 2131887597 and no follows it, which puts no at 2131887598. The
     * next written value is 2131887658, so 2131887599 through 2131887657 are not named in this
     * class.
     */
    public static final int no_details_dialog_bottom = 2131887658;
    public static final int no_details_dialog_middle = 2131887659;
    public static final int no_details_dialog_top = 2131887660;
    public static final int no_reward_for_delete;
    public static final int no_time_limit_today = 2131887664;
    public static final int not_default_device_description;
    public static final int not_default_device_description_default_profile_location;
    public static final int notification_action_call;
    public static final int notification_action_map;
    public static final int notification_action_sms;
    public static final int notification_battery_percentage;
    public static final int notification_battery_save_change_settings;
    public static final int notification_battery_save_never;
    public static final int notification_battery_save_text;
    public static final int notification_battery_state;
    public static final int notification_check_in;
    public static final int notification_check_in_no_address;
    public static final int notification_device_call_duration;
    public static final int notification_device_call_made;
    public static final int notification_device_call_missed;
    public static final int notification_device_call_received;
    public static final int notification_device_status;
    /**
     * From no_time_limit_today at 2131887664, the seventeen names between fill 2131887665 through
     * 2131887681. This name is 2131887687, so 2131887682 through 2131887686 are skipped.
     */
    public static final int notification_drive_in_drive = 2131887687;
    public static final int notification_drive_maybe_in_drive = 2131887688;
    public static final int notification_family_alert;
    public static final int notification_light_sensor_state;
    public static final int notification_local_vpn_reestablish_foreground_content;
    public static final int notification_local_vpn_reestablish_foreground_title;
    public static final int notification_location_permission_access_background_required_allow_action;
    public static final int notification_location_permission_access_background_required_content;
    public static final int notification_location_permission_access_background_required_dismiss_action;
    public static final int notification_location_update_foreground_content;
    public static final int notification_location_update_foreground_title;
    public static final int notification_pick_me_up_accept_action;
    public static final int notification_pick_me_up_accepted_child;
    public static final int notification_pick_me_up_accepted_parent;
    public static final int notification_pick_me_up_ask_again;
    public static final int notification_pick_me_up_change_request;
    public static final int notification_pick_me_up_child_cancels;
    public static final int notification_pick_me_up_decline_action;
    public static final int notification_pick_me_up_dismiss;
    public static final int notification_pick_me_up_finish_confirmation;
    public static final int notification_pick_me_up_parent_cancels;
    public static final int notification_pick_me_up_parent_declines;
    public static final int notification_pick_me_up_text;
    public static final int notification_pick_me_up_title;
    public static final int notification_pick_me_up_unanswered;
    public static final int notification_ring_dismiss_action;
    public static final int notification_ring_text;
    public static final int notification_safe_zone_in;
    public static final int notification_safe_zone_out;
    public static final int notification_safe_zone_title;
    public static final int notification_service_location_off;
    public static final int notification_service_update_required;
    public static final int notification_service_wifi_settings;
    public static final int notification_trip_detected_text;
    /**
     * Counting on from notification_drive_maybe_in_drive at 2131887688, the thirty-two names
     * between reach 2131887720. That makes this name 2131887721 with no gap, and the name stays
     * exactly as written.
     */
    public static final int null_ = 2131887721;
    public static final int occupant_type_description;
    public static final int occupant_type_driver_description;
    public static final int occupant_type_driver_name;
    public static final int occupant_type_passenger_description;
    public static final int occupant_type_passenger_name;
    public static final int offtime_dashboard_degraded_description;
    public static final int offtime_dashboard_degraded_title;
    public static final int offtime_dashboard_pedning_description;
    public static final int offtime_dashboard_start_end_time;
    /**
     * Nine names follow null_ at 2131887721 and end at 2131887730. This name is 2131887732, so
     * 2131887731 is skipped.
     */
    public static final int offtimes_create_from_existing = 2131887732;
    public static final int offtimes_end = 2131887733;
    public static final int offtimes_start = 2131887734;
    public static final int offtimes_toolbar_create_new = 2131887735;
    public static final int offtimes_toolbar_title;
    public static final int ok;
    public static final int open = 2131887738;
    public static final int or = 2131887739;
    public static final int overlay_permission_activate_button = 2131887740;
    public static final int overlay_permission_description;
    public static final int overlay_permission_dialog_description;
    public static final int overlay_permission_dialog_title;
    public static final int overlay_permission_set_later_button = 2131887744;
    public static final int overlay_permission_title;
    public static final int own_profile_create_choose_an_avatar = 2131887746;
    public static final int own_profile_create_choose_avatar = 2131887747;
    public static final int own_profile_create_choose_library = 2131887748;
    public static final int own_profile_create_description;
    public static final int own_profile_create_description_text_view = 2131887750;
    public static final int own_profile_create_name_avatar = 2131887751;
    public static final int own_profile_create_name_hint;
    public static final int own_profile_create_phone_number_hint = 2131887753;
    public static final int own_profile_create_profile_button_text;
    public static final int own_profile_create_profile_created_message = 2131887755;
    public static final int own_profile_create_profile_toast_message;
    public static final int own_profile_create_skip_button_text;
    public static final int own_profile_create_take_photo = 2131887758;
    public static final int own_profile_create_title;
    public static final int own_profile_create_title_text_view = 2131887760;
    public static final int own_profile_edit_profile_photo_content_description;
    public static final int own_profile_explanation_body_description = 2131887762;
    public static final int own_profile_explanation_child_device_text = 2131887763;
    public static final int own_profile_explanation_continue_button = 2131887764;
    public static final int own_profile_explanation_title_description = 2131887765;
    public static final int parental_consent_agree = 2131887766;
    /**
     * parental_consent_agree is 2131887766 and this name is 2131887768. 2131887767 has no name
     * here, so the two are not adjacent numbers even though they are adjacent lines.
     */
    public static final int parental_consent_decline = 2131887768;
    public static final int parental_consent_decline_description;
    public static final int parental_consent_decline_title = 2131887770;
    public static final int parental_consent_description;
    /**
     * parental_consent_decline_title is 2131887770, and the one name between would be 2131887771.
     * This name is 2131887773, which leaves 2131887772 unnamed.
     */
    public static final int parental_consent_title = 2131887773;
    public static final int parental_control_category_age_level_adult_description_text;
    public static final int parental_control_category_age_level_kid_description_text;
    public static final int parental_control_category_age_level_none_description_text;
    public static final int parental_control_category_age_level_none_text;
    /**
     * Four names follow 2131887773 and fill 2131887774 through 2131887777. This name is
     * 2131887779, so 2131887778 is skipped.
     */
    public static final int parental_control_category_age_level_pre_teen_content_description = 2131887779;
    public static final int parental_control_category_age_level_pre_teen_text = 2131887780;
    public static final int parental_control_category_age_level_teen_description_text;
    public static final int parental_control_category_age_level_teen_text;
    public static final int parental_control_category_age_level_young_child_text;
    public static final int parental_control_category_continue_button_text;
    public static final int parental_control_category_empty_list_description;
    public static final int parental_control_category_empty_list_title = 2131887786;
    public static final int parental_control_category_facebook_instagram_message;
    public static final int parental_control_category_facebook_instagram_title;
    public static final int parental_control_category_header_text;
    public static final int parental_control_category_list_title;
    public static final int parental_control_category_platforms_header_text;
    public static final int parental_control_category_privacy_and_safety_header_text;
    public static final int parental_control_category_safe_search_message;
    public static final int parental_control_category_save_button_text;
    /**
     * Every written value in this class is distinct and strictly ascending in name order. Any new
     * value has to keep both properties, or two names would become indistinguishable wherever they
     * are compared by number.
     */
    public static final int parental_control_category_state_allowed;
}
