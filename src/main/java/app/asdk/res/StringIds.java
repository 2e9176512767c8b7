/*
 * Holds a fixed table of named int constants with no methods and no mutable state. Every field is
 * public static final and set from an int literal, so each one is a compile-time constant that
 * other classes read by name. The fields are listed in case-sensitive ascending name order, and
 * along that same order their values strictly increase. As a result no two names share a value.
 * The values are not contiguous: long consecutive runs are broken by gaps that no field here
 * fills.
 */
package app.asdk.res;

/**
 * Each field is a compile-time constant, so classes compiled against this one keep their own copy
 * of the number. Changing a value here reaches them only when they are recompiled as well. The
 * class declares no constructor, so the language's default one applies. An instance would carry no
 * fields of its own, since every member is static and is reached through the class name.
 */
public final class StringIds {
	
	/**
	 * Names that begin with an uppercase letter sort before all lowercase ones in case-sensitive
	 * order. That is why Accept, Asdk_legacy and Decline open the table ahead of the abc_ block,
	 * and their values are also the smallest: 2131886083, 2131886093 and 2131886115. The gaps
	 * between them are 10 and 22, so the values in between belong to no field in this class.
	 */
	public static final int Accept                   		 =  2131886083; 
	public static final int Asdk_legacy                   	 =  2131886093;
	public static final int Decline                          =  2131886115;
	
	/**
	 * From here through abc_toolbar_collapse_description the values run with no gaps, one step per
	 * field. They start at 2131886218 and end at 2131886244, which gives 27 fields on 27
	 * consecutive values. Giving a new field a neighbour's value would make two names equal, and a
	 * switch that lists both as case labels would then fail to compile as a duplicate label.
	 */
	public static final int abc_action_bar_home_description  =  2131886218;
	public static final int abc_action_bar_up_description    =  2131886219;
	public static final int abc_action_menu_overflow_description = 2131886220;
	public static final int abc_action_mode_done             =  2131886221;
	public static final int abc_activity_chooser_view_see_all = 2131886222;
	public static final int abc_activitychooserview_choose_application = 2131886223;
	public static final int abc_capital_off                  =  2131886224;
	public static final int abc_capital_on                   =  2131886225;
	public static final int abc_menu_alt_shortcut_label      =  2131886226;
	public static final int abc_menu_ctrl_shortcut_label     =  2131886227;
	public static final int abc_menu_delete_shortcut_label    =  2131886228;
	public static final int abc_menu_enter_shortcut_label     =  2131886229;
	public static final int abc_menu_function_shortcut_label  =  2131886230;
	public static final int abc_menu_meta_shortcut_label      =  2131886231;
	public static final int abc_menu_shift_shortcut_label     =  2131886232;
	public static final int abc_menu_space_shortcut_label     =  2131886233;
	public static final int abc_menu_sym_shortcut_label       =  2131886234;
	public static final int abc_prepend_shortcut_label        =  2131886235;
	    				     			
