/*
 * Re-exports view IDs under app.push. Each field copies the int of the same-named IdRes field when
 * ViewIds is initialized, and the class adds no logic. Renaming or removing an IdRes field breaks
 * compilation here. A new IdRes field needs a matching line before code in this package can use it
 * through ViewIds.
 */
package app.push;

import app.asdk.res.IdRes;

public final class ViewIds {
  /**
   * Entries follow code-point order, where upper-case letters sort before lower-case ones, which
   * is why COLUMN_TAG and ROW_TAG lead the list.
   */
  public static final int COLUMN_TAG = IdRes.COLUMN_TAG;

  public static final int Logo_tmob = IdRes.Logo_tmob;

  public static final int ROW_TAG = IdRes.ROW_TAG;

  public static final int asm_presence_authorize_button = IdRes.asm_presence_authorize_button;

  public static final int asm_presence_decline_button = IdRes.asm_presence_decline_button;

  public static final int asm_presence_text_view = IdRes.asm_presence_text_view;

  /**
   * camelCase and snake_case names are both copied exactly as IdRes spells them, so callers must
   * use that spelling.
   */
  public static final int auth_list_view = IdRes.auth_list_view;

  public static final int avatarLogo = IdRes.avatarLogo;

  public static final int buttonPanel = IdRes.buttonPanel;

  public static final int buttons = IdRes.buttons;

  public static final int buttons_container = IdRes.buttons_container;

  public static final int cancelBtn = IdRes.cancelBtn;

  public static final int cancel_button = IdRes.cancel_button;

  public static final int container_layout = IdRes.container_layout;

  public static final int dialogHeaderText = IdRes.dialogHeaderText;

  public static final int dialogListView = IdRes.dialogListView;

  public static final int dialog_title = IdRes.dialog_title;

  public static final int ext_scroll_view = IdRes.ext_scroll_view;

  public static final int fallback_button = IdRes.fallback_button;

  public static final int fingerprint_container = IdRes.fingerprint_container;

  public static final int fingerprint_description = IdRes.fingerprint_description;

  public static final int fingerprint_icon = IdRes.fingerprint_icon;

  public static final int fingerprint_status = IdRes.fingerprint_status;

  public static final int groupConfirmation = IdRes.groupConfirmation;

  public static final int groupLoading = IdRes.groupLoading;

  public static final int groupLocation = IdRes.groupLocation;

  public static final int imageViewLocation = IdRes.imageViewLocation;

  public static final int imageViewLock = IdRes.imageViewLock;

  public static final int imageViewLogo = IdRes.imageViewLogo;

  public static final int imageViewTime = IdRes.imageViewTime;

  public static final int item_description = IdRes.item_description;

  public static final int item_icon = IdRes.item_icon;

  public static final int item_title = IdRes.item_title;

  public static final int login_progress = IdRes.login_progress;

  public static final int logo = IdRes.logo;

  public static final int long_click = IdRes.long_click;

  public static final int lytHeader = IdRes.lytHeader;

  public static final int map = IdRes.map;

  public static final int ok_cancel_button = IdRes.ok_cancel_button;

  public static final int pin_cancel_icon = IdRes.pin_cancel_icon;

  public static final int pin_description_text = IdRes.pin_description_text;

  public static final int pin_layout = IdRes.pin_layout;

  public static final int rootView = IdRes.rootView;

  public static final int successIcon = IdRes.successIcon;

  public static final int textView = IdRes.textView;

  public static final int textViewAddress = IdRes.textViewAddress;

  public static final int text_pin_info = IdRes.text_pin_info;

  public static final int text_pin_info_title = IdRes.text_pin_info_title;

  public static final int timeTextView = IdRes.timeTextView;

  public static final int tmo_image = IdRes.tmo_image;

  public static final int transaction_content = IdRes.transaction_content;

  public static final int tvMsg = IdRes.tvMsg;

  public static final int user_icon = IdRes.user_icon;

  public static final int user_pin = IdRes.user_pin;

  public static final int verifyPin_btn = IdRes.verifyPin_btn;

  public static final int yesBtn = IdRes.yesBtn;
}
