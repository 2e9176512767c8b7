package app.createaccount.listeners;

import app.resources.StringResources;


/**
 * Stateless shared instance. It sets the invalid-confirmation-code message and an ok button with
 * no handler.
 */
public final class InvalidCodeErrorDialog implements x2.o.b.l {

    public static final InvalidCodeErrorDialog instance = new InvalidCodeErrorDialog();

    @Override
    public final Object d(Object b) {
        b.a.a.d builder = (b.a.a.d) b;
        builder.f(StringResources.register_confirm_number_error_invalid_confirmation_code, null, null);
        builder.j(StringResources.ok, null, null);
        return builder;
    }

}
