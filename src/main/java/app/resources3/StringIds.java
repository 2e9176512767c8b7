/*
 * Gives names to int values through public static final int fields on one final class that has no
 * methods, so callers can only read these fields. The values climb as the names advance in
 * character-code order, and that order puts '_' and digits before lower-case letters and
 * upper-case letters before lower-case ones. The run of values has gaps, so a value cannot be
 * found by adding an offset to a neighbour. Every field but one is set from a literal, which makes
 * it a compile-time constant that is inlined into each class that reads it. The one exception gets
 * its value in the static initializer at the end, so readers fetch it through the field at run
 * time.
 */
package app.resources3;

/**
 * Marked final, so no subclass can add or hide fields. No constructor is declared, so Java
 * supplies a public no-argument one; an instance would hold no state, because every member is
 * static.
 */
public final class StringIds {
    /**
     * This is the lowest value in the class, and the abc_ names that follow take 27 consecutive
     * values, from 2131886218 to 2131886244. Because it is set from a literal, the number is
     * inlined into each class that reads it, and editing it here reaches those readers only when
     * they are recompiled. Reading a constant like this one does not run the static initializer at
     * the end of the class.
     */
    public static final int abc_action_bar_home_description = 2131886218;

    public static final int abc_action_bar_up_description = 2131886219;

    public static final int abc_action_menu_overflow_description = 2131886220;

    public static final int abc_action_mode_done = 2131886221;

    public static final int abc_activity_chooser_view_see_all = 2131886222;

    public static final int abc_activitychooserview_choose_application = 2131886223;

    public static final int abc_capital_off = 2131886224;

    public static final int abc_capital_on = 2131886225;

    public static final int abc_menu_alt_shortcut_label = 2131886226;

    public static final int abc_menu_ctrl_shortcut_label = 2131886227;

    public static final int abc_menu_delete_shortcut_label = 2131886228;

    public static final int abc_menu_enter_shortcut_label = 2131886229;

    public static final int abc_menu_function_shortcut_label = 2131886230;

    public static final int abc_menu_meta_shortcut_label = 2131886231;

    public static final int abc_menu_shift_shortcut_label = 2131886232;

    public static final int abc_menu_space_shortcut_label = 2131886233;

    public static final int abc_menu_sym_shortcut_label = 2131886234;

    public static final int abc_prepend_shortcut_label = 2131886235;

    public static final int abc_search_hint = 2131886236;

    public static final int abc_searchview_description_clear = 2131886237;

    public static final int abc_searchview_description_query = 2131886238;

    public static final int abc_searchview_description_search = 2131886239;

    public static final int abc_searchview_description_submit = 2131886240;

    public static final int abc_searchview_description_voice = 2131886241;

    public static final int abc_shareactionprovider_share_with = 2131886242;

    public static final int abc_shareactionprovider_share_with_application = 2131886243;

    public static final int abc_toolbar_collapse_description = 2131886244;

    /**
     * The about_activity_, about_ and about_version names take 11 consecutive values, 2131886245
     * to 2131886255. The value directly after abc_toolbar_collapse_description's 2131886244 is
     * 2131886245, so this block touches the one before it with no gap.
     */
    public static final int about_activity_copyright_description = 2131886245;

    public static final int about_activity_faq = 2131886246;

    public static final int about_activity_libraries = 2131886247;

    public static final int about_activity_privacy_policy = 2131886248;

    public static final int about_activity_rate_us = 2131886249;

    public static final int about_activity_signature = 2131886250;

    public static final int about_activity_terms_and_conditions = 2131886251;

    public static final int about_activity_toolbar_title = 2131886252;

    public static final int about_safepath_content_description = 2131886253;

    public static final int about_smith_micro_content_description = 2131886254;

    public static final int about_version = 2131886255;

    /**
     * The value jumps from about_version's 2131886255 to 2131886257 here. No field in this class
     * holds 2131886256, so stepping through values one at a time from an earlier field does not
     * land on a field at every step.
     */
    public static final int accessibility_overlay_app_status_off = 2131886257;

    public static final int accessibility_overlay_app_status_on = 2131886258;

    public static final int accessibility_overlay_button = 2131886259;

    public static final int accessibility_overlay_title = 2131886260;

    public static final int accessibility_service_description = 2131886261;

    public static final int accessibility_setup_dialog_description = 2131886262;

    public static final int accessibility_setup_dialog_title = 2131886263;

    public static final int accessibility_setup_info_four = 2131886264;

    public static final int accessibility_setup_info_one = 2131886265;

    public static final int accessibility_setup_info_three = 2131886266;

    public static final int accessibility_setup_info_two = 2131886267;

    public static final int accessibility_setup_number_four = 2131886268;

    public static final int accessibility_setup_number_one = 2131886269;

    public static final int accessibility_setup_number_three = 2131886270;

    public static final int accessibility_setup_number_two = 2131886271;

    public static final int accessibility_setup_open_settings = 2131886272;

    public static final int accessibility_setup_title = 2131886273;

    /**
     * The account_ names from here to account_settings_push_notifications take 55 names and 55
     * consecutive values, 2131886274 to 2131886328. Inside the run, account_password (2131886275)
     * comes before account_password_mismatch (2131886276), because a name sorts before any longer
     * name it is a prefix of.
     */
    public static final int account_invalid_password = 2131886274;

    public static final int account_password = 2131886275;

    public static final int account_password_mismatch = 2131886276;

    public static final int account_same_password = 2131886277;

    public static final int account_settings_account_section = 2131886278;

    public static final int account_settings_auth_download_information_continue = 2131886279;

    public static final int account_settings_auth_download_information_description = 2131886280;

    public static final int account_settings_auth_download_information_title = 2131886281;

    public static final int account_settings_change_password = 2131886282;

    public static final int account_settings_change_password_header = 2131886283;

    public static final int account_settings_deactivate_account_continue = 2131886284;

    public static final int account_settings_deactivate_account_deactivate = 2131886285;

    public static final int account_settings_deactivate_account_description = 2131886286;

    public static final int account_settings_deactivate_account_dialog_message = 2131886287;

    public static final int account_settings_deactivate_account_dialog_title = 2131886288;

    public static final int account_settings_deactivate_account_password_screen_description = 2131886289;

    public static final int account_settings_deactivate_account_sent = 2131886290;

    public static final int account_settings_deactivate_account_title = 2131886291;

    public static final int account_settings_delete_dialog_message = 2131886292;

    public static final int account_settings_delete_dialog_title = 2131886293;

    public static final int account_settings_delete_location_data_delete = 2131886294;

    public static final int account_settings_delete_location_data_deleted = 2131886295;

    public static final int account_settings_delete_location_data_description = 2131886296;

    public static final int account_settings_delete_location_data_title = 2131886297;

    public static final int account_settings_delete_location_error_authentication = 2131886298;

    public static final int account_settings_delete_location_error_authentication_title = 2131886299;

    public static final int account_settings_delete_location_forgot_password = 2131886300;

    public static final int account_settings_download_information_description = 2131886301;

    public static final int account_settings_download_information_download = 2131886302;

    public static final int account_settings_download_information_download_complete = 2131886303;

    public static final int account_settings_download_information_title = 2131886304;

    public static final int account_settings_general_section = 2131886305;

    public static final int account_settings_hb_are_you_sure = 2131886306;

    public static final int account_settings_hb_disable = 2131886307;

    public static final int account_settings_hb_disable_confirmation = 2131886308;

    public static final int account_settings_hb_enable = 2131886309;

    public static final int account_settings_hb_enable_description = 2131886310;

    public static final int account_settings_hb_enable_title = 2131886311;

    public static final int account_settings_hb_firmware_version = 2131886312;

    public static final int account_settings_hb_pair_with_wifi = 2131886313;

    public static final int account_settings_hb_paired_wifi = 2131886314;

    public static final int account_settings_hb_reboot = 2131886315;

    public static final int account_settings_hb_reboot_error_message = 2131886316;

    public static final int account_settings_hb_reboot_error_title = 2131886317;

    public static final int account_settings_hb_reboot_title = 2131886318;

    public static final int account_settings_hb_remove = 2131886319;

    public static final int account_settings_hb_section_title = 2131886320;

    public static final int account_settings_hb_update_wifi = 2131886321;

    public static final int account_settings_privacy = 2131886322;

    public static final int account_settings_privacy_deactivate_family_account = 2131886323;

    public static final int account_settings_privacy_delete_location_data = 2131886324;

    public static final int account_settings_privacy_download_personal_information = 2131886325;

    public static final int account_settings_privacy_policy = 2131886326;

    public static final int account_settings_privacy_toolbar_title = 2131886327;

    public static final int account_settings_push_notifications = 2131886328;

    /**
     * After push_notifications at 2131886328, account_settings_security takes 2131886333, which
     * skips four values, 2131886329 to 2131886332. Four more are skipped before
     * account_settings_toolbar_title at 2131886338. Names in between by spelling would still have
     * to keep the rising order.
     */
    public static final int account_settings_security = 2131886333;

    public static final int account_settings_toolbar_title = 2131886338;

    public static final int activity_recognition_permission_allow_now_button = 2131886343;

    public static final int activity_recognition_permission_description = 2131886344;

    public static final int activity_recognition_permission_set_later_button = 2131886345;

    public static final int activity_recognition_permission_set_later_dialog_description = 2131886346;

    public static final int activity_recognition_permission_set_later_dialog_title = 2131886347;

    public static final int activity_recognition_permission_title = 2131886348;

    public static final int add_member_profile_title = 2131886349;

    /**
     * alarms_add_alarm takes 2131886351, and add_member_profile_title has 2131886349, so
     * 2131886350 is held by no field here. The alarms_ names then run to 2131886359 without a gap.
     */
    public static final int alarms_add_alarm = 2131886351;

    public static final int alarms_alarm_manager = 2131886352;

    public static final int alarms_edit_alarm = 2131886353;

    public static final int alarms_insert_a_name = 2131886354;

    public static final int alarms_no_alarms_message = 2131886355;

    public static final int alarms_occurs_every = 2131886356;

    public static final int alarms_save = 2131886357;

    public static final int alarms_set_time = 2131886358;

    public static final int alarms_too_many_alarms_message = 2131886359;

    /**
     * The alerts_channel_ triple takes description, id and name in that order at 2131886360,
     * 2131886361 and 2131886362. The same description, id, name order on consecutive values recurs
     * for the location_, message_, parental_controls_, protection_, sync_ and vpn_ channel triples
     * further down.
     */
    public static final int alerts_channel_description = 2131886360;

    public static final int alerts_channel_id = 2131886361;

    public static final int alerts_channel_name = 2131886362;

    public static final int app_name = 2131886363;

    public static final int app_upgrade_required_button_text = 2131886365;

    public static final int app_upgrade_required_new_version_message = 2131886366;

    public static final int app_upgrade_required_new_version_title = 2131886367;

    /**
     * This is the widest gap near the top. app_upgrade_required_new_version_title stops at
     * 2131886367 and area_management_area_name_hint starts at 2131886419, so the 51 values from
     * 2131886368 to 2131886418 belong to no field here. The area_management_ names then fill
     * 2131886419 to 2131886436 with 18 consecutive values.
     */
    public static final int area_management_area_name_hint = 2131886419;

    public static final int area_management_area_name_missing = 2131886420;

    public static final int area_management_cannot_overlap_warning = 2131886421;

    public static final int area_management_circle_content_description = 2131886422;

    public static final int area_management_clear_button_description = 2131886423;

    public static final int area_management_delete_area_dialog_content = 2131886424;

    public static final int area_management_delete_area_dialog_message = 2131886425;

    public static final int area_management_delete_area_dialog_title = 2131886426;

    public static final int area_management_edit_area_title = 2131886427;

    /**
     * The order here follows spelling, not meaning. maximum_radius (2131886428) comes before
     * minimum_radius (2131886429) because 'a' sorts before 'i'. The warning_bubble_ and warning_
     * pairs repeat that maximum-then-minimum order at 2131886433/34 and 2131886435/36.
     */
    public static final int area_management_maximum_radius = 2131886428;

    public static final int area_management_minimum_radius = 2131886429;

    public static final int area_management_new_area_title = 2131886430;

    public static final int area_management_no_location_found_for_address = 2131886431;

    public static final int area_management_search_address_hint = 2131886432;

    public static final int area_management_warning_bubble_maximum_radius = 2131886433;

    public static final int area_management_warning_bubble_minimum_radius = 2131886434;

    public static final int area_management_warning_maximum_radius = 2131886435;

    public static final int area_management_warning_minimum_radius = 2131886436;

    public static final int assign_devices_help_android_10_title = 2131886437;

    /**
     * The numbered description_ names take 2131886438 to 2131886441. With one-digit suffixes,
     * character order and numeric order agree, so _1 to _4 rise one by one. Under the same rule, a
     * two-digit suffix such as _10 would sort between _1 and _2.
     */
    public static final int assign_devices_help_description_1 = 2131886438;

    public static final int assign_devices_help_description_2 = 2131886439;

    public static final int assign_devices_help_description_3 = 2131886440;

    public static final int assign_devices_help_description_4 = 2131886441;

    public static final int assign_devices_help_device_distinction_title = 2131886442;

    public static final int assign_devices_help_kid_app_title = 2131886443;

    public static final int assign_devices_help_unsupported_devices_title = 2131886444;

    public static final int auto_reset_activate_button = 2131886445;

    public static final int auto_reset_activate_later_button = 2131886446;

    public static final int auto_reset_activate_later_button_content_description = 2131886447;

    public static final int auto_reset_permission_description = 2131886448;

    public static final int auto_reset_permission_title = 2131886449;

    public static final int avatar_select_image = 2131886450;

    public static final int avatars_select_avatar = 2131886451;

    public static final int avatars_toolbar_title = 2131886452;

    public static final int background_location_permission_dialog_activate_later_button = 2131886454;

    public static final int background_location_permission_dialog_activate_later_button_content_description = 2131886455;

    public static final int background_location_permission_dialog_allow_now_button = 2131886456;

    public static final int background_location_permission_dialog_title = 2131886457;

    /**
     * battery_permission_setup_change_now takes 2131886460. The background_location_ names end at
     * 2131886457, so 2131886458 and 2131886459 have no field here. background_location_ itself
     * begins one value past a gap at 2131886453.
     */
    public static final int battery_permission_setup_change_now = 2131886460;

    public static final int battery_permission_setup_description = 2131886461;

    public static final int battery_permission_setup_skip = 2131886462;

    public static final int battery_permission_setup_title = 2131886463;

    /**
     * The seven battery_state_ names take 2131886464 to 2131886470 in spelling order:
     * charge_complete, charging, damaged, low_battery, normal, not_installed, unknown.
     * charge_complete comes before charging because 'e' sorts before 'i'. A mapping that reaches a
     * state by adding an index to the first value would have to use this alphabetical order.
     */
    public static final int battery_state_charge_complete = 2131886464;

    public static final int battery_state_charging = 2131886465;

    public static final int battery_state_damaged = 2131886466;

    public static final int battery_state_low_battery = 2131886467;

    public static final int battery_state_normal = 2131886468;

    public static final int battery_state_not_installed = 2131886469;

    public static final int battery_state_unknown = 2131886470;

    public static final int bedtime_dashboard_active_description = 2131886471;

    public static final int bedtime_dashboard_degraded_description = 2131886472;

    public static final int bedtime_dashboard_degraded_title = 2131886473;

    /**
     * hours_label (2131886474) and mins_label (2131886475) are adjacent. pending_description
     * (2131886476) sorts between mins_ and secs_, so secs_label lands at 2131886477 and the three
     * unit labels do not form one unbroken run.
     */
    public static final int bedtime_dashboard_hours_label = 2131886474;

    public static final int bedtime_dashboard_mins_label = 2131886475;

    public static final int bedtime_dashboard_pending_description = 2131886476;

    public static final int bedtime_dashboard_secs_label = 2131886477;

    /**
     * The value jumps from bedtime_dashboard_secs_label's 2131886477 to 2131886489 here. The
     * eleven values 2131886478 to 2131886488 are held by no field in this class.
     */
    public static final int call_history_no_calls = 2131886489;

    public static final int call_history_title = 2131886490;

    public static final int camera_denied_explanation_description = 2131886491;

    public static final int camera_denied_explanation_title = 2131886492;

    public static final int camera_denied_fragment_toolbar_title = 2131886493;

    public static final int cancel = 2131886494;

    /**
     * cancel holds 2131886494, so center_map skips 2131886495. The change_password_ names then
     * start at 2131886497 right after it.
     */
    public static final int center_map = 2131886496;

    public static final int change_password_button = 2131886497;

    public static final int change_password_change_button = 2131886498;

