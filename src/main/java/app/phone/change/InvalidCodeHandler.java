/*
 * Stateless singleton that fills a MaterialDialog with the invalid-code message and an OK button,
 * then returns the same dialog; PhoneNumberVerificationFragment passes it to listener.transform
 * from onInvalidCode.
 */
package app.phone.change;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;

public final class InvalidCodeHandler implements x2.o.b.l {

    public static final InvalidCodeHandler INSTANCE = new InvalidCodeHandler();

    @Override
    public final Object d(Object obj) {
        final MaterialDialog input = (MaterialDialog) obj;
        input.message(StringResources.error_invalid_verification_code, null, null);
        input.positiveButton(StringResources.ok, null, null);

        return input;
    }
}
