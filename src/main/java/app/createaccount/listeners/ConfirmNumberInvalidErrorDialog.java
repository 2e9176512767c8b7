/*
 * Stateless setup shared through one static instance; d sets the given MaterialDialog's message to
 * the ask-number invalid-number text, adds an OK button with no handler, and returns the same
 * builder.
 */
package app.createaccount.listeners;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;


public final class ConfirmNumberInvalidErrorDialog implements x2.o.b.l {

    public static final ConfirmNumberInvalidErrorDialog instance = new ConfirmNumberInvalidErrorDialog();

    @Override
    public final Object d(Object b) {
        MaterialDialog builder = (MaterialDialog) b;
        builder.message(StringResources.register_ask_number_error_invalid_number, null, null);
        builder.positiveButton(StringResources.ok, null, null);
        return builder;
    }

}
