/*
 * One shared stateless instance; d fills the given MaterialDialog with the sign-up conflict error
 * message and a plain OK button, then returns that builder.
 */
package app.createaccount.listeners;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;


public final class ConflictErrorDialog implements x2.o.b.l {

    public static final ConflictErrorDialog instance = new ConflictErrorDialog();

    @Override
    public final Object d(Object b) {
        MaterialDialog builder = (MaterialDialog) b;
        builder.message(StringResources.register_user_error_conflict, null, null);
        builder.positiveButton(StringResources.ok, null, null);
        return builder;
    }

}
