/*
 * Re-exports style resource ids from `StyleRes` under the same names, for use by the activity and
 * its dialogs.
 */
package nnl.fps.ui;

import app.asdk.res.StyleRes;

/*
Mirror of styles used by the Activity and Dialog
 */

public final class FpStyles {

    public static final int NNLBaseTheme = StyleRes.NNLBaseTheme;
    /**
     * Passed to `setStyle` in `onCreateDialog`; `getTheme()` then returns it for the new dialog.
     */
    public static final int NNLFPDialogTheme = StyleRes.NNLFPDialogTheme;
    public static final int NNLAuthorizeButtonStyle = StyleRes.NNLAuthorizeButtonStyle;
    public static final int NNLDeclineButtonStyle = StyleRes.NNLDeclineButtonStyle;
    public static final int NNLDialogTheme = StyleRes.NNLDialogTheme;
    public static final int NNLYesNoButtonStyle = StyleRes.NNLYesNoButtonStyle;
    public static final int NNLButtonStyle = StyleRes.NNLButtonStyle;
    public static final int NNLSelectionDialogTheme = StyleRes.NNLSelectionDialogTheme;
    public static final int NNLThemeTransparent = StyleRes.NNLThemeTransparent;

}
