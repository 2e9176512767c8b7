package app.timelimit;

import b.a.a.d;

import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.TimeLimitsActivity;

import kotlin.jvm.functions.Function1;

/**
 * Dismisses the dialog captured at construction, not the argument. The argument is only cast, so a
 * value that is not a d throws ClassCastException.
 */
public final class DismissDialogFunction implements Function1 {
    public final d dialog;

    public DismissDialogFunction(d dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        final d it = (d) obj;
        d dialog = this.dialog;
        {
            int i = TimeLimitsActivity.ZERO;
            dialog.dismiss();
        }
        return null;
    }
}
