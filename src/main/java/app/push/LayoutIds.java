/*
 * Re-exports layout resource IDs under app.push. Each field copies the int of the same-named
 * LayoutRes field when LayoutIds is initialized, with no logic of its own. A renamed or removed
 * LayoutRes field breaks compilation here.
 */
package app.push;

import app.asdk.res.LayoutRes;

public final class LayoutIds {
  /**
   * Entries follow code-point order of their names, so a new layout goes where its name sorts.
   */
  public static final int activity_push_bio = LayoutRes.activity_push_bio;

  public static final int activity_push_pin = LayoutRes.activity_push_pin;

  public static final int fragment_push_bio_confirmation = LayoutRes.fragment_push_bio_confirmation;

  public static final int nnl_asm_native_fps_activity_main = LayoutRes.nnl_asm_native_fps_activity_main;

  public static final int nnl_asm_native_fps_dialog_container = LayoutRes.nnl_asm_native_fps_dialog_container;

  public static final int nnl_asm_native_fps_dialog_content = LayoutRes.nnl_asm_native_fps_dialog_content;

  public static final int nnl_asmsdk_cor_conf_confirmation_layout = LayoutRes.nnl_asmsdk_cor_conf_confirmation_layout;

  public static final int nnl_mfac_uaf_authenticator_row = LayoutRes.nnl_mfac_uaf_authenticator_row;

  public static final int nnl_mfac_uaf_message_dialog = LayoutRes.nnl_mfac_uaf_message_dialog;

  public static final int nnl_mfac_uaf_select_authenticator = LayoutRes.nnl_mfac_uaf_select_authenticator;

  public static final int nnl_select_from_dialog_layout = LayoutRes.nnl_select_from_dialog_layout;

  public static final int nnl_select_from_dialog_list_item = LayoutRes.nnl_select_from_dialog_list_item;

  public static final int push_bio_authentication_fragment = LayoutRes.push_bio_authentication_fragment;
}
