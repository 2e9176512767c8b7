/*
 * Gives each drawable name a fixed int id through static final int fields only, with no methods or
 * per-instance state, so callers simply read the fields. Most fields take their value in the
 * initializer and are therefore compile-time constants that javac copies into every class reading
 * them. Twenty-four are blank finals that get their value in the static block, so readers fetch
 * those from this class at run time after it has initialized. Declaration order follows the
 * numbers, which rise strictly from 2131230844 to 2131231660, so no two names share an id.
 */
package app.asdk.res;

/**
 * Everything here is static, so the class serves only as a namespace of ids, and being final it
 * cannot be extended.
 */
public final class DrawableResources {
	/**
	 * This is a constant variable, so javac writes 2131230844 straight into each class that reads
	 * it. Changing the number here therefore has no effect on those callers until they are
	 * recompiled as well. The same holds for every field below that has an initializer.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230844;
	public static final int abc_action_bar_item_background_material = 2131230845;
	public static final int abc_btn_borderless_material = 2131230846;
	public static final int abc_btn_check_material = 2131230847;
	public static final int abc_btn_check_material_anim = 2131230848;
	/**
	 * The _000 and _015 pair, like the other numbered pairs nearby, takes back-to-back ids
	 * (2131230849 and 2131230850), in the same order as their names.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230849;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230850;
	public static final int abc_btn_colored_material = 2131230851;
	public static final int abc_btn_default_mtrl_shape = 2131230852;
	public static final int abc_btn_radio_material = 2131230853;
	public static final int abc_btn_radio_material_anim = 2131230854;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230855;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230856;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230857;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230858;
	public static final int abc_cab_background_internal_bg = 2131230859;
	public static final int abc_cab_background_top_material = 2131230860;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230861;
	public static final int abc_control_background_material = 2131230862;
	public static final int abc_dialog_material_background = 2131230863;
	public static final int abc_edit_text_material = 2131230864;
	public static final int abc_ic_ab_back_material = 2131230865;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230866;
	public static final int abc_ic_clear_material = 2131230867;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230868;
	public static final int abc_ic_go_search_api_material = 2131230869;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230870;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230871;
	public static final int abc_ic_menu_overflow_material = 2131230872;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230873;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230874;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230875;
	public static final int abc_ic_search_api_material = 2131230876;
	public static final int abc_ic_star_black_16dp = 2131230877;
	public static final int abc_ic_star_black_36dp = 2131230878;
	public static final int abc_ic_star_black_48dp = 2131230879;
	public static final int abc_ic_star_half_black_16dp = 2131230880;
	public static final int abc_ic_star_half_black_36dp = 2131230881;
	public static final int abc_ic_star_half_black_48dp = 2131230882;
	public static final int abc_ic_voice_search_api_material = 2131230883;
	public static final int abc_item_background_holo_dark = 2131230884;
	public static final int abc_item_background_holo_light = 2131230885;
	public static final int abc_list_divider_material = 2131230886;
	public static final int abc_list_divider_mtrl_alpha = 2131230887;
	public static final int abc_list_focused_holo = 2131230888;
	public static final int abc_list_longpressed_holo = 2131230889;
	public static final int abc_list_pressed_holo_dark = 2131230890;
	public static final int abc_list_pressed_holo_light = 2131230891;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230892;
	public static final int abc_list_selector_background_transition_holo_light = 2131230893;
	public static final int abc_list_selector_disabled_holo_dark = 2131230894;
	public static final int abc_list_selector_disabled_holo_light = 2131230895;
	public static final int abc_list_selector_holo_dark = 2131230896;
	public static final int abc_list_selector_holo_light = 2131230897;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230898;
	public static final int abc_popup_background_mtrl_mult = 2131230899;
	public static final int abc_ratingbar_indicator_material = 2131230900;
	public static final int abc_ratingbar_material = 2131230901;
	public static final int abc_ratingbar_small_material = 2131230902;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230903;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230904;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230905;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230906;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230907;
	public static final int abc_seekbar_thumb_material = 2131230908;
	public static final int abc_seekbar_tick_mark_material = 2131230909;
	public static final int abc_seekbar_track_material = 2131230910;
	public static final int abc_spinner_mtrl_am_alpha = 2131230911;
	public static final int abc_spinner_textfield_background_material = 2131230912;
	public static final int abc_switch_thumb_material = 2131230913;
	public static final int abc_switch_track_mtrl_alpha = 2131230914;
	public static final int abc_tab_indicator_material = 2131230915;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230916;
	public static final int abc_text_cursor_material = 2131230917;
	public static final int abc_text_select_handle_left_mtrl_dark = 2131230918;
	public static final int abc_text_select_handle_left_mtrl_light = 2131230919;
	public static final int abc_text_select_handle_middle_mtrl_dark = 2131230920;
	public static final int abc_text_select_handle_middle_mtrl_light = 2131230921;
	public static final int abc_text_select_handle_right_mtrl_dark = 2131230922;
	public static final int abc_text_select_handle_right_mtrl_light = 2131230923;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230924;
	public static final int abc_textfield_default_mtrl_alpha = 2131230925;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230926;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230927;
	public static final int abc_textfield_search_material = 2131230928;
	public static final int abc_vector_test = 2131230929;
	/**
	 * The ids jump here from 2131230929 to 2131230971, so the 41 values in between have no field
	 * in this class. Any new entry must keep the ascending order so that ids stay unique.
	 */
	public static final int avd_hide_password = 2131230971;
	public static final int avd_show_password = 2131230972;
	public static final int btn_checkbox_checked_mtrl = 2131230973;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230974;
	public static final int btn_checkbox_unchecked_mtrl = 2131230975;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230976;
	public static final int btn_radio_off_mtrl = 2131230978;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131230979;
	public static final int btn_radio_on_mtrl = 2131230980;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131230981;
	/**
	 * This is a blank final, so it is not a constant expression and cannot serve as a switch case
	 * label. Other classes load it at run time. The static block gives it 2131230982, which fits
	 * between 2131230981 above and 2131230983 below, keeping declaration order and numeric order
	 * the same.
	 */
	public static final int check;
	public static final int circle = 2131230983;
	public static final int common_full_open_on_phone = 2131230987;
	public static final int common_google_signin_btn_icon_dark = 2131230988;
	public static final int common_google_signin_btn_icon_dark_focused = 2131230989;
	public static final int common_google_signin_btn_icon_dark_normal = 2131230990;
	public static final int common_google_signin_btn_icon_dark_normal_background = 2131230991;
	public static final int common_google_signin_btn_icon_disabled = 2131230992;
	public static final int common_google_signin_btn_icon_light = 2131230993;
	public static final int common_google_signin_btn_icon_light_focused = 2131230994;
	public static final int common_google_signin_btn_icon_light_normal = 2131230995;
	public static final int common_google_signin_btn_icon_light_normal_background = 2131230996;
	public static final int common_google_signin_btn_text_dark = 2131230997;
	public static final int common_google_signin_btn_text_dark_focused = 2131230998;
	public static final int common_google_signin_btn_text_dark_normal = 2131230999;
	public static final int common_google_signin_btn_text_dark_normal_background = 2131231000;
	public static final int common_google_signin_btn_text_disabled = 2131231001;
	public static final int common_google_signin_btn_text_light = 2131231002;
	public static final int common_google_signin_btn_text_light_focused = 2131231003;
	public static final int common_google_signin_btn_text_light_normal = 2131231004;
	public static final int common_google_signin_btn_text_light_normal_background = 2131231005;
	public static final int curved_corners = 2131231006;
	public static final int curved_corners_disabled = 2131231007;
	public static final int curved_corners_pressed = 2131231008;
	public static final int curved_corners_selector = 2131231009;
	/**
	 * After 2131231009 the sequence skips to 2131231017, leaving seven values between
	 * curved_corners_selector and this field without a name here.
	 */
	public static final int design_bottom_navigation_item_background = 2131231017;
	public static final int design_fab_background = 2131231018;
	public static final int design_ic_visibility = 2131231019;
	public static final int design_ic_visibility_off = 2131231020;
	public static final int design_password_eye = 2131231021;
	public static final int design_snackbar_background = 2131231022;
	public static final int dialogcorner = 2131231026;
	public static final int fingerprint_dialog_error_to_fp = 2131231028;
	public static final int fingerprint_dialog_fp_to_error = 2131231029;
	public static final int googleg_disabled_color_18 = 2131231031;
	public static final int googleg_standard_color_18 = 2131231032;
	public static final int ic_arrow_back_black = 2131231051;
	public static final int ic_arrow_back_white = 2131231052;
	/**
	 * From here down to ic_user_smile, constant fields and blank finals are interleaved. Only the
	 * ones without an initializer depend on the static block having run.
	 */
	public static final int ic_cancel;
	public static final int ic_clock;
	public static final int ic_fingerprint = 2131231179;
	public static final int ic_launcher_background;
	public static final int ic_launcher_foreground;
	public static final int ic_location;
	public static final int ic_lock;
	/**
	 * The four ic_mtrl_ fields hold the consecutive ids 2131231236 to 2131231239. They sit between
	 * ic_lock (2131231226) and ic_pin_oops (2131231290), which are both set in the static block.
	 */
	public static final int ic_mtrl_checked_circle = 2131231236;
	public static final int ic_mtrl_chip_checked_black = 2131231237;
	public static final int ic_mtrl_chip_checked_circle = 2131231238;
	public static final int ic_mtrl_chip_close_circle = 2131231239;
	public static final int ic_pin_oops;
	public static final int ic_stat_notifications;
	public static final int ic_user_smile;
	public static final int join_dude_satisfied;
	/**
	 * The jump from join_dude_satisfied (2131231396) to 2131231445 leaves 48 values unnamed in
	 * this class.
	 */
	public static final int mtrl_dialog_background = 2131231445;
	public static final int mtrl_dropdown_arrow = 2131231446;
	public static final int mtrl_ic_arrow_drop_down = 2131231447;
	public static final int mtrl_ic_arrow_drop_up = 2131231448;
	public static final int mtrl_ic_cancel = 2131231449;
	public static final int mtrl_ic_error = 2131231450;
	public static final int mtrl_popupmenu_background = 2131231451;
	public static final int mtrl_popupmenu_background_dark = 2131231452;
	public static final int mtrl_tabs_default_indicator = 2131231453;
	public static final int navigation_empty_icon = 2131231454;
	/**
	 * All eight nnl_ fields are blank finals that the static block fills with the consecutive ids
	 * 2131231455 to 2131231462. They continue directly from navigation_empty_icon (2131231454) and
	 * run straight into notification_action_background (2131231463).
	 */
	public static final int nnl_asm_launcher_icon;
	public static final int nnl_asm_native_bm_launcher_icon;
	public static final int nnl_asm_native_fps_ic;
	public static final int nnl_asm_native_fps_ic_fingerprint_error;
	public static final int nnl_asm_native_fps_launcher_icon;
	public static final int nnl_asmsdk_decline_btn_shape;
	public static final int nnl_button_background;
	public static final int nnl_mfac_uaf_toast_shape;
	public static final int notification_action_background = 2131231463;
	public static final int notification_bg = 2131231464;
	public static final int notification_bg_low = 2131231465;
	public static final int notification_bg_low_normal = 2131231466;
	public static final int notification_bg_low_pressed = 2131231467;
	public static final int notification_bg_normal = 2131231468;
	public static final int notification_bg_normal_pressed = 2131231469;
	public static final int notification_icon_background = 2131231470;
	public static final int notification_template_icon_bg = 2131231471;
	public static final int notification_template_icon_low_bg = 2131231472;
	public static final int notification_tile_bg = 2131231473;
	public static final int notify_panel_notification_icon_bg = 2131231474;
	/**
	 * The blank finals pin_cursor (2131231479) and rounded_sheet_dialog_bg (2131231488) bracket a
	 * gap. rounded_textview then continues at 2131231489.
	 */
	public static final int pin_cursor;
	public static final int rounded_sheet_dialog_bg;
	public static final int rounded_textview = 2131231489;
	public static final int sdk_nal_header_image = 2131231490;
	/**
	 * sharp_corner receives 2131231632, well past sdk_nal_header_image at 2131231490, so 141
	 * values are skipped at this point.
	 */
	public static final int sharp_corner;
	public static final int test_custom_background = 2131231636;
	/**
	 * tmobile_logo gets 2131231637, which sits between test_custom_background (2131231636) and
	 * tooltip_frame_dark (2131231638), although it is set in the static block rather than inline.
	 */
	public static final int tmobile_logo;
	public static final int tooltip_frame_dark = 2131231638;
	public static final int tooltip_frame_light = 2131231639;
	/**
	 * This is the last and highest id in the class, 2131231660, assigned in the static block.
	 */
	public static final int user_satisfied_icon;

