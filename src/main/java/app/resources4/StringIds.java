/*
 * Holds int identifiers as compile-time constants with no methods or state; all are distinct, rise
 * as the names sort, and lie from 2131886218 to 2131888332, above every value in the drawable and
 * layout classes.
 */
package app.resources4;

public final class StringIds {
  /**
   * The 27 abc_ constants take consecutive values with no gaps, from 2131886218 through
   * abc_toolbar_collapse_description at 2131886244, so each equals 2131886218 plus its position
   * counted from zero.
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

  public static final int abc_toolbar_collapse_description = 2131886244;

  /**
   * This constant sits 1957 above the last abc_ value, leaving 1956 values unused in between, so
   * it falls outside the consecutive run.
   */
  public static final int search_menu_title = 2131888201;

  /**
   * The largest value in the class lies 131 above search_menu_title, with the 130 values between
   * them matching no constant here.
   */
  public static final int status_bar_notification_info_overflow = 2131888332;
}
