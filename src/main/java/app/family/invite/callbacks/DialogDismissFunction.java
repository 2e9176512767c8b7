package app.family.invite.callbacks;

import com.dallenia.safepath.family.core.activity.invite.SmartPhoneOrFeaturePhoneActivity;

/**
 * Ignores its argument, dismisses the dialog given at construction, and returns null.
 */
public final class DialogDismissFunction implements x2.o.b.l {
    public final b.a.a.d dialog;

    @Override
    public final Object d(Object it) {
        int defaultValue = SmartPhoneOrFeaturePhoneActivity.DEFAULT_CODE;
        this.dialog.dismiss();
        return null;
    }

    public DialogDismissFunction(b.a.a.d dialog2) {
        this.dialog = dialog2;
    }
}
