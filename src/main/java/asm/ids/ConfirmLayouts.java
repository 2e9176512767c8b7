/*
 * Exposes three layout ids from LayoutRes under asm.ids, each field equal to the LayoutRes field
 * of the same name.
 */
package asm.ids;

import app.asdk.res.LayoutRes;

public final class ConfirmLayouts {
    public static final int nnl_asmsdk_cor_conf_confirmation_layout = LayoutRes.nnl_asmsdk_cor_conf_confirmation_layout;
    public static final int nnl_select_from_dialog_layout = LayoutRes.nnl_select_from_dialog_layout;
    public static final int nnl_select_from_dialog_list_item = LayoutRes.nnl_select_from_dialog_list_item;

}
