/*
 * Names integer resource IDs as constants, in the same style as the ViewIds and LayoutIds
 * constants that the slide fragments pass to inflate and findViewById. Each constant is a lookup
 * key, not the configured value. For example, http_timeout_in_seconds and max_password_length hold
 * IDs, while the actual numbers live in the resources those IDs identify. Values are distinct and
 * ascend in declaration order.
 */
package app.resources;

/**
 * Holds only static constants; nothing here reads or changes resources at run time.
 */
public final class IntegerResIds {
    public static final int abc_config_activityDefaultDur = 2131427328;
    public static final int abc_config_activityShortDur = 2131427329;
    public static final int app_bar_elevation_anim_duration = 2131427330;
    public static final int apptentive_gravity_center = 2131427331;
    public static final int apptentive_gravity_left = 2131427332;
    public static final int apptentive_gravity_start = 2131427333;
    public static final int apptentive_image_grid_default_attachments_total = 2131427334;
    public static final int apptentive_image_grid_default_column_number = 2131427335;
    public static final int apptentive_image_grid_default_column_number_incoming = 2131427336;
    public static final int apptentive_layout_height_for_weight = 2131427337;
    public static final int apptentive_layout_width_for_weight = 2131427338;
    public static final int apptentive_message_center_status_text_gravity = 2131427339;
    public static final int apptentive_orientation_fill_length = 2131427340;
    public static final int apptentive_orientation_horizontal = 2131427341;
    public static final int apptentive_orientation_vertical = 2131427342;
    public static final int apptentive_typeface_monospace = 2131427343;
    public static final int apptentive_typeface_normal = 2131427344;
    public static final int apptentive_typeface_sans = 2131427345;
    public static final int apptentive_typeface_serif = 2131427346;
    public static final int bottom_sheet_slide_duration = 2131427347;
    public static final int cancel_button_image_alpha = 2131427348;
    public static final int config_tooltipAnimTime = 2131427349;
    public static final int customer_identifier = 2131427350;
    public static final int design_snackbar_text_max_lines = 2131427351;
    public static final int design_tab_indicator_anim_duration_ms = 2131427352;
    /**
     * Holds an ID like every other field here, not a version number.
     */
    public static final int google_play_services_version = 2131427353;
    public static final int hide_password_duration = 2131427354;
    public static final int horizontal_sliding_animation_transition_time = 2131427355;
    public static final int http_timeout_in_seconds = 2131427356;
    /**
     * match_parent and wrap_content here are integer resource IDs, not the ViewGroup.LayoutParams
     * constants of the same names, so they cannot be used as layout sizes directly.
     */
    public static final int match_parent = 2131427357;
    public static final int max_name_length = 2131427358;
    public static final int max_password_length = 2131427359;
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
     * The sequence jumps from 2131427369 to 2131427371, so the IDs are not contiguous and none can
     * be computed from another by adding an offset.
     */
    public static final int show_password_duration = 2131427371;
    public static final int status_bar_notification_info_maxnum = 2131427372;
    public static final int ucrop_progress_loading_anim_time = 2131427373;
    public static final int wrap_content = 2131427374;
}
