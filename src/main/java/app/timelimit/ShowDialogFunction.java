package app.timelimit;


import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.TimeLimitsActivity;

import kotlin.jvm.functions.Function1;

/**
 * Forwards the dialog it is invoked with to handleDialogBack (leaves the screen). It is used as the Yes action in
 * SkipDialogFunction.
 */
public final class ShowDialogFunction implements Function1 {
    public final TimeLimitsActivity activity;

    public ShowDialogFunction(TimeLimitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        activity.handleDialogBack((MaterialDialog) obj);
        return null;
    }
}
