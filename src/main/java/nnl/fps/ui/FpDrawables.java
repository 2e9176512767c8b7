/*
 * Re-exports drawable resource ids from `DrawableResources` under the same names. The fingerprint
 * dialog switches its icon between `nnl_asm_native_fps_ic` when idle and
 * `nnl_asm_native_fps_ic_fingerprint_error` after a help message or mismatch, then back again when
 * the hint resets.
 */
package nnl.fps.ui;

import app.asdk.res.DrawableResources;

/*
Mirror of app.asdk.res.DrawableResources
 */
public final class FpDrawables {

    public static final int nnl_button_background = DrawableResources.nnl_button_background;
    public static final int rounded_sheet_dialog_bg = DrawableResources.rounded_sheet_dialog_bg;
    public static final int nnl_asm_native_bm_launcher_icon = DrawableResources.nnl_asm_native_bm_launcher_icon;
    public static final int nnl_asm_native_fps_launcher_icon = DrawableResources.nnl_asm_native_fps_launcher_icon;
    public static final int nnl_asm_native_fps_ic_fingerprint_error = DrawableResources.nnl_asm_native_fps_ic_fingerprint_error;
    public static final int nnl_asmsdk_decline_btn_shape = DrawableResources.nnl_asmsdk_decline_btn_shape;
    public static final int nnl_asm_native_fps_ic = DrawableResources.nnl_asm_native_fps_ic;
}
