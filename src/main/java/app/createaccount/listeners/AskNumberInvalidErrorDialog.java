package app.createaccount.listeners;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.createaccount.CreateAccountAskNumberActivity;

/**
 * Stateless shared instance. It sets the ask-number invalid-number message and an ok button with
 * no handler.
 */
public final class AskNumberInvalidErrorDialog implements x2.o.b.l {

    public static final AskNumberInvalidErrorDialog instance = new AskNumberInvalidErrorDialog();

    @Override
    public final Object d(Object b) {
        b.a.a.d builder = (b.a.a.d) b;
        int requestCode = CreateAccountAskNumberActivity.requestCode;
        builder.f(StringResources.register_ask_number_error_invalid_number, null, null);
        builder.j(StringResources.ok, null, null);
        return builder;
    }

}
