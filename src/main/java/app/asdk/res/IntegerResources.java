/*
 * Names the int ids for integer settings as static final int fields, which rise strictly from
 * 2131427328 to 2131427372 in declaration order. All but one are compile-time constants that get
 * inlined into readers. nal_ime_action_id is a blank final set in the static block, so readers
 * load it from this class at run time.
 */
package app.asdk.res;

public final class IntegerResources {
	public static final int abc_config_activityDefaultDur = 2131427328;
	public static final int abc_config_activityShortDur = 2131427329;
	public static final int app_bar_elevation_anim_duration = 2131427330;
	/**
	 * The ids jump here from 2131427330 to 2131427347, leaving sixteen values without a field.
	 */
	public static final int bottom_sheet_slide_duration = 2131427347;
	public static final int cancel_button_image_alpha = 2131427348;
	public static final int config_tooltipAnimTime = 2131427349;
	public static final int design_snackbar_text_max_lines = 2131427351;
	public static final int design_tab_indicator_anim_duration_ms = 2131427352;
	public static final int google_play_services_version = 2131427353;
	public static final int hide_password_duration = 2131427354;
	public static final int mtrl_badge_max_character_count = 2131427360;
	public static final int mtrl_btn_anim_delay_ms = 2131427361;
	public static final int mtrl_btn_anim_duration_ms = 2131427362;
	public static final int mtrl_calendar_header_orientation = 2131427363;
	public static final int mtrl_calendar_selection_text_lines = 2131427364;
	public static final int mtrl_calendar_year_selector_span = 2131427365;
	public static final int mtrl_card_anim_delay_ms = 2131427366;
	public static final int mtrl_card_anim_duration_ms = 2131427367;
	public static final int mtrl_chip_anim_duration = 2131427368;
	public static final int mtrl_tab_indicator_anim_duration_ms = 2131427369;
	/**
	 * Its value, 2131427370, fills the slot between 2131427369 above and 2131427371 below. Because
	 * it is not a constant expression, it cannot be used as a switch case label.
	 */
	public static final int nal_ime_action_id;
	public static final int show_password_duration = 2131427371;
	public static final int status_bar_notification_info_maxnum = 2131427372;

	// Assigned at class initialization so this id is not inlined as a compile-time constant
	static {
		nal_ime_action_id = 2131427370;
	}
}