    public static final int change_password_change_success = 2131886499;

    public static final int change_password_current_invalid_password = 2131886500;

    public static final int change_password_invalid_password = 2131886501;

    public static final int change_password_not_match = 2131886502;

    public static final int change_password_same = 2131886503;

    public static final int change_password_short_password = 2131886504;

    public static final int change_password_subtitle = 2131886505;

    public static final int change_password_toolbar_title = 2131886506;

    public static final int change_phone_number_fragment_button = 2131886507;

    public static final int change_phone_number_fragment_title = 2131886508;

    public static final int change_phone_number_fragment_toolbar_title = 2131886509;

    public static final int change_phone_number_verification_fragment_button = 2131886510;

    public static final int change_phone_number_verification_fragment_description = 2131886511;

    public static final int change_phone_number_verification_fragment_description_link = 2131886512;

    public static final int change_phone_number_verification_fragment_hint = 2131886513;

    public static final int change_phone_number_verification_fragment_sent_toast = 2131886514;

    public static final int change_phone_number_verification_fragment_success_toast = 2131886515;

    public static final int change_phone_number_verification_fragment_title = 2131886516;

    public static final int change_phone_number_verification_fragment_toolbar_title = 2131886517;

    public static final int change_price_plan_bottom_description = 2131886518;

    public static final int change_price_plan_button_description = 2131886519;

    public static final int change_price_plan_learn_more_description = 2131886520;

    public static final int change_price_plan_toolbar_title = 2131886521;

    public static final int change_price_plan_top_description = 2131886522;

    public static final int change_price_plan_top_title = 2131886523;

    public static final int change_profile_phone_number_fragment_button = 2131886524;

    public static final int change_profile_phone_number_fragment_description = 2131886525;

    /**
     * check_in_button takes 2131886531. change_profile_phone_number_fragment_description ends the
     * change_ names at 2131886525, so five values, 2131886526 to 2131886530, sit between them with
     * no field.
     */
    public static final int check_in_button = 2131886531;

    public static final int check_in_invalid_data = 2131886532;

    public static final int check_in_successfully_sent = 2131886533;

    public static final int check_in_tell_your_family = 2131886534;

    public static final int check_in_toolbar_title = 2131886535;

    /**
     * The child_ names from here to child_time_limits_toolbar_title take 46 names and 46
     * consecutive values, 2131886536 to 2131886581. The sort runs over whole names, so
     * child_confirm_ comes before child_dashboard_ and child_device_.
     */
    public static final int child_confirm_button_accept = 2131886536;

    public static final int child_confirm_button_decline = 2131886537;

    public static final int child_confirm_description = 2131886538;

    public static final int child_confirm_title = 2131886539;

    public static final int child_confirm_toolbar_title = 2131886540;

    /**
     * The four age levels take 2131886541 to 2131886544 in spelling order: none, pre_teen, teen,
     * young_child. The order of these values follows the letters, not any order of age.
     */
    public static final int child_dashboard_age_level_none = 2131886541;

    public static final int child_dashboard_age_level_pre_teen = 2131886542;

    public static final int child_dashboard_age_level_teen = 2131886543;

    public static final int child_dashboard_age_level_young_child = 2131886544;

    public static final int child_dashboard_check_in = 2131886545;

    public static final int child_dashboard_family_alert = 2131886546;

    public static final int child_dashboard_info_devices = 2131886547;

    public static final int child_dashboard_info_filter_level = 2131886548;

    public static final int child_dashboard_info_status = 2131886549;

    public static final int child_dashboard_status_bedtime = 2131886550;

    public static final int child_dashboard_status_normal = 2131886551;

    public static final int child_dashboard_status_off_time = 2131886552;

    public static final int child_dashboard_status_paused = 2131886553;

    public static final int child_dashboard_status_sos = 2131886554;

    public static final int child_dashboard_status_time_limit = 2131886555;

    public static final int child_dashboard_time_separator = 2131886556;

    public static final int child_dashboard_unmanaged_dash_value = 2131886557;

    public static final int child_device_welcome_screen_bedtime_description = 2131886558;

    public static final int child_device_welcome_screen_bedtime_subtitle = 2131886559;

    public static final int child_device_welcome_screen_continue_button = 2131886560;

    public static final int child_device_welcome_screen_location_description = 2131886561;

    public static final int child_device_welcome_screen_location_subtitle = 2131886562;

    public static final int child_device_welcome_screen_rewards_description = 2131886563;

    public static final int child_device_welcome_screen_rewards_subtitle = 2131886564;

    public static final int child_device_welcome_screen_time_description = 2131886565;

    public static final int child_device_welcome_screen_time_subtitle = 2131886566;

    public static final int child_device_welcome_screen_title = 2131886567;

    public static final int child_presentation_bedtime_slide_description = 2131886568;

    public static final int child_presentation_bedtime_slide_title = 2131886569;

    public static final int child_presentation_continue_button = 2131886570;

    public static final int child_presentation_location_slide_description = 2131886571;

    public static final int child_presentation_location_slide_title = 2131886572;

    public static final int child_presentation_rewards_slide_description = 2131886573;

    public static final int child_presentation_rewards_slide_title = 2131886574;

    public static final int child_presentation_screen_time_slide_description = 2131886575;

    public static final int child_presentation_screen_time_slide_title = 2131886576;

    public static final int child_presentation_title = 2131886577;

    public static final int child_profile_explanation_body_description = 2131886578;

    public static final int child_profile_explanation_continue_button = 2131886579;

    public static final int child_profile_explanation_title_description = 2131886580;

    public static final int child_time_limits_toolbar_title = 2131886581;

    /**
     * choose_avatar_title takes 2131886583. child_time_limits_toolbar_title has 2131886581, so
     * 2131886582 belongs to no field here.
     */
    public static final int choose_avatar_title = 2131886583;

    /**
     * The classification_type_ names form one unbroken block of 99 names on the 99 values
     * 2131886584 to 2131886682, ordered by spelling from alarm to wifi_extender. Inside it, wifi
     * (2131886681) comes before wifi_extender (2131886682), because a name sorts before any name
     * it is a prefix of.
     */
    public static final int classification_type_alarm = 2131886584;

    public static final int classification_type_appliance = 2131886585;

    public static final int classification_type_arduino = 2131886586;

    public static final int classification_type_baby_monitor = 2131886587;

    public static final int classification_type_barcode = 2131886588;

    public static final int classification_type_battery = 2131886589;

    public static final int classification_type_bell = 2131886590;

    public static final int classification_type_car = 2131886591;

    public static final int classification_type_circuit_card = 2131886592;

    public static final int classification_type_cleaner = 2131886593;

    public static final int classification_type_clock = 2131886594;

    public static final int classification_type_cloud = 2131886595;

    public static final int classification_type_communication = 2131886596;

    public static final int classification_type_computer = 2131886597;

    public static final int classification_type_control_panel = 2131886598;

    public static final int classification_type_database = 2131886599;

    public static final int classification_type_desktop = 2131886600;

    public static final int classification_type_disc_player = 2131886601;

    public static final int classification_type_domain_server = 2131886602;

    public static final int classification_type_domotz_box = 2131886603;

    public static final int classification_type_electric = 2131886604;

    public static final int classification_type_ereader = 2131886605;

    public static final int classification_type_file_server = 2131886606;

    public static final int classification_type_fingbox = 2131886607;

    public static final int classification_type_firewall = 2131886608;

    public static final int classification_type_fridge = 2131886609;

    public static final int classification_type_game_console = 2131886610;

    public static final int classification_type_garage = 2131886611;

    public static final int classification_type_gateway = 2131886612;

    public static final int classification_type_generic = 2131886613;

    public static final int classification_type_health_monitor = 2131886614;

    public static final int classification_type_heating = 2131886615;

    public static final int classification_type_humidity = 2131886616;

    public static final int classification_type_ipod = 2131886617;

    public static final int classification_type_key_lock = 2131886618;

    public static final int classification_type_laptop = 2131886619;

    public static final int classification_type_light = 2131886620;

    public static final int classification_type_loudspeaker = 2131886621;

    public static final int classification_type_mail_server = 2131886622;

    public static final int classification_type_media_player = 2131886623;

    public static final int classification_type_microphone = 2131886624;

    public static final int classification_type_mobile = 2131886625;

    public static final int classification_type_modem = 2131886626;

    public static final int classification_type_motion_detector = 2131886627;

    public static final int classification_type_music = 2131886628;

    public static final int classification_type_nas_storage = 2131886629;

    public static final int classification_type_network_appliance = 2131886630;

    public static final int classification_type_pet_monitor = 2131886631;

    public static final int classification_type_phone = 2131886632;

    public static final int classification_type_photo_camera = 2131886633;

    public static final int classification_type_photos = 2131886634;

    public static final int classification_type_poe_plug = 2131886635;

    public static final int classification_type_pos = 2131886636;

    public static final int classification_type_power_system = 2131886637;

    public static final int classification_type_printer = 2131886638;

    public static final int classification_type_processor = 2131886639;

    public static final int classification_type_projector = 2131886640;

    public static final int classification_type_proxy_server = 2131886641;

    public static final int classification_type_radio = 2131886642;

    public static final int classification_type_raspberry = 2131886643;

    public static final int classification_type_remote_control = 2131886644;

    public static final int classification_type_rfid = 2131886645;

    public static final int classification_type_robot = 2131886646;

    public static final int classification_type_router = 2131886647;

    public static final int classification_type_satellite = 2131886648;

    public static final int classification_type_scale = 2131886649;

    public static final int classification_type_scanner = 2131886650;

    public static final int classification_type_sensor = 2131886651;

    public static final int classification_type_server = 2131886652;

    public static final int classification_type_sleep = 2131886653;

    public static final int classification_type_small_cell = 2131886654;

    public static final int classification_type_smart_controller = 2131886655;

    public static final int classification_type_smart_home = 2131886656;

    public static final int classification_type_smart_meter = 2131886657;

    public static final int classification_type_smart_plug = 2131886658;

    public static final int classification_type_smoke = 2131886659;

    public static final int classification_type_solar_panel = 2131886660;

    public static final int classification_type_sound_system = 2131886661;

    public static final int classification_type_sprinkler = 2131886662;

    public static final int classification_type_stb = 2131886663;

    public static final int classification_type_streaming_dongle = 2131886664;

    public static final int classification_type_surveillance_camera = 2131886665;

    public static final int classification_type_switch = 2131886666;

    public static final int classification_type_tablet = 2131886667;

    public static final int classification_type_television = 2131886668;

    public static final int classification_type_terminal = 2131886669;

    public static final int classification_type_thermostat = 2131886670;

    public static final int classification_type_toy = 2131886671;

    public static final int classification_type_usb = 2131886672;

    public static final int classification_type_virtual_machine = 2131886673;

    public static final int classification_type_voice_control = 2131886674;

    public static final int classification_type_vpn = 2131886675;

    public static final int classification_type_washer = 2131886676;

    public static final int classification_type_watch = 2131886677;

    public static final int classification_type_wearable = 2131886678;

    public static final int classification_type_weather_station = 2131886679;

    public static final int classification_type_web_server = 2131886680;

    public static final int classification_type_wifi = 2131886681;

    public static final int classification_type_wifi_extender = 2131886682;

    /**
     * close takes 2131886684, one past a gap: the classification_type_ block ends at 2131886682,
     * so 2131886683 has no field here.
     */
    public static final int close = 2131886684;

    public static final int collapse_map = 2131886685;

    public static final int coming_soon_popup_content_description = 2131886687;

    public static final int coming_soon_popup_description = 2131886688;

    public static final int coming_soon_popup_title = 2131886689;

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

    public static final int common_open_on_phone = 2131886705;

    public static final int common_signin_button_text = 2131886706;

    public static final int common_signin_button_text_long = 2131886707;

    /**
     * contact_list_add_contact takes 2131886710, and the preceding common_ name ends at
     * 2131886707, so 2131886708 and 2131886709 belong to no field. The contact_list_ names then
     * run unbroken to 2131886724.
     */
    public static final int contact_list_add_contact = 2131886710;

    public static final int contact_list_add_primary_contact = 2131886711;

    public static final int contact_list_edit_contact = 2131886712;

    public static final int contact_list_edit_primary_contact = 2131886713;

    public static final int contact_list_invite_family_member = 2131886714;

    public static final int contact_list_max_contacts_exceeded = 2131886715;

    public static final int contact_list_other_contacts_empty_degraded = 2131886716;

    public static final int contact_list_other_contacts_title = 2131886717;

    public static final int contact_list_primary_contact_degraded_not_defined = 2131886718;

    public static final int contact_list_primary_contact_delete = 2131886719;

    public static final int contact_list_primary_contact_edit = 2131886720;

    public static final int contact_list_primary_contact_title = 2131886721;

    public static final int contact_list_save_contact = 2131886722;

    public static final int contact_list_toolbar_title = 2131886723;

    public static final int contact_list_top_description = 2131886724;

    public static final int contacts_first_tab_empty = 2131886725;

    public static final int contacts_header_first_tab = 2131886726;

    public static final int contacts_header_second_tab = 2131886727;

    public static final int contacts_second_tab_empty = 2131886728;

    /**
     * After contacts_second_tab_empty at 2131886728, country_code_popup_cancel takes 2131886733,
     * which skips the four values 2131886729 to 2131886732.
     */
    public static final int country_code_popup_cancel = 2131886733;

    public static final int country_code_popup_title = 2131886734;

    /**
     * The create_off_time_ names take 18 consecutive values, 2131886735 to 2131886752.
     * create_off_time_time (2131886749) comes before time_message and time_title, and all three
     * come before title (2131886752), because "time" sorts before "title" ('m' before 't').
     */
    public static final int create_off_time_back_message = 2131886735;

    public static final int create_off_time_back_title = 2131886736;

    public static final int create_off_time_clear_content_description = 2131886737;

    public static final int create_off_time_days = 2131886738;

    public static final int create_off_time_delete = 2131886739;

    public static final int create_off_time_delete_message = 2131886740;

    public static final int create_off_time_delete_title = 2131886741;

    public static final int create_off_time_end = 2131886742;

    public static final int create_off_time_hint = 2131886743;

    public static final int create_off_time_overlap_bedtime_message = 2131886744;

    public static final int create_off_time_overlap_message = 2131886745;

    public static final int create_off_time_overlap_title = 2131886746;

    public static final int create_off_time_save = 2131886747;

    public static final int create_off_time_start = 2131886748;

    public static final int create_off_time_time = 2131886749;

    public static final int create_off_time_time_message = 2131886750;

    public static final int create_off_time_time_title = 2131886751;

    public static final int create_off_time_title = 2131886752;

    public static final int create_or_join_account_description = 2131886753;

    public static final int create_or_join_family_account = 2131886754;

    public static final int create_or_join_family_description = 2131886755;

    public static final int create_or_join_new_account = 2131886756;

    public static final int create_or_join_new_account_from_adult = 2131886757;

    public static final int create_or_join_your_family = 2131886758;

    public static final int crop_error = 2131886759;

    public static final int crop_toolbar_title = 2131886760;

    public static final int date_time_preposition = 2131886761;

    /**
     * The seven short day abbreviations follow spelling order, not week order: friday 2131886762,
     * monday 2131886763, saturday 2131886764, sunday 2131886765, thursday 2131886766, tuesday
     * 2131886767, wednesday 2131886768. Code that starts from a weekday number cannot reach the
     * right field by adding that number to the first value here.
     */
    public static final int day_of_week_short_abbreviation_friday = 2131886762;

    public static final int day_of_week_short_abbreviation_monday = 2131886763;

    public static final int day_of_week_short_abbreviation_saturday = 2131886764;

    public static final int day_of_week_short_abbreviation_sunday = 2131886765;

    public static final int day_of_week_short_abbreviation_thursday = 2131886766;

    public static final int day_of_week_short_abbreviation_tuesday = 2131886767;

    public static final int day_of_week_short_abbreviation_wednesday = 2131886768;

    /**
     * The three-letter set repeats the same seven days in the same order, starting just after the
     * short set ends at 2131886768. So for any day the two values differ by exactly 7: friday is
     * 2131886762 in the short set and 2131886769 here, and wednesday is 2131886768 and 2131886775.
     */
    public static final int day_of_week_three_letter_abbreviation_friday = 2131886769;

    public static final int day_of_week_three_letter_abbreviation_monday = 2131886770;

    public static final int day_of_week_three_letter_abbreviation_saturday = 2131886771;

    public static final int day_of_week_three_letter_abbreviation_sunday = 2131886772;

    public static final int day_of_week_three_letter_abbreviation_thursday = 2131886773;

    public static final int day_of_week_three_letter_abbreviation_tuesday = 2131886774;

