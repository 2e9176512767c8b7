/*
 * Holds named int constants with no methods, for reading as static fields. Fields are listed in
 * ASCII name order, and their values rise down the list with no value repeated. Most fields are
 * set inline as compile-time constants. Others are blank finals assigned in the static block, so
 * readers fetch those at run time instead of having the value copied into their own class.
 */
package app.asdk.res;

/**
 * Final with only static fields, so it is used without instances.
 */
public final class Colors {
    /**
     * The first run holds consecutive values, 2131099689 through 2131099713, in name order.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099689;
    public static final int abc_background_cache_hint_selector_material_light = 2131099690;
    public static final int abc_btn_colored_borderless_text_material = 2131099691;
    public static final int abc_btn_colored_text_material = 2131099692;
    public static final int abc_color_highlight_material = 2131099693;
    public static final int abc_decor_view_status_guard = 2131099694;
    public static final int abc_decor_view_status_guard_light = 2131099695;
    public static final int abc_hint_foreground_material_dark = 2131099696;
    public static final int abc_hint_foreground_material_light = 2131099697;
    public static final int abc_primary_text_disable_only_material_dark = 2131099698;
    public static final int abc_primary_text_disable_only_material_light = 2131099699;
    public static final int abc_primary_text_material_dark = 2131099700;
    public static final int abc_primary_text_material_light = 2131099701;
    public static final int abc_search_url_text = 2131099702;
    public static final int abc_search_url_text_normal = 2131099703;
    public static final int abc_search_url_text_pressed = 2131099704;
    public static final int abc_search_url_text_selected = 2131099705;
    public static final int abc_secondary_text_material_dark = 2131099706;
    public static final int abc_secondary_text_material_light = 2131099707;
    public static final int abc_tint_btn_checkable = 2131099708;
    public static final int abc_tint_default = 2131099709;
    public static final int abc_tint_edittext = 2131099710;
    public static final int abc_tint_seek_thumb = 2131099711;
    public static final int abc_tint_spinner = 2131099712;
    public static final int abc_tint_switch_track = 2131099713;
    /**
     * The values step from 2131099713 to 2131099715. No field in this class holds 2131099714.
     */
    public static final int accent_material_dark = 2131099715;
    public static final int accent_material_light = 2131099716;
    public static final int androidx_core_ripple_material_light = 2131099717;
    public static final int androidx_core_secondary_text_default_material_light = 2131099718;
    /**
     * This is the first blank final. Its value, 2131099747, is set in the static block and lands
     * between 2131099718 above and 2131099752 below, keeping the ascending order.
     */
    public static final int asdk_semi_transparent;
    public static final int background_dark;
    /**
     * Inline initialization resumes here. The value is a constant expression, so javac copies it
     * into every class that reads it, and changing it means recompiling those readers.
     */
    public static final int background_floating_material_dark = 2131099752;
    public static final int background_floating_material_light = 2131099753;
    public static final int background_material_dark = 2131099754;
    public static final int background_material_light = 2131099755;
    public static final int biometric_error_color = 2131099757;
    /**
     * black (2131099758) and brandMagenta (2131099759) are both assigned in the static block. They
     * fill the values between biometric_error_color (2131099757) and the next field (2131099760).
     */
    public static final int black;
    public static final int brandMagenta;
    public static final int bright_foreground_disabled_material_dark = 2131099760;
    public static final int bright_foreground_disabled_material_light = 2131099761;
    public static final int bright_foreground_inverse_material_dark = 2131099762;
    public static final int bright_foreground_inverse_material_light = 2131099763;
    public static final int bright_foreground_material_dark = 2131099764;
    public static final int bright_foreground_material_light = 2131099765;
    /**
     * The values jump from 2131099765 to 2131099778. None of the values in between belongs to a
     * field here.
     */
    public static final int button_material_dark = 2131099778;
    public static final int button_material_light = 2131099779;
    public static final int cardview_dark_background = 2131099783;
    public static final int cardview_light_background = 2131099784;
    public static final int cardview_shadow_end_color = 2131099785;
    public static final int cardview_shadow_start_color = 2131099786;
    public static final int checkbox_themeable_attribute_color = 2131099787;
    /**
     * Eleven consecutive values, 2131099788 through 2131099798, cover this prefix.
     */
    public static final int common_google_signin_btn_text_dark = 2131099788;
    public static final int common_google_signin_btn_text_dark_default = 2131099789;
    public static final int common_google_signin_btn_text_dark_disabled = 2131099790;
    public static final int common_google_signin_btn_text_dark_focused = 2131099791;
    public static final int common_google_signin_btn_text_dark_pressed = 2131099792;
    public static final int common_google_signin_btn_text_light = 2131099793;
    public static final int common_google_signin_btn_text_light_default = 2131099794;
    public static final int common_google_signin_btn_text_light_disabled = 2131099795;
    public static final int common_google_signin_btn_text_light_focused = 2131099796;
    public static final int common_google_signin_btn_text_light_pressed = 2131099797;
    public static final int common_google_signin_btn_tint = 2131099798;
    /**
     * darkMagenta takes 2131099799, between 2131099798 above and 2131099800 below, but it is
     * assigned in the static block rather than inline.
     */
    public static final int darkMagenta;
    /**
     * This prefix holds consecutive values from 2131099800 to 2131099837.
     */
    public static final int design_bottom_navigation_shadow_color = 2131099800;
    public static final int design_box_stroke_color = 2131099801;
    public static final int design_dark_default_color_background = 2131099802;
    public static final int design_dark_default_color_error = 2131099803;
    public static final int design_dark_default_color_on_background = 2131099804;
    public static final int design_dark_default_color_on_error = 2131099805;
    public static final int design_dark_default_color_on_primary = 2131099806;
    public static final int design_dark_default_color_on_secondary = 2131099807;
    public static final int design_dark_default_color_on_surface = 2131099808;
    public static final int design_dark_default_color_primary = 2131099809;
    public static final int design_dark_default_color_primary_dark = 2131099810;
    public static final int design_dark_default_color_primary_variant = 2131099811;
    public static final int design_dark_default_color_secondary = 2131099812;
    public static final int design_dark_default_color_secondary_variant = 2131099813;
    public static final int design_dark_default_color_surface = 2131099814;
    public static final int design_default_color_background = 2131099815;
    public static final int design_default_color_error = 2131099816;
    public static final int design_default_color_on_background = 2131099817;
    public static final int design_default_color_on_error = 2131099818;
    public static final int design_default_color_on_primary = 2131099819;
    public static final int design_default_color_on_secondary = 2131099820;
    public static final int design_default_color_on_surface = 2131099821;
    public static final int design_default_color_primary = 2131099822;
    public static final int design_default_color_primary_dark = 2131099823;
    public static final int design_default_color_primary_variant = 2131099824;
    public static final int design_default_color_secondary = 2131099825;
    public static final int design_default_color_secondary_variant = 2131099826;
    public static final int design_default_color_surface = 2131099827;
    public static final int design_error = 2131099828;
    public static final int design_fab_shadow_end_color = 2131099829;
    public static final int design_fab_shadow_mid_color = 2131099830;
    public static final int design_fab_shadow_start_color = 2131099831;
    public static final int design_fab_stroke_end_inner_color = 2131099832;
    public static final int design_fab_stroke_end_outer_color = 2131099833;
    public static final int design_fab_stroke_top_inner_color = 2131099834;
    public static final int design_fab_stroke_top_outer_color = 2131099835;
    public static final int design_icon_tint = 2131099836;
    public static final int design_snackbar_background_color = 2131099837;
    /**
     * The values resume at 2131099843 after 2131099837.
     */
    public static final int dim_foreground_disabled_material_dark = 2131099843;
    public static final int dim_foreground_disabled_material_light = 2131099844;
    public static final int dim_foreground_material_dark = 2131099845;
    public static final int dim_foreground_material_light = 2131099846;
    /**
     * enter_pin gets 2131099848 in the static block, just below error_color_material_dark at
     * 2131099849.
     */
    public static final int enter_pin;
    public static final int error_color_material_dark = 2131099849;
    public static final int error_color_material_light = 2131099850;
    /**
     * fingerprint_dialog_text_light_color is set in the static block to 2131099852, between
     * 2131099850 and 2131099853.
     */
    public static final int fingerprint_dialog_text_light_color;
    public static final int foreground_material_dark = 2131099853;
    public static final int foreground_material_light = 2131099854;
    public static final int highlighted_text_material_dark = 2131099856;
    public static final int highlighted_text_material_light = 2131099857;
    /**
     * This prefix runs from 2131099868 to 2131099889. It skips 2131099871, which falls between
     * material_blue_grey_950 and material_deep_teal_200.
     */
    public static final int material_blue_grey_800 = 2131099868;
    public static final int material_blue_grey_900 = 2131099869;
    public static final int material_blue_grey_950 = 2131099870;
    public static final int material_deep_teal_200 = 2131099872;
    public static final int material_deep_teal_500 = 2131099873;
    public static final int material_grey_100 = 2131099874;
    public static final int material_grey_300 = 2131099875;
    public static final int material_grey_50 = 2131099876;
    public static final int material_grey_600 = 2131099877;
    public static final int material_grey_800 = 2131099878;
    public static final int material_grey_850 = 2131099879;
    public static final int material_grey_900 = 2131099880;
    public static final int material_on_background_disabled = 2131099881;
    public static final int material_on_background_emphasis_high_type = 2131099882;
    public static final int material_on_background_emphasis_medium = 2131099883;
    public static final int material_on_primary_disabled = 2131099884;
    public static final int material_on_primary_emphasis_high_type = 2131099885;
    public static final int material_on_primary_emphasis_medium = 2131099886;
    public static final int material_on_surface_disabled = 2131099887;
    public static final int material_on_surface_emphasis_high_type = 2131099888;
    public static final int material_on_surface_emphasis_medium = 2131099889;
    /**
     * This prefix runs from 2131099909 to 2131099959. It skips 2131099933, 2131099934 and
     * 2131099944.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131099909;
    public static final int mtrl_bottom_nav_colored_ripple_color = 2131099910;
    public static final int mtrl_bottom_nav_item_tint = 2131099911;
    public static final int mtrl_bottom_nav_ripple_color = 2131099912;
    public static final int mtrl_btn_bg_color_selector = 2131099913;
    public static final int mtrl_btn_ripple_color = 2131099914;
    public static final int mtrl_btn_stroke_color_selector = 2131099915;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131099916;
    public static final int mtrl_btn_text_btn_ripple_color = 2131099917;
    public static final int mtrl_btn_text_color_disabled = 2131099918;
    public static final int mtrl_btn_text_color_selector = 2131099919;
    public static final int mtrl_btn_transparent_bg_color = 2131099920;
    public static final int mtrl_calendar_item_stroke_color = 2131099921;
    public static final int mtrl_calendar_selected_range = 2131099922;
    public static final int mtrl_card_view_foreground = 2131099923;
    public static final int mtrl_card_view_ripple = 2131099924;
    public static final int mtrl_chip_background_color = 2131099925;
    public static final int mtrl_chip_close_icon_tint = 2131099926;
    public static final int mtrl_chip_surface_color = 2131099927;
    public static final int mtrl_chip_text_color = 2131099928;
    public static final int mtrl_choice_chip_background_color = 2131099929;
    public static final int mtrl_choice_chip_ripple_color = 2131099930;
    public static final int mtrl_choice_chip_text_color = 2131099931;
    public static final int mtrl_error = 2131099932;
    public static final int mtrl_fab_ripple_color = 2131099935;
    public static final int mtrl_filled_background_color = 2131099936;
    public static final int mtrl_filled_icon_tint = 2131099937;
    public static final int mtrl_filled_stroke_color = 2131099938;
    public static final int mtrl_indicator_text_color = 2131099939;
    public static final int mtrl_navigation_item_background_color = 2131099940;
    public static final int mtrl_navigation_item_icon_tint = 2131099941;
    public static final int mtrl_navigation_item_text_color = 2131099942;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131099943;
    public static final int mtrl_outlined_icon_tint = 2131099945;
    public static final int mtrl_outlined_stroke_color = 2131099946;
    public static final int mtrl_popupmenu_overlay_color = 2131099947;
    public static final int mtrl_scrim_color = 2131099948;
    public static final int mtrl_tabs_colored_ripple_color = 2131099949;
    public static final int mtrl_tabs_icon_color_selector = 2131099950;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131099951;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131099952;
    public static final int mtrl_tabs_ripple_color = 2131099953;
    public static final int mtrl_text_btn_text_color_selector = 2131099954;
    public static final int mtrl_textinput_default_box_stroke_color = 2131099955;
    public static final int mtrl_textinput_disabled_color = 2131099956;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131099957;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131099958;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131099959;
    /**
     * All ten fields with this prefix are blank finals set in the static block, to consecutive
     * values 2131099960 through 2131099969.
     */
    public static final int nnl_bgColor;
    public static final int nnl_button_color;
    public static final int nnl_button_decline_bg;
    public static final int nnl_button_text_color;
    public static final int nnl_hint_color;
    public static final int nnl_shapeColor;
    public static final int nnl_textColor;
    public static final int nnl_transaction_text_color;
    public static final int nnl_viewColor;
    public static final int nnl_warning_color;
    /**
     * notification_action_color_filter is 2131099970 and notification_icon_bg_color is 2131099972.
     * No field here holds 2131099971.
     */
    public static final int notification_action_color_filter = 2131099970;
    public static final int notification_icon_bg_color = 2131099972;
    /**
     * pin_description_color (2131099979) and pin_validation (2131099980) are both assigned in the
     * static block.
     */
    public static final int pin_description_color;
    public static final int pin_validation;
    public static final int primary_dark_material_dark = 2131099984;
    public static final int primary_dark_material_light = 2131099985;
    public static final int primary_material_dark = 2131099986;
    public static final int primary_material_light = 2131099987;
    public static final int primary_text_default_material_dark = 2131099988;
    public static final int primary_text_default_material_light = 2131099989;
    public static final int primary_text_disabled_material_dark = 2131099990;
    public static final int primary_text_disabled_material_light = 2131099991;
    public static final int ripple_material_dark = 2131099994;
    public static final int ripple_material_light = 2131099995;
    /**
     * secondaryMagenta sorts before the secondary_text fields because 'M' precedes '_' in ASCII.
     * Its static-block value, 2131099999, is likewise just below their first value, 2131100000.
     */
    public static final int secondaryMagenta;
    public static final int secondary_text_default_material_dark = 2131100000;
    public static final int secondary_text_default_material_light = 2131100001;
    public static final int secondary_text_disabled_material_dark = 2131100002;
    public static final int secondary_text_disabled_material_light = 2131100003;
    public static final int switch_thumb_disabled_material_dark = 2131100006;
    public static final int switch_thumb_disabled_material_light = 2131100007;
    public static final int switch_thumb_material_dark = 2131100008;
    public static final int switch_thumb_material_light = 2131100009;
    public static final int switch_thumb_normal_material_dark = 2131100010;
    public static final int switch_thumb_normal_material_light = 2131100011;
    /**
     * These two values, 2131100013 and 2131100014, follow the switch_thumb run, which ends at
     * 2131100011.
     */
    public static final int test_mtrl_calendar_day = 2131100013;
    public static final int test_mtrl_calendar_day_selected = 2131100014;
    public static final int tooltip_background_dark = 2131100028;
    public static final int tooltip_background_light = 2131100029;
    /**
     * verify_pin, verify_pin_grey and white hold the three highest values, 2131100055 to
     * 2131100057, all assigned in the static block.
     */
    public static final int verify_pin;
    public static final int verify_pin_grey;
    public static final int white;

    static {
        // Each blank final above must be assigned exactly once in this block. Dropping or
        // repeating an assignment is a compile error.
        asdk_semi_transparent = 2131099747;
        background_dark = 2131099750;
        black = 2131099758;
        brandMagenta = 2131099759;
        darkMagenta = 2131099799;
        enter_pin = 2131099848;
        fingerprint_dialog_text_light_color = 2131099852;
        nnl_bgColor = 2131099960;
        nnl_button_color = 2131099961;
        nnl_button_decline_bg = 2131099962;
        nnl_button_text_color = 2131099963;
        nnl_hint_color = 2131099964;
        nnl_shapeColor = 2131099965;
        nnl_textColor = 2131099966;
        nnl_transaction_text_color = 2131099967;
        nnl_viewColor = 2131099968;
        nnl_warning_color = 2131099969;
        pin_description_color = 2131099979;
        pin_validation = 2131099980;
        secondaryMagenta = 2131099999;
        verify_pin = 2131100055;
        verify_pin_grey = 2131100056;
        white = 2131100057;
    }
}
