/*
 * Stateless setup shared through one static instance; d turns the given MaterialDialog into a
 * duplicate-number error for the confirm-number step, with an OK button that runs no action, and
 * returns it.
 */
package app.createaccount.listeners;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;


public final class ConfirmDuplicateNumberErrorDialog implements x2.o.b.l {

    public static final ConfirmDuplicateNumberErrorDialog instance = new ConfirmDuplicateNumberErrorDialog();

    @Override
    public final Object d(Object b) {
        MaterialDialog builder = (MaterialDialog) b;
        builder.message(StringResources.register_confirm_number_error_duplicate_number, null, null);
        builder.positiveButton(StringResources.ok, null, null);
        return builder;
    }

}