    public static final int day_of_week_three_letter_abbreviation_wednesday = 2131886775;

    public static final int decline = 2131886776;

    public static final int default_device_button = 2131886777;

    public static final int default_device_description = 2131886778;

    public static final int default_device_description_default_profile_location = 2131886779;

    public static final int default_device_set_default = 2131886780;

    public static final int default_device_title = 2131886781;

    public static final int default_device_toolbar = 2131886782;

    /**
     * default_progressbar takes 2131886784, which skips 2131886783 after default_device_toolbar.
     * delete_device_dialog_content then takes 2131886786, which skips 2131886785.
     */
    public static final int default_progressbar = 2131886784;

    public static final int delete_device_dialog_content = 2131886786;

    /**
     * device_admin_description takes 2131886795. The preceding delete_device_dialog_content is at
     * 2131886786, so the eight values 2131886787 to 2131886794 sit between them with no field.
     */
    public static final int device_admin_description = 2131886795;

    public static final int device_admin_disable_request_popup = 2131886796;

    public static final int device_detail_delete_success = 2131886797;

    public static final int device_detail_delete_success_tracker = 2131886798;

    public static final int device_detail_devices_paused_internet = 2131886799;

    public static final int device_detail_history_arrived_zone = 2131886800;

    public static final int device_detail_history_arrived_zone_name = 2131886801;

    public static final int device_detail_history_battery = 2131886802;

    public static final int device_detail_history_battery_percentage = 2131886803;

    public static final int device_detail_history_checked_in = 2131886804;

    public static final int device_detail_history_checked_in_no_address = 2131886805;

    public static final int device_detail_history_family_alert = 2131886806;

    public static final int device_detail_history_family_alert_message = 2131886807;

    public static final int device_detail_history_left_zone = 2131886808;

    public static final int device_detail_history_light_sensor = 2131886809;

    public static final int device_detail_history_location_visited = 2131886810;

    public static final int device_detail_history_location_visited_duration = 2131886811;

    public static final int device_detail_history_location_visited_unknown_address = 2131886812;

    public static final int device_detail_history_no_events = 2131886813;

    public static final int device_detail_history_see_all = 2131886814;

    public static final int device_detail_history_waypoint = 2131886815;

    public static final int device_detail_history_waypoint_unknown_address = 2131886816;

    public static final int device_detail_select_device = 2131886817;

    public static final int device_detail_toolbar_alarms = 2131886818;

    public static final int device_detail_toolbar_pick_me_up = 2131886819;

    public static final int device_detail_unknown = 2131886820;

    /**
     * Every device_detail_ name, up to device_detail_unknown at 2131886820, comes before every
     * device_details_ name, starting with assigned_to at 2131886821. After the shared
     * "device_detail", '_' (code 95) sorts before 's' (code 115).
     */
    public static final int device_details_assigned_to = 2131886821;

    public static final int device_details_default_for_profile_location = 2131886822;

    public static final int device_details_default_on_family_map = 2131886823;

    public static final int device_details_default_on_family_map_disabled = 2131886824;

    public static final int device_details_default_on_family_map_enabled = 2131886825;

    public static final int device_details_device_id = 2131886826;

    public static final int device_details_device_management = 2131886827;

    public static final int device_details_device_name = 2131886828;

    public static final int device_details_device_name_value = 2131886829;

    public static final int device_details_fab_internet = 2131886830;

    public static final int device_details_fab_internet_enabled = 2131886831;

    public static final int device_details_fab_internet_pause_description = 2131886832;

    public static final int device_details_fab_internet_resume_description = 2131886833;

    public static final int device_details_fab_locate_now = 2131886834;

    public static final int device_details_help_description_1 = 2131886835;

    public static final int device_details_help_description_2 = 2131886836;

    public static final int device_details_help_question = 2131886837;

    public static final int device_details_help_toolbar_title = 2131886838;

    /**
     * last_seen (2131886839), last_seen_date_format (2131886840) and last_seen_empty (2131886841)
     * show the prefix rule: the bare name comes first, and its extensions follow in the order of
     * their next letters, 'd' before 'e'.
     */
    public static final int device_details_last_seen = 2131886839;

    public static final int device_details_last_seen_date_format = 2131886840;

    public static final int device_details_last_seen_empty = 2131886841;

    public static final int device_details_menu_help = 2131886842;

    public static final int device_details_profile_name_empty = 2131886843;

    public static final int device_details_remove_device = 2131886844;

    public static final int device_details_status = 2131886845;

    public static final int device_details_status_active = 2131886846;

    public static final int device_details_status_inactive = 2131886847;

    public static final int device_details_toolbar_title = 2131886848;

    public static final int device_details_trip_end = 2131886849;

    public static final int device_details_trip_start = 2131886850;

    public static final int device_details_wipe_device = 2131886851;

    public static final int device_group_error_description = 2131886852;

    public static final int device_group_error_title = 2131886853;

    public static final int device_group_sorry_please_try_again = 2131886854;

    public static final int device_group_try_again = 2131886855;

    public static final int device_location_button_action_refresh = 2131886856;

    public static final int device_location_button_action_try_again = 2131886857;

    public static final int device_location_dashboard_title = 2131886858;

    public static final int device_location_device_status_could_not_locate = 2131886859;

    public static final int device_location_device_status_located = 2131886860;

    public static final int device_location_device_status_locating = 2131886861;

    public static final int device_location_device_status_location_disabled = 2131886862;

    public static final int device_location_help_description_child_device = 2131886863;

    public static final int device_location_help_description_child_device_options = 2131886864;

    public static final int device_location_help_description_notifications = 2131886865;

    public static final int device_location_help_description_other_issues = 2131886866;

    public static final int device_location_help_description_other_issues_options = 2131886867;

    public static final int device_location_help_question = 2131886868;

    public static final int device_location_help_toolbar_title = 2131886869;

    public static final int device_rename_save_button = 2131886870;

    public static final int device_rename_title_activity = 2131886871;

    public static final int device_status_driving = 2131886872;

    public static final int device_status_empty = 2131886873;

    public static final int device_status_location_not_shared = 2131886874;

    public static final int device_status_no_address = 2131886875;

    public static final int device_status_not_responding = 2131886876;

    public static final int device_status_off = 2131886877;

    public static final int device_status_on = 2131886878;

    /**
     * The nine device_type_ names take 2131886879 to 2131886887 in spelling order, so default
     * (2131886880) sits second rather than first. The dialog_ names follow straight on at
     * 2131886888.
     */
    public static final int device_type_camera = 2131886879;

    public static final int device_type_default = 2131886880;

    public static final int device_type_feature_phone = 2131886881;

    public static final int device_type_smartphone = 2131886882;

    public static final int device_type_smoke_co_alarm = 2131886883;

    public static final int device_type_thermostat = 2131886884;

    public static final int device_type_tracker = 2131886885;

    public static final int device_type_vehicle = 2131886886;

    public static final int device_type_wearable = 2131886887;

    public static final int dialog_pause_internet_device_no_vpn_message = 2131886888;

    public static final int dialog_pause_internet_message = 2131886889;

    public static final int dialog_pause_internet_no_vpn_title = 2131886890;

    public static final int dialog_pause_internet_title = 2131886891;

    public static final int dialog_rate_another_time_later = 2131886892;

    public static final int dialog_rate_app_description = 2131886893;

    public static final int dialog_rate_app_feedback_description = 2131886894;

    public static final int dialog_rate_app_feedback_got_it = 2131886895;

    public static final int dialog_rate_app_feedback_hint = 2131886896;

    public static final int dialog_rate_app_feedback_submit = 2131886897;

    public static final int dialog_rate_app_feedback_title = 2131886898;

    public static final int dialog_rate_app_never_show_again = 2131886899;

    public static final int dialog_remove_device_title = 2131886900;

    public static final int dialog_title = 2131886901;

    public static final int disable_vpn_message = 2131886902;

    public static final int disable_vpn_title = 2131886903;

    public static final int dismiss = 2131886904;

    public static final int dont_remind_again = 2131886905;

    public static final int dont_save = 2131886906;

    public static final int drive_ranking_empty = 2131886907;

    public static final int drive_ranking_month = 2131886908;

    public static final int drive_ranking_title_month = 2131886909;

    public static final int drive_ranking_title_week = 2131886910;

    public static final int drive_ranking_toolbar_title = 2131886911;

    public static final int drive_ranking_week = 2131886912;

    public static final int drive_score_day = 2131886913;

    public static final int drive_score_empty_day = 2131886914;

    public static final int drive_score_empty_month = 2131886915;

    public static final int drive_score_empty_week = 2131886916;

    public static final int drive_score_hard_accelerations = 2131886917;

    public static final int drive_score_hard_brakes = 2131886918;

    public static final int drive_score_hard_turns = 2131886919;

    public static final int drive_score_high_speed = 2131886920;

    public static final int drive_score_month = 2131886921;

    public static final int drive_score_phone_usage = 2131886922;

    public static final int drive_score_subtitle_excellent = 2131886923;

    public static final int drive_score_subtitle_not_bad = 2131886924;

    public static final int drive_score_subtitle_try_harder = 2131886925;

    public static final int drive_score_summary = 2131886926;

    public static final int drive_score_this_month = 2131886927;

    public static final int drive_score_this_week = 2131886928;

    public static final int drive_score_title_day = 2131886929;

    public static final int drive_score_title_month = 2131886930;

    public static final int drive_score_title_week = 2131886931;

    public static final int drive_score_today = 2131886932;

    public static final int drive_score_toolbar_title = 2131886933;

    public static final int drive_score_total_distance = 2131886934;

    public static final int drive_score_total_drives = 2131886935;

    public static final int drive_score_week = 2131886936;

    public static final int edit_location_updates_every = 2131886937;

    public static final int edit_location_updates_finish_button = 2131886938;

    public static final int edit_location_updates_header = 2131886939;

    public static final int edit_location_updates_inside_safezone_switch = 2131886940;

    public static final int edit_location_updates_off = 2131886941;

    public static final int edit_location_updates_outside_safezone_switch = 2131886942;

    public static final int edit_location_updates_toolbar = 2131886943;

    public static final int edit_off_time_title = 2131886944;

    public static final int edit_profile_button = 2131886945;

    public static final int edit_profile_receive_push_notifications = 2131886946;

    public static final int edit_profile_receive_push_notifications_from_other = 2131886947;

    public static final int edit_profile_success = 2131886948;

    public static final int edit_profile_toolbar_title = 2131886949;

    public static final int edit_profile_track_phone = 2131886950;

    public static final int edit_profile_type_title = 2131886951;

    public static final int edit_tracker_battery_usage_description = 2131886952;

    public static final int edit_tracker_battery_usage_high = 2131886953;

    public static final int edit_tracker_battery_usage_low = 2131886954;

    public static final int edit_tracker_battery_usage_medium = 2131886955;

    public static final int edit_tracker_firmware = 2131886956;

    public static final int edit_tracker_imei = 2131886957;

    public static final int edit_tracker_light_sensor_switch = 2131886958;

    public static final int edit_tracker_light_sensor_title = 2131886959;

    public static final int edit_tracker_location_updates_first_section_title = 2131886960;

    public static final int edit_tracker_location_updates_second_section_title = 2131886961;

    public static final int edit_tracker_location_updates_title = 2131886962;

    public static final int edit_tracker_not_available = 2131886963;

    public static final int edit_tracker_profile_update_periods_popup = 2131886964;

    public static final int edit_tracker_profile_usage_apply_default = 2131886965;

    public static final int edit_tracker_profile_usage_description = 2131886966;

    public static final int edit_tracker_profile_usage_title = 2131886967;

    /**
     * error_authentication takes 2131886972. The edit_tracker_ names end at 2131886967, so
     * 2131886968 to 2131886971 have no field. Within error_ the values then skip single numbers:
     * 2131886975, 2131886980, 2131886982, 2131886988, 2131886990 and 2131886993 belong to no field
     * here.
     */
    public static final int error_authentication = 2131886972;

    public static final int error_billing_expired_account = 2131886973;

    public static final int error_billing_priceplan_limit = 2131886974;

    public static final int error_conflict = 2131886976;

    public static final int error_conflict_devices = 2131886977;

    public static final int error_deleting_device = 2131886978;

    public static final int error_device_limit_reached = 2131886979;

    public static final int error_feature_not_supported = 2131886981;

    public static final int error_forbidden = 2131886983;

    public static final int error_force_logout = 2131886984;

    public static final int error_forgot_password_invalid_email_or_phone_number = 2131886985;

    public static final int error_gcm = 2131886986;

    public static final int error_group_not_available = 2131886987;

    public static final int error_invalid_credentials = 2131886989;

    public static final int error_invalid_verification_code = 2131886991;

    public static final int error_max_areas_reached = 2131886992;

    public static final int error_msisdn_not_valid = 2131886994;

    public static final int error_no_connection = 2131886995;

    public static final int error_no_location = 2131886996;

    public static final int error_pairing_device = 2131886997;

    public static final int error_photo_size = 2131886998;

    public static final int error_proceed_popup_title = 2131886999;

    public static final int error_server = 2131887000;

    /**
     * The value jumps from error_server's 2131887000 to 2131887009 here. The eight values
     * 2131887001 to 2131887008 are held by no field in this class, and error_unknown and
     * error_update_available follow at 2131887010 and 2131887011.
     */
    public static final int error_to_many_requests = 2131887009;

    public static final int error_unknown = 2131887010;

    public static final int error_update_available = 2131887011;

    public static final int expand_map = 2131887012;

    public static final int expired_account_activity_button = 2131887013;

    public static final int expired_account_activity_description = 2131887014;

    public static final int expired_account_activity_subtitle = 2131887015;

    public static final int expired_account_activity_subtitle_generic = 2131887016;

    /**
     * subtitle (2131887015), subtitle_generic (2131887016), then span0, span1, span2 (2131887017
     * to 2131887019). The one-digit suffixes keep numeric and character order the same, and all of
     * them come before title at 2131887020.
     */
    public static final int expired_account_activity_subtitle_span0 = 2131887017;

    public static final int expired_account_activity_subtitle_span1 = 2131887018;

    public static final int expired_account_activity_subtitle_span2 = 2131887019;

    public static final int expired_account_activity_title = 2131887020;

    /**
     * The extended_settings_ block starts at 2131887022, one past 2131887021, which has no field
     * here. day_time_only (2131887022) comes before daytime_only_description (2131887023) because
     * '_' (code 95) sorts before 't' (code 116).
     */
    public static final int extended_settings_day_time_only = 2131887022;

    public static final int extended_settings_daytime_only_description = 2131887023;

    public static final int extended_settings_edit = 2131887024;

    public static final int extended_settings_every = 2131887025;

    public static final int extended_settings_firmware = 2131887026;

    public static final int extended_settings_imei = 2131887027;

    public static final int extended_settings_inside_safezone = 2131887028;

    public static final int extended_settings_location_updates = 2131887029;

    public static final int extended_settings_not_available = 2131887030;

    public static final int extended_settings_off = 2131887031;

    public static final int extended_settings_outside_safezone = 2131887032;

    public static final int extended_settings_quite_mode = 2131887033;

    public static final int extended_settings_quite_mode_description = 2131887034;

    public static final int extended_settings_ringer = 2131887035;

    public static final int extended_settings_ringer_description = 2131887036;

    public static final int extended_settings_settings = 2131887037;

    /**
     * family_add_ starts at 2131887040, which skips 2131887038 and 2131887039 after
     * extended_settings_settings. family_add_feature_phone_alias_hint comes before the
     * family_add_featurephone_ names because after "feature" '_' sorts before 'p'.
     */
    public static final int family_add_feature_phone_alias_hint = 2131887040;

    public static final int family_add_featurephone_code_empty = 2131887041;

    public static final int family_add_featurephone_code_hint = 2131887042;

    public static final int family_add_featurephone_code_resend = 2131887043;

    public static final int family_add_featurephone_code_resend_success = 2131887044;

    public static final int family_add_featurephone_enter_confirm_code = 2131887045;

    public static final int family_add_featurephone_message_sent = 2131887046;

    public static final int family_add_featurephone_not_received = 2131887047;

    public static final int family_add_featurephone_title = 2131887048;

    public static final int family_alert_call_emergency_description = 2131887049;

    public static final int family_alert_cancel_button_description = 2131887050;

    public static final int family_alert_dialog_success = 2131887051;

    public static final int family_alert_information = 2131887052;

    public static final int family_alert_send_now = 2131887053;

    public static final int family_alert_toolbar_title = 2131887054;

    public static final int family_alert_top_description = 2131887055;

    public static final int family_degraded_button = 2131887056;

    public static final int family_degraded_description = 2131887057;

