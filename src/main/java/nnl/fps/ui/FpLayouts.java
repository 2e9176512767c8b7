/*
 * Re-exports layout resource ids from `LayoutRes` under the same names. The fingerprint dialog
 * fragment inflates `nnl_asm_native_fps_dialog_container` as its whole view and looks up its
 * widgets inside it.
 */
package nnl.fps.ui;

import app.asdk.res.LayoutRes;

/*
Mirror of layouts
 */
public final class FpLayouts {
    public static final int nnl_asm_native_fps_dialog_container = LayoutRes.nnl_asm_native_fps_dialog_container;
    public static final int nnl_asm_native_fps_activity_main = LayoutRes.nnl_asm_native_fps_activity_main;
    public static final int nnl_select_from_dialog_list_item = LayoutRes.nnl_select_from_dialog_list_item;
    public static final int nnl_select_from_dialog_layout = LayoutRes.nnl_select_from_dialog_layout;
    public static final int nnl_asmsdk_cor_conf_confirmation_layout = LayoutRes.nnl_asmsdk_cor_conf_confirmation_layout;
    public static final int nnl_asm_native_fps_dialog_content = LayoutRes.nnl_asm_native_fps_dialog_content;
}
