/*
 * Re-exports view ID constants from IdRes for NALActivity code, one field for each IdRes field of
 * the same name. The IDs cover the login form (phone, password, checkboxes, sign-in, sign-up and
 * forgot-password links), the header, progress views, fingerprint dialog parts, web views,
 * presence prompts and authenticator selection lists. Each value is an Android view ID for use
 * with findViewById on a view or activity that inflated a layout containing that ID.
 */
package app.nal.ui;

import app.asdk.res.IdRes;

/**
 * IDs used in NALActivity.
 */
public final class ViewIds {

    public static final int lytHeader = IdRes.lytHeader;

    public static final int sdk_nal_header = IdRes.sdk_nal_header;

    public static final int sdk_nal = IdRes.sdk_nal;

    public static final int sdkNalScrollView = IdRes.sdkNalScrollView;

    public static final int sdk_nal_header_image = IdRes.sdk_nal_header_image;

    public static final int sdk_nal_return_header_image = IdRes.sdk_nal_return_header_image;

    public static final int ext_scroll_view = IdRes.ext_scroll_view;

    public static final int textViewNotMe = IdRes.textViewNotMe;

    public static final int fingerprint_container = IdRes.fingerprint_container;

    public static final int checkBoxKeepLoggedIn = IdRes.checkBoxKeepLoggedIn;

    public static final int textInputPhone = IdRes.textInputPhone;

    public static final int textInputPassword = IdRes.textInputPassword;

    public static final int textViewForgotPassword = IdRes.textViewForgotPassword;

    public static final int checkBoxShowPassword = IdRes.checkBoxShowPassword;

    public static final int textInputLayoutPhone = IdRes.textInputLayoutPhone;

    public static final int textInputLayoutPassword = IdRes.textInputLayoutPassword;

    public static final int buttonSignIn = IdRes.buttonSignIn;

    public static final int buttons = IdRes.buttons;

    public static final int textViewSignUp = IdRes.textViewSignUp;

    public static final int textViewUnAuthorizedPayment = IdRes.textViewUnAuthorizedPayment;

    public static final int webview_progress_bar = IdRes.webview_progress_bar;

    public static final int progress_text = IdRes.progress_text;

    /**
     * These names match the activity's progressBackground and progressBar fields, which
     * ProgressVisibilityListener toggles together. The views are bound to these fields outside
     * this class.
     */
    public static final int progressBackground = IdRes.progressBackground;

    public static final int progressBar = IdRes.progressBar;

    /**
     * webView and webview differ only in case. They are separate IdRes fields, so the spelling
     * chosen decides which ID a lookup uses.
     */
    public static final int webView = IdRes.webView;

    public static final int imageViewFingerprint = IdRes.imageViewFingerprint;

    public static final int transaction_content = IdRes.transaction_content;

    public static final int fingerprint_icon = IdRes.fingerprint_icon;

    public static final int fingerprint_status = IdRes.fingerprint_status;

    public static final int fallback_button = IdRes.fallback_button;

    public static final int buttonBack = IdRes.buttonBack;

    public static final int webview = IdRes.webview;

    public static final int cancel_button = IdRes.cancel_button;

    public static final int ok_cancel_button = IdRes.ok_cancel_button;

    public static final int dialog_title = IdRes.dialog_title;

    public static final int fingerprint_description = IdRes.fingerprint_description;

    public static final int guidelineStart = IdRes.guidelineStart;

    public static final int guidelineEnd = IdRes.guidelineEnd;

    public static final int tvMsg = IdRes.tvMsg;

    public static final int asm_presence_text_view = IdRes.asm_presence_text_view;

    public static final int asm_presence_authorize_button = IdRes.asm_presence_authorize_button;

    public static final int asm_presence_decline_button = IdRes.asm_presence_decline_button;

    public static final int buttonPanel = IdRes.buttonPanel;

    public static final int buttons_container = IdRes.buttons_container;
    public static final int auth_list_view = IdRes.auth_list_view;
    public static final int item_title = IdRes.item_title;
    public static final int item_description = IdRes.item_description;
    public static final int item_icon = IdRes.item_icon;
    public static final int dialogListView = IdRes.dialogListView;
    public static final int dialogHeaderText = IdRes.dialogHeaderText;
    /**
     * COLUMN_TAG and ROW_TAG are ID resources. Android also accepts such IDs as keys for
     * View.setTag(int, Object).
     */
    public static final int COLUMN_TAG = IdRes.COLUMN_TAG;
    public static final int ROW_TAG = IdRes.ROW_TAG;

    public static final int long_click = IdRes.long_click;

    /**
     * The short name pb is kept exactly as IdRes spells it.
     */
    public static final int pb = IdRes.pb;

}
