/*
 * Button action for the close-confirmation dialog: when run, it ignores the dialog it receives,
 * finishes the ask-number activity and returns null, so the screen closes once the user confirms.
 */
package app.createaccount.listeners;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.createaccount.CreateAccountAskNumberActivity;

public final class FinishActivityAction implements x2.o.b.l {

    public final CreateAccountAskNumberActivity activity;

    public FinishActivityAction(CreateAccountAskNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object d(Object b) {
        Activity self = activity;
        MaterialDialog builder = (MaterialDialog) b;
        self.finish();
        return null;
    }

}
