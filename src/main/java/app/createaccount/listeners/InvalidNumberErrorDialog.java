package app.createaccount.listeners;

import app.resources.StringResources;


/**
 * Stateless, so one shared instance serves every case. It sets the invalid-number message and an
 * ok button with no handler.
 */
public final class InvalidNumberErrorDialog implements x2.o.b.l {

    public static final InvalidNumberErrorDialog instance = new InvalidNumberErrorDialog();

    @Override
    public final Object d(Object b) {
        b.a.a.d builder = (b.a.a.d) b;
        builder.f(StringResources.register_user_error_invalid_number, null, null);
        builder.j(StringResources.ok, null, null);
        return builder;
    }

}
