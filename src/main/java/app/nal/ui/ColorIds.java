/*
 * Re-exports color resource IDs from Colors as constants under the names that NALActivity code
 * uses. Each field holds the same int as the Colors field of the same name. The values are
 * resource identifiers, not ARGB colors, and must be resolved through a Context before use.
 */
package app.nal.ui;

import app.asdk.res.Colors;

/**
 * Colors used by NALActivity.
 */
public final class ColorIds {

    public static final int nnl_warning_color = Colors.nnl_warning_color;

    public static final int white = Colors.white;

    public static final int brandMagenta = Colors.brandMagenta;

    public static final int secondaryMagenta = Colors.secondaryMagenta;

    public static final int background_dark = Colors.background_dark;

    public static final int verify_pin = Colors.verify_pin;

    public static final int verify_pin_grey = Colors.verify_pin_grey;

    public static final int pin_validation = Colors.pin_validation;

    public static final int pin_description_color = Colors.pin_description_color;

    public static final int nnl_transaction_text_color = Colors.nnl_transaction_text_color;

    public static final int darkMagenta = Colors.darkMagenta;

    public static final int black = Colors.black;

    public static final int nnl_bgColor = Colors.nnl_bgColor;

    public static final int nnl_textColor = Colors.nnl_textColor;

    public static final int nnl_button_color = Colors.nnl_button_color;

    public static final int nnl_shapeColor = Colors.nnl_shapeColor;

    public static final int nnl_viewColor = Colors.nnl_viewColor;

    public static final int nnl_hint_color = Colors.nnl_hint_color;

    public static final int nnl_button_decline_bg = Colors.nnl_button_decline_bg;

    public static final int nnl_button_text_color = Colors.nnl_button_text_color;

    /**
     * ProgressVisibilityListener uses this for the progress overlay background and passes it to
     * Context.getColor, so it has to stay a color resource ID.
     */
    public static final int asdk_semi_transparent = Colors.asdk_semi_transparent;

    public static final int fingerprint_dialog_text_light_color = Colors.fingerprint_dialog_text_light_color;

    public static final int enter_pin = Colors.enter_pin;

}
