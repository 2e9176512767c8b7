package app.createaccount.listeners;

import app.resources.StringResources;


/**
 * Stateless shared instance. It sets the confirm-number duplicate-number message and an ok button
 * with no handler.
 */
public final class ConfirmDuplicateNumberErrorDialog implements x2.o.b.l {

    public static final ConfirmDuplicateNumberErrorDialog instance = new ConfirmDuplicateNumberErrorDialog();

    @Override
    public final Object d(Object b) {
        b.a.a.d builder = (b.a.a.d) b;
        builder.f(StringResources.register_confirm_number_error_duplicate_number, null, null);
        builder.j(StringResources.ok, null, null);
        return builder;
    }

}
