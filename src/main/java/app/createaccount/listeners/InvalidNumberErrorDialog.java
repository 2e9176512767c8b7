/*
 * One shared stateless instance; d configures the given MaterialDialog with the sign-up
 * invalid-number message and an OK button without a handler, returning the builder it was given.
 */
package app.createaccount.listeners;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;


public final class InvalidNumberErrorDialog implements x2.o.b.l {

    public static final InvalidNumberErrorDialog instance = new InvalidNumberErrorDialog();

    @Override
    public final Object d(Object b) {
        MaterialDialog builder = (MaterialDialog) b;
        builder.message(StringResources.register_user_error_invalid_number, null, null);
        builder.positiveButton(StringResources.ok, null, null);
        return builder;
    }

}
