package app.resources;

/**
 * Animation ids run from 2130771968 to 2130772046, one per field in alphabetical order with no
 * gaps, 79 values in all. A new entry therefore shifts every later value by one, so these ints
 * should be referenced by name, not copied as numbers.
 */
public final class AnimRes {

   /**
    * 2130771968 is the first id; each following field is one higher, so abc_fade_out is
    * 2130771969.
    */
   public static final int abc_fade_in = 2130771968;
   public static final int abc_fade_out = 2130771969;
   public static final int abc_grow_fade_in_from_bottom = 2130771970;
   public static final int abc_popup_enter = 2130771971;
   public static final int abc_popup_exit = 2130771972;
   public static final int abc_shrink_fade_out_from_bottom = 2130771973;
   public static final int abc_slide_in_bottom = 2130771974;
   public static final int abc_slide_in_top = 2130771975;
   public static final int abc_slide_out_bottom = 2130771976;
   public static final int abc_slide_out_top = 2130771977;
   public static final int abc_tooltip_enter = 2130771978;
   public static final int abc_tooltip_exit = 2130771979;
   public static final int apptentive_fab_hide = 2130771980;
   public static final int apptentive_fab_show = 2130771981;
   public static final int apptentive_material_inndeterminate_progress_bar = 2130771982;
   public static final int apptentive_slide_down_out = 2130771983;
   public static final int apptentive_slide_left_in = 2130771984;
   public static final int apptentive_slide_left_out = 2130771985;
   public static final int apptentive_slide_right_in = 2130771986;
   public static final int apptentive_slide_right_out = 2130771987;
   public static final int apptentive_slide_up_in = 2130771988;
   public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771989;
   public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771990;
   public static final int btn_checkbox_to_checked_icon_null_animation = 2130771991;
   public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771992;
   public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771993;
   public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771994;
   public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771995;
   public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771996;
   public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771997;
   public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771998;
   public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771999;
   public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772000;
   public static final int decelerate_cubic = 2130772001;
   public static final int design_bottom_sheet_slide_in = 2130772002;
   public static final int design_bottom_sheet_slide_out = 2130772003;
   public static final int design_snackbar_in = 2130772004;
   public static final int design_snackbar_out = 2130772005;
   public static final int dispose_center_balloon_library = 2130772006;
   /**
    * Fields without an initializer are final but assigned in the static block below. They are not
    * compile-time constants, so other classes read them at run time and cannot use them as switch
    * case labels.
    */
   public static final int driving_in;
   public static final int driving_out;
   public static final int elastic_center_balloon_library = 2130772009;
   public static final int enter_from_above;
   public static final int enter_from_left;
   public static final int enter_from_right;
   public static final int exit_to_above;
   public static final int exit_to_left;
   public static final int exit_to_right;
   public static final int fab_scale_down = 2130772016;
   public static final int fab_scale_up = 2130772017;
   public static final int fab_slide_in_from_left = 2130772018;
   public static final int fab_slide_in_from_right = 2130772019;
   public static final int fab_slide_out_to_left = 2130772020;
   public static final int fab_slide_out_to_right = 2130772021;
   public static final int fade_in_balloon_library;
   public static final int fade_out_balloon_library;
   public static final int fragment_close_enter = 2130772024;
   public static final int fragment_close_exit = 2130772025;
   public static final int fragment_fade_enter = 2130772026;
   public static final int fragment_fade_exit = 2130772027;
   public static final int fragment_fast_out_extra_slow_in = 2130772028;
   public static final int fragment_open_enter = 2130772029;
   public static final int fragment_open_exit = 2130772030;
   public static final int mtrl_bottom_sheet_slide_in = 2130772031;
   public static final int mtrl_bottom_sheet_slide_out = 2130772032;
   public static final int mtrl_card_lowers_interpolator = 2130772033;
   /**
    * Kept under the name null_, because null itself is a reserved word in Java.
    */
   public static final int null_ = 2130772034;
   public static final int overshoot_center_balloon_library = 2130772035;
   public static final int popup_enter = 2130772036;
   public static final int popup_exit = 2130772037;
   public static final int pulse_efect_in;
   public static final int pulse_efect_out;
   public static final int rotate_ccw_180;
   public static final int rotate_cw_180;
   public static final int shake_horizontaly;
   public static final int show_down_center_balloon_library = 2130772043;
   public static final int show_up_center_balloon_library = 2130772044;
   public static final int ucrop_loader_circle_path = 2130772045;
   public static final int ucrop_loader_circle_scale = 2130772046;

   static {
      // These fill the gaps in the sequence: 2130772006 is dispose_center_balloon_library, then
      // 2130772007 and 2130772008 here, then 2130772009 is elastic_center_balloon_library.
      driving_in = 2130772007;
      driving_out = 2130772008;
      enter_from_above = 2130772010;
      enter_from_left = 2130772011;
      enter_from_right = 2130772012;
      exit_to_above = 2130772013;
      exit_to_left = 2130772014;
      exit_to_right = 2130772015;
      fade_in_balloon_library = 2130772022;
      fade_out_balloon_library = 2130772023;
      // pulse_efect_in through shake_horizontaly take 2130772038 to 2130772042, between popup_exit
      // and show_down_center_balloon_library.
      pulse_efect_in = 2130772038;
      pulse_efect_out = 2130772039;
      rotate_ccw_180 = 2130772040;
      rotate_cw_180 = 2130772041;
      shake_horizontaly = 2130772042;
   }
}
