/*
 * Holds int identifiers as compile-time constants with no methods or state; all are distinct, rise
 * as the names sort, and lie from 2131558400 to 2131558916, above every value in DrawableIds and
 * below every value in StringIds.
 */
package app.resources4;

public final class LayoutIds {
  /**
   * The first 28 constants, through abc_tooltip, take consecutive values, so each equals
   * 2131558400 plus its position counted from zero; abc_tooltip at position 27 gives 2131558427.
   */
  public static final int abc_action_bar_title_item = 2131558400;

  public static final int abc_action_bar_up_container = 2131558401;

  public static final int abc_action_menu_item_layout = 2131558402;

  public static final int abc_action_menu_layout = 2131558403;

  public static final int abc_action_mode_bar = 2131558404;

  public static final int abc_action_mode_close_item_material = 2131558405;

  public static final int abc_activity_chooser_view = 2131558406;

  public static final int abc_activity_chooser_view_list_item = 2131558407;

  public static final int abc_alert_dialog_button_bar_material = 2131558408;

  public static final int abc_alert_dialog_material = 2131558409;

  public static final int abc_alert_dialog_title_material = 2131558410;

  public static final int abc_cascading_menu_item_layout = 2131558411;

  public static final int abc_dialog_title_material = 2131558412;

  public static final int abc_expanded_menu_layout = 2131558413;

  public static final int abc_list_menu_item_checkbox = 2131558414;

  public static final int abc_list_menu_item_icon = 2131558415;

  public static final int abc_list_menu_item_layout = 2131558416;

  public static final int abc_list_menu_item_radio = 2131558417;

  public static final int abc_popup_menu_header_item_layout = 2131558418;

  public static final int abc_popup_menu_item_layout = 2131558419;

  public static final int abc_screen_content_include = 2131558420;

  public static final int abc_screen_simple = 2131558421;

  public static final int abc_screen_simple_overlay_action_mode = 2131558422;

  public static final int abc_screen_toolbar = 2131558423;

  public static final int abc_search_dropdown_item_icons_2line = 2131558424;

  public static final int abc_search_view = 2131558425;

  public static final int abc_select_dialog_material = 2131558426;

  public static final int abc_tooltip = 2131558427;

  /**
   * custom_dialog jumps to 2131558711, so the 283 values 2131558428 through 2131558710 match no
   * constant in this class.
   */
  public static final int custom_dialog = 2131558711;

  public static final int notification_action = 2131558895;

  public static final int notification_action_tombstone = 2131558896;

  /**
   * The six values 2131558897 through 2131558902 are skipped before this entry, and gaps of three
   * follow before part_chronometer and before select_dialog_item_material.
   */
  public static final int notification_template_custom_big = 2131558903;

  public static final int notification_template_icon_group = 2131558904;

  public static final int notification_template_part_chronometer = 2131558908;

  public static final int notification_template_part_time = 2131558909;

  public static final int select_dialog_item_material = 2131558913;

  public static final int select_dialog_multichoice_material = 2131558914;

  public static final int select_dialog_singlechoice_material = 2131558915;

  /**
   * This entry closes a run of four consecutive values begun by select_dialog_item_material at
   * 2131558913, and 2131558916 is the largest value in the class.
   */
  public static final int support_simple_spinner_dropdown_item = 2131558916;
}
