/*
 * Gives names to animation and animator resource ids by copying each one from R into a public
 * static final int field, so callers can write AnimRes.x in place of R.anim.x. Most fields are set
 * in their declarations. Fifteen are blank finals whose only assignment is in the static
 * initializer, which runs once when the class is first initialised. The class has no methods and
 * no instances, and it holds no state beyond these ids.
 */
package app.resources;

/**
 * Animation ids. They were numbered from 2130771968 (0x7F010000), but aapt 1 gives type 0x01 to
 * attr and to nothing else, so they come from R; the fragment_* animations, which the fragment
 * library ships only as animators now, are those animators. Refer to them by name.
 */
public final class AnimRes {

   /**
    * Each value is read from R, so it follows whatever aapt assigns on a rebuild and never needs
    * renumbering by hand. Under Java rules a field like this is a constant variable only if its R
    * counterpart is one. When it is, javac copies the number into calling classes, so those
    * classes must be recompiled whenever R changes.
    */
   public static final int abc_fade_in = R.anim.abc_fade_in;
   public static final int abc_fade_out = R.anim.abc_fade_out;
   public static final int abc_grow_fade_in_from_bottom = R.anim.abc_grow_fade_in_from_bottom;
   public static final int abc_popup_enter = R.anim.abc_popup_enter;
   public static final int abc_popup_exit = R.anim.abc_popup_exit;
   public static final int abc_shrink_fade_out_from_bottom = R.anim.abc_shrink_fade_out_from_bottom;
   public static final int abc_slide_in_bottom = R.anim.abc_slide_in_bottom;
   public static final int abc_slide_in_top = R.anim.abc_slide_in_top;
   public static final int abc_slide_out_bottom = R.anim.abc_slide_out_bottom;
   public static final int abc_slide_out_top = R.anim.abc_slide_out_top;
   public static final int abc_tooltip_enter = R.anim.abc_tooltip_enter;
   public static final int abc_tooltip_exit = R.anim.abc_tooltip_exit;
   public static final int apptentive_fab_hide = R.anim.apptentive_fab_hide;
   public static final int apptentive_fab_show = R.anim.apptentive_fab_show;
   public static final int apptentive_material_inndeterminate_progress_bar = R.anim.apptentive_material_inndeterminate_progress_bar;
   public static final int apptentive_slide_down_out = R.anim.apptentive_slide_down_out;
   public static final int apptentive_slide_left_in = R.anim.apptentive_slide_left_in;
   public static final int apptentive_slide_left_out = R.anim.apptentive_slide_left_out;
   public static final int apptentive_slide_right_in = R.anim.apptentive_slide_right_in;
   public static final int apptentive_slide_right_out = R.anim.apptentive_slide_right_out;
   public static final int apptentive_slide_up_in = R.anim.apptentive_slide_up_in;
   public static final int btn_checkbox_to_checked_box_inner_merged_animation = R.anim.btn_checkbox_to_checked_box_inner_merged_animation;
   public static final int btn_checkbox_to_checked_box_outer_merged_animation = R.anim.btn_checkbox_to_checked_box_outer_merged_animation;
   public static final int btn_checkbox_to_checked_icon_null_animation = R.anim.btn_checkbox_to_checked_icon_null_animation;
   public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = R.anim.btn_checkbox_to_unchecked_box_inner_merged_animation;
   public static final int btn_checkbox_to_unchecked_check_path_merged_animation = R.anim.btn_checkbox_to_unchecked_check_path_merged_animation;
   public static final int btn_checkbox_to_unchecked_icon_null_animation = R.anim.btn_checkbox_to_unchecked_icon_null_animation;
   public static final int btn_radio_to_off_mtrl_dot_group_animation = R.anim.btn_radio_to_off_mtrl_dot_group_animation;
   public static final int btn_radio_to_off_mtrl_ring_outer_animation = R.anim.btn_radio_to_off_mtrl_ring_outer_animation;
   public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = R.anim.btn_radio_to_off_mtrl_ring_outer_path_animation;
   public static final int btn_radio_to_on_mtrl_dot_group_animation = R.anim.btn_radio_to_on_mtrl_dot_group_animation;
   public static final int btn_radio_to_on_mtrl_ring_outer_animation = R.anim.btn_radio_to_on_mtrl_ring_outer_animation;
   public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = R.anim.btn_radio_to_on_mtrl_ring_outer_path_animation;
   public static final int decelerate_cubic = R.anim.decelerate_cubic;
   public static final int design_bottom_sheet_slide_in = R.anim.design_bottom_sheet_slide_in;
   public static final int design_bottom_sheet_slide_out = R.anim.design_bottom_sheet_slide_out;
   public static final int design_snackbar_in = R.anim.design_snackbar_in;
   public static final int design_snackbar_out = R.anim.design_snackbar_out;
   public static final int dispose_center_balloon_library = R.anim.dispose_center_balloon_library;
   /**
    * driving_in and driving_out have no initializer here. Java requires each blank final to be
    * assigned exactly once before class initialisation ends, and the static block does that, so
    * deleting an assignment there is a compile error.
    */
   public static final int driving_in;
   public static final int driving_out;
   public static final int elastic_center_balloon_library = R.anim.elastic_center_balloon_library;
   /**
    * The six enter_ and exit_ fields follow the same split: they are declared here and set in the
    * static block, in the same order.
    */
   public static final int enter_from_above;
   public static final int enter_from_left;
   public static final int enter_from_right;
   public static final int exit_to_above;
   public static final int exit_to_left;
   public static final int exit_to_right;
   public static final int fab_scale_down = R.anim.fab_scale_down;
   public static final int fab_scale_up = R.anim.fab_scale_up;
   public static final int fab_slide_in_from_left = R.anim.fab_slide_in_from_left;
   public static final int fab_slide_in_from_right = R.anim.fab_slide_in_from_right;
   public static final int fab_slide_out_to_left = R.anim.fab_slide_out_to_left;
   public static final int fab_slide_out_to_right = R.anim.fab_slide_out_to_right;
   public static final int fade_in_balloon_library;
   public static final int fade_out_balloon_library;
   /**
    * fragment_close_enter and fragment_close_exit, like the fade and open pairs below, read
    * R.animator rather than R.anim, so they hold animator ids even though they sit in this class.
    */
   public static final int fragment_close_enter = R.animator.fragment_close_enter;
   public static final int fragment_close_exit = R.animator.fragment_close_exit;
   public static final int fragment_fade_enter = R.animator.fragment_fade_enter;
   public static final int fragment_fade_exit = R.animator.fragment_fade_exit;
   /**
    * fragment_fast_out_extra_slow_in is the one fragment_ entry still read from R.anim; pointing
    * it at R.animator would compile only if R has such a field there.
    */
   public static final int fragment_fast_out_extra_slow_in = R.anim.fragment_fast_out_extra_slow_in;
   public static final int fragment_open_enter = R.animator.fragment_open_enter;
   public static final int fragment_open_exit = R.animator.fragment_open_exit;
   public static final int mtrl_bottom_sheet_slide_in = R.anim.mtrl_bottom_sheet_slide_in;
   public static final int mtrl_bottom_sheet_slide_out = R.anim.mtrl_bottom_sheet_slide_out;
   public static final int mtrl_card_lowers_interpolator = R.anim.mtrl_card_lowers_interpolator;
   public static final int null_ = R.anim.null_;
   public static final int overshoot_center_balloon_library = R.anim.overshoot_center_balloon_library;
   public static final int popup_enter = R.anim.popup_enter;
   public static final int popup_exit = R.anim.popup_exit;
   /**
    * Field names match the R names letter for letter, including pulse_efect_ and
    * shake_horizontaly. The right-hand side must name an existing R field, so any rename has to be
    * made in the resources as well.
    */
   public static final int pulse_efect_in;
   public static final int pulse_efect_out;
   public static final int rotate_ccw_180;
   public static final int rotate_cw_180;
   public static final int shake_horizontaly;
   public static final int show_down_center_balloon_library = R.anim.show_down_center_balloon_library;
   public static final int show_up_center_balloon_library = R.anim.show_up_center_balloon_library;
   public static final int ucrop_loader_circle_path = R.anim.ucrop_loader_circle_path;
   public static final int ucrop_loader_circle_scale = R.anim.ucrop_loader_circle_scale;

   static {
      // These assignments run in textual order when the class is initialised, after the
      // declaration initializers above. Because these fields are blank finals, they are never
      // constant variables, whatever R holds: callers read them at run time and cannot use them as
      // case labels in a switch.
      driving_in = R.anim.driving_in;
      driving_out = R.anim.driving_out;
      enter_from_above = R.anim.enter_from_above;
      enter_from_left = R.anim.enter_from_left;
      enter_from_right = R.anim.enter_from_right;
      exit_to_above = R.anim.exit_to_above;
      exit_to_left = R.anim.exit_to_left;
      exit_to_right = R.anim.exit_to_right;
      fade_in_balloon_library = R.anim.fade_in_balloon_library;
      fade_out_balloon_library = R.anim.fade_out_balloon_library;
      pulse_efect_in = R.anim.pulse_efect_in;
      pulse_efect_out = R.anim.pulse_efect_out;
      rotate_ccw_180 = R.anim.rotate_ccw_180;
      rotate_cw_180 = R.anim.rotate_cw_180;
      shake_horizontaly = R.anim.shake_horizontaly;
   }
}
