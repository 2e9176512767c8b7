/*
 * Sets up the close-confirmation dialog for the ask-number screen: the OK button finishes the
 * activity through FinishActivityAction, while Cancel has no handler, so choosing it leaves the
 * activity open.
 */
package app.createaccount.listeners;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.createaccount.CreateAccountAskNumberActivity;

import java.util.Objects;

public final class CloseConfirmDialog implements x2.o.b.l {

    public final CreateAccountAskNumberActivity activity;

    public CloseConfirmDialog(CreateAccountAskNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object d(Object b) {
    CreateAccountAskNumberActivity self1 = activity;
        MaterialDialog builder = (MaterialDialog) b;
        // Fails with NullPointerException here if the activity is null, before any dialog text is
        // set.
        Objects.requireNonNull(self1);
        builder.message(StringResources.register_ask_number_confirm_close, null, null);
        builder.positiveButton(StringResources.ok, null, new FinishActivityAction(self1));
        builder.negativeButton(StringResources.cancel, null, null);
        return builder;
    }

}
