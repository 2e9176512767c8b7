/*
 * One shared stateless instance; d puts the invalid-confirmation-code message and an OK button
 * with no handler on the given MaterialDialog and returns that same builder.
 */
package app.createaccount.listeners;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;


public final class InvalidCodeErrorDialog implements x2.o.b.l {

    public static final InvalidCodeErrorDialog instance = new InvalidCodeErrorDialog();

    @Override
    public final Object d(Object b) {
        MaterialDialog builder = (MaterialDialog) b;
        builder.message(StringResources.register_confirm_number_error_invalid_confirmation_code, null, null);
        builder.positiveButton(StringResources.ok, null, null);
        return builder;
    }

}
