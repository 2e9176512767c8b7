/*
 * Gathers layout resource IDs from LayoutRes as constants for NALActivity and its dialogs. Each
 * field equals the LayoutRes field of the same name, which is the kind of ID that Android's layout
 * inflation calls take.
 */
package app.nal.ui;

import app.asdk.res.LayoutRes;

/**
 * Layout IDs used by NALActivity.
 */
public final class FlowConfig {

    public static final int sdk_nal_activity = LayoutRes.sdk_nal_activity;

    public static final int activity_web_view = LayoutRes.activity_web_view;

    public static final int activity_sign_up_web_view = LayoutRes.activity_sign_up_web_view;

    public static final int activity_torvoza_webview = LayoutRes.activity_torvoza_webview;

    /**
     * This is a layout. It is separate from the progressBar and progressBackground views that
     * ProgressVisibilityListener shows and hides.
     */
    public static final int progress_dialog = LayoutRes.progress_dialog;

    /**
     * These five nnl_ layouts cover a dialog list item, the dialog around it, authenticator
     * selection with its row, and a message dialog.
     */
    public static final int nnl_select_from_dialog_list_item = LayoutRes.nnl_select_from_dialog_list_item;
    public static final int nnl_select_from_dialog_layout = LayoutRes.nnl_select_from_dialog_layout;
    public static final int nnl_mfac_uaf_select_authenticator = LayoutRes.nnl_mfac_uaf_select_authenticator;
    public static final int nnl_mfac_uaf_authenticator_row = LayoutRes.nnl_mfac_uaf_authenticator_row;
    public static final int nnl_mfac_uaf_message_dialog = LayoutRes.nnl_mfac_uaf_message_dialog;

    public static final int nnl_asm_native_fps_activity_main = LayoutRes.nnl_asm_native_fps_activity_main;

    public static final int nnl_asm_native_fps_dialog_container = LayoutRes.nnl_asm_native_fps_dialog_container;

    public static final int nnl_asmsdk_cor_conf_confirmation_layout = LayoutRes.nnl_asmsdk_cor_conf_confirmation_layout;


    public static final int nnl_asm_native_fps_dialog_content = LayoutRes.nnl_asm_native_fps_dialog_content;

}