	// Assigned at class initialization so these ids are not inlined as compile-time constants
	static {
		// The block runs once, when the class is first actively used, and before any outside read
		// of these fields can finish. The compiler requires each blank final above to be assigned
		// exactly once here. Dropping a line or repeating one therefore fails to compile. The
		// order of the lines does not matter, because no assignment reads another field.
		check = 2131230982;
		ic_cancel = 2131231066;
		ic_clock = 2131231078;
		ic_launcher_background = 2131231218;
		ic_launcher_foreground = 2131231219;
		ic_location = 2131231224;
		ic_lock = 2131231226;
		ic_pin_oops = 2131231290;
		ic_stat_notifications = 2131231340;
		ic_user_smile = 2131231368;
		join_dude_satisfied = 2131231396;
		// The nnl_ assignments run in the same order as their declarations and step by one each,
		// from 2131231455 to 2131231462.
		nnl_asm_launcher_icon = 2131231455;
		nnl_asm_native_bm_launcher_icon = 2131231456;
		nnl_asm_native_fps_ic = 2131231457;
		nnl_asm_native_fps_ic_fingerprint_error = 2131231458;
		nnl_asm_native_fps_launcher_icon = 2131231459;
		nnl_asmsdk_decline_btn_shape = 2131231460;
		nnl_button_background = 2131231461;
		nnl_mfac_uaf_toast_shape = 2131231462;
		pin_cursor = 2131231479;
		rounded_sheet_dialog_bg = 2131231488;
		sharp_corner = 2131231632;
		tmobile_logo = 2131231637;
		// After this line every field holds a nonzero id. Before initialization finishes, a blank
		// final would still read as the default 0.
		user_satisfied_icon = 2131231660;
	}
}