	/**
	 * The blank line above splits the run only on the page. abc_search_hint at 2131886236 follows
	 * abc_prepend_shortcut_label at 2131886235 directly, so the one-step sequence carries on
	 * across it.
	 */
	public static final int abc_search_hint                   =  2131886236;
	public static final int abc_searchview_description_clear  =  2131886237;
	public static final int abc_searchview_description_query  =  2131886238;
	public static final int abc_searchview_description_search =  2131886239;		
	public static final int abc_searchview_description_submit =  2131886240;		
	public static final int abc_searchview_description_voice  =  2131886241;
	public static final int abc_shareactionprovider_share_with =  2131886242;
	public static final int abc_shareactionprovider_share_with_application =  2131886243;
	public static final int abc_toolbar_collapse_description   =  2131886244;
	/**
	 * A gap opens after the consecutive run. abc_toolbar_collapse_description is 2131886244 and
	 * this field is 2131886256, so the 11 values from 2131886245 through 2131886255 have no name
	 * in this table.
	 */
	public static final int accessibility_fingerprint_dialog_help_area =  2131886256;
	/**
	 * The four action_ fields take the consecutive values 2131886339 to 2131886342. The next
	 * field, aka_token, jumps to 2131886350, which leaves seven values unnamed before it.
	 */
	public static final int action_clear_cache                =   2131886339;
	public static final int action_load_defaults_prod         =   2131886340;
	public static final int action_save                       =   2131886341;
	public static final int action_sign_in_short              =   2131886342;
	public static final int aka_token                         =   2131886350;
	/**
	 * An underscore sorts before the letter b, so app_name comes before
	 * appbar_scrolling_view_behavior. This agrees with their values, 2131886363 and 2131886368.
	 */
	public static final int app_name                          =   2131886363;
	public static final int appbar_scrolling_view_behavior    =   2131886368;
	public static final int avator_logo                       =   2131886453;
	public static final int bad_dat_token                     =   2131886458;
	public static final int bad_oauth_params                  =   2131886459;
	/**
	 * The bio_ fields hold eight consecutive values, from 2131886478 to 2131886485.
	 * bio_failure_msg_2FA sits between bio_failure_msg and bio_failure_title because a name that
	 * is a prefix of another sorts first, and its value, 2131886482, lies between theirs as well.
	 */
	public static final int bio                               =   2131886478;
	public static final int bio_confirmed_msg                 =   2131886479;
	public static final int bio_confirmed_title               =   2131886480;
	public static final int bio_failure_msg                   =   2131886481;
	public static final int bio_failure_msg_2FA               =   2131886482;
	public static final int bio_failure_title                 =   2131886483;
	public static final int bio_push_approved                 =   2131886484; 
	public static final int bio_push_denied                   =   2131886485; 
	public static final int bottom_sheet_behavior             =   2131886486;
	public static final int btn_ok                            =   2131886488;
	public static final int channel_description               =  2131886526;
	public static final int channel_name                      =  2131886527;

	/**
	 * channel_name ends at 2131886527, and the three character_ fields carry on at 2131886528,
	 * 2131886529 and 2131886530. The prefix chan sorts before char, so name order and value order
	 * still agree across the blank line.
	 */
	public static final int character_counter_content_description = 2131886528;
	public static final int character_counter_overflowed_content_description = 2131886529;
	public static final int character_counter_pattern    = 2131886530;
	    
	public static final int chip_text                    = 2131886582;
	public static final int clear_text_end_icon_content_description = 2131886683;

	/**
	 * These 18 fields take consecutive values from 2131886690 to 2131886707. The two confirm_
	 * fields right after them carry on the run at 2131886708 and 2131886709, and the next gap
	 * comes only at context_should_not_be_null, 2131886729.
	 */
	public static final int common_google_play_services_enable_button = 2131886690;
	public static final int common_google_play_services_enable_text  = 2131886691;
	public static final int common_google_play_services_enable_title = 2131886692;
	public static final int common_google_play_services_install_button = 2131886693;
	public static final int common_google_play_services_install_text = 2131886694;
	public static final int common_google_play_services_install_title = 2131886695;
	public static final int common_google_play_services_notification_channel_name = 2131886696;
	public static final int common_google_play_services_notification_ticker = 2131886697;
	public static final int common_google_play_services_unknown_issue = 2131886698;
	public static final int common_google_play_services_unsupported_text = 2131886699;
	public static final int common_google_play_services_update_button = 2131886700;
	public static final int common_google_play_services_update_text  = 2131886701;
	public static final int common_google_play_services_update_title = 2131886702;
	public static final int common_google_play_services_updating_text = 2131886703;
	public static final int common_google_play_services_wear_update_text = 2131886704;
	public static final int common_open_on_phone             = 2131886705;
	public static final int common_signin_button_text        = 2131886706;
	public static final int common_signin_button_text_long   = 2131886707;
	public static final int confirm_device_credential_password  = 2131886708;
	public static final int confirm_identify_msg             = 2131886709;
	public static final int context_should_not_be_null       = 2131886729;
	public static final int default_error_msg                = 2131886783;

	public static final int enter_pin_text                   = 2131886969;
	/**
	 * The digit 5 sorts before the underscore, so error500_message comes ahead of
	 * error_action_types. Their values, 2131886970 and 2131886971, keep that same order.
	 */
	public static final int error500_message                 = 2131886970;
	public static final int error_action_types               = 2131886971;
	public static final int error_field_required             = 2131886982;
	public static final int error_icon_content_description  = 2131886988;
	public static final int error_invalid_password           = 2131886990;
	public static final int error_sign_up                    = 2131887001;
	public static final int exposed_dropdown_menu_content_description = 2131887021;
	public static final int fab_transformation_scrim_behavior = 2131887038;
	public static final int fab_transformation_sheet_behavior = 2131887039;
	public static final int fcm_fallback_notification_channel_label = 2131887078;

