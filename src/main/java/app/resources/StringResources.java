package app.resources;

// String resource identifiers.
public final class StringResources {

	/**
	 * Names are kept in plain character-code order, so every upper-case letter sorts before every
	 * lower-case one. API_PATH comes before AboutActivity, and WelcomeActivity comes before
	 * abc_action_bar_home_description, so insert a new name at its sorted place.
	 */
	public static final int API_PATH;
	public static final int AUTH_API_PATH;
	public static final int AboutActivity;
	public static final int AccessibilityService;
	public static final int AccessibilitySetupActivity;
	/**
	 * Where a value is written, the field is a compile-time constant, and Java copies the number
	 * into every class that reads it. If a value here changes, those classes keep the old number
	 * until they are recompiled.
	 */
	public static final int AccountChanged = 2131886086;
	public static final int AccountSettingsActivity;
	public static final int ActivityRecognitionPermissionActivity;
	public static final int AddContactActivity;
	public static final int AddMemberProfileActivity;
	public static final int AddMemberProfileUpsellingFlow;
	public static final int AppUpgradeRequiredActivity;
	public static final int AutoResetPermissionActivity;
	/**
	 * BASE_URL, API_PATH, DOWNLOAD_PATH and the other upper-case entries are int identifiers of
	 * strings, not the URLs or paths themselves. Code that needs the text has to look the
	 * identifier up first.
	 */
	public static final int BASE_URL;
	public static final int BatteryPermissionSetupActivity;
	/**
	 * Written values rise with declaration order but do not always step by one. AccountChanged is
	 * 2131886086, and BatteryStateChanged, ten fields later, is 2131886097, eleven higher. An
	 * identifier therefore cannot be worked out from its position or from a neighbour's value.
	 */
	public static final int BatteryStateChanged = 2131886097;
	/**
	 * Call, Ring, Message and the other capitalised names are string identifiers that share their
	 * names with screens, flows and events. They are plain ints and do not refer to any class.
	 */
	public static final int Call = 2131886098;
	public static final int CardLocationUpsellingFlow;
	/**
	 * Every written value is distinct. A caller holds only the int, so two names given one number
	 * could not be told apart.
	 */
	public static final int ChangePasswordActivity = 2131886100;
	public static final int ChangePricePlanFlow;
	public static final int CheckInEvent = 2131886102;
	public static final int CheckInUpsellingFlow;
	public static final int ChildEducationActivity;
	public static final int ContactDetailsActivity;
	public static final int ContactsPermissionDeniedFlow = 2131886106;
	public static final int ContactsPermissionGrantedFlow;
	public static final int CreateAccountActivity;
	public static final int CreateAccountAskNumberActivity = 2131886109;
	public static final int CreateAccountConfirmNumberActivity;
	public static final int CreateOrJoinAccountActivity;
	public static final int DOWNLOAD_PATH;
	public static final int DeactivateAccountExplanationActivity;
	public static final int DeactivateAccountPasswordActivity;
	public static final int DeleteLocationDataActivity;
	public static final int DeviceAdminReceiver;
	public static final int DeviceDetailsActivity = 2131886118;
	public static final int DeviceListAction = 2131886119;
	public static final int DeviceStatus = 2131886120;
	public static final int EditProfileRewardTimeLimitActivity;
	public static final int ExpiredAccountActivity;
	public static final int FamilyAlertUpsellingFlow;
	public static final int FamilyProfileActivity;
	public static final int FaqFlow;
	public static final int FeaturePhoneInviteContactActivity;
	public static final int ForgotPasswordActivity;
	public static final int GeofenceUpsellingFlow;
	public static final int HomeBaseAssignDevicesHelpActivity = 2131886129;
	public static final int HomeBaseAutoAssignDevicesActivity;
	public static final int HomeBaseCheckOnlineStatusActivity;
	public static final int HomeBaseChooseWiFiActivity;
	public static final int HomeBaseChooseWiFiHelpActivity;
	public static final int HomeBaseConnectFailedActivity;
	public static final int HomeBaseConnectHotspotActivity;
	public static final int HomeBaseConnectRouterActivity;
	public static final int HomeBaseConnectSuccessActivity;
	public static final int HomeBaseConnectWifiActivity;
	public static final int HomeBaseDeviceListActivity;
	public static final int HomeBaseEnterWiFiPasswordActivity;
	public static final int HomeBaseFindActivity;
	public static final int HomeBaseFindRouterActivity;
	public static final int HomeBaseIntroductionActivity;
	public static final int HomeBaseNewDeviceWarningActivity;
	public static final int HomeBaseOfflineActivity;
	public static final int HomeBaseOnboardingCompleteActivity;
	public static final int HomeBasePairWiFiBackupActivity;
	public static final int HomeBasePairWiFiBackupHelpActivity;
	public static final int HomeBasePairWifiSuccessActivity;
	public static final int HomeBasePairWithWifiActivity;
	public static final int HomeBasePairingHelpActivity;
	public static final int HomeBasePlugInActivity;
	public static final int HomeBasePrepareCablesActivity;
	public static final int HomeBaseProfileExplanationActivity;
	public static final int HomeBaseReconnectToWiFiActivity;
	public static final int HomeBaseUpdateWiFiCredentialsActivity;
	public static final int HomeBaseUpdateWiFiCredentialsFindHomeBaseActivity;
	public static final int HomeBaseUpdateWifiCredentialsSuccessActivity;
	public static final int InviteContactActivity = 2131886159;
	public static final int InviteDevicesActivity;
	public static final int InviteSmartphoneActivity;
	public static final int InviteSmartphoneActivityUpsellingFlow;
	public static final int JoinInviteActivity;
	public static final int LIBRARIES_PATH;
	public static final int LegalDocumentActivity;
	public static final int LegalDocumentUpdate = 2131886166;
	public static final int LightSensorStateChanged = 2131886167;
	public static final int LocateCommand = 2131886168;
	public static final int LocateNowDeviceUpsellingFlow;
	public static final int LocationHistoryActivity;
	public static final int LocationPermissionActivity;
	public static final int LocationResponse = 2131886172;
	public static final int LoginActivity;
	public static final int MasterPasswordActivity = 2131886174;
	public static final int Message = 2131886175;
	public static final int OverlayPermissionActivity;
	public static final int OwnProfileActivity;
	public static final int PRICE_PLANS_INFO_URL;
	public static final int PanicAlertEvent = 2131886180;
	public static final int ParentalConsentActivity;
	public static final int ParentalControlCategoryListActivity;
	public static final int PasswordChanged = 2131886183;
	public static final int PauseInternetUpsellingFlow;
	public static final int PersonalInformationAuthenticationActivity;
	public static final int PersonalInformationDownloadActivity;
	public static final int DraleTorEvent = 2131886187;
	public static final int PresentationActivity;
	public static final int PrivacySettingActivity;
	public static final int PrivilegeChooserActivity;
	public static final int PrivilegeEditActivity;
	public static final int ProfileChanged = 2131886192;
	public static final int ProfileDevicesActivity;
	public static final int ProfileRewardTimeLimitActivity;
	public static final int ProfileSettingsActivity;
	public static final int QuestCompleted = 2131886196;
	public static final int RewardsActivity;
	public static final int Ring = 2131886198;
	/**
	 * Upper-case runs sort letter by letter like everything else.
	 * SHARED_SECRET_PROVISION_MORE_INFO lands between Ring and SafeZoneEvent because 'H' ranks
	 * below 'a', and it precedes SHARED_SECRET_PROVISION_SHOP because 'M' ranks below 'S'.
	 */
	public static final int SHARED_SECRET_PROVISION_MORE_INFO = 2131886199;
	public static final int SHARED_SECRET_PROVISION_SHOP;
	public static final int SafeZoneEvent = 2131886201;
	public static final int SafeZones = 2131886202;
	public static final int ScoreCardUpsellingFlow = 2131886203;
	public static final int SetBedTimeActivity;
	public static final int SetBedTimeDetailsActivity;
	public static final int SetBedTimeSummaryActivity;
	public static final int ShareLocationEnabledChanged = 2131886207;
	public static final int SharedSecretProvisionFlow;
	public static final int SmartPhoneOrFeaturePhoneActivity;
	public static final int TimeLimitsIntroActivity;
	public static final int TimelineUpsellingFlow;
	public static final int UninstallAttempt = 2131886213;
	public static final int UpsellingFlow;
	public static final int UsernamePasswordProvisionFlow;
	public static final int VpnSetupActivity;
	public static final int WelcomeActivity = 2131886217;
	/**
	 * From here on every name is lower-case with underscores, grouped by prefix. The values keep
	 * rising across the switch: abc_action_bar_home_description is 2131886218, one past
	 * WelcomeActivity at 2131886217.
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
	/**
	 * The abc_ block runs without a gap from 2131886218 to 2131886244, twenty-seven entries one
	 * apart. No written number lies free between any two of them.
	 */
	public static final int abc_toolbar_collapse_description = 2131886244;
	public static final int about_activity_copyright_description;
	public static final int about_activity_faq = 2131886246;
	public static final int about_activity_libraries = 2131886247;
	public static final int about_activity_privacy_policy = 2131886248;
	public static final int about_activity_rate_us = 2131886249;
	public static final int about_activity_signature;
	public static final int about_activity_terms_and_conditions = 2131886251;
	public static final int about_activity_toolbar_title = 2131886252;
	public static final int about_safepath_content_description = 2131886253;
	public static final int about_smith_micro_content_description = 2131886254;
	public static final int about_version;
	public static final int accessibility_overlay_app_status_off = 2131886257;
	public static final int accessibility_overlay_app_status_on = 2131886258;
	public static final int accessibility_overlay_button = 2131886259;
	public static final int accessibility_overlay_title;
	public static final int accessibility_service_description = 2131886261;
	public static final int accessibility_setup_dialog_description;
	public static final int accessibility_setup_dialog_title;
	public static final int accessibility_setup_info_four = 2131886264;
	public static final int accessibility_setup_info_one = 2131886265;
	public static final int accessibility_setup_info_three;
	public static final int accessibility_setup_info_two;
	public static final int accessibility_setup_number_four = 2131886268;
	public static final int accessibility_setup_number_one = 2131886269;
	public static final int accessibility_setup_number_three = 2131886270;
	public static final int accessibility_setup_number_two = 2131886271;
	public static final int accessibility_setup_open_settings = 2131886272;
	public static final int accessibility_setup_title;
	public static final int account_invalid_password;
	public static final int account_password;
	public static final int account_password_mismatch;
	public static final int account_same_password;
	public static final int account_settings_account_section = 2131886278;
	public static final int account_settings_auth_download_information_continue;
	public static final int account_settings_auth_download_information_description;
	public static final int account_settings_auth_download_information_title;
	public static final int account_settings_change_password = 2131886282;
	public static final int account_settings_change_password_header;
	public static final int account_settings_deactivate_account_continue = 2131886284;
	public static final int account_settings_deactivate_account_deactivate;
	public static final int account_settings_deactivate_account_description;
	public static final int account_settings_deactivate_account_dialog_message;
	public static final int account_settings_deactivate_account_dialog_title;
	public static final int account_settings_deactivate_account_password_screen_description;
	public static final int account_settings_deactivate_account_sent;
	public static final int account_settings_deactivate_account_title;
	public static final int account_settings_delete_dialog_message;
	public static final int account_settings_delete_dialog_title;
	public static final int account_settings_delete_location_data_delete;
	public static final int account_settings_delete_location_data_deleted;
	public static final int account_settings_delete_location_data_description;
	public static final int account_settings_delete_location_data_title;
	public static final int account_settings_delete_location_error_authentication;
	public static final int account_settings_delete_location_error_authentication_title;
	public static final int account_settings_delete_location_forgot_password = 2131886300;
	public static final int account_settings_download_information_description = 2131886301;
	public static final int account_settings_download_information_download = 2131886302;
	public static final int account_settings_download_information_download_complete;
	public static final int account_settings_download_information_title = 2131886304;
	public static final int account_settings_general_section = 2131886305;
	public static final int account_settings_hb_are_you_sure;
	public static final int account_settings_hb_disable;
	public static final int account_settings_hb_disable_confirmation;
	public static final int account_settings_hb_enable;
	public static final int account_settings_hb_enable_description;
	public static final int account_settings_hb_enable_title;
	public static final int account_settings_hb_firmware_version = 2131886312;
	public static final int account_settings_hb_pair_with_wifi = 2131886313;
	public static final int account_settings_hb_paired_wifi = 2131886314;
	public static final int account_settings_hb_reboot = 2131886315;
	public static final int account_settings_hb_reboot_error_message;
	public static final int account_settings_hb_reboot_error_title;
	public static final int account_settings_hb_reboot_title;
	public static final int account_settings_hb_remove = 2131886319;
	public static final int account_settings_hb_section_title = 2131886320;
	public static final int account_settings_hb_update_wifi = 2131886321;
	public static final int account_settings_privacy = 2131886322;
	public static final int account_settings_privacy_deactivate_family_account = 2131886323;
	public static final int account_settings_privacy_delete_location_data = 2131886324;
	public static final int account_settings_privacy_download_personal_information = 2131886325;
	public static final int account_settings_privacy_policy;
	public static final int account_settings_privacy_toolbar_title;
	public static final int account_settings_push_notifications = 2131886328;
	/**
	 * account_settings_security is 2131886333, five above account_settings_push_notifications at
	 * 2131886328, so neighbouring entries can sit several numbers apart.
	 */
	public static final int account_settings_security = 2131886333;
	public static final int account_settings_toolbar_title;
	public static final int activity_recognition_permission_allow_now_button = 2131886343;
	public static final int activity_recognition_permission_description;
	public static final int activity_recognition_permission_set_later_button = 2131886345;
	public static final int activity_recognition_permission_set_later_dialog_description;
	public static final int activity_recognition_permission_set_later_dialog_title;
	public static final int activity_recognition_permission_title;
	public static final int add_member_profile_title;
	public static final int alarms_add_alarm;
	public static final int alarms_alarm_manager;
	public static final int alarms_edit_alarm;
	public static final int alarms_insert_a_name = 2131886354;
	public static final int alarms_no_alarms_message = 2131886355;
	public static final int alarms_occurs_every = 2131886356;
	public static final int alarms_save = 2131886357;
	public static final int alarms_set_time = 2131886358;
	public static final int alarms_too_many_alarms_message;
	public static final int alerts_channel_description = 2131886360;
	/**
	 * alerts_channel_id, like its neighbours, is the identifier of a string and not the channel id
	 * text itself.
	 */
	public static final int alerts_channel_id = 2131886361;
	public static final int alerts_channel_name = 2131886362;
	public static final int app_name;
	public static final int app_upgrade_required_button_text = 2131886365;
	public static final int app_upgrade_required_new_version_message = 2131886366;
	public static final int app_upgrade_required_new_version_title = 2131886367;
	public static final int appbar_scrolling_view_behavior = 2131886368;
	/**
	 * The apptentive_ block is one unbroken run from 2131886369 to 2131886418, fifty entries each
	 * one above the last. Because the run has no gaps, a name added inside it has no written
	 * number left to take between its neighbours.
	 */
	public static final int apptentive_about_description = 2131886369;
	public static final int apptentive_about_description_link = 2131886370;
	public static final int apptentive_about_privacy = 2131886371;
	public static final int apptentive_about_privacy_link = 2131886372;
	public static final int apptentive_about_title = 2131886373;
	public static final int apptentive_dismiss_placeholder = 2131886374;
	public static final int apptentive_distribution = 2131886375;
	public static final int apptentive_distribution_version = 2131886376;
	public static final int apptentive_do_you_love_this_app = 2131886377;
	public static final int apptentive_email = 2131886378;
	public static final int apptentive_failed = 2131886379;
	public static final int apptentive_font_family_default_material = 2131886380;
	public static final int apptentive_font_family_default_medium_material = 2131886381;
	public static final int apptentive_instruction_text_separator = 2131886382;
	public static final int apptentive_message_center_attachments_list = 2131886383;
	public static final int apptentive_message_center_content_description_attach_button = 2131886384;
	public static final int apptentive_message_center_content_description_attachment = 2131886385;
	public static final int apptentive_message_center_content_description_attachment_add = 2131886386;
	public static final int apptentive_message_center_content_description_attachment_delete = 2131886387;
	public static final int apptentive_message_center_content_description_attachments_list = 2131886388;
	public static final int apptentive_message_center_content_description_back_button = 2131886389;
	public static final int apptentive_message_center_content_description_close_button = 2131886390;
	public static final int apptentive_message_center_content_description_send_button = 2131886391;
	public static final int apptentive_message_center_fab_content_description = 2131886392;
	public static final int apptentive_message_center_no_connection = 2131886393;
	public static final int apptentive_message_center_server_error = 2131886394;
	public static final int apptentive_message_center_title = 2131886395;
	public static final int apptentive_name = 2131886396;
	public static final int apptentive_no = 2131886397;
	public static final int apptentive_no_thanks = 2131886398;
	public static final int apptentive_ok = 2131886399;
	public static final int apptentive_oops = 2131886400;
	public static final int apptentive_optional = 2131886401;
	public static final int apptentive_powered_by_apptentive = 2131886402;
	public static final int apptentive_rate_this_app = 2131886403;
	public static final int apptentive_rating_error = 2131886404;
	public static final int apptentive_rating_message_fs = 2131886405;
	public static final int apptentive_rating_provider_no_amazon_appstore = 2131886406;
	public static final int apptentive_rating_provider_no_google_play = 2131886407;
	public static final int apptentive_rating_provider_no_mikandi = 2131886408;
	public static final int apptentive_rating_remind = 2131886409;
	public static final int apptentive_required = 2131886410;
	public static final int apptentive_sent = 2131886411;
	public static final int apptentive_survey_content_description_close_button = 2131886412;
	public static final int apptentive_survey_send_response = 2131886413;
	public static final int apptentive_survey_singleline_hint = 2131886414;
	public static final int apptentive_thank_you = 2131886415;
	public static final int apptentive_thanks = 2131886416;
	public static final int apptentive_version = 2131886417;
	public static final int apptentive_yes = 2131886418;
	/**
	 * Values keep rising after the apptentive_ run: area_management_area_name_hint is 2131886419,
	 * one past apptentive_yes at 2131886418.
	 */
	public static final int area_management_area_name_hint = 2131886419;
	public static final int area_management_area_name_missing;
	public static final int area_management_cannot_overlap_warning;
	public static final int area_management_circle_content_description = 2131886422;
	public static final int area_management_clear_button_description = 2131886423;
	public static final int area_management_delete_area_dialog_content = 2131886424;
	public static final int area_management_delete_area_dialog_message;
	public static final int area_management_delete_area_dialog_title;
	public static final int area_management_edit_area_title;
	public static final int area_management_maximum_radius = 2131886428;
	public static final int area_management_minimum_radius = 2131886429;
	public static final int area_management_new_area_title;
	public static final int area_management_no_location_found_for_address;
	public static final int area_management_search_address_hint = 2131886432;
	public static final int area_management_warning_bubble_maximum_radius;
	public static final int area_management_warning_bubble_minimum_radius;
	public static final int area_management_warning_maximum_radius;
	public static final int area_management_warning_minimum_radius;
	/**
	 * The number in this name is part of the name as it stands; it is not a value the field
	 * carries.
	 */
	public static final int assign_devices_help_android_10_title = 2131886437;
	public static final int assign_devices_help_description_1 = 2131886438;
	public static final int assign_devices_help_description_2 = 2131886439;
	public static final int assign_devices_help_description_3;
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
	/**
	 * background_location_permission_dialog_activate_later_button is 2131886454, two above
	 * avatars_toolbar_title at 2131886452, so the gaps continue even between adjacent groups.
	 */
	public static final int background_location_permission_dialog_activate_later_button = 2131886454;
	public static final int background_location_permission_dialog_activate_later_button_content_description = 2131886455;
	public static final int background_location_permission_dialog_allow_now_button = 2131886456;
	public static final int background_location_permission_dialog_title = 2131886457;
	public static final int battery_permission_setup_change_now = 2131886460;
	public static final int battery_permission_setup_description = 2131886461;
}
