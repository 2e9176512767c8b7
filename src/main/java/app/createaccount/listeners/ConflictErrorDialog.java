package app.createaccount.listeners;

import app.resources.StringResources;


/**
 * Stateless shared instance. It sets the conflict message and an ok button with no handler.
 */
public final class ConflictErrorDialog implements x2.o.b.l {

    public static final ConflictErrorDialog instance = new ConflictErrorDialog();

    @Override
    public final Object d(Object b) {
        b.a.a.d builder = (b.a.a.d) b;
        builder.f(StringResources.register_user_error_conflict, null, null);
        builder.j(StringResources.ok, null, null);
        return builder;
    }

}