	/**
	 * The seven fingerprint_ fields hold the consecutive values 2131887080 to 2131887086.
	 * fingerprint_dialog_touch_sensor comes first because dialog sorts before error, and error
	 * sorts before not.
	 */
	public static final int fingerprint_dialog_touch_sensor  = 2131887080;
	public static final int fingerprint_error_hw_not_available = 2131887081;
	public static final int fingerprint_error_hw_not_present   = 2131887082;
	public static final int fingerprint_error_lockout    =       2131887083;
	public static final int fingerprint_error_no_fingerprints = 2131887084;
	public static final int fingerprint_error_user_canceled = 2131887085;
	public static final int fingerprint_not_recognized      = 2131887086;

	public static final int forgot_password_error_dialog_text =  2131887113;

	public static final int generic_error_user_canceled      = 2131887127;

	public static final int get_sit                          = 2131887136;
	public static final int google_maps_key                 = 2131887140;
	public static final int hide_bottom_view_on_scroll_behavior    = 2131887142;
	/**
	 * Uppercase G sorts before the underscore, so hint_datGetDatEncryptionAlgo falls between
	 * hint_dat and hint_dat_always_create_device_keys. The three take 2131887150, 2131887151 and
	 * 2131887152. The hint_ block then skips 2131887154 and 2131887156, so
	 * hint_enforce_computed_client_secret is 2131887155 and hint_keyEncoding is 2131887157.
	 */
	public static final int hint_dat                         = 2131887150;
	public static final int hint_datGetDatEncryptionAlgo     = 2131887151;
	public static final int hint_dat_always_create_device_keys = 2131887152;
	public static final int hint_dat_use_hardcoded_msisdn     =  2131887153;
	public static final int hint_enforce_computed_client_secret = 2131887155;
	public static final int hint_keyEncoding                   = 2131887157;
	public static final int hint_language                      = 2131887158;
	public static final int hint_sit_ses                      =  2131887165;
	public static final int hint_webview                     = 2131887166;
	public static final int icon_content_description          = 2131887278;
	public static final int image_content_description         = 2131887288;
	public static final int incorrect_pin_two_times            = 2131887289;
	public static final int label_cancel                     = 2131887392;
	public static final int label_ok                        =  2131887393;
	public static final int launcher_configurator_title  = 2131887395;
	public static final int login_error_dialog_text             = 2131887431;
	public static final int manage_conectivity                  = 2131887440;
	public static final int manage_push_token                  =  2131887441;
	/**
	 * md5_hint_text comes before me_text because d sorts before e. Their values are the adjacent
	 * 2131887494 and 2131887495, and msisdn then jumps to 2131887544.
	 */
	public static final int md5_hint_text                     =  2131887494;
	public static final int me_text                          = 2131887495;
	public static final int msisdn                           = 2131887544;
	public static final int msisdn_response                  = 2131887545;

