package app.createaccount.listeners;

import app.resources.StringResources;


/**
 * Uses the same ask-number invalid-number message as AskNumberInvalidErrorDialog, with an ok
 * button and no handler.
 */
public final class ConfirmNumberInvalidErrorDialog implements x2.o.b.l {

    public static final ConfirmNumberInvalidErrorDialog instance = new ConfirmNumberInvalidErrorDialog();

    @Override
    public final Object d(Object b) {
        b.a.a.d builder = (b.a.a.d) b;
        builder.f(StringResources.register_ask_number_error_invalid_number, null, null);
        builder.j(StringResources.ok, null, null);
        return builder;
    }

}
