/*
 * Maps each incoming value to a new empty AuthRequestBase. The value is cast to String, so a
 * non-String input throws ClassCastException, but the string's content is not read.
 */
package app.auth.fido;

import java.util.ArrayList;

import app.session.biometric.AuthRequestBase;

public class AuthResultFactory implements io.reactivex.functions.Function {

    public final BasAuthClient parent;

    public AuthResultFactory(BasAuthClient parent) {
        this.parent = parent;
    }

    @Override
    public Object apply(Object input) {
        String jsonResponse = (String)input;
        AuthRequestBase baseResponse = new AuthRequestBase();
        new ArrayList<>(this.parent.transactions);
        return baseResponse;
    }
}