	/**
	 * The 34 mtrl_ fields span 2131887546 to 2131887580, which is 35 values. The one unnamed value
	 * is 2131887548, between mtrl_chip_close_icon_content_description at 2131887547 and
	 * mtrl_exceed_max_badge_number_suffix at 2131887549. Every other pair of neighbours in the
	 * block differs by exactly one.
	 */
	public static final int mtrl_badge_numberless_content_description = 2131887546;
	public static final int mtrl_chip_close_icon_content_description  = 2131887547;
	public static final int mtrl_exceed_max_badge_number_suffix = 2131887549;
	public static final int mtrl_picker_a11y_next_month        = 2131887550;
	public static final int mtrl_picker_a11y_prev_month        = 2131887551;
	public static final int mtrl_picker_announce_current_selection = 2131887552;
	public static final int mtrl_picker_cancel                 = 2131887553;
	public static final int mtrl_picker_confirm                = 2131887554;
	public static final int mtrl_picker_date_header_selected   = 2131887555;
	public static final int mtrl_picker_date_header_title      = 2131887556;
	public static final int mtrl_picker_date_header_unselected = 2131887557;
	public static final int mtrl_picker_day_of_week_column_header = 2131887558;
	/**
	 * The missing space after the equals sign here, and the odd spacing on nearby lines, changes
	 * nothing. Each initializer is still a single int literal.
	 */
	public static final int mtrl_picker_invalid_format        =2131887559;
	public static final int mtrl_picker_invalid_format_example = 2131887560;
	public static final int mtrl_picker_invalid_format_use     = 2131887561;
	public static final int mtrl_picker_invalid_range          = 2131887562;
	public static final int mtrl_picker_navigate_to_year_description = 2131887563;
	public static final int mtrl_picker_out_of_range           = 2131887564;
	public static final int mtrl_picker_range_header_only_end_selected = 2131887565;          
	public static final int mtrl_picker_range_header_only_start_selected  = 2131887566;
	public static final int mtrl_picker_range_header_selected   = 2131887567;
	public static final int mtrl_picker_range_header_title      = 2131887568;
	public static final int mtrl_picker_range_header_unselected  = 2131887569;
	public static final int mtrl_picker_save                   = 2131887570;
	public static final int mtrl_picker_text_input_date_hint   = 2131887571;
	public static final int mtrl_picker_text_input_date_range_end_hint  = 2131887572;
	public static final int mtrl_picker_text_input_date_range_start_hint  = 2131887573;
	public static final int mtrl_picker_text_input_day_abbr             = 2131887574;
	public static final int mtrl_picker_text_input_month_abbr            = 2131887575;
	public static final int mtrl_picker_text_input_year_abbr             = 2131887576;
	public static final int mtrl_picker_toggle_to_calendar_input_mode   = 2131887577;
	public static final int mtrl_picker_toggle_to_day_selection      =  2131887578;
	public static final int mtrl_picker_toggle_to_text_input_mode        = 2131887579;
	public static final int mtrl_picker_toggle_to_year_selection        = 2131887580;