    public static final int family_degraded_title = 2131887058;

    public static final int family_history_filter_all = 2131887059;

    public static final int family_history_header_all = 2131887060;

    public static final int family_history_no_events = 2131887061;

    public static final int family_profile_add_profile = 2131887062;

    public static final int family_profile_create_description = 2131887063;

    public static final int family_profile_create_name_hint = 2131887064;

    public static final int family_profile_create_title = 2131887065;

    public static final int family_profile_device_type_list_title = 2131887066;

    public static final int family_profile_explanation_body_description = 2131887067;

    public static final int family_profile_explanation_continue_button = 2131887068;

    public static final int family_profile_explanation_title_description = 2131887069;

    public static final int family_profile_skip_profile = 2131887070;

    public static final int family_profile_type_adult_description = 2131887071;

    public static final int family_profile_type_adult_title = 2131887072;

    public static final int family_profile_type_child_description = 2131887073;

    public static final int family_profile_type_child_title = 2131887074;

    public static final int family_profile_type_pet_description = 2131887075;

    public static final int family_profile_type_pet_title = 2131887076;

    public static final int faq_page_title = 2131887077;

    public static final int feet_distance = 2131887079;

    /**
     * first_run_ starts at 2131887088, while feet_distance holds 2131887079. The eight values
     * 2131887080 to 2131887087 therefore have no field. feet_distance itself sits one past a gap
     * at 2131887078 after faq_page_title.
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

    public static final int forgot_password_reset = 2131887114;

    public static final int forgot_password_reset_success_description = 2131887115;

    public static final int forgot_password_reset_success_description_email = 2131887116;

    public static final int forgot_password_reset_success_description_phone_number = 2131887117;

    public static final int forgot_password_reset_success_title = 2131887118;

    public static final int forgot_password_subtitle_from_app_email = 2131887119;

    public static final int forgot_password_subtitle_from_app_phone_number = 2131887120;

    public static final int forgot_password_subtitle_from_login_email = 2131887121;

    public static final int forgot_password_subtitle_from_login_phone_number = 2131887122;

    public static final int forgot_password_text_content_description = 2131887123;

    public static final int forgot_password_title = 2131887124;

    /**
     * The value jumps from forgot_password_title's 2131887124 to 2131887143 here. The eighteen
     * values 2131887125 to 2131887142 are held by no field in this class.
     */
    public static final int hide_password = 2131887143;

    public static final int hide_password_content_description = 2131887144;

    public static final int hint_alias = 2131887145;

    public static final int hint_alias_register = 2131887146;

    /**
     * confirm_password (2131887147) comes before confirmation_code (2131887148). After the shared
     * "confirm", '_' is code 95 and 'a' is code 97, so the underscore sorts first.
     */
    public static final int hint_confirm_password = 2131887147;

    public static final int hint_confirmation_code = 2131887148;

    public static final int hint_current_password = 2131887149;

    /**
     * hint_ is not contiguous: current_password at 2131887149 is followed by email at 2131887154,
     * a four-value gap. Then family_name at 2131887156 skips 2131887155, and new1_password at
     * 2131887159 skips 2131887157 and 2131887158.
     */
    public static final int hint_email = 2131887154;

    public static final int hint_family_name = 2131887156;

    /**
     * new1_password (2131887159) comes before new_password (2131887160) because '1' is code 49 and
     * '_' is code 95. old_password (2131887161) follows because 'o' comes after 'n'.
     */
    public static final int hint_new1_password = 2131887159;

    public static final int hint_new_password = 2131887160;

    public static final int hint_old_password = 2131887161;

    public static final int hint_password = 2131887162;

    public static final int hint_phone_number = 2131887163;

    public static final int hint_phone_number_or_email = 2131887164;

    /**
     * The upper-case 'C' puts this name first among home_base_ at 2131887167, ahead of
     * affinity_name at 2131887168. 'C' is code 67 and every lower-case letter is code 97 or above,
     * so upper-case letters sort before all lower-case ones.
     */
    public static final int home_base_Connect_hotspot_firmware_upgrade_finish_content = 2131887167;

    /**
     * The home_base_ names form one unbroken block of 110 names on the 110 values 2131887167 to
     * 2131887276. home_profile_title follows at 2131887277, since "home_b" sorts before "home_p".
     */
    public static final int home_base_affinity_name = 2131887168;

    public static final int home_base_auto_assign_devices_description = 2131887169;

    public static final int home_base_auto_assign_devices_title = 2131887170;

    public static final int home_base_auto_assign_enabled_message = 2131887171;

    public static final int home_base_auto_assign_enabled_title = 2131887172;

    public static final int home_base_auto_assign_switch_text = 2131887173;

    public static final int home_base_banner = 2131887174;

    public static final int home_base_choose_wifi_description_1 = 2131887175;

    public static final int home_base_choose_wifi_description_2 = 2131887176;

    public static final int home_base_choose_wifi_empty_description = 2131887177;

    public static final int home_base_choose_wifi_help_description = 2131887178;

    public static final int home_base_choose_wifi_help_title = 2131887179;

    public static final int home_base_choose_wifi_location_permission_denied_description = 2131887180;

    public static final int home_base_choose_wifi_title = 2131887181;

    public static final int home_base_client_name = 2131887182;

    public static final int home_base_complete_button = 2131887183;

    public static final int home_base_connect_failed_cancel_button = 2131887184;

    public static final int home_base_connect_failed_firmware_error_description = 2131887185;

    public static final int home_base_connect_failed_general_error_description = 2131887186;

    public static final int home_base_connect_failed_multiple_hardware_error_description = 2131887187;

    public static final int home_base_connect_failed_skip_button = 2131887188;

    public static final int home_base_connect_failed_try_again = 2131887189;

    public static final int home_base_connect_hotspot_copy = 2131887190;

    public static final int home_base_connect_hotspot_copy_password_message = 2131887191;

    public static final int home_base_connect_hotspot_default_password = 2131887192;

    public static final int home_base_connect_hotspot_default_ssid = 2131887193;

    public static final int home_base_connect_hotspot_description = 2131887194;

    public static final int home_base_connect_hotspot_firmware_upgrade_finished_title = 2131887195;

    public static final int home_base_connect_hotspot_password = 2131887196;

    public static final int home_base_connect_hotspot_password_not_working = 2131887197;

    public static final int home_base_connect_hotspot_password_not_working_link = 2131887198;

    public static final int home_base_connect_hotspot_title = 2131887199;

    public static final int home_base_connect_router_description = 2131887200;

    public static final int home_base_connect_success_description = 2131887201;

    public static final int home_base_connect_wifi_description = 2131887202;

    public static final int home_base_continue_button = 2131887203;

    public static final int home_base_device_list_description = 2131887204;

    public static final int home_base_device_list_header = 2131887205;

    public static final int home_base_device_list_title = 2131887206;

    public static final int home_base_device_name = 2131887207;

    public static final int home_base_enter_button = 2131887208;

    public static final int home_base_enter_wifi_password_title = 2131887209;

    public static final int home_base_find_router_description = 2131887210;

    public static final int home_base_find_router_help_description_1 = 2131887211;

    public static final int home_base_find_router_help_description_2 = 2131887212;

    public static final int home_base_find_router_help_title = 2131887213;

    public static final int home_base_find_title = 2131887214;

    public static final int home_base_firmware_name = 2131887215;

    public static final int home_base_firmware_update_title = 2131887216;

    public static final int home_base_firmware_updating_description = 2131887217;

    public static final int home_base_firmware_version = 2131887218;

    public static final int home_base_help_toolbar_content_description = 2131887219;

    public static final int home_base_help_toolbar_title = 2131887220;

    public static final int home_base_introduction_call_link = 2131887221;

    public static final int home_base_introduction_call_link_default_url = 2131887222;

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

    public static final int home_base_offline_reconnect_success = 2131887237;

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

    public static final int home_base_profile_name = 2131887255;

    public static final int home_base_reconnect_to_wifi_back_description = 2131887256;

    public static final int home_base_reconnect_to_wifi_description = 2131887257;

    public static final int home_base_reconnect_to_wifi_popup_go_back = 2131887258;

    public static final int home_base_reconnect_to_wifi_popup_retry = 2131887259;

    public static final int home_base_reconnect_to_wifi_popup_title = 2131887260;

    public static final int home_base_reconnect_to_wifi_title = 2131887261;

    public static final int home_base_searching_description = 2131887262;

    public static final int home_base_title = 2131887263;

    public static final int home_base_try_again = 2131887264;

    public static final int home_base_update_wifi_credentials = 2131887265;

    public static final int home_base_update_wifi_credentials_description = 2131887266;

    public static final int home_base_update_wifi_credentials_success_description = 2131887267;

    public static final int home_base_update_wifi_credentials_title = 2131887268;

    public static final int home_base_update_wifi_credentials_toolbar_title = 2131887269;

    public static final int home_base_wifi_pair_connection_error_body = 2131887270;

    public static final int home_base_wifi_pair_error_title = 2131887271;

    public static final int home_base_wifi_pair_password_error_body = 2131887272;

    public static final int home_base_wifi_pair_please_try_again = 2131887273;

    public static final int home_base_wifi_paired_description = 2131887274;

    public static final int home_base_wifi_paired_disclaimer = 2131887275;

    public static final int home_base_wifi_paired_title = 2131887276;

    public static final int home_profile_title = 2131887277;

    public static final int ignore_battery_dialog = 2131887279;

    public static final int ignore_battery_optimization_never_popup_description = 2131887280;

    public static final int ignore_battery_optimization_never_popup_positive_button = 2131887281;

    public static final int ignore_battery_optimization_never_popup_title = 2131887282;

    public static final int ignore_battery_optimization_popup_description = 2131887283;

    public static final int ignore_battery_optimization_popup_negative_button = 2131887284;

    public static final int ignore_battery_optimization_popup_neutral_button = 2131887285;

    public static final int ignore_battery_optimization_popup_positive_button = 2131887286;

    public static final int ignore_battery_optimization_popup_title = 2131887287;

    /**
     * info_window_description takes 2131887290. The ignore_battery_ names end at 2131887287, so
     * 2131887288 and 2131887289 have no field. ignore_battery_dialog itself sits one past a gap at
     * 2131887278.
     */
    public static final int info_window_description = 2131887290;

    public static final int info_window_title = 2131887291;

    public static final int info_window_title_no_time = 2131887292;

    public static final int install_now = 2131887293;

    public static final int internet_history_filtered_empty = 2131887294;

    public static final int internet_history_tab_filtered = 2131887295;

    public static final int internet_history_tab_visited = 2131887296;

    public static final int internet_history_title = 2131887297;

    public static final int internet_history_visited_empty = 2131887298;

    public static final int invitation_code_validation_max_devices = 2131887299;

    public static final int invitation_code_validation_wrong_code = 2131887300;

    public static final int invitation_popup_close_button = 2131887301;

    public static final int invitation_popup_remove_button = 2131887302;

    public static final int invitation_popup_remove_success = 2131887303;

    public static final int invitation_popup_resend_button = 2131887304;

    public static final int invitation_popup_resend_error = 2131887305;

    public static final int invitation_popup_resend_success = 2131887306;

    public static final int invitation_popup_title = 2131887307;

    public static final int invitation_popup_title_feature_phone = 2131887308;

    public static final int invitation_popup_verify_code_button = 2131887309;

    public static final int invitation_response_sms_body = 2131887310;

    /**
     * All invitation_ names, ending at 2131887310, come before the invite_ names because after
     * "invit" 'a' sorts before 'e'. The invite_ names here run from 2131887311 to 2131887371, 61
     * names on 61 consecutive values.
     */
    public static final int invite_add_device = 2131887311;

    public static final int invite_add_member = 2131887312;

    public static final int invite_adult = 2131887313;

    public static final int invite_basic_location_only = 2131887314;

    public static final int invite_basic_location_only_button = 2131887315;

    public static final int invite_basic_location_popup_content = 2131887316;

    public static final int invite_basic_location_popup_title = 2131887317;

    public static final int invite_child = 2131887318;

    public static final int invite_choose_device = 2131887319;

    public static final int invite_code_fragment_hint_email = 2131887320;

    public static final int invite_code_fragment_open_contacts_content_description = 2131887321;

    public static final int invite_code_fragment_or = 2131887322;

    public static final int invite_code_fragment_send_button = 2131887323;

    public static final int invite_code_fragment_title = 2131887324;

    public static final int invite_connect = 2131887325;

    public static final int invite_contact_add_manually_button = 2131887326;

    public static final int invite_contact_reinvite_feature_phone_footer = 2131887327;

    public static final int invite_contact_send_invite = 2131887328;

    public static final int invite_contact_toolbar_title = 2131887329;

    public static final int invite_devices_device_title = 2131887330;

    public static final int invite_edit = 2131887331;

    public static final int invite_edit_profile = 2131887332;

    public static final int invite_feature_phone_description = 2131887333;

    public static final int invite_install_description_adult = 2131887334;

    public static final int invite_install_description_child = 2131887335;

    public static final int invite_install_phone = 2131887336;

    public static final int invite_invite_to_install_button = 2131887337;

    public static final int invite_or = 2131887338;

    public static final int invite_phone_number_email_missing = 2131887339;

    public static final int invite_profile_adult = 2131887340;

    public static final int invite_profile_child = 2131887341;

    public static final int invite_qr_fragment_first_description = 2131887342;

    public static final int invite_qr_fragment_fourth_description = 2131887343;

    public static final int invite_qr_fragment_second_description = 2131887344;

    public static final int invite_qr_fragment_third_description = 2131887345;

    public static final int invite_qr_fragment_title = 2131887346;

    public static final int invite_rejected_email_duplicate = 2131887347;

    public static final int invite_rejected_invalid_email = 2131887348;

    public static final int invite_rejected_invalid_phone_number = 2131887349;

    public static final int invite_rejected_phone_number_duplicate = 2131887350;

    public static final int invite_rejected_unknown_error = 2131887351;

    public static final int invite_response_send_success = 2131887352;

    public static final int invite_save = 2131887353;

    public static final int invite_service_without_app = 2131887354;

    public static final int invite_smartphone_activity_cannot_invite = 2131887355;

    public static final int invite_smartphone_activity_invite_code_tab = 2131887356;

    public static final int invite_smartphone_activity_qr_tab = 2131887357;

    public static final int invite_smartphone_activity_skip_button = 2131887358;

    public static final int invite_smartphone_activity_toolbar_title = 2131887359;

    public static final int invite_smartphone_activity_try_again = 2131887360;

    public static final int invite_smartphone_description = 2131887361;

    public static final int invite_smartphone_or_feature_phone_toolbar_title = 2131887362;

    public static final int invite_success_description = 2131887363;

    public static final int invite_success_first_item = 2131887364;

    public static final int invite_success_second_item = 2131887365;

    public static final int invite_success_third_item = 2131887366;

    public static final int invite_success_title = 2131887367;

    public static final int invite_toolbar_title = 2131887368;

    public static final int invite_toolbar_title_install_app = 2131887369;

    public static final int invite_type_profile = 2131887370;

    public static final int invite_type_profile_feature_phone = 2131887371;

    public static final int ios_restriction_button = 2131887372;

    public static final int ios_restriction_description = 2131887373;

    public static final int ios_restriction_title = 2131887374;

    public static final int item_no_longer_exist_popup_description = 2131887375;

    /**
     * join_invite_code_fragment_button takes 2131887377. item_no_longer_exist_popup_description
     * has 2131887375, so 2131887376 belongs to no field here.
     */
    public static final int join_invite_code_fragment_button = 2131887377;

    public static final int join_invite_code_fragment_hint = 2131887378;

    public static final int join_invite_code_fragment_title = 2131887379;

    public static final int join_invite_code_invalid_error = 2131887380;

    public static final int join_invite_code_popup_title = 2131887381;

    public static final int join_invite_code_show_info_button_content_description = 2131887382;

    public static final int join_invite_code_tab = 2131887383;

    public static final int join_invite_code_unknown_error = 2131887384;

    public static final int join_invite_hint_popup_description = 2131887385;

    public static final int join_invite_qr_fragment = 2131887386;

    public static final int join_invite_qr_open_camera_description = 2131887387;

    public static final int join_invite_qr_tab = 2131887388;

    public static final int join_invite_toolbar_title = 2131887389;

    public static final int kilometers_distance = 2131887390;

    public static final int kilometers_per_hour_short = 2131887391;

    /**
     * later takes 2131887394, which skips 2131887392 and 2131887393 after the kilometers_ pair.
     * legal_accept then takes 2131887396, which skips 2131887395.
     */
    public static final int later = 2131887394;

    public static final int legal_accept = 2131887396;

    public static final int legal_checkbox_content_description = 2131887397;

