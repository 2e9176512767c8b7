/*
 * Fills in the skip confirmation dialog passed to invoke and returns that same dialog. No
 * dismisses it; Yes hands it to handleDialogBack through ShowDialogFunction.
 */
package app.timelimit;

import app.resources.StringResources;


import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.TimeLimitsActivity;

import kotlin.jvm.functions.Function1;

public final class SkipDialogFunction implements Function1 {
    public final TimeLimitsActivity activity;

    public SkipDialogFunction(TimeLimitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        final MaterialDialog it = (MaterialDialog) obj;
        TimeLimitsActivity activity = this.activity;
        {
            it.title(StringResources.app_name, null);
            it.message(StringResources.timelimits_skip_dialog_description, null, null);
            // DismissDialogFunction dismisses the dialog it was built with, so it must be given
            // this dialog.
            it.positiveButton(StringResources.no, null, new DismissDialogFunction(it));
            it.negativeButton(StringResources.yes, null, new ShowDialogFunction(activity));
            return it;
        }
    }


}