	/**
	 * This block has 58 fields on the 58 consecutive values from 2131887598 to 2131887655, with no
	 * gaps. The spaces some lines leave before their semicolons do not affect the values, and the
	 * last field of the run is nnl_transact_domain.
	 */
	public static final int nnl_appsdk_select_fido_client       = 2131887598;
	public static final int nnl_appsdk_unknown                = 2131887599;
	public static final int nnl_asm_auth_default_prompt      =  2131887600;
	public static final int nnl_asm_biometric_description        = 2131887601;
	public static final int nnl_asm_native_bm_title               =  2131887602;
	public static final int nnl_asm_native_fps_cancel              = 2131887603;
	public static final int nnl_asm_native_fps_description           = 2131887604;
	public static final int nnl_asm_native_fps_error_description        = 2131887605;      
	public static final int nnl_asm_native_fps_fingerprint_description  = 2131887606;
	public static final int nnl_asm_native_fps_hint                     =2131887607 ;
	public static final int nnl_asm_native_fps_no_fp_template           = 2131887608;
	public static final int nnl_asm_native_fps_not_recognized       =2131887609  ; 
	public static final int nnl_asm_native_fps_ok                   =2131887610  ;
	public static final int nnl_asm_native_fps_title             = 2131887611     ;
	public static final int nnl_asm_native_nexus_fps_description    = 2131887612 ;
	public static final int nnl_asm_reg_default_prompt          =  2131887613    ;   
	public static final int nnl_asm_trans_default_prompt         = 2131887614     ;
	public static final int nnl_asmsdk_click_to_authorize      =  2131887615     ;
	public static final int nnl_asmsdk_click_to_decline       =  2131887616     ;
	public static final int nnl_asmsdk_uaf_select_user        =  2131887617     ;
	public static final int nnl_common_app_name                = 2131887618    ;
	public static final int nnl_common_please_wait            =  2131887619    ;
	public static final int nnl_fujitsu_fp_description          =2131887620      ;
	public static final int nnl_fujitsu_fp_title                 =2131887621     ;
	public static final int nnl_fujitsu_iris_description        = 2131887622    ;
	public static final int nnl_fujitsu_iris_title             =2131887623      ;
	public static final int nnl_msg_cancel                     =2131887624      ;
	public static final int nnl_msg_detail_description         =2131887625      ;
	public static final int nnl_result_type_attestation_not_private  =2131887626       ;
	public static final int nnl_result_type_bad_session                 =2131887627 ;
	public static final int nnl_result_type_canceled                    = 2131887628;
	public static final int nnl_result_type_connection_error            = 2131887629;
	public static final int nnl_result_type_constraint_err              = 2131887630;
	public static final int nnl_result_type_encoding_error              = 2131887631 ;
	public static final int nnl_result_type_failure                     =2131887632  ;
	public static final int nnl_result_type_fallback                   =2131887633   ;
	public static final int nnl_result_type_invalid_qr                 =2131887634   ;
	public static final int nnl_result_type_invalid_server_response    =2131887635   ;
	public static final int nnl_result_type_invalid_state              =2131887636   ;
	public static final int nnl_result_type_key_disappeared_permanently =2131887637  ;
	public static final int nnl_result_type_no_match                    =2131887638   ;
	public static final int nnl_result_type_not_enrolled                =2131887639   ;
	public static final int nnl_result_type_not_installed              =2131887640    ;
	public static final int nnl_result_type_server_error               =2131887641    ;
	public static final int nnl_result_type_server_reg_not_found       =2131887642     ;
	public static final int nnl_result_type_server_user_not_found      =2131887643    ;
	public static final int nnl_result_type_server_uvi_not_match       =2131887644   ;
	public static final int nnl_result_type_success                    =2131887645    ;
	public static final int nnl_result_type_system_canceled            =2131887646    ;
	public static final int nnl_result_type_user_lockout              = 2131887647   ;
	public static final int nnl_select_auth_method                   = 2131887648    ;
	public static final int nnl_setup_domain                      =2131887649       ;
	public static final int nnl_sharp_fp_description           =2131887650         ;
	public static final int nnl_sharp_fp_title                   =2131887651       ;
	public static final int nnl_sign_in_domain                 =2131887652         ;
	public static final int nnl_sony_fp_description            =2131887653         ;
	public static final int nnl_sony_fp_title                 = 2131887654       ;
	public static final int nnl_transact_domain               = 2131887655        ;
	/**
	 * Gaps return after the long run. no_debug_logs is 2131887657, which skips 2131887656, and
	 * no_network_notice and no_session_initialized follow at 2131887661 and 2131887663.
	 */
	public static final int no_debug_logs                    = 2131887657         ;
	public static final int no_network_notice               =  2131887661         ;
	public static final int no_session_initialized          =  2131887663         ;
	public static final int nok_nok_user_lockout_face_error_message        = 2131887665 ;
	public static final int nok_nok_user_lockout_fingerprint_error_message  = 2131887666  ;
	/**
	 * Position in the table follows the name, not the meaning. nope_not_me_label is 2131887667,
	 * while yes_me_label sits at the very end of the class with 2131888610.
	 */
	public static final int nope_not_me_label              =   2131887667           ;
	public static final int notification_channel_id       =    2131887678            ;
	public static final int notification_channel_name    =     2131887679             ;
	public static final int null_context              =        2131887722            ;
	public static final int passcode_text           =         2131887841              ;
	public static final int password_toggle_content_description   = 2131887848        ;
	/**
	 * path_password_eye is a prefix of the two mask names, so it sorts first. Of those two,
	 * strike_through comes before visible, and path_password_strike_through sorts last because eye
	 * comes before strike. The four take 2131887849 to 2131887852.
	 */
	public static final int path_password_eye                    = 2131887849        ;
	public static final int path_password_eye_mask_strike_through      = 2131887850   ;
	public static final int path_password_eye_mask_visible             =2131887851    ;
	public static final int path_password_strike_through              = 2131887852    ;
	/**
	 * Nine fields run consecutively from 2131887904 to 2131887912, across the blank line,
	 * pinprogress and pop_token_error. pinprogress follows pin_validation_text because the
	 * underscore sorts before p.
	 */
	public static final int pin_confirmed_text                      =   2131887904   ;
	public static final int pin_confirmed_text_msg    =2131887905;
	public static final int pin_length                =2131887906 ;

