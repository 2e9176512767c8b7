/*
 * Re-exports view id values from `IdRes` under the same names, so layout lookups in this package
 * use local constants. Each value is copied unchanged from its `IdRes` counterpart.
 */
package nnl.fps.ui;

import app.asdk.res.IdRes;

/*
Mirror of view id values
 */
public final class FpViewIds {

    /**
     * The fingerprint dialog looks up its icon, status and description views inside this
     * container.
     */
    public static final int fingerprint_container = IdRes.fingerprint_container;
    public static final int fingerprint_icon = IdRes.fingerprint_icon;
    public static final int fingerprint_status = IdRes.fingerprint_status;
    public static final int fingerprint_description = IdRes.fingerprint_description;
    public static final int cancel_button = IdRes.cancel_button;
    /**
     * A single button that reads Cancel while authenticating and OK in the no-template state.
     */
    public static final int ok_cancel_button = IdRes.ok_cancel_button;
    /**
     * Looked up and wired only when non-blank fallback text was supplied.
     */
    public static final int fallback_button = IdRes.fallback_button;
    public static final int transaction_content = IdRes.transaction_content;
    public static final int dialogListView = IdRes.dialogListView;
    public static final int ROW_TAG = IdRes.ROW_TAG;
    public static final int COLUMN_TAG = IdRes.COLUMN_TAG;
    public static final int ext_scroll_view = IdRes.ext_scroll_view;
    public static final int buttons_container = IdRes.buttons_container;
    public static final int asm_presence_text_view = IdRes.asm_presence_text_view;
    public static final int asm_presence_authorize_button = IdRes.asm_presence_authorize_button;
    public static final int asm_presence_decline_button = IdRes.asm_presence_decline_button;
    public static final int dialogHeaderText = IdRes.dialogHeaderText;
    public static final int lytHeader = IdRes.lytHeader;
    public static final int buttonPanel = IdRes.buttonPanel;
}
