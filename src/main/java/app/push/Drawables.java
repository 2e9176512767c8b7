/*
 * Re-exports drawable resource IDs under app.push. Each field copies the int of the same-named
 * DrawableResources field when Drawables is initialized, and the class has no logic of its own.
 * Renaming or removing a source field breaks compilation here. A field added to DrawableResources
 * is not visible here until a matching line is added.
 */
package app.push;

import app.asdk.res.DrawableResources;

public final class Drawables {
  /**
   * Fields are kept in code-point order of their names, so a new entry goes where its name sorts.
   */
  public static final int check = DrawableResources.check;

  public static final int ic_cancel = DrawableResources.ic_cancel;

  public static final int ic_clock = DrawableResources.ic_clock;

  public static final int ic_launcher_background = DrawableResources.ic_launcher_background;

  public static final int ic_launcher_foreground = DrawableResources.ic_launcher_foreground;

  public static final int ic_location = DrawableResources.ic_location;

  public static final int ic_lock = DrawableResources.ic_lock;

  public static final int ic_pin_oops = DrawableResources.ic_pin_oops;

  public static final int ic_stat_notifications = DrawableResources.ic_stat_notifications;

  public static final int ic_user_smile = DrawableResources.ic_user_smile;

  public static final int join_dude_satisfied = DrawableResources.join_dude_satisfied;

  public static final int nnl_asm_launcher_icon = DrawableResources.nnl_asm_launcher_icon;

  /**
   * The nnl_ names keep the source spelling unchanged, so each alias reads the same as its
   * DrawableResources field.
   */
  public static final int nnl_asm_native_bm_launcher_icon = DrawableResources.nnl_asm_native_bm_launcher_icon;

  public static final int nnl_asm_native_fps_ic = DrawableResources.nnl_asm_native_fps_ic;

  public static final int nnl_asm_native_fps_ic_fingerprint_error = DrawableResources.nnl_asm_native_fps_ic_fingerprint_error;

  public static final int nnl_asm_native_fps_launcher_icon = DrawableResources.nnl_asm_native_fps_launcher_icon;

  public static final int nnl_asmsdk_decline_btn_shape = DrawableResources.nnl_asmsdk_decline_btn_shape;

  public static final int nnl_button_background = DrawableResources.nnl_button_background;

  public static final int nnl_mfac_uaf_toast_shape = DrawableResources.nnl_mfac_uaf_toast_shape;

  public static final int pin_cursor = DrawableResources.pin_cursor;

  public static final int rounded_sheet_dialog_bg = DrawableResources.rounded_sheet_dialog_bg;

  public static final int sharp_corner = DrawableResources.sharp_corner;

  public static final int tmobile_logo = DrawableResources.tmobile_logo;

  public static final int user_satisfied_icon = DrawableResources.user_satisfied_icon;
}