	public static final int pin_oops_error_text     =  2131887907;
	public static final int pin_oops_text         =   2131887908;
	public static final int pin_page_alert_ok    =    2131887909;
	public static final int pin_validation_text   =   2131887910;
	public static final int pinprogress          =    2131887911;
	public static final int pop_token_error     =    2131887912;
	public static final int private_key_mandatory      = 2131887940;
	public static final int push_message_header       =2131888036;
	public static final int push_message_success     = 2131888037;
	public static final int push_message_unsuccessful = 2131888038;
	public static final int ready_to_move_beyond_passwords  = 2131888085;
	public static final int redirect_to_home              = 2131888090;
	public static final int rnr_forgot_password_error_dialog_text = 2131888172;
	public static final int rnr_login_error_dialog_text            = 2131888173;

	/**
	 * These 11 fields cover 2131888185 to 2131888195 with no gaps. The run then breaks once, at
	 * 2131888196.
	 */
	public static final int saving_configuration_text           =2131888185;
	public static final int sdk_bio_auth_failed_message       =2131888186;
	public static final int sdk_nal_different_tmoid          = 2131888187;
	public static final int sdk_nal_different_tmoid_name_replace = 2131888188;
	public static final int sdk_nal_forgot_password               =2131888189;
	public static final int sdk_nal_header                      = 2131888190;
	public static final int sdk_nal_hi                         =2131888191;
	public static final int sdk_nal_keep_me_logged_in          =2131888192;
	public static final int sdk_nal_password                 = 2131888193;
	public static final int sdk_nal_return_header           =2131888194;
	public static final int sdk_nal_return_sign_in         = 2131888195;
	/**
	 * sdk_nal_sign_in is 2131888197, two above sdk_nal_return_sign_in at 2131888195. The value
	 * between them has no name here, and the next three fields continue consecutively.
	 */
	public static final int sdk_nal_sign_in               = 2131888197;
	public static final int sdk_nal_sign_up              =2131888198;
	public static final int sdk_nal_userid              =  2131888199;
	public static final int sdk_nal_welcome_back       = 2131888200;
	public static final int search_menu_title         =  2131888201;
	public static final int security_options         =   2131888203;
	public static final int send_debug_logs         =  2131888212;
	public static final int session_expired_invalid  =2131888224;
	public static final int set_app_language_error  = 2131888225;
	public static final int set_up_bio_face_login   = 2131888226;
	public static final int set_up_bio_login      =  2131888227;

	/**
	 * sha256_base64_hash comes before sha256_hex_hash because b sorts before h, and their values
	 * are the adjacent 2131888234 and 2131888235.
	 */
	public static final int sha256_base64_hash        = 2131888234;
	public static final int sha256_hex_hash          = 2131888235;
	public static final int shield                 =   2131888281;
	public static final int show_me_later         =  2131888284;
	public static final int show_password       =    2131888285;
	public static final int signin_label       =    2131888287;
	public static final int sit              =      2131888290;
	public static final int sprint_nal_userid  =      2131888331;
	public static final int status_bar_notification_info_overflow  =      2131888332;
	public static final int t_mobile_logo        =     2131888340;
	/**
	 * Six fields run consecutively from 2131888383 to 2131888388: the three timestamp_ fields and
	 * then the three title_ fields. Within the timestamp_ group, just_now sorts before n_m_ago,
	 * and that sorts before over_30m.
	 */
	public static final int timestamp_just_now    =    2131888383;
	public static final int timestamp_n_m_ago    =     2131888384;
	public static final int timestamp_over_30m    =    2131888385;
	public static final int title_activity_push_bio =2131888386;
	public static final int title_configurator     = 2131888387;
	public static final int title_welcome        = 2131888388;
	public static final int turn_on_bio            =2131888438;
	public static final int unknown_exception       =2131888448;
	public static final int unlock_icon            =2131888449;
	public static final int use_fingerprint        =2131888506;
	public static final int valid_username_password = 2131888527;
	public static final int verify_identify             = 2131888536;
	public static final int verify_pin_text              =2131888537;
	/**
	 * This is the largest value in the table, 2131888610, and the span from Accept is 2131888610
	 * minus 2131886083, or 2527. Every literal stays below Integer.MAX_VALUE, 2147483647, so each
	 * one fits a positive int without a long suffix.
	 */
	public static final int yes_me_label                =2131888610;



}
