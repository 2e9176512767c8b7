/*
 * Re-exports colour resource ids from `Colors` under the same names, so this package's UI code
 * refers to them locally. The fingerprint callback uses `nnl_hint_color` for the idle hint and
 * `nnl_warning_color` for errors.
 */
package nnl.fps.ui;

import app.asdk.res.Colors;

/*
Mirror of color ids.
 */
public final class FpColors {

    public static final int fingerprint_dialog_text_light_color = Colors.fingerprint_dialog_text_light_color;
    public static final int nnl_transaction_text_color = Colors.nnl_transaction_text_color;
    public static final int nnl_hint_color = Colors.nnl_hint_color;
    public static final int nnl_button_color = Colors.nnl_button_color;
    public static final int nnl_button_decline_bg = Colors.nnl_button_decline_bg;
    public static final int nnl_button_text_color = Colors.nnl_button_text_color;
    public static final int background_dark = Colors.background_dark;
    public static final int nnl_warning_color = Colors.nnl_warning_color;

}
