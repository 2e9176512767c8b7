/*
 * Exposes view id constants from IdRes under asm.ids, each field holding the IdRes field of the
 * same name: the presence prompt's buttons and text, plus the dialog's header, list, buttons,
 * scroll view and transaction content.
 */
package asm.ids;

import app.asdk.res.IdRes;

public final class ConfirmIds {

    public static final int asm_presence_authorize_button = IdRes.asm_presence_authorize_button;
    public static final int asm_presence_decline_button = IdRes.asm_presence_decline_button;
    public static final int asm_presence_text_view = IdRes.asm_presence_text_view;

    public static final int buttonPanel = IdRes.buttonPanel;
    public static final int buttons_container = IdRes.buttons_container;
    public static final int cancel_button = IdRes.cancel_button;
    public static final int dialogHeaderText = IdRes.dialogHeaderText;
    public static final int dialogListView = IdRes.dialogListView;
    public static final int ext_scroll_view = IdRes.ext_scroll_view;
    public static final int lytHeader = IdRes.lytHeader;
    public static final int transaction_content = IdRes.transaction_content;
}