    public static final int legal_checkbox_description = 2131887398;

    public static final int legal_decline = 2131887399;

    public static final int legal_dialog_description = 2131887400;

    public static final int legal_document_accept = 2131887401;

    public static final int legal_document_decline = 2131887402;

    public static final int legal_document_dismiss = 2131887403;

    public static final int legal_document_toolbar_title = 2131887404;

    public static final int legal_title = 2131887405;

    public static final int light_sensor_state_bright = 2131887406;

    public static final int light_sensor_state_dark = 2131887407;

    /**
     * This is the second channel triple. description, id and name sit at 2131887408 to 2131887410,
     * in the same order as alerts_channel_ at 2131886360 to 2131886362: each triple uses three
     * consecutive values in that order.
     */
    public static final int location_channel_description = 2131887408;

    public static final int location_channel_id = 2131887409;

    public static final int location_channel_name = 2131887410;

    public static final int location_disclosure_dialog_allow = 2131887411;

    public static final int location_disclosure_dialog_deny = 2131887412;

    public static final int location_disclosure_dialog_description = 2131887413;

    public static final int location_disclosure_dialog_title = 2131887414;

    public static final int location_history_no_events_yet = 2131887415;

    public static final int location_history_trip_end = 2131887416;

    public static final int location_history_trip_end_unknown_address = 2131887417;

    public static final int location_history_trip_start = 2131887418;

    public static final int location_history_trip_start_unknown_address = 2131887419;

    public static final int location_permission_access_background_required_content = 2131887420;

    public static final int location_permission_access_background_required_content_android10_and_above = 2131887421;

    public static final int location_permission_access_background_required_negative_button = 2131887422;

    public static final int location_permission_access_background_required_positive_button = 2131887423;

    public static final int location_permission_allow_now_button = 2131887424;

    public static final int location_permission_description = 2131887425;

    public static final int location_permission_feature_denied = 2131887426;

    public static final int location_permission_set_location_later_button = 2131887427;

    public static final int location_permission_set_location_later_button_content_description = 2131887428;

    public static final int location_permission_title = 2131887429;

    public static final int login_clear_text_content_description = 2131887430;

    public static final int login_forgot_password = 2131887432;

    public static final int login_forgot_password_content_description = 2131887433;

    public static final int login_in_to_safePath = 2131887434;

    public static final int login_sign_in = 2131887435;

    public static final int login_title = 2131887436;

    public static final int login_welcome_back = 2131887437;

    public static final int main_activity_sign_out_title = 2131887439;

    /**
     * map_dashboard_title takes 2131887442. main_activity_sign_out_title holds 2131887439, so
     * 2131887440 and 2131887441 have no field. Then map_satellite at 2131887445 skips 2131887444
     * after map_default.
     */
    public static final int map_dashboard_title = 2131887442;

    public static final int map_default = 2131887443;

    public static final int map_satellite = 2131887445;

    /**
     * The value jumps from map_satellite's 2131887445 to 2131887472 here. The 26 values 2131887446
     * to 2131887471 are held by no field in this class.
     */
    public static final int master_password_confirm_password_hint = 2131887472;

    public static final int master_password_not_match = 2131887473;

    public static final int master_password_password_hint = 2131887474;

    public static final int master_password_save_button = 2131887475;

    public static final int master_password_short_password = 2131887476;

    public static final int master_password_title = 2131887477;

    public static final int master_password_toolbar_title = 2131887478;

    /**
     * menu_bottom_navigation_tab_family takes 2131887496. master_password_toolbar_title has
     * 2131887478, so the seventeen values 2131887479 to 2131887495 have no field.
     */
    public static final int menu_bottom_navigation_tab_family = 2131887496;

    public static final int menu_bottom_navigation_tab_map = 2131887497;

    /**
     * Here each short menu_ name is followed directly by its _content_description name, for
     * example clear at 2131887498 and clear_content_description at 2131887499, because a name
     * sorts before any extension of it. Where no bare name exists, as with create_new, only the
     * _content_description value appears.
     */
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

    public static final int menu_ok = 2131887512;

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

    public static final int message_contact_not_set = 2131887527;

    public static final int message_group_notification_title = 2131887528;

    public static final int message_loading = 2131887529;

    public static final int message_notification_title = 2131887530;

    public static final int messaging_date_today = 2131887531;

    public static final int messaging_text_message = 2131887532;

    public static final int messaging_text_message_too_long = 2131887533;

    public static final int meters_distance = 2131887534;

    public static final int miles_distance = 2131887535;

    public static final int miles_per_hour_short = 2131887536;

    /**
     * The value jumps from miles_per_hour_short's 2131887536 to 2131887581 here. The 44 values
     * 2131887537 to 2131887580 are held by no field in this class.
     */
    public static final int navigation_view_about = 2131887581;

    public static final int navigation_view_all_devices = 2131887582;

    public static final int navigation_view_close = 2131887583;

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

    public static final int navigation_view_open = 2131887594;

    public static final int navigation_view_optimize_battery = 2131887595;

    public static final int navigation_view_set_up_home_base = 2131887596;

    public static final int navigation_view_settings = 2131887597;

    /**
     * no takes 2131887656. navigation_view_settings ends at 2131887597, so the 58 values
     * 2131887598 to 2131887655 have no field.
     */
    public static final int no = 2131887656;

    /**
     * bottom, middle and top take 2131887658 to 2131887660 in spelling order, with 2131887657
     * having no field. no_reward_for_delete at 2131887662 and no_time_limit_today at 2131887664
     * each sit one past another such gap.
     */
    public static final int no_details_dialog_bottom = 2131887658;

    public static final int no_details_dialog_middle = 2131887659;

    public static final int no_details_dialog_top = 2131887660;

    public static final int no_reward_for_delete = 2131887662;

    public static final int no_time_limit_today = 2131887664;

    public static final int not_default_device_description = 2131887668;

    public static final int not_default_device_description_default_profile_location = 2131887669;

    public static final int notification_action_call = 2131887670;

    public static final int notification_action_map = 2131887671;

    public static final int notification_action_sms = 2131887672;

    public static final int notification_battery_percentage = 2131887673;

    public static final int notification_battery_save_change_settings = 2131887674;

    public static final int notification_battery_save_never = 2131887675;

    public static final int notification_battery_save_text = 2131887676;

    public static final int notification_battery_state = 2131887677;

    /**
     * notification_check_in takes 2131887680. notification_battery_state holds 2131887677, so
     * 2131887678 and 2131887679 have no field. The notification_ names are otherwise unbroken from
     * 2131887670 to 2131887720.
     */
    public static final int notification_check_in = 2131887680;

    public static final int notification_check_in_no_address = 2131887681;

    public static final int notification_device_call_duration = 2131887682;

    public static final int notification_device_call_made = 2131887683;

    public static final int notification_device_call_missed = 2131887684;

    public static final int notification_device_call_received = 2131887685;

    public static final int notification_device_status = 2131887686;

    public static final int notification_drive_in_drive = 2131887687;

    public static final int notification_drive_maybe_in_drive = 2131887688;

    public static final int notification_family_alert = 2131887689;

    public static final int notification_light_sensor_state = 2131887690;

    public static final int notification_local_vpn_reestablish_foreground_content = 2131887691;

    public static final int notification_local_vpn_reestablish_foreground_title = 2131887692;

    public static final int notification_location_permission_access_background_required_allow_action = 2131887693;

    public static final int notification_location_permission_access_background_required_content = 2131887694;

    public static final int notification_location_permission_access_background_required_dismiss_action = 2131887695;

    public static final int notification_location_update_foreground_content = 2131887696;

    public static final int notification_location_update_foreground_title = 2131887697;

    public static final int notification_pick_me_up_accept_action = 2131887698;

    public static final int notification_pick_me_up_accepted_child = 2131887699;

    public static final int notification_pick_me_up_accepted_parent = 2131887700;

    public static final int notification_pick_me_up_ask_again = 2131887701;

    public static final int notification_pick_me_up_change_request = 2131887702;

    public static final int notification_pick_me_up_child_cancels = 2131887703;

    public static final int notification_pick_me_up_decline_action = 2131887704;

    public static final int notification_pick_me_up_dismiss = 2131887705;

    public static final int notification_pick_me_up_finish_confirmation = 2131887706;

    public static final int notification_pick_me_up_parent_cancels = 2131887707;

    public static final int notification_pick_me_up_parent_declines = 2131887708;

    public static final int notification_pick_me_up_text = 2131887709;

    public static final int notification_pick_me_up_title = 2131887710;

    public static final int notification_pick_me_up_unanswered = 2131887711;

    public static final int notification_ring_dismiss_action = 2131887712;

    public static final int notification_ring_text = 2131887713;

    public static final int notification_safe_zone_in = 2131887714;

    public static final int notification_safe_zone_out = 2131887715;

    public static final int notification_safe_zone_title = 2131887716;

    public static final int notification_service_location_off = 2131887717;

    public static final int notification_service_update_required = 2131887718;

    public static final int notification_service_wifi_settings = 2131887719;

    public static final int notification_trip_detected_text = 2131887720;

    public static final int occupant_type_description = 2131887723;

    public static final int occupant_type_driver_description = 2131887724;

    public static final int occupant_type_driver_name = 2131887725;

    public static final int occupant_type_passenger_description = 2131887726;

    public static final int occupant_type_passenger_name = 2131887727;

    public static final int offtime_dashboard_degraded_description = 2131887728;

    public static final int offtime_dashboard_degraded_title = 2131887729;

    public static final int offtime_dashboard_pedning_description = 2131887730;

    public static final int offtime_dashboard_start_end_time = 2131887731;

    /**
     * offtime_dashboard_start_end_time (2131887731) comes before offtimes_create_from_existing
     * (2131887732). After "offtime", '_' (code 95) sorts before 's' (code 115).
     */
    public static final int offtimes_create_from_existing = 2131887732;

    public static final int offtimes_end = 2131887733;

    public static final int offtimes_start = 2131887734;

    public static final int offtimes_toolbar_create_new = 2131887735;

    public static final int offtimes_toolbar_title = 2131887736;

    /**
     * The short names ok, open and or take 2131887737 to 2131887739. They interleave with the
     * longer overlay_ and own_ names purely by letters: after 'o', 'k' < 'p' < 'r' < 'v' < 'w'.
     */
    public static final int ok = 2131887737;

    public static final int open = 2131887738;

    public static final int or = 2131887739;

    public static final int overlay_permission_activate_button = 2131887740;

    public static final int overlay_permission_description = 2131887741;

    public static final int overlay_permission_dialog_description = 2131887742;

    public static final int overlay_permission_dialog_title = 2131887743;

    public static final int overlay_permission_set_later_button = 2131887744;

    public static final int overlay_permission_title = 2131887745;

    public static final int own_profile_create_choose_an_avatar = 2131887746;

    public static final int own_profile_create_choose_avatar = 2131887747;

    public static final int own_profile_create_choose_library = 2131887748;

    public static final int own_profile_create_description = 2131887749;

    public static final int own_profile_create_description_text_view = 2131887750;

    public static final int own_profile_create_name_avatar = 2131887751;

    public static final int own_profile_create_name_hint = 2131887752;

    public static final int own_profile_create_phone_number_hint = 2131887753;

    public static final int own_profile_create_profile_button_text = 2131887754;

    public static final int own_profile_create_profile_created_message = 2131887755;

    public static final int own_profile_create_profile_toast_message = 2131887756;

    public static final int own_profile_create_skip_button_text = 2131887757;

    public static final int own_profile_create_take_photo = 2131887758;

    public static final int own_profile_create_title = 2131887759;

    public static final int own_profile_create_title_text_view = 2131887760;

    public static final int own_profile_edit_profile_photo_content_description = 2131887761;

    public static final int own_profile_explanation_body_description = 2131887762;

    public static final int own_profile_explanation_child_device_text = 2131887763;

    public static final int own_profile_explanation_continue_button = 2131887764;

    public static final int own_profile_explanation_title_description = 2131887765;

    /**
     * parental_consent_ has gaps. agree at 2131887766 is followed by decline at 2131887768, so
     * 2131887767 has no field. title at 2131887773 skips 2131887772 after description. The
     * parental_control_category_ names then start at 2131887775, skipping 2131887774.
     */
    public static final int parental_consent_agree = 2131887766;

    public static final int parental_consent_decline = 2131887768;

    public static final int parental_consent_decline_description = 2131887769;

    public static final int parental_consent_decline_title = 2131887770;

    public static final int parental_consent_description = 2131887771;

    public static final int parental_consent_title = 2131887773;

    public static final int parental_control_category_age_level_adult_description_text = 2131887775;

    public static final int parental_control_category_age_level_kid_description_text = 2131887776;

    public static final int parental_control_category_age_level_none_description_text = 2131887777;

    public static final int parental_control_category_age_level_none_text = 2131887778;

    public static final int parental_control_category_age_level_pre_teen_content_description = 2131887779;

    public static final int parental_control_category_age_level_pre_teen_text = 2131887780;

    public static final int parental_control_category_age_level_teen_description_text = 2131887781;

    public static final int parental_control_category_age_level_teen_text = 2131887782;

    public static final int parental_control_category_age_level_young_child_text = 2131887783;

    public static final int parental_control_category_continue_button_text = 2131887784;

    public static final int parental_control_category_empty_list_description = 2131887785;

    public static final int parental_control_category_empty_list_title = 2131887786;

    public static final int parental_control_category_facebook_instagram_message = 2131887787;

    public static final int parental_control_category_facebook_instagram_title = 2131887788;

    public static final int parental_control_category_header_text = 2131887789;

    public static final int parental_control_category_list_title = 2131887790;

    public static final int parental_control_category_platforms_header_text = 2131887791;

    public static final int parental_control_category_privacy_and_safety_header_text = 2131887792;

    public static final int parental_control_category_safe_search_message = 2131887793;

    public static final int parental_control_category_save_button_text = 2131887794;

    public static final int parental_control_category_state_allowed = 2131887795;

    public static final int parental_control_category_state_not_allowed = 2131887796;

    public static final int parental_control_category_state_off = 2131887797;

    public static final int parental_control_category_state_on = 2131887798;

    public static final int parental_control_category_state_unmanaged = 2131887799;

    public static final int parental_control_choose_filter_content_description = 2131887800;

    public static final int parental_control_custom_filter_add_any_website = 2131887801;

    public static final int parental_control_custom_filter_add_website_button = 2131887802;

    public static final int parental_control_custom_filter_add_website_duplicate_error_message = 2131887803;

    public static final int parental_control_custom_filter_add_website_error_title = 2131887804;

    public static final int parental_control_custom_filter_add_website_format_error_message = 2131887805;

    public static final int parental_control_custom_filter_add_website_hint = 2131887806;

    public static final int parental_control_custom_filter_add_website_limit_error_message = 2131887807;

    public static final int parental_control_custom_filter_title = 2131887808;

    public static final int parental_control_custom_filter_top_description = 2131887809;

    /**
     * The last parental_control_ name sits at 2131887809, and the parental_controls_ names start
     * here at 2131887810. After "parental_control", '_' sorts before 's'.
     */
    public static final int parental_controls_channel_description = 2131887810;

    public static final int parental_controls_channel_id = 2131887811;

    public static final int parental_controls_channel_name = 2131887812;

    public static final int parental_controls_off_time_onboarding_description = 2131887813;

    public static final int parental_controls_off_time_onboarding_set_now_button = 2131887814;

    public static final int parental_controls_off_time_onboarding_title = 2131887815;

    public static final int parental_controls_set_bed_time_awake_option = 2131887816;

    public static final int parental_controls_set_bed_time_bedtime_option = 2131887817;

    public static final int parental_controls_set_bed_time_continue_button = 2131887818;

    public static final int parental_controls_set_bed_time_description = 2131887819;

    public static final int parental_controls_set_bed_time_error_no_days_selected = 2131887820;

    public static final int parental_controls_set_bed_time_error_not_valid_dates_selected = 2131887821;

    public static final int parental_controls_set_bed_time_error_title = 2131887822;

    public static final int parental_controls_set_bed_time_nights = 2131887823;

    public static final int parental_controls_set_bed_time_save_button = 2131887824;

    public static final int parental_controls_set_bed_time_set_now_button = 2131887825;

    public static final int parental_controls_set_bed_time_skip_button = 2131887826;

    public static final int parental_controls_set_bed_time_skip_dialog_description = 2131887827;

    public static final int parental_controls_set_bed_time_summary_note = 2131887828;

    public static final int parental_controls_set_bed_time_summary_title = 2131887829;

    public static final int parental_controls_set_bed_time_summary_weekend_option = 2131887830;

    public static final int parental_controls_set_bed_time_summary_weeknight_option = 2131887831;

