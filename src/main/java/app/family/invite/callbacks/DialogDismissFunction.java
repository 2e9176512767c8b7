/*
 * Wraps one MaterialDialog so that a call to d dismisses it; the argument passed to d is never
 * read.
 */
package app.family.invite.callbacks;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.invite.SmartPhoneOrFeaturePhoneActivity;

public final class DialogDismissFunction implements x2.o.b.l {
    public final MaterialDialog dialog;

    @Override
    public final Object d(Object it) {
        int defaultValue = SmartPhoneOrFeaturePhoneActivity.DEFAULT_CODE;
        this.dialog.dismiss();
        // Returns null rather than a value, so callers get no result from the dismissal.
        return null;
    }

    public DialogDismissFunction(MaterialDialog dialog2) {
        this.dialog = dialog2;
    }
}
