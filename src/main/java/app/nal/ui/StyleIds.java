/*
 * Re-exports the style resource ids from StyleRes under the same names, one int field per style,
 * so code in this package can use them directly.
 */
package app.nal.ui;

import app.asdk.res.StyleRes;

public final class StyleIds {
    /**
     * Names are kept in ASCII order, so uppercase letters sort before lowercase ones:
     * NNLSelectAuthenticatorTheme comes before NNLSelectionDialogTheme, and
     * Theme_AppCompat_Translucent comes before TmoButton.
     */
    public static final int AppTheme = StyleRes.AppTheme;
    public static final int NNLAuthorizeButtonStyle = StyleRes.NNLAuthorizeButtonStyle;
    public static final int NNLBaseTheme = StyleRes.NNLBaseTheme;
    public static final int NNLButtonStyle = StyleRes.NNLButtonStyle;
    public static final int NNLDeclineButtonStyle = StyleRes.NNLDeclineButtonStyle;
    public static final int NNLDialogTheme = StyleRes.NNLDialogTheme;
    public static final int NNLFPDialogTheme = StyleRes.NNLFPDialogTheme;
    public static final int NNLMessageDialogTheme = StyleRes.NNLMessageDialogTheme;
    public static final int NNLSelectAuthenticatorTheme = StyleRes.NNLSelectAuthenticatorTheme;
    public static final int NNLSelectionDialogTheme = StyleRes.NNLSelectionDialogTheme;
    public static final int NNLThemeTransparent = StyleRes.NNLThemeTransparent;
    public static final int NNLYesNoButtonStyle = StyleRes.NNLYesNoButtonStyle;
    public static final int SdkTheme = StyleRes.SdkTheme;
    public static final int Theme_AppCompat_Translucent = StyleRes.Theme_AppCompat_Translucent;
    public static final int TmoButton = StyleRes.TmoButton;
}
