package app.asdk.res;

// Style ids of the sign-in SDK screens, as aapt gives them in R.
public final class StyleRes {
    public static final int AppTheme = R.style.AppTheme;
    public static final int NNLAuthorizeButtonStyle = R.style.NNLAuthorizeButtonStyle;
    public static final int NNLBaseTheme = R.style.NNLBaseTheme;
    public static final int NNLButtonStyle = R.style.NNLButtonStyle;
    public static final int NNLDeclineButtonStyle = R.style.NNLDeclineButtonStyle;
    public static final int NNLDialogTheme = R.style.NNLDialogTheme;
    public static final int NNLFPDialogTheme = R.style.NNLFPDialogTheme;
    public static final int NNLMessageDialogTheme = R.style.NNLMessageDialogTheme;
    public static final int NNLSelectAuthenticatorTheme = R.style.NNLSelectAuthenticatorTheme;
    public static final int NNLSelectionDialogTheme = R.style.NNLSelectionDialogTheme;
    public static final int NNLThemeTransparent = R.style.NNLThemeTransparent;
    public static final int NNLYesNoButtonStyle = R.style.NNLYesNoButtonStyle;
    public static final int SdkTheme = R.style.SdkTheme;
    public static final int Theme_AppCompat_Translucent = R.style.Theme_AppCompat_Translucent;
    public static final int TmoButton = R.style.TmoButton;
}