    public static final int parental_controls_set_bed_time_time = 2131887832;

    public static final int parental_controls_set_bed_time_title = 2131887833;

    public static final int parental_controls_set_bed_time_weekend_details_screen_title = 2131887834;

    public static final int parental_controls_set_bed_time_weeknight_details_screen_title = 2131887835;

    public static final int parental_controls_settings_app_blocked_bottom_accessibility = 2131887836;

    public static final int parental_controls_settings_app_blocked_description_accessibility = 2131887837;

    public static final int parental_controls_settings_app_blocked_description_admin = 2131887838;

    public static final int parental_controls_settings_app_blocked_description_install = 2131887839;

    public static final int parental_controls_settings_app_blocked_header_admin = 2131887840;

    public static final int password_dialog_dont_ask_again = 2131887842;

    public static final int password_dialog_enter_password = 2131887843;

    public static final int password_dialog_error = 2131887844;

    public static final int password_dialog_loading = 2131887845;

    public static final int password_dialog_password_invalid = 2131887846;

    public static final int password_dialog_title = 2131887847;

    /**
     * pending_device_ starts at 2131887853. password_dialog_title holds 2131887847, so 2131887848
     * to 2131887852 have no field. password_dialog_ itself starts one past a gap at 2131887841.
     */
    public static final int pending_device_invitation_cancel_invite = 2131887853;

    public static final int pending_device_invitation_cancel_invite_toast = 2131887854;

    public static final int pending_device_invitation_invalid_dialog = 2131887855;

    public static final int pending_device_invitation_resend_invite = 2131887856;

    public static final int pending_device_invitation_show_qr_code = 2131887857;

    public static final int percentage = 2131887858;

    public static final int pick_avatar = 2131887859;

    /**
     * pick_me_up_asap (2131887860) comes directly before asap_lower_case (2131887861). The
     * pick_me_up_ names run unbroken to your_location at 2131887896.
     */
    public static final int pick_me_up_asap = 2131887860;

    public static final int pick_me_up_asap_lower_case = 2131887861;

    public static final int pick_me_up_autocomplete_cancel = 2131887862;

    public static final int pick_me_up_autocomplete_hint = 2131887863;

    public static final int pick_me_up_available = 2131887864;

    public static final int pick_me_up_button = 2131887865;

    public static final int pick_me_up_button_cancel = 2131887866;

    public static final int pick_me_up_button_set = 2131887867;

    public static final int pick_me_up_cancel_question = 2131887868;

    public static final int pick_me_up_cancel_question_title = 2131887869;

    public static final int pick_me_up_canceled = 2131887870;

    public static final int pick_me_up_driver_not_available = 2131887871;

    public static final int pick_me_up_driving_directions = 2131887872;

    public static final int pick_me_up_explanation = 2131887873;

    public static final int pick_me_up_location_safety_areas = 2131887874;

    public static final int pick_me_up_notification_cancel = 2131887875;

    public static final int pick_me_up_notification_open = 2131887876;

    public static final int pick_me_up_notification_pending = 2131887877;

    public static final int pick_me_up_notification_scheduled = 2131887878;

    public static final int pick_me_up_notification_title = 2131887879;

    public static final int pick_me_up_request_dialog = 2131887880;

    public static final int pick_me_up_schedule = 2131887881;

    public static final int pick_me_up_schedule_expired_time_error = 2131887882;

    public static final int pick_me_up_select_location_finish = 2131887883;

    public static final int pick_me_up_send_request = 2131887884;

    public static final int pick_me_up_tap_to_select = 2131887885;

    public static final int pick_me_up_time_preposition = 2131887886;

    public static final int pick_me_up_time_preposition_today = 2131887887;

    public static final int pick_me_up_time_preposition_tomorrow = 2131887888;

    public static final int pick_me_up_title = 2131887889;

    public static final int pick_me_up_tool_bar_where_from = 2131887890;

    public static final int pick_me_up_toolbar = 2131887891;

    public static final int pick_me_up_unavailable_already_in_progress = 2131887892;

    public static final int pick_me_up_unavailable_no_adults = 2131887893;

    public static final int pick_me_up_when = 2131887894;

    public static final int pick_me_up_where_from = 2131887895;

    public static final int pick_me_up_your_location = 2131887896;

    public static final int pin_code_input_screen_description = 2131887897;

    public static final int pin_code_input_screen_title = 2131887898;

    public static final int pin_code_set_screen_description = 2131887899;

    public static final int pin_code_set_screen_title = 2131887900;

    public static final int pin_code_toolbar_title = 2131887901;

    public static final int pin_code_verify_screen_description = 2131887902;

    public static final int pin_code_verify_screen_title = 2131887903;

    /**
     * The value jumps from pin_code_verify_screen_title's 2131887903 to 2131887913 here. The nine
     * values 2131887904 to 2131887912 are held by no field in this class.
     */
    public static final int pop_up_title_error_on_sync_process = 2131887913;

    public static final int presentation_general_slide_description = 2131887914;

    public static final int presentation_general_slide_title = 2131887915;

    public static final int presentation_get_started_button = 2131887916;

    public static final int presentation_location_slide_description = 2131887917;

    public static final int presentation_location_slide_title = 2131887918;

    public static final int presentation_parental_controls_slide_description = 2131887919;

    public static final int presentation_parental_controls_slide_title = 2131887920;

    public static final int presentation_sign_in_button = 2131887921;

    public static final int presentation_trackers_slide_description = 2131887922;

    public static final int presentation_trackers_slide_title = 2131887923;

    public static final int preset_messages_add_quick_message = 2131887924;

    public static final int preset_messages_empty_message_error = 2131887925;

    public static final int preset_messages_last_preset_message_error = 2131887926;

    public static final int preset_messages_limit_error = 2131887927;

    public static final int preset_messages_manager = 2131887928;

    public static final int preset_messages_no_preset_messages = 2131887929;

    public static final int preset_messages_quick_messages = 2131887930;

    public static final int preset_messages_top_info = 2131887931;

    /**
     * privacy_policy_ starts at 2131887935. preset_messages_top_info holds 2131887931, so
     * 2131887932 to 2131887934 have no field.
     */
    public static final int privacy_policy_continue_button = 2131887935;

    public static final int privacy_policy_description = 2131887936;

    public static final int privacy_policy_show_policy_button = 2131887937;

    public static final int privacy_policy_title = 2131887938;

    public static final int profile_assign_title_activity = 2131887941;

    public static final int profile_assign_unmanaged_devices = 2131887942;

    /**
     * profile_assign_title_activity at 2131887941 skips 2131887939 and 2131887940, and
     * profile_details_ at 2131887946 skips 2131887943 to 2131887945. Both gaps fall inside the
     * profile_ region, so its names do not take one unbroken run of values.
     */
    public static final int profile_details_delete_profile_warning = 2131887946;

    public static final int profile_details_internet = 2131887947;

    public static final int profile_details_internet_pause_description = 2131887948;

    public static final int profile_details_internet_pause_no_vpn_on_any_devices_description = 2131887949;

    public static final int profile_details_internet_pause_no_vpn_on_some_devices_description = 2131887950;

    public static final int profile_details_internet_pause_no_vpn_title = 2131887951;

    public static final int profile_details_internet_pause_title = 2131887952;

    public static final int profile_details_resume = 2131887953;

    public static final int profile_details_reward = 2131887954;

    public static final int profile_details_reward_button = 2131887955;

    public static final int profile_details_timeline = 2131887956;

    public static final int profile_details_timeline_button = 2131887957;

    public static final int profile_details_toolbar_menu_delete_profile = 2131887958;

    public static final int profile_details_toolbar_settings = 2131887959;

    public static final int profile_device_add_device = 2131887960;

    public static final int profile_device_add_new_device = 2131887961;

    public static final int profile_device_all_family_devices = 2131887962;

    public static final int profile_device_help = 2131887963;

    public static final int profile_device_no_devices_assigned = 2131887964;

    public static final int profile_device_no_devices_assigned_to_profile = 2131887965;

    public static final int profile_device_search_for_devices = 2131887966;

    public static final int profile_device_see_all_family_devices = 2131887967;

    public static final int profile_device_title_activity = 2131887968;

    public static final int profile_device_vpn = 2131887969;

    /**
     * All profile_device_ names, ending with vpn at 2131887969, come before the profile_devices_
     * names from 2131887970 onward, because after "profile_device" '_' sorts before 's'.
     */
    public static final int profile_devices_device_name_value = 2131887970;

    public static final int profile_devices_help_description_1 = 2131887971;

    public static final int profile_devices_help_description_2 = 2131887972;

    public static final int profile_devices_help_question = 2131887973;

    public static final int profile_devices_help_toolbar_title = 2131887974;

    public static final int profile_devices_help_unknown_devices_description = 2131887975;

    public static final int profile_devices_help_unknown_devices_title = 2131887976;

    public static final int profile_devices_learn_more = 2131887977;

    public static final int profile_devices_unknown_devices_dialog_description_1 = 2131887978;

    public static final int profile_devices_unknown_devices_dialog_description_2 = 2131887979;

    public static final int profile_devices_unknown_devices_dialog_learn_more = 2131887980;

    public static final int profile_devices_unknown_devices_dialog_title = 2131887981;

    public static final int profile_edit_reward_time_limit_profile_desc = 2131887982;

    public static final int profile_reward_bed_time_no_bedtime = 2131887983;

    public static final int profile_reward_bed_time_no_reward = 2131887984;

    public static final int profile_reward_bed_time_title = 2131887985;

    public static final int profile_reward_bedtime_header = 2131887986;

    public static final int profile_reward_bedtime_tonight = 2131887987;

    public static final int profile_reward_edit_title = 2131887988;

    public static final int profile_reward_extend_time_limit_user_section_header = 2131887989;

    public static final int profile_reward_late_bedtime_desc = 2131887990;

    public static final int profile_reward_off_time_desc = 2131887991;

    public static final int profile_reward_off_time_header = 2131887992;

    public static final int profile_reward_off_time_title = 2131887993;

    public static final int profile_reward_time_limit_confirm_txt = 2131887994;

    public static final int profile_reward_time_limit_no_reward = 2131887995;

    public static final int profile_reward_time_limit_profile_desc = 2131887996;

    public static final int profile_reward_time_limit_send_button = 2131887997;

    public static final int profile_reward_time_limit_title = 2131887998;

    public static final int profile_reward_time_limit_user_section_header = 2131887999;

    public static final int profile_reward_time_limit_user_total_label = 2131888000;

    public static final int profile_settings_admin_type_name = 2131888001;

    public static final int profile_settings_adult_profile_remove_dialog_description = 2131888002;

    public static final int profile_settings_change_profile_type_admin_alert_message = 2131888003;

    public static final int profile_settings_change_profile_type_alert_title = 2131888004;

    public static final int profile_settings_change_profile_type_single_admin_alert_message = 2131888005;

    public static final int profile_settings_change_profile_type_single_admin_alert_title = 2131888006;

    public static final int profile_settings_change_profile_type_viewer_alert_message = 2131888007;

    public static final int profile_settings_child_profile_remove_dialog_description = 2131888008;

    public static final int profile_settings_child_type_name = 2131888009;

    public static final int profile_settings_clear_content_description = 2131888010;

    public static final int profile_settings_collect_trips_and_drive_score_information = 2131888011;

    public static final int profile_settings_default_role = 2131888012;

    public static final int profile_settings_drive_section = 2131888013;

    public static final int profile_settings_driver_type_name = 2131888014;

    public static final int profile_settings_edit_profile_content_description = 2131888015;

    public static final int profile_settings_home_type_name = 2131888016;

    public static final int profile_settings_main_section = 2131888017;

    public static final int profile_settings_passenger_type_name = 2131888018;

    public static final int profile_settings_profile_management_section = 2131888019;

    public static final int profile_settings_profile_name = 2131888020;

    public static final int profile_settings_profile_type = 2131888021;

    public static final int profile_settings_receive_own_push_notifications = 2131888022;

    public static final int profile_settings_receive_push_notifications_from_other = 2131888023;

    public static final int profile_settings_remove_dialog_title = 2131888024;

    public static final int profile_settings_remove_profile = 2131888025;

    public static final int profile_settings_remove_profile_toast_message = 2131888026;

    public static final int profile_settings_share_my_location_switch_description = 2131888027;

    public static final int profile_settings_thing_type_name = 2131888028;

    public static final int profile_settings_toolbar_title = 2131888029;

    public static final int profile_settings_unmanaged_type_name = 2131888030;

    public static final int profile_settings_viewer_type_name = 2131888031;

    /**
     * The protection_channel_ triple takes 2131888033 to 2131888035 in the usual description, id,
     * name order. profile_settings_viewer_type_name holds 2131888031, so 2131888032 has no field.
     */
    public static final int protection_channel_description = 2131888033;

    public static final int protection_channel_id = 2131888034;

    public static final int protection_channel_name = 2131888035;

    /**
     * push_notification_setting_ starts at 2131888039. The protection_channel_ triple ends at
     * 2131888035, so 2131888036 to 2131888038 have no field.
     */
    public static final int push_notification_setting_needs_attention = 2131888039;

    public static final int push_notification_setting_new_admin = 2131888040;

    public static final int push_notification_setting_new_device = 2131888041;

    public static final int push_notification_setting_offline = 2131888042;

    public static final int push_notification_setting_removed = 2131888043;

    public static final int push_notification_setting_time_limit_reached = 2131888044;

    /**
     * The last push_notification_setting_ name sits at 2131888044, and
     * push_notification_settings_title takes 2131888045 because '_' sorts before 's'. The
     * push_settings_ names follow at 2131888046, since "push_n" sorts before "push_s".
     */
    public static final int push_notification_settings_title = 2131888045;

    public static final int push_settings_home_base_needs_attention_switch_text = 2131888046;

    public static final int push_settings_home_base_offline_switch_text = 2131888047;

    public static final int push_settings_home_base_removed_switch_text = 2131888048;

    public static final int push_settings_new_admin_app_setup_switch_text = 2131888049;

    public static final int push_settings_new_device_on_network_switch_text = 2131888050;

    public static final int push_settings_time_limit_reached_switch_text = 2131888051;

    public static final int quest_add_quest_description_hint = 2131888052;

    public static final int quest_add_quest_reward_description_hint = 2131888053;

    public static final int quest_edit_quest = 2131888054;

    public static final int quest_notification_content = 2131888055;

    public static final int quest_notification_title = 2131888056;

    public static final int quest_starts_counts_label = 2131888057;

    /**
     * The quest_ names end at 2131888057, and quests_ names run from 2131888058 to 2131888071. In
     * the same way, quiet_mode_ ends at 2131888074 before quiet_modes_ begins at 2131888075.
     */
    public static final int quests_add_quest = 2131888058;

    public static final int quests_award_stars_header = 2131888059;

    public static final int quests_award_stars_info = 2131888060;

    public static final int quests_completed_header = 2131888061;

    public static final int quests_no_quests_message = 2131888062;

    public static final int quests_ongoing_header = 2131888063;

    public static final int quests_quest_completion_date_placeholder = 2131888064;

    public static final int quests_quest_description_hint = 2131888065;

    public static final int quests_quest_description_placeholder = 2131888066;

    public static final int quests_quests_title = 2131888067;

    public static final int quests_reward = 2131888068;

    public static final int quests_reward_description_hint = 2131888069;

    public static final int quests_reward_description_placeholder = 2131888070;

    public static final int quests_reward_quest = 2131888071;

    public static final int quiet_mode_add = 2131888072;

    public static final int quiet_mode_limit_reached = 2131888073;

    public static final int quiet_mode_too_many_reminders_message = 2131888074;

    public static final int quiet_modes_empty_message = 2131888075;

    public static final int quiet_modes_ends = 2131888076;

    public static final int quiet_modes_insert_a_name = 2131888077;

    public static final int quiet_modes_occurs_every = 2131888078;

    public static final int quiet_modes_period_time_name = 2131888079;

    public static final int quiet_modes_save = 2131888080;

    public static final int quiet_modes_starts = 2131888081;

    public static final int quiet_modes_toolbar = 2131888082;

    public static final int quiet_modes_toolbar_add_quiet_mode = 2131888083;

    public static final int quiet_modes_toolbar_edit_quiet_mode = 2131888084;

    /**
     * real_time_tracker_description takes 2131888086, which skips 2131888085. real_time_ names
     * come before realtime_tracking_footer_description at 2131888088 because after "real" '_'
     * sorts before 't'.
     */
    public static final int real_time_tracker_description = 2131888086;

    public static final int real_time_tracking = 2131888087;

    public static final int realtime_tracking_footer_description = 2131888088;

    public static final int recent_trip = 2131888089;

