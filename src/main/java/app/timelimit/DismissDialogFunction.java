package app.timelimit;


import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.TimeLimitsActivity;

import kotlin.jvm.functions.Function1;

/**
 * Dismisses the dialog captured at construction, not the argument. The argument is only cast, so a
 * value that is not a MaterialDialog throws ClassCastException.
 */
public final class DismissDialogFunction implements Function1 {
    public final MaterialDialog dialog;

    public DismissDialogFunction(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        final MaterialDialog it = (MaterialDialog) obj;
        MaterialDialog dialog = this.dialog;
        {
            int i = TimeLimitsActivity.ZERO;
            dialog.dismiss();
        }
        return null;
    }
}
