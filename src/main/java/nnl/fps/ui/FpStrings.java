/*
 * Re-exports string resource ids from `StringIds` under the same names, covering prompts, titles,
 * button labels and domain texts for the fingerprint and biometric screens. Each constant simply
 * copies the value of its `StringIds` counterpart.
 */
package nnl.fps.ui;

import app.asdk.res.StringIds;

/*
Mirror of strings used by FPS and BM
 */
public final class FpStrings {
    public static final int nnl_sign_in_domain = StringIds.nnl_sign_in_domain;
    public static final int nnl_transact_domain = StringIds.nnl_transact_domain;
    public static final int nnl_setup_domain = StringIds.nnl_setup_domain;
    /**
     * Shown in the status line at rest, and restored 1600 ms after each warning.
     */
    public static final int nnl_asm_native_fps_hint = StringIds.nnl_asm_native_fps_hint;
    public static final int nnl_asm_native_fps_description = StringIds.nnl_asm_native_fps_description;
    /**
     * Shown as a warning when a finger is read but does not match.
     */
    public static final int nnl_asm_native_fps_not_recognized = StringIds.nnl_asm_native_fps_not_recognized;
    /**
     * Used as the fingerprint dialog's title.
     */
    public static final int nnl_asm_native_fps_title = StringIds.nnl_asm_native_fps_title;
    /**
     * Shown in the status line when the dialog has no crypto object to authenticate with.
     */
    public static final int nnl_asm_native_fps_no_fp_template = StringIds.nnl_asm_native_fps_no_fp_template;
    /**
     * Shown as the dialog description in that same no-template state.
     */
    public static final int nnl_asm_native_fps_error_description = StringIds.nnl_asm_native_fps_error_description;
    /**
     * Label of the single dialog button while a fingerprint request is running.
     */
    public static final int nnl_asm_native_fps_cancel = StringIds.nnl_asm_native_fps_cancel;
    /**
     * Label of that button in the no-template state, where pressing it reports
     * `USER_NOT_ENROLLED`.
     */
    public static final int nnl_asm_native_fps_ok = StringIds.nnl_asm_native_fps_ok;
    public static final int nnl_asm_native_nexus_fps_description = StringIds.nnl_asm_native_nexus_fps_description;
    public static final int nnl_asmsdk_uaf_select_user = StringIds.nnl_asmsdk_uaf_select_user;
    public static final int nnl_asmsdk_click_to_authorize = StringIds.nnl_asmsdk_click_to_authorize;
    public static final int nnl_asmsdk_click_to_decline = StringIds.nnl_asmsdk_click_to_decline;
    public static final int nnl_asm_native_bm_title = StringIds.nnl_asm_native_bm_title;
    public static final int nnl_asm_auth_default_prompt = StringIds.nnl_asm_auth_default_prompt;
    public static final int nnl_asm_trans_default_prompt = StringIds.nnl_asm_trans_default_prompt;
    public static final int nnl_asm_reg_default_prompt = StringIds.nnl_asm_reg_default_prompt;
    public static final int nnl_common_please_wait = StringIds.nnl_common_please_wait;
    public static final int nnl_common_app_name = StringIds.nnl_common_app_name;
    public static final int nnl_asm_biometric_description = StringIds.nnl_asm_biometric_description;
}