    /**
     * The register_ names take 31 consecutive values, 2131888091 to 2131888121, one past
     * 2131888090, which has no field after recent_trip. register_ask_ comes before
     * register_confirm_, then register_device_ and register_user_, by letters.
     */
    public static final int register_ask_number_confirm_close = 2131888091;

    public static final int register_ask_number_continue_button = 2131888092;

    public static final int register_ask_number_error_duplicate_number = 2131888093;

    public static final int register_ask_number_error_invalid_number = 2131888094;

    public static final int register_ask_number_subtitle = 2131888095;

    public static final int register_ask_number_title = 2131888096;

    public static final int register_confirm_number_continue_button = 2131888097;

    public static final int register_confirm_number_error_duplicate_number = 2131888098;

    public static final int register_confirm_number_error_invalid_confirmation_code = 2131888099;

    public static final int register_confirm_number_resend_sms = 2131888100;

    public static final int register_confirm_number_resend_sms_button = 2131888101;

    public static final int register_confirm_number_resent_sms_success = 2131888102;

    public static final int register_confirm_number_subtitle = 2131888103;

    public static final int register_confirm_number_title = 2131888104;

    public static final int register_device_confirm_close = 2131888105;

    public static final int register_device_continue_button = 2131888106;

    public static final int register_device_profile_type_title = 2131888107;

    public static final int register_device_title = 2131888108;

    public static final int register_device_toolbar_title = 2131888109;

    public static final int register_user_clear_email_button = 2131888110;

    public static final int register_user_continue_button = 2131888111;

    public static final int register_user_create_family_account = 2131888112;

    public static final int register_user_create_family_account_description = 2131888113;

    public static final int register_user_create_sign_up = 2131888114;

    public static final int register_user_error_conflict = 2131888115;

    public static final int register_user_error_invalid_number = 2131888116;

    public static final int register_user_family_name = 2131888117;

    public static final int register_user_short_password = 2131888118;

    public static final int register_user_short_password_title = 2131888119;

    public static final int register_user_title = 2131888120;

    public static final int register_user_toolbar_title = 2131888121;

    public static final int reminder_importance_label = 2131888122;

    public static final int reminder_last_month_occurrence = 2131888123;

    /**
     * reminder_importance_label and reminder_last_month_occurrence (2131888122 and 2131888123)
     * come before every reminders_ name, and reminders_ runs unbroken from 2131888124 to
     * 2131888143.
     */
    public static final int reminders_add_reminder = 2131888124;

    public static final int reminders_date_in_the_past_error = 2131888125;

    public static final int reminders_does_not_repeat = 2131888126;

    public static final int reminders_edit_reminder = 2131888127;

    public static final int reminders_every_day = 2131888128;

    public static final int reminders_every_month = 2131888129;

    public static final int reminders_every_week = 2131888130;

    public static final int reminders_every_year = 2131888131;

    public static final int reminders_importance = 2131888132;

    public static final int reminders_importance_high = 2131888133;

    public static final int reminders_importance_low = 2131888134;

    public static final int reminders_importance_medium = 2131888135;

    public static final int reminders_importance_urgent = 2131888136;

    public static final int reminders_insert_a_name = 2131888137;

    public static final int reminders_no_reminders_message = 2131888138;

    public static final int reminders_note = 2131888139;

    public static final int reminders_reminder_manager = 2131888140;

    public static final int reminders_repeats = 2131888141;

    public static final int reminders_save = 2131888142;

    public static final int reminders_too_many_reminders_message = 2131888143;

    public static final int remove = 2131888144;

    // Assigned in the static initializer, so it is not a compile-time constant.
    public static final int retrofit_logging_level_default;

    /**
     * retry takes 2131888146 and remove takes 2131888144. The value between them, 2131888145, is
     * held by the field set in the static initializer at the end, which keeps the rising order by
     * name.
     */
    public static final int retry = 2131888146;

    public static final int reward_delete_dialog_title = 2131888147;

    public static final int reward_deleted = 2131888148;

    public static final int reward_edited = 2131888149;

    public static final int reward_ignore_dialog_message = 2131888150;

    /**
     * An upper-case letter sorts first here. change_Save (2131888151) comes before
     * change_dont_Save (2131888152) because 'S' is code 83 and 'd' is code 100.
     */
    public static final int reward_save_change_Save = 2131888151;

    public static final int reward_save_change_dont_Save = 2131888152;

    public static final int rewards_dashboard_bedtime_time = 2131888153;

    public static final int rewards_dashboard_degraded_description = 2131888154;

    public static final int rewards_dashboard_degraded_title = 2131888155;

    public static final int rewards_dashboard_extended_time_limit = 2131888156;

    public static final int rewards_dashboard_extended_time_limit_platform = 2131888157;

    public static final int rewards_dashboard_extended_time_limit_total = 2131888158;

    public static final int rewards_dashboard_late_bedtime = 2131888159;

    public static final int rewards_dashboard_no_bedtime = 2131888160;

    public static final int rewards_dashboard_offtime_disabled = 2131888161;

    public static final int rewards_dashboard_offtime_item = 2131888162;

    public static final int rewards_description_text_view = 2131888163;

    public static final int rewards_description_text_view_empty = 2131888164;

    public static final int rewards_disable_off_time_button_text = 2131888165;

    public static final int rewards_edit_existing_rewards_button_text = 2131888166;

    public static final int rewards_extend_time_limit_button_text = 2131888167;

    public static final int rewards_late_bedtime_button = 2131888168;

    public static final int rewards_no_time_limit_button_text = 2131888169;

    public static final int rewards_title_text_view = 2131888170;

    public static final int rewards_updated = 2131888171;

    /**
     * safezone_management_ starts at 2131888174. rewards_updated holds 2131888171, so 2131888172
     * and 2131888173 have no field. The safezone_ names then come before safezones_ ones.
     */
    public static final int safezone_management_safezone_name_example1 = 2131888174;

    public static final int safezone_management_safezone_name_example2 = 2131888175;

    public static final int safezone_management_safezone_name_example3 = 2131888176;

    public static final int safezones_area_name_content_description = 2131888177;

    public static final int safezones_create_area_button = 2131888178;

    public static final int safezones_delete_area = 2131888179;

    public static final int safezones_edit_area = 2131888180;

    public static final int safezones_no_areas_degraded_body = 2131888181;

    public static final int safezones_no_device_degraded = 2131888182;

    public static final int safezones_toolbar_title = 2131888183;

    public static final int save = 2131888184;

    /**
     * search_menu_title takes 2131888201, while save holds 2131888184. The sixteen values
     * 2131888185 to 2131888200 therefore have no field. security_settings_ then starts at
     * 2131888207, which skips 2131888202 to 2131888206.
     */
    public static final int search_menu_title = 2131888201;

    public static final int security_settings_lock_pin = 2131888207;

    public static final int security_settings_toolbar_title = 2131888208;

    public static final int see_all = 2131888209;

    public static final int see_details = 2131888210;

    public static final int select_from_gallery = 2131888211;

    /**
     * Only the _id name appears under service_channel_, at 2131888213, and 2131888212 is held by
     * no field. service_status_channel_ further on has only description and name, at 2131888222
     * and 2131888223, so neither fits the three-value channel pattern.
     */
    public static final int service_channel_id = 2131888213;

    public static final int service_dialog_dont_show_again = 2131888214;

    public static final int service_dialog_huawei_running_apps_permission = 2131888215;

    public static final int service_dialog_huawei_running_apps_permission_title = 2131888216;

    public static final int service_dialog_options_3g_off_description = 2131888217;

    public static final int service_dialog_options_3g_off_title = 2131888218;

    public static final int service_dialog_settings = 2131888219;

    public static final int service_dialog_xiaomi_running_apps_permission = 2131888220;

    public static final int service_dialog_xiaomi_running_apps_permission_title = 2131888221;

    public static final int service_status_channel_description = 2131888222;

    public static final int service_status_channel_name = 2131888223;

    /**
     * settings_libraries_button takes 2131888228. service_status_channel_name holds 2131888223, so
     * 2131888224 to 2131888227 have no field.
     */
    public static final int settings_libraries_button = 2131888228;

    public static final int settings_reboot_home_base_message = 2131888229;

    public static final int settings_remove_home_base_message = 2131888230;

    public static final int settings_remove_home_base_title = 2131888231;

    public static final int setup_settings_description = 2131888232;

    public static final int setup_settings_title = 2131888233;

    /**
     * The shared_secret_provision_ names take 45 consecutive values, 2131888236 to 2131888280.
     * setup_settings_title holds 2131888233, so 2131888234 and 2131888235 have no field.
     */
    public static final int shared_secret_provision_add_button = 2131888236;

    public static final int shared_secret_provision_add_contact_button = 2131888237;

    public static final int shared_secret_provision_add_contact_description = 2131888238;

    public static final int shared_secret_provision_add_contact_title = 2131888239;

    public static final int shared_secret_provision_add_device_title = 2131888240;

    public static final int shared_secret_provision_info_checkbox_light = 2131888241;

    public static final int shared_secret_provision_info_checkbox_power = 2131888242;

    public static final int shared_secret_provision_info_description = 2131888243;

    public static final int shared_secret_provision_info_instructions_description0 = 2131888244;

    public static final int shared_secret_provision_info_instructions_description1 = 2131888245;

    public static final int shared_secret_provision_info_toolbar_title = 2131888246;

    /**
     * pairing_Wearable_description (2131888247) comes before pairing_continue_button (2131888248)
     * because 'W' (code 87) sorts before every lower-case letter. The lower-case pairing_wearable_
     * names appear much later, at 2131888252 and 2131888271.
     */
    public static final int shared_secret_provision_pairing_Wearable_description = 2131888247;

    public static final int shared_secret_provision_pairing_continue_button = 2131888248;

    public static final int shared_secret_provision_pairing_description = 2131888249;

    public static final int shared_secret_provision_pairing_device_hint = 2131888250;

    public static final int shared_secret_provision_pairing_device_title = 2131888251;

    public static final int shared_secret_provision_pairing_device_wearable_title = 2131888252;

    public static final int shared_secret_provision_pairing_info = 2131888253;

    public static final int shared_secret_provision_pairing_insert_code_hint = 2131888254;

    public static final int shared_secret_provision_pairing_insert_code_title = 2131888255;

    public static final int shared_secret_provision_pairing_insert_code_wearable_hint = 2131888256;

    public static final int shared_secret_provision_pairing_insert_code_wearable_title = 2131888257;

    public static final int shared_secret_provision_pairing_middle_text = 2131888258;

    public static final int shared_secret_provision_pairing_no_secret_provided = 2131888259;

    public static final int shared_secret_provision_pairing_not_allowed_error_dialog_description = 2131888260;

    public static final int shared_secret_provision_pairing_not_allowed_error_dialog_title = 2131888261;

    public static final int shared_secret_provision_pairing_not_found_error_dialog_description = 2131888262;

    public static final int shared_secret_provision_pairing_not_found_error_dialog_title = 2131888263;

    public static final int shared_secret_provision_pairing_scan = 2131888264;

    public static final int shared_secret_provision_pairing_scanner_toolbar_title = 2131888265;

    public static final int shared_secret_provision_pairing_success_description = 2131888266;

    public static final int shared_secret_provision_pairing_success_ok_button = 2131888267;

    public static final int shared_secret_provision_pairing_success_title = 2131888268;

    public static final int shared_secret_provision_pairing_toolbar_title = 2131888269;

    public static final int shared_secret_provision_pairing_wearable_error_dialog_description = 2131888270;

    public static final int shared_secret_provision_pairing_wearable_toolbar_title = 2131888271;

    public static final int shared_secret_provision_parental_consent_agree = 2131888272;

    public static final int shared_secret_provision_parental_consent_decline = 2131888273;

    public static final int shared_secret_provision_parental_consent_decline_title = 2131888274;

    public static final int shared_secret_provision_parental_consent_title = 2131888275;

    public static final int shared_secret_provision_parental_consent_toolbar_title = 2131888276;

    public static final int shared_secret_provision_shop_button = 2131888277;

    public static final int shared_secret_provision_shop_description = 2131888278;

    public static final int shared_secret_provision_start_description = 2131888279;

    public static final int shared_secret_provision_start_toolbar_title = 2131888280;

    /**
     * short_period_days takes 2131888282, one past the empty 2131888281. short_period_seconds at
     * 2131888283 directly follows days, and 2131888284 is held by no field before show_password.
     */
    public static final int short_period_days = 2131888282;

    public static final int short_period_seconds = 2131888283;

    public static final int show_password = 2131888285;

    public static final int show_password_content_description = 2131888286;

    public static final int single_platform_time_limit_weekday_description = 2131888288;

    public static final int single_platform_time_limit_weekend_description = 2131888289;

    /**
     * skip takes 2131888291, which skips 2131888290 after
     * single_platform_time_limit_weekend_description. That name in turn took 2131888289, following
     * a gap at 2131888287.
     */
    public static final int skip = 2131888291;

    public static final int slider_card_bedtime = 2131888292;

    public static final int slider_card_devices = 2131888293;

    public static final int slider_card_dialog_not_available = 2131888294;

    public static final int slider_card_dialog_title_filter_none = 2131888295;

    public static final int slider_card_drive_see_all_text = 2131888296;

    public static final int slider_card_drive_upsell_text = 2131888297;

    public static final int slider_card_filter = 2131888298;

    public static final int slider_card_history = 2131888299;

    public static final int slider_card_location = 2131888300;

    public static final int slider_card_off_time = 2131888301;

    public static final int slider_card_reward = 2131888302;

    public static final int slider_card_time_limits = 2131888303;

    public static final int slider_card_usage = 2131888304;

    /**
     * slider_card_usage (2131888304) is the last slider_card_ name, and slider_drive_ranking
     * (2131888305) comes next because 'c' sorts before 'd'. The slider_ names run unbroken to
     * 2131888324.
     */
    public static final int slider_drive_ranking = 2131888305;

    public static final int slider_drive_score = 2131888306;

    public static final int slider_hours = 2131888307;

    public static final int slider_minutes = 2131888308;

    public static final int slider_no_events = 2131888309;

    public static final int slider_no_rewards = 2131888310;

    public static final int slider_none = 2131888311;

    public static final int slider_off = 2131888312;

    public static final int slider_position = 2131888313;

    public static final int slider_pre_teen_text = 2131888314;

    public static final int slider_ranking_degraded_text = 2131888315;

    public static final int slider_score_degraded_text = 2131888316;

    public static final int slider_today = 2131888317;

    public static final int slider_today_score = 2131888318;

    public static final int slider_trip_high_score = 2131888319;

    public static final int slider_trip_low_score = 2131888320;

    public static final int slider_trip_medium_score = 2131888321;

    public static final int slider_trip_score = 2131888322;

    public static final int slider_trip_title = 2131888323;

    public static final int slider_trip_title_unknown_address = 2131888324;

    public static final int smartphone_privilege_chooser_admin_description = 2131888325;

    public static final int smartphone_privilege_chooser_admin_option = 2131888326;

    public static final int smartphone_privilege_chooser_continue_button_text = 2131888327;

    public static final int smartphone_privilege_chooser_title = 2131888328;

    public static final int smartphone_privilege_chooser_viewer_description = 2131888329;

    public static final int smartphone_privilege_chooser_viewer_option = 2131888330;

    /**
     * status_bar_notification_info_overflow takes 2131888332.
     * smartphone_privilege_chooser_viewer_option holds 2131888330, so 2131888331 has no field.
     */
    public static final int status_bar_notification_info_overflow = 2131888332;

    public static final int sync_channel_description = 2131888333;

    public static final int sync_channel_id = 2131888334;

    public static final int sync_channel_name = 2131888335;

    public static final int sync_pop_up_description = 2131888336;

    public static final int sync_pop_up_title = 2131888337;

    public static final int sync_update_foreground_content = 2131888338;

    public static final int sync_update_foreground_title = 2131888339;

    /**
     * time_limit_dashboard_ starts at 2131888341, one past the empty 2131888340. time_now,
     * time_preposition and time_right_now take 2131888347 to 2131888349 directly after it, since
     * "time_l" sorts before "time_n".
     */
    public static final int time_limit_dashboard_by_reward_only = 2131888341;

    public static final int time_limit_dashboard_degraded_description = 2131888342;

    public static final int time_limit_dashboard_degraded_title = 2131888343;

    public static final int time_limit_dashboard_expired = 2131888344;

    public static final int time_limit_dashboard_left = 2131888345;

    public static final int time_limit_dashboard_total = 2131888346;

    public static final int time_now = 2131888347;

    public static final int time_preposition = 2131888348;

    public static final int time_right_now = 2131888349;

