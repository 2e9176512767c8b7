package app.asdk.res;

// Layout ids of the sign-in SDK screens, as aapt gives them in R.
public final class LayoutRes {
    public static final int activity_push_bio = R.layout.activity_push_bio;
    public static final int activity_push_pin = R.layout.activity_push_pin;
    public static final int activity_sign_up_web_view = R.layout.activity_sign_up_web_view;
    public static final int activity_torvoza_webview = R.layout.activity_torvoza_webview;
    public static final int activity_web_view = R.layout.activity_web_view;
    public static final int fragment_push_bio_confirmation = R.layout.fragment_push_bio_confirmation;
    public static final int nnl_asm_native_fps_activity_main = R.layout.nnl_asm_native_fps_activity_main;
    public static final int nnl_asm_native_fps_dialog_container = R.layout.nnl_asm_native_fps_dialog_container;
    public static final int nnl_asm_native_fps_dialog_content = R.layout.nnl_asm_native_fps_dialog_content;
    public static final int nnl_asmsdk_cor_conf_confirmation_layout = R.layout.nnl_asmsdk_cor_conf_confirmation_layout;
    public static final int nnl_mfac_uaf_authenticator_row = R.layout.nnl_mfac_uaf_authenticator_row;
    public static final int nnl_mfac_uaf_message_dialog = R.layout.nnl_mfac_uaf_message_dialog;
    public static final int nnl_mfac_uaf_select_authenticator = R.layout.nnl_mfac_uaf_select_authenticator;
    public static final int nnl_select_from_dialog_layout = R.layout.nnl_select_from_dialog_layout;
    public static final int nnl_select_from_dialog_list_item = R.layout.nnl_select_from_dialog_list_item;
    public static final int progress_dialog = R.layout.progress_dialog;
    public static final int push_bio_authentication_fragment = R.layout.push_bio_authentication_fragment;
    public static final int sdk_nal_activity = R.layout.sdk_nal_activity;
}
