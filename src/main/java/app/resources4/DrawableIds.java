/*
 * Holds int identifiers as public static final constants, one per name, with no methods and no
 * mutable state, so callers read the fields directly and there is no call order to keep. Every
 * value in the class is distinct and the values rise in the same order as the names sort, which
 * lets any set of them serve together as case labels in one switch. Because each initializer is a
 * constant expression, the compiler copies the number into every class that reads it, so a changed
 * value reaches those callers only once they are recompiled.
 */
package app.resources4;

/**
 * Values here run from 2131230844 to 2131231639, all below the smallest value in LayoutIds,
 * 2131558400, so no identifier in this class equals one in the layout or string classes.
 */
public final class DrawableIds {
  /**
   * The constants from here through abc_vector_test take 86 consecutive values with no gaps, so
   * the one at position n, counted from zero, equals 2131230844 plus n; abc_vector_test at
   * position 85 gives 2131230929.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230844;

  public static final int abc_action_bar_item_background_material = 2131230845;

  public static final int abc_btn_borderless_material = 2131230846;

  public static final int abc_btn_check_material = 2131230847;

  public static final int abc_btn_check_material_anim = 2131230848;

  /**
   * The numeric suffixes 000 and 015 differ by 15, yet these two constants sit on adjacent values
   * 2131230849 and 2131230850, so a suffix gives no offset into the numbering; the same holds for
   * the 00001 and 00012 pair below.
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

  /**
   * The three star constants take 2131230877 to 2131230879 and the three half-star ones the next
   * block, 2131230880 to 2131230882, in the same size order.
   */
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

  /**
   * Each dark and light pair in this run sits on adjacent values with dark first, as with the two
   * transition entries at 2131230892 and 2131230893.
   */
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

  /**
   * The three handle pairs keep the dark-then-light order, using 2131230918 through 2131230923 as
   * six consecutive values.
   */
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
   * Numbering jumps here from 2131230929 to 2131230973, so the 43 values 2131230930 through
   * 2131230972 match no constant in this class.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230973;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230974;

  public static final int btn_checkbox_unchecked_mtrl = 2131230975;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230976;

  /**
   * 2131230977 is skipped between the checkbox group, which ends at 2131230976, and this radio
   * group, whose four constants run to 2131230981.
   */
  public static final int btn_radio_off_mtrl = 2131230978;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230979;

  public static final int btn_radio_on_mtrl = 2131230980;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230981;

  /**
   * This run starts 482 above 2131230981 and takes twelve consecutive values, 2131231463 through
   * 2131231474, ending at notify_panel_notification_icon_bg.
   */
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
   * After a jump that leaves the 163 values 2131231475 through 2131231637 unused, the last two
   * constants take adjacent values with dark first, and 2131231639 is the largest in the class.
   */
  public static final int tooltip_frame_dark = 2131231638;

  public static final int tooltip_frame_light = 2131231639;
}