    /**
     * timelimits_ runs from 2131888350 to 2131888382. Every time_ name comes before it, because
     * after "time" '_' (code 95) sorts before 'l' (code 108).
     */
    public static final int timelimits_are_you_sure = 2131888350;

    public static final int timelimits_by_reward_time_limit_message = 2131888351;

    public static final int timelimits_days = 2131888352;

    public static final int timelimits_description = 2131888353;

    public static final int timelimits_dialog_changes_confirm_cancel = 2131888354;

    public static final int timelimits_dialog_changes_confirm_continue = 2131888355;

    public static final int timelimits_dialog_changes_confirm_message = 2131888356;

    public static final int timelimits_dialog_changes_confirm_title = 2131888357;

    public static final int timelimits_edit_weekend_days = 2131888358;

    public static final int timelimits_parent_category_limit = 2131888359;

    public static final int timelimits_remove_weekend = 2131888360;

    public static final int timelimits_save = 2131888361;

    public static final int timelimits_section_categories = 2131888362;

    public static final int timelimits_section_platforms = 2131888363;

    public static final int timelimits_set_now = 2131888364;

    public static final int timelimits_set_user_limit = 2131888365;

    public static final int timelimits_skip_dialog_description = 2131888366;

    public static final int timelimits_skip_setting = 2131888367;

    public static final int timelimits_switch = 2131888368;

    public static final int timelimits_tab_weekdays = 2131888369;

    public static final int timelimits_tab_weekend = 2131888370;

    public static final int timelimits_time_by_reward_only = 2131888371;

    /**
     * hour (2131888372), hours (2131888373), hours_mins (2131888374) and mins (2131888375) happen
     * to sit together here. Under usage_time_, the name limit sorts among them, so the same four
     * unit names do not share one run there.
     */
    public static final int timelimits_time_hour = 2131888372;

    public static final int timelimits_time_hours = 2131888373;

    public static final int timelimits_time_hours_mins = 2131888374;

    public static final int timelimits_time_mins = 2131888375;

    public static final int timelimits_time_no_limit = 2131888376;

    public static final int timelimits_time_no_rewards = 2131888377;

    public static final int timelimits_title = 2131888378;

    public static final int timelimits_total_time_limit = 2131888379;

    public static final int timelimits_user_daily_time_limit_message = 2131888380;

    public static final int timelimits_weekend_description = 2131888381;

    public static final int timelimits_weekend_title = 2131888382;

    /**
     * tooltip_ starts at 2131888395, while timelimits_weekend_title holds 2131888382. The twelve
     * values 2131888383 to 2131888394 have no field.
     */
    public static final int tooltip_add_device_button = 2131888395;

    public static final int tooltip_add_device_description = 2131888396;

    public static final int tooltip_invite_family_button = 2131888397;

    public static final int tooltip_invite_family_description = 2131888398;

    /**
     * The trip_ names run unbroken from 2131888399 to 2131888434. trip_date comes first, then the
     * trip_detail_ names, then trip_distance, because "da" < "de" < "di". trip_score (2131888428)
     * comes before score_percentage and score_see_all.
     */
    public static final int trip_date = 2131888399;

    public static final int trip_detail_accelerations = 2131888400;

    public static final int trip_detail_brakes = 2131888401;

    public static final int trip_detail_end = 2131888402;

    public static final int trip_detail_phone = 2131888403;

    public static final int trip_detail_ranking_family = 2131888404;

    public static final int trip_detail_ranking_only_driver_description = 2131888405;

    public static final int trip_detail_ranking_only_driver_details = 2131888406;

    public static final int trip_detail_ranking_only_driver_title = 2131888407;

    public static final int trip_detail_ranking_score_button = 2131888408;

    public static final int trip_detail_ranking_title = 2131888409;

    public static final int trip_detail_score = 2131888410;

    public static final int trip_detail_speed = 2131888411;

    public static final int trip_detail_start = 2131888412;

    public static final int trip_detail_toolbar = 2131888413;

    public static final int trip_detail_turns = 2131888414;

    public static final int trip_distance = 2131888415;

    public static final int trip_distance_driving = 2131888416;

    public static final int trip_driver = 2131888417;

    public static final int trip_high_speed_value = 2131888418;

    public static final int trip_history_activity_distance_driving = 2131888419;

    public static final int trip_history_activity_driver_score = 2131888420;

    public static final int trip_history_activity_events = 2131888421;

    public static final int trip_history_activity_high_speed = 2131888422;

    public static final int trip_history_activity_time_driving = 2131888423;

    public static final int trip_occupant_role = 2131888424;

    public static final int trip_occupant_role_cancel_button = 2131888425;

    public static final int trip_occupant_role_change_button = 2131888426;

    public static final int trip_passenger = 2131888427;

    public static final int trip_score = 2131888428;

    public static final int trip_score_percentage = 2131888429;

    public static final int trip_score_see_all = 2131888430;

    public static final int trip_statistics_accelerations = 2131888431;

    public static final int trip_statistics_brakes = 2131888432;

    public static final int trip_statistics_phone = 2131888433;

    public static final int trip_statistics_turns = 2131888434;

    /**
     * trips_score_dashboard_ takes 2131888435 to 2131888437, after every trip_ name, since '_'
     * sorts before 's'.
     */
    public static final int trips_score_dashboard_degraded_description = 2131888435;

    public static final int trips_score_dashboard_degraded_title = 2131888436;

    public static final int trips_score_dashboard_degraded_today_score = 2131888437;

    /**
     * uninstall_attempt takes 2131888447, so the nine values 2131888438 to 2131888446 after the
     * trips_ block have no field.
     */
    public static final int uninstall_attempt = 2131888447;

    /**
     * upgrade_price_plan_popup_ starts at 2131888450. uninstall_attempt holds 2131888447, so
     * 2131888448 and 2131888449 have no field.
     */
    public static final int upgrade_price_plan_popup_add_feature_phone = 2131888450;

    public static final int upgrade_price_plan_popup_add_safe_zone = 2131888451;

    public static final int upgrade_price_plan_popup_device_group = 2131888452;

    public static final int upgrade_price_plan_popup_device_group_title = 2131888453;

    public static final int upgrade_price_plan_popup_invite = 2131888454;

    public static final int upgrade_price_plan_popup_parental_controls = 2131888455;

    public static final int upgrade_price_plan_popup_title = 2131888456;

    public static final int upgrade_price_plan_popup_upgrade_button = 2131888457;

    public static final int upselling_button = 2131888458;

    public static final int upselling_description = 2131888459;

    public static final int upselling_title_no_location_services = 2131888460;

    public static final int upselling_title_no_parental_controls = 2131888461;

    public static final int upselling_title_no_phone_security = 2131888462;

    public static final int upselling_toolbar_title = 2131888463;

    public static final int usage_add_to_apps = 2131888464;

    public static final int usage_allowed = 2131888465;

    public static final int usage_dashboard_degraded_description = 2131888466;

    public static final int usage_dashboard_degraded_title = 2131888467;

    public static final int usage_dashboard_total_label = 2131888468;

    public static final int usage_dialog_allowed_title = 2131888469;

    public static final int usage_dialog_app_allowed_description = 2131888470;

    public static final int usage_dialog_app_not_allowed_description = 2131888471;

    public static final int usage_dialog_app_unmanaged_description = 2131888472;

    public static final int usage_dialog_clear_time_limit_continue = 2131888473;

    public static final int usage_dialog_clear_time_limit_not_allowed_description = 2131888474;

    public static final int usage_dialog_clear_time_limit_title = 2131888475;

    public static final int usage_dialog_clear_time_limit_unmanaged_description = 2131888476;

    public static final int usage_dialog_not_allowed_title = 2131888477;

    public static final int usage_dialog_time_limit_description = 2131888478;

    public static final int usage_dialog_time_limit_title = 2131888479;

    public static final int usage_dialog_unmanaged_title = 2131888480;

    public static final int usage_dialog_website_allowed_description = 2131888481;

    public static final int usage_dialog_website_not_allowed_description = 2131888482;

    public static final int usage_dialog_website_unmanaged_description = 2131888483;

    public static final int usage_no_data = 2131888484;

    public static final int usage_not_allowed = 2131888485;

    public static final int usage_summary_normal = 2131888486;

    public static final int usage_summary_normal_no_usage = 2131888487;

    public static final int usage_summary_specific_day = 2131888488;

    public static final int usage_summary_specific_day_no_usage = 2131888489;

    public static final int usage_tab_day = 2131888490;

    public static final int usage_tab_month = 2131888491;

    public static final int usage_tab_week = 2131888492;

    public static final int usage_this_month = 2131888493;

    public static final int usage_this_week = 2131888494;

    /**
     * usage_time_hour, hours and hours_mins take 2131888495 to 2131888497. usage_time_limit then
     * takes 2131888498 and pushes mins to 2131888499. Code that assumes the unit names are
     * adjacent, as they are under timelimits_time_, would land on limit here.
     */
    public static final int usage_time_hour = 2131888495;

    public static final int usage_time_hours = 2131888496;

    public static final int usage_time_hours_mins = 2131888497;

    public static final int usage_time_limit = 2131888498;

    public static final int usage_time_mins = 2131888499;

    public static final int usage_title = 2131888500;

    public static final int usage_today = 2131888501;

    public static final int usage_toolbar_history_usage = 2131888502;

    public static final int usage_unmanaged = 2131888503;

    public static final int usage_visit_website = 2131888504;

    public static final int usage_yesterday = 2131888505;

    /**
     * username_password_provision_ starts at 2131888508. usage_yesterday holds 2131888505, so
     * 2131888506 and 2131888507 have no field.
     */
    public static final int username_password_provision_add_device_message = 2131888508;

    public static final int username_password_provision_add_device_message_avatar = 2131888509;

    public static final int username_password_provision_auth_error_title = 2131888510;

    public static final int username_password_provision_empty_list = 2131888511;

    public static final int username_password_provision_empty_list_description = 2131888512;

    public static final int username_password_provision_enter_account_credentials = 2131888513;

    public static final int username_password_provision_hint_password = 2131888514;

    public static final int username_password_provision_hint_username = 2131888515;

    public static final int username_password_provision_manage_account = 2131888516;

    public static final int username_password_provision_next_button = 2131888517;

    public static final int username_password_provision_pairing_error_title = 2131888518;

    public static final int username_password_provision_pick_an_account = 2131888519;

    public static final int username_password_provision_register_description = 2131888520;

    public static final int username_password_provision_register_link = 2131888521;

    public static final int username_password_provision_result_message = 2131888522;

    public static final int username_password_provision_result_message_wait = 2131888523;

    public static final int username_password_provision_shop_description = 2131888524;

    public static final int username_password_provision_shop_link = 2131888525;

    public static final int username_password_provision_use_another_account = 2131888526;

    /**
     * validate_ starts at 2131888528, one past the empty 2131888527 after the last
     * username_password_provision_ name.
     */
    public static final int validate_invalid_email = 2131888528;

    public static final int validate_invalid_email_invalid_title = 2131888529;

    public static final int validate_invalid_phone_number = 2131888530;

    public static final int validate_invalid_phone_number_invalid_title = 2131888531;

    public static final int validate_missing_alias = 2131888532;

    public static final int validate_missing_avatar = 2131888533;

    public static final int validate_missing_email = 2131888534;

    public static final int validate_missing_phone_number = 2131888535;

    /**
     * view_empty takes 2131888538. validate_missing_phone_number holds 2131888535, so 2131888536
     * and 2131888537 have no field.
     */
    public static final int view_empty = 2131888538;

    public static final int view_error = 2131888539;

    public static final int view_family_hub_check_in = 2131888540;

    public static final int view_family_hub_check_in_content_description = 2131888541;

    public static final int view_family_hub_close_bottom_menu_content_description = 2131888542;

    public static final int view_family_hub_hb_disabled = 2131888543;

    public static final int view_family_hub_hb_offline = 2131888544;

    public static final int view_family_hub_invite_family = 2131888545;

    public static final int view_family_hub_invite_family_content_description = 2131888546;

    public static final int view_family_hub_open_bottom_menu_content_description = 2131888547;

    public static final int view_family_hub_pause_internet = 2131888548;

    public static final int view_family_hub_pause_internet_cancel = 2131888549;

    public static final int view_family_hub_pause_internet_content_description = 2131888550;

    public static final int view_family_hub_pause_internet_continue = 2131888551;

    public static final int view_family_hub_pause_internet_no_devices_warning = 2131888552;

    public static final int view_family_hub_pause_internet_paused = 2131888553;

    public static final int view_family_hub_pause_internet_warning = 2131888554;

    public static final int view_family_hub_paused_internet_resume = 2131888555;

    public static final int view_family_hub_pick_me_up = 2131888556;

    public static final int view_family_hub_pick_me_up_content_description = 2131888557;

    public static final int view_family_hub_profile_content_description = 2131888558;

    public static final int view_family_hub_resume_internet = 2131888559;

    public static final int view_family_hub_resume_internet_content_description = 2131888560;

    public static final int view_family_hub_safety_areas = 2131888561;

    public static final int view_family_hub_safety_areas_content_description = 2131888562;

    /**
     * view_loading (2131888563) comes after every view_family_hub_ name because 'f' sorts before
     * 'l', while view_empty and view_error come before them at 2131888538 and 2131888539.
     */
    public static final int view_loading = 2131888563;

    public static final int voice_message_duration = 2131888564;

    public static final int voice_message_max_length_reached = 2131888565;

    public static final int voice_message_notification_title = 2131888566;

    public static final int voice_message_record_error = 2131888567;

    public static final int voice_message_recording_info_footer = 2131888568;

    public static final int vpn_channel_description = 2131888569;

    public static final int vpn_channel_id = 2131888570;

    public static final int vpn_channel_name = 2131888571;

    /**
     * vpn_setup_ starts at 2131888573. The vpn_channel_ triple ends at 2131888571, so 2131888572
     * has no field.
     */
    public static final int vpn_setup_description = 2131888573;

    public static final int vpn_setup_dialog_message = 2131888574;

    public static final int vpn_setup_dialog_title = 2131888575;

    public static final int vpn_setup_install_button = 2131888576;

    public static final int vpn_setup_retry_description = 2131888577;

    public static final int vpn_setup_retry_title = 2131888578;

    public static final int vpn_setup_skip = 2131888579;

    public static final int vpn_setup_title = 2131888580;

    public static final int wearable_main_activity_degraded_text = 2131888581;

    public static final int wearable_main_activity_loading_text = 2131888582;

    public static final int wearable_main_activity_waiting_text = 2131888583;

    public static final int wearable_welcome_activity_degraded = 2131888584;

    /**
     * Each weekday name is followed directly by its _content_description name, and the days follow
     * spelling order: friday 2131888585/86, monday 2131888587/88, on through wednesday
     * 2131888597/98. The bare name for a day is always the even value of its pair within this
     * block.
     */
    public static final int weekday_friday = 2131888585;

    public static final int weekday_friday_content_description = 2131888586;

    public static final int weekday_monday = 2131888587;

    public static final int weekday_monday_content_description = 2131888588;

    public static final int weekday_saturday = 2131888589;

    public static final int weekday_saturday_content_description = 2131888590;

    public static final int weekday_sunday = 2131888591;

    public static final int weekday_sunday_content_description = 2131888592;

    public static final int weekday_thursday = 2131888593;

    public static final int weekday_thursday_content_description = 2131888594;

    public static final int weekday_tuesday = 2131888595;

    public static final int weekday_tuesday_content_description = 2131888596;

    public static final int weekday_wednesday = 2131888597;

    public static final int weekday_wednesday_content_description = 2131888598;

    public static final int welcome_create_account = 2131888599;

    public static final int welcome_invite_code_hint = 2131888600;

    public static final int welcome_invite_description = 2131888601;

    public static final int welcome_invite_hint_popup_description = 2131888602;

    public static final int welcome_invite_hint_popup_title = 2131888603;

    public static final int welcome_join_family = 2131888604;

    public static final int welcome_login_bottom = 2131888605;

    public static final int welcome_login_bottom_description = 2131888606;

    public static final int welcome_login_top = 2131888607;

    public static final int welcome_powered_by_safepath = 2131888608;

    /**
     * This is the highest value in the class, 2131888609. It is above the field set in the static
     * initializer (2131888145), which sits between remove and retry by name, not at the end by
     * value.
     */
    public static final int yes = 2131888609;

    static {
        // This value, 2131888145, falls between remove (2131888144) and retry (2131888146), which
        // fits the ordering by name. The field is not a constant variable, so readers load it at
        // run time rather than inlining it. It cannot serve as a switch case label, and the first
        // read of it runs this class's static initialization.
        retrofit_logging_level_default = 2131888145;
    }
}
