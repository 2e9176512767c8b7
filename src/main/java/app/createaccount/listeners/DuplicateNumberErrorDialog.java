/*
 * One shared stateless instance; d sets the given MaterialDialog to show the ask-number
 * duplicate-number error with an OK button that has no handler, returning the builder it received
 * rather than a new one.
 */
package app.createaccount.listeners;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.createaccount.CreateAccountAskNumberActivity;

public final class DuplicateNumberErrorDialog implements x2.o.b.l {

    public static final DuplicateNumberErrorDialog instance = new DuplicateNumberErrorDialog();

    @Override
    public final Object d(Object b) {
        MaterialDialog builder = (MaterialDialog) b;
        int requestCode = CreateAccountAskNumberActivity.requestCode;
        builder.message(StringResources.register_ask_number_error_duplicate_number, null, null);
        builder.positiveButton(StringResources.ok, null, null);
        return builder;
    }

}
